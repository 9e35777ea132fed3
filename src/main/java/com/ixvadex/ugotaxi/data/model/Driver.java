/*
 * Holds a driver's name, phone, car registration, vehicle maker and position, exposed only through
 * getters. There are no setters, so after the no-arg constructor the strings stay null and the
 * coordinates stay 0.0. writeToParcel and the Parcel constructor must keep the same sequence: four
 * strings, then two doubles.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The driver of a booking with the car and the last known position. Parcelable because it travels
 * inside FullBooking.
 */
public class Driver implements Parcelable {

    private String name;
    private String phone;
    private String carRegNumber;
    private String vehicleManufacturer;
    private double latitude;
    private double longitude;

    public Driver() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCarRegNumber() {
        return carRegNumber;
    }

    public String getVehicleManufacturer() {
        return vehicleManufacturer;
    }

    /**
     * An unset latitude and longitude read as 0.0, a real point on the map, so this value alone
     * cannot tell a missing position from one at 0,0.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.carRegNumber);
        dest.writeString(this.vehicleManufacturer);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    protected Driver(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.carRegNumber = in.readString();
        this.vehicleManufacturer = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Parcel looks up this field by name when it reads a Driver back, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<Driver> CREATOR = new Parcelable.Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel source) {
            return new Driver(source);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
