/*
 * Holds four route options, three flags and a minute count, and implements Parcelable so an
 * instance can be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. CREATOR is the entry point Android uses to
 * rebuild instances.
 */
package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class RouteInfo implements Parcelable {
    private boolean waitAndReturn;
    private boolean destinationUnknown;
    private boolean asDirected;
    /**
     * No range is checked, so negative values are kept and written as given.
     */
    private int asDirectedMinutes;

    /**
     * Differs from the no-argument constructor only in destinationUnknown, which is true here and
     * false there.
     */
    public static RouteInfo getDefault() {
        return new RouteInfo(false, true, false, 0);
    }

    public RouteInfo() {
    }

    public RouteInfo(boolean waitAndReturn, boolean destinationUnknown, boolean asDirected, int asDirectedMinutes) {
        this.waitAndReturn = waitAndReturn;
        this.destinationUnknown = destinationUnknown;
        this.asDirected = asDirected;
        this.asDirectedMinutes = asDirectedMinutes;
    }

    public boolean isWaitAndReturn() {
        return waitAndReturn;
    }

    public void setWaitAndReturn(boolean waitAndReturn) {
        this.waitAndReturn = waitAndReturn;
    }

    public boolean isDestinationUnknown() {
        return destinationUnknown;
    }

    public void setDestinationUnknown(boolean destinationUnknown) {
        this.destinationUnknown = destinationUnknown;
    }

    public boolean isAsDirected() {
        return asDirected;
    }

    public void setAsDirected(boolean asDirected) {
        this.asDirected = asDirected;
    }

    public int getAsDirectedMinutes() {
        return asDirectedMinutes;
    }

    public void setAsDirectedMinutes(int asDirectedMinutes) {
        this.asDirectedMinutes = asDirectedMinutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false, followed by the int.
        dest.writeByte(this.waitAndReturn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.destinationUnknown ? (byte) 1 : (byte) 0);
        dest.writeByte(this.asDirected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.asDirectedMinutes);
    }

    protected RouteInfo(Parcel in) {
        // Reads in the exact order written above; any nonzero byte counts as true.
        this.waitAndReturn = in.readByte() != 0;
        this.destinationUnknown = in.readByte() != 0;
        this.asDirected = in.readByte() != 0;
        this.asDirectedMinutes = in.readInt();
    }

    public static final Parcelable.Creator<RouteInfo> CREATOR = new Parcelable.Creator<RouteInfo>() {
        @Override
        public RouteInfo createFromParcel(Parcel source) {
            return new RouteInfo(source);
        }

        @Override
        public RouteInfo[] newArray(int size) {
            return new RouteInfo[size];
        }
    };
}
