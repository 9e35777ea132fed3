package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who to call about a booking. FullContact adds the individualId and writes these fields first in
 * its parcel.
 */
public class Contact implements Parcelable {

    private String firstName;
    private String lastName;
    private String phone;
    private String email;

    public Contact() {
    }

    public Contact(String firstName, String lastName, String phone, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
    }

    /**
     * First and last name joined by a space, or the first name alone when there is no last name.
     */
    public String getName() {
        return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phone);
        dest.writeString(this.email);
    }

    protected Contact(Parcel in) {
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
    }
}
