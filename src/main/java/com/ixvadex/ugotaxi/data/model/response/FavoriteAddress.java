/*
 * Holds one saved address as the server returns it, and lets it travel between Android components
 * as a Parcelable. convertToAddress and convertToShort copy it onto the two other address models
 * the app uses, each taking only a subset of the fields. Writing to and reading from a Parcel go
 * field by field in one fixed order, so the Parcel constructor must mirror writeToParcel exactly.
 */
package com.ixvadex.ugotaxi.data.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.body.FavoriteAddressShort;

public class FavoriteAddress implements Parcelable {

    private String addressId;
    private String caption;
    private double latitude;
    private double longitude;
    private String source;
    private String data;
    private String customerType;
    private String favouriteName;
    private String note;
    private String lastUsedTs;
    private boolean global;

    public FavoriteAddress() {
    }

    /**
     * Passes favouriteName, not caption, as the Address's second argument; customerType, note,
     * lastUsedTs and global are dropped.
     */
    public Address convertToAddress() {
        return new Address(addressId, favouriteName, latitude, longitude, source, data);
    }

    /**
     * Keeps both caption and favouriteName, unlike convertToAddress, but still drops customerType,
     * note, lastUsedTs and global.
     */
    public FavoriteAddressShort convertToShort() {
        return new FavoriteAddressShort(addressId, caption, latitude, longitude, source, favouriteName, data);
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getFavouriteName() {
        return favouriteName;
    }

    public void setFavouriteName(String favouriteName) {
        this.favouriteName = favouriteName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLastUsedTs() {
        return lastUsedTs;
    }

    public void setLastUsedTs(String lastUsedTs) {
        this.lastUsedTs = lastUsedTs;
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.addressId);
        dest.writeString(this.caption);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.source);
        dest.writeString(this.data);
        dest.writeString(this.customerType);
        dest.writeString(this.favouriteName);
        dest.writeString(this.note);
        dest.writeString(this.lastUsedTs);
        // The flag goes out as one byte, 1 or 0; the reader below treats any nonzero byte as true.
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back in exactly writeToParcel's order; it is protected, so instances are normally
     * rebuilt through CREATOR.
     */
    protected FavoriteAddress(Parcel in) {
        this.addressId = in.readString();
        this.caption = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.source = in.readString();
        this.data = in.readString();
        this.customerType = in.readString();
        this.favouriteName = in.readString();
        this.note = in.readString();
        this.lastUsedTs = in.readString();
        this.global = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android looks it up by this exact name to rebuild
     * single instances and arrays.
     */
    public static final Parcelable.Creator<FavoriteAddress> CREATOR = new Parcelable.Creator<FavoriteAddress>() {
        @Override
        public FavoriteAddress createFromParcel(Parcel source) {
            return new FavoriteAddress(source);
        }

        @Override
        public FavoriteAddress[] newArray(int size) {
            return new FavoriteAddress[size];
        }
    };
}
