/*
 * Describes one stop: an id, an Address, notes and arrival details. It implements Parcelable so a
 * stop, including its nested address and arrival details, can be flattened into a Parcel and
 * rebuilt.
 */
package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.ugotaxi.data.model.Address;

public class StopUgo implements Parcelable {
    private String id;
    private Address address;
    private String notes;
    private ArrivalDetailsUgo arrivalDetails;

    public StopUgo() {
    }

    public StopUgo(String id, Address address, String notes, ArrivalDetailsUgo arrivalDetails) {
        this.id = id;
        this.address = address;
        this.notes = notes;
        this.arrivalDetails = arrivalDetails;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public ArrivalDetailsUgo getArrivalDetails() {
        return arrivalDetails;
    }

    public void setArrivalDetails(ArrivalDetailsUgo arrivalDetails) {
        this.arrivalDetails = arrivalDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor. writeParcelable also records
        // each nested object's class, and both it and writeString accept null.
        dest.writeString(this.id);
        dest.writeParcelable(this.address, flags);
        dest.writeString(this.notes);
        dest.writeParcelable(this.arrivalDetails, flags);
    }

    protected StopUgo(Parcel in) {
        this.id = in.readString();
        // The class loader of the declared type lets Parcel find and create the nested class that
        // was recorded when it was written; a null written earlier reads back as null.
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.notes = in.readString();
        this.arrivalDetails = in.readParcelable(ArrivalDetailsUgo.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild stops from a Parcel.
     */
    public static final Parcelable.Creator<StopUgo> CREATOR = new Parcelable.Creator<StopUgo>() {
        @Override
        public StopUgo createFromParcel(Parcel source) {
            return new StopUgo(source);
        }

        @Override
        public StopUgo[] newArray(int size) {
            return new StopUgo[size];
        }
    };
}
