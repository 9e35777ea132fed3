/*
 * Wraps one airline name. compareTo orders airlines by that name, ignoring case, and toString
 * returns the name itself. The Parcel constructor restores the single string that writeToParcel
 * writes.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An airline for the arrival details. The airline spinner shows toString() and sorts by name.
 */
public class Airline implements Parcelable, Comparable<Airline> {

    private String name;

    public Airline() {
    }

    @Override
    public int compareTo(Airline other) {
        // A null name on either side throws a NullPointerException. For example, "abc" and "ABC"
        // compare as 0.
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    protected Airline(Parcel in) {
        this.name = in.readString();
    }

    public static final Parcelable.Creator<Airline> CREATOR = new Parcelable.Creator<Airline>() {
        @Override
        public Airline createFromParcel(Parcel source) {
            return new Airline(source);
        }

        @Override
        public Airline[] newArray(int size) {
            return new Airline[size];
        }
    };
}
