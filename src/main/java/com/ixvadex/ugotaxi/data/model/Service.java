/*
 * Holds four strings (customer type, id, caption and description) with getters, setters and two
 * public constructors. There is no CREATOR, so a parcel cannot rebuild a plain Service. The
 * protected Parcel constructor reads the four strings in the order writeToParcel writes them, and
 * a subclass must read its own fields after them.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bookable service as request bodies carry it. FullService adds the display and tariff details
 * and writes these fields first in its parcel.
 */
public class Service implements Parcelable {

    private String customerType;
    private String id;
    private String caption;
    private String description;

    public Service() {
    }

    /**
     * Stores the arguments as given, with no check on null or empty values.
     */
    public Service(String customerType, String id, String caption, String description) {
        this.customerType = customerType;
        this.id = id;
        this.caption = caption;
        this.description = description;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A subclass that overrides this must call it before writing its own fields, so that the four
     * strings come first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.customerType);
        dest.writeString(this.id);
        dest.writeString(this.caption);
        dest.writeString(this.description);
    }

    /**
     * Any subclass's Parcel constructor calls this first, so these four strings are read before
     * the subclass reads its own fields.
     */
    protected Service(Parcel in) {
        this.customerType = in.readString();
        this.id = in.readString();
        this.caption = in.readString();
        this.description = in.readString();
    }
}
