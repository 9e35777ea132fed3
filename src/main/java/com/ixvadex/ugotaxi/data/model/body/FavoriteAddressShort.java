/*
 * Holds one saved address: id, caption, coordinates, source, a favourite name and a free-form data
 * string. The fields can be set all at once through the seven-argument constructor or one at a
 * time through setters.
 */
package com.ixvadex.ugotaxi.data.model.body;

import java.util.ArrayList;
import java.util.Collections;

public class FavoriteAddressShort {
    /**
     * final fixes only the reference; the one-element list is an ArrayList shared by every caller,
     * so a change made through it is seen everywhere it is read.
     */
    public static final ArrayList<String> SOURCE_TYPES_DEFAULT = new ArrayList<>(Collections.singletonList("MANUAL"));

    private String addressId;
    private String caption;
    /**
     * Coordinates default to 0.0 when the no-argument constructor is used.
     */
    private double latitude;
    private double longitude;
    private String source;
    private String favouriteName;
    private String data;

    public FavoriteAddressShort() {
    }

    /**
     * latitude comes before longitude and both are double, so swapped arguments compile without
     * error and store the point with its axes exchanged.
     */
    public FavoriteAddressShort(String addressId, String caption, double latitude,
                                double longitude, String source, String favouriteName, String data) {
        this.addressId = addressId;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
        this.favouriteName = favouriteName;
        this.data = data;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
