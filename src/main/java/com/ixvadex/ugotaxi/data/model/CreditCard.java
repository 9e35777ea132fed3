package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment card. New cards are built from the typed fields with Builder; saved cards come from
 * the server with their id and a masked number. Parcelable so a saved card can be returned in an
 * Intent.
 */
public class CreditCard implements Parcelable {

    private String id;
    private String holderName;
    private String number;
    private String expiryMonth;
    private String expiryYear;
    private String securityNumber;

    public CreditCard() {
    }

    /**
     * Copies every field, so editing the copy leaves the original unchanged.
     */
    public CreditCard(CreditCard copy) {
        this.id = copy.id;
        this.holderName = copy.holderName;
        this.number = copy.number;
        this.expiryMonth = copy.expiryMonth;
        this.expiryYear = copy.expiryYear;
        this.securityNumber = copy.securityNumber;
    }

    private CreditCard(Builder builder) {
        this.holderName = builder.holderName;
        this.number = builder.number;
        this.expiryMonth = builder.expiryMonth;
        this.expiryYear = builder.expiryYear;
        this.securityNumber = builder.securityNumber;
    }

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this order.
        dest.writeString(this.id);
        dest.writeString(this.holderName);
        dest.writeString(this.number);
        dest.writeString(this.expiryMonth);
        dest.writeString(this.expiryYear);
        dest.writeString(this.securityNumber);
    }

    protected CreditCard(Parcel in) {
        this.id = in.readString();
        this.holderName = in.readString();
        this.number = in.readString();
        this.expiryMonth = in.readString();
        this.expiryYear = in.readString();
        this.securityNumber = in.readString();
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel source) {
            return new CreditCard(source);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };

    /**
     * Builds a new card, which has no id until the server saves it.
     */
    public static final class Builder {
        private String holderName;
        private String number;
        private String expiryMonth;
        private String expiryYear;
        private String securityNumber;

        public Builder() {
        }

        public Builder holderName(String val) {
            holderName = val;
            return this;
        }

        public Builder number(String val) {
            number = val;
            return this;
        }

        public Builder expiryMonth(String val) {
            expiryMonth = val;
            return this;
        }

        public Builder expiryYear(String val) {
            expiryYear = val;
            return this;
        }

        public Builder securityNumber(String val) {
            securityNumber = val;
            return this;
        }

        public CreditCard build() {
            return new CreditCard(this);
        }
    }
}
