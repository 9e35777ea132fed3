/*
 * Holds one address's id, caption, coordinates, source and data string, with getters and setters
 * for each field. writeToParcel and the protected Parcel constructor must agree on the same
 * sequence of types: two strings, two doubles, then two strings. CREATOR sends unparcelling
 * through that constructor.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address the server knows, Parcelable so it can travel in Intents. A result without an
 * addressId is one the server could not recognise, and callers drop it.
 */
public class Address implements Parcelable {

    private String addressId;
    private String caption;
    private double latitude;
    private double longitude;
    private String source;
    private String data;

    public Address() {
    }

    /**
     * Stores every argument as given, with no check on null or empty values.
     */
    public Address(String addressId, String caption, double latitude, double longitude, String source, String data) {
        this.addressId = addressId;
        this.caption = caption;
        this.latitude = latitude;
        this.longitude = longitude;
        this.source = source;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.addressId);
        dest.writeString(this.caption);
        // The coordinates go as doubles, so readDouble must sit at the same two positions in the
        // constructor. If a string and a double are swapped, every field after that point is
        // misread.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.source);
        dest.writeString(this.data);
    }

    /**
     * Null strings come through unchanged, because writeString and readString both carry null.
     */
    protected Address(Parcel in) {
        this.addressId = in.readString();
        this.caption = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.source = in.readString();
        this.data = in.readString();
    }

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            // Parcel uses this to size arrays of Address, and every slot starts out null.
            return new Address[size];
        }
    };
}
