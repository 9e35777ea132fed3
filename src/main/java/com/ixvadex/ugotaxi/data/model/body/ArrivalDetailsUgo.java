/*
 * Holds arrival information like ArrivalDetails, but with an Airline object in place of a meeting
 * point, and adds a Builder for construction. The Builder gathers values, and build() hands itself
 * to a private constructor that applies them through the setters. writeToParcel and the Parcel
 * constructor share one order, which differs from the field declaration order: the flag byte, the
 * delay int, three strings, then the Airline as a nested Parcelable.
 */
package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.ugotaxi.data.model.Airline;

public class ArrivalDetailsUgo implements Parcelable {

    public static final Parcelable.Creator<ArrivalDetailsUgo> CREATOR = new Parcelable.Creator<ArrivalDetailsUgo>() {
        @Override
        public ArrivalDetailsUgo createFromParcel(Parcel source) {return new ArrivalDetailsUgo(source);}

        @Override
        public ArrivalDetailsUgo[] newArray(int size) {return new ArrivalDetailsUgo[size];}
    };
    private boolean arrived;
    private String arrivalTime;
    private String arrivalNumber;
    private String arrivalFrom;
    private Airline airline;
    private int pickupTimeDelay;

    public ArrivalDetailsUgo() {
    }

    /**
     * Builder fields that were never set arrive as false, 0 or null.
     */
    private ArrivalDetailsUgo(Builder builder) {
        setArrived(builder.arrived);
        setArrivalTime(builder.arrivalTime);
        setArrivalNumber(builder.arrivalNumber);
        setArrivalFrom(builder.arrivalFrom);
        setPickupTimeDelay(builder.pickupTimeDelay);
        setAirline(builder.airline);
    }

    public Airline getAirline() {
        return airline;
    }

    public void setAirline(Airline airline) {
        this.airline = airline;
    }

    public String getArrivalFrom() {
        return arrivalFrom;
    }

    public void setArrivalFrom(String arrivalFrom) {
        this.arrivalFrom = arrivalFrom;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public boolean isArrived() {
        return arrived;
    }

    public void setArrived(boolean arrived) {
        this.arrived = arrived;
    }

    public String getArrivalNumber() {
        return arrivalNumber;
    }

    public void setArrivalNumber(String arrivalNumber) {
        this.arrivalNumber = arrivalNumber;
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
        // The delay int is written second, right after the flag byte, even though it is declared
        // last; the reader depends on this exact position.
        dest.writeByte(this.arrived ? (byte) 1 : (byte) 0);
        dest.writeInt(this.pickupTimeDelay);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.arrivalNumber);
        dest.writeString(this.arrivalFrom);
        // The Airline is written with its class name; a null airline is stored as a null marker
        // and read back as null.
        dest.writeParcelable(this.airline, flags);
    }

    protected ArrivalDetailsUgo(Parcel in) {
        this.arrived = in.readByte() != 0;
        this.pickupTimeDelay = in.readInt();
        this.arrivalTime = in.readString();
        this.arrivalNumber = in.readString();
        this.arrivalFrom = in.readString();
        // Airline's class loader lets readParcelable resolve the stored class; this read must stay
        // last to match writeToParcel.
        this.airline = in.readParcelable(Airline.class.getClassLoader());
    }

    public static final class Builder {
        private boolean arrived;
        private String arrivalTime;
        private String arrivalNumber;
        private String arrivalFrom;
        private int pickupTimeDelay;
        private Airline airline;

        public Builder() {
        }

        /**
         * Each setter returns this for chaining. For example, new
         * Builder().arrived(true).pickupTimeDelay(15).build() yields an arrived record with delay
         * 15 and with null strings and a null airline.
         */
        public Builder arrived(boolean arrived) {
            this.arrived = arrived;
            return this;
        }

        public Builder arrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
            return this;
        }

        public Builder arrivalNumber(String arrivalNumber) {
            this.arrivalNumber = arrivalNumber;
            return this;
        }

        public Builder arrivalFrom(String arrivalFrom) {
            this.arrivalFrom = arrivalFrom;
            return this;
        }

        public Builder pickupTimeDelay(int pickupTimeDelay) {
            this.pickupTimeDelay = pickupTimeDelay;
            return this;
        }

        public Builder airline(Airline airline) {
            this.airline = airline;
            return this;
        }

        /**
         * Each call makes a new object from the current values, so repeated calls return separate
         * instances.
         */
        public ArrivalDetailsUgo build() {
            return new ArrivalDetailsUgo(this);
        }
    }
}
