package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stop of a booking as the server returns it: the same fields as the StopUgo that was sent.
 * Its own CREATOR makes a parcelled stop come back as a Stop.
 */
public class Stop extends StopUgo {

    public Stop() {
    }

    protected Stop(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel source) {
            return new Stop(source);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };
}
