/*
 * Adds an individual id to the base Contact (first and last name, phone, email) and makes it
 * Parcelable. The parent's fields are written first through super.writeToParcel, and the id
 * follows.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.ugotaxi.data.model.body.Contact;

public class FullContact extends Contact implements Parcelable {

    private String individualId;

    public FullContact() {
    }

    public FullContact(String firstName, String lastName, String phone, String email, String individualId) {
        super(firstName, lastName, phone, email);
        this.individualId = individualId;
    }

    public String getIndividualId() {
        return individualId;
    }

    public void setIndividualId(String individualId) {
        this.individualId = individualId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.individualId);
    }

    /**
     * Calls super(in) first so the parent reads its part of the Parcel before the id is read. Any
     * other order would put values in the wrong fields.
     */
    protected FullContact(Parcel in) {
        super(in);
        this.individualId = in.readString();
    }

    /**
     * Rebuilds contacts from a Parcel. FullBooking reads its contact and its passenger list
     * through this type's class loader.
     */
    public static final Parcelable.Creator<FullContact> CREATOR = new Parcelable.Creator<FullContact>() {
        @Override
        public FullContact createFromParcel(Parcel source) {
            return new FullContact(source);
        }

        @Override
        public FullContact[] newArray(int size) {
            return new FullContact[size];
        }
    };
}
