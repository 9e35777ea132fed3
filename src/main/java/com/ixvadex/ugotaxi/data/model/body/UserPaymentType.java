package com.ixvadex.ugotaxi.data.model.body;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A payment type as bookings carry it: id, display name and code ("CASH", "CREDIT_CARD",
 * "INVOICE"). Two payment types are equal when their ids are, whichever class they are.
 */
public class UserPaymentType implements Parcelable {

    private String id;
    private String name;
    /**
     * The JSON key is "type".
     */
    @SerializedName("type")
    private String code;

    public UserPaymentType() {
    }

    public UserPaymentType(String id, String name, String type) {
        this.id = id;
        this.name = name;
        this.code = type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserPaymentType && Objects.equals(id, ((UserPaymentType) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    protected UserPaymentType(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<UserPaymentType> CREATOR = new Parcelable.Creator<UserPaymentType>() {
        @Override
        public UserPaymentType createFromParcel(Parcel source) {
            return new UserPaymentType(source);
        }

        @Override
        public UserPaymentType[] newArray(int size) {
            return new UserPaymentType[size];
        }
    };
}
