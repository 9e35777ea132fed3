/*
 * Describes a pickup's arrival as a Parcelable: whether it has arrived, a delay count, the arrival
 * time, number and origin as text, and a meeting point. writeToParcel and the Parcel constructor
 * use the same order: the flag byte, the delay int, then the four strings. That order must stay
 * aligned on both sides for each value to land in the right field.
 */
package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

public class ArrivalDetails implements Parcelable {

    public static final Parcelable.Creator<ArrivalDetails> CREATOR = new Parcelable.Creator<ArrivalDetails>() {
        @Override
        public ArrivalDetails createFromParcel(Parcel source) {return new ArrivalDetails(source);}

        @Override
        public ArrivalDetails[] newArray(int size) {return new ArrivalDetails[size];}
    };
    private boolean arrived;
    /**
     * A plain int with no unit or range enforced here; it is 0 after the no-argument constructor.
     */
    private int pickupTimeDelay;
    private String arrivalTime;
    private String arrivalNumber;
    private String arrivalFrom;
    private String meetingPoint;

    public ArrivalDetails() {
    }

    /**
     * Assigns each argument directly; null strings are accepted and come back as null after
     * parcelling.
     */
    public ArrivalDetails(boolean arrived, int pickupTimeDelay, String arrivalTime, String arrivalNumber, String arrivalFrom, String meetingPoint) {
        this.arrived = arrived;
        this.pickupTimeDelay = pickupTimeDelay;
        this.arrivalTime = arrivalTime;
        this.arrivalNumber = arrivalNumber;
        this.arrivalFrom = arrivalFrom;
        this.meetingPoint = meetingPoint;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getArrivalNumber() {
        return arrivalNumber;
    }

    public void setArrivalNumber(String arrivalNumber) {
        this.arrivalNumber = arrivalNumber;
    }

    public String getArrivalFrom() {
        return arrivalFrom;
    }

    public void setArrivalFrom(String arrivalFrom) {
        this.arrivalFrom = arrivalFrom;
    }

    public String getMeetingPoint() {
        return meetingPoint;
    }

    public void setMeetingPoint(String meetingPoint) {
        this.meetingPoint = meetingPoint;
    }

    public int getPickupTimeDelay() {
        return pickupTimeDelay;
    }

    public void setPickupTimeDelay(int pickupTimeDelay) {
        this.pickupTimeDelay = pickupTimeDelay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is stored as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.arrived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pickupTimeDelay);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.arrivalNumber);
        dest.writeString(this.arrivalFrom);
        dest.writeString(this.meetingPoint);
    }

    protected ArrivalDetails(Parcel in) {
        this.arrived = in.readByte() != 0;
        this.pickupTimeDelay = in.readInt();
        // The four strings are read in write order: time, number, origin, meeting point. Because
        // all four are strings, swapping two of them would silently exchange their values.
        this.arrivalTime = in.readString();
        this.arrivalNumber = in.readString();
        this.arrivalFrom = in.readString();
        this.meetingPoint = in.readString();
    }
}
