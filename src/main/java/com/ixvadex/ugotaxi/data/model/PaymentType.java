/*
 * Extends the base payment-type record with a description, a default flag and three card-related
 * flags, and makes the whole object Parcelable so it can pass between Android components.
 * Serialization always handles the base class first. writeToParcel calls super.writeToParcel
 * before writing its own fields, and the Parcel constructor calls super(in) before reading them.
 * Both sides must therefore keep the same order.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvadex.ugotaxi.data.model.body.UserPaymentType;

public class PaymentType extends UserPaymentType {

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PaymentType> CREATOR = new Parcelable.Creator<PaymentType>() {
        @Override
        public PaymentType createFromParcel(Parcel source) {return new PaymentType(source);}

        @Override
        public PaymentType[] newArray(int size) {return new PaymentType[size];}
    };
    private String description;
    private boolean defaultType;
    private boolean creditCardsAvailable;
    private boolean cvcRequiredForNewCreditCards;
    private boolean cvcRequiredForExistingCreditCards;

    public PaymentType() {

    }

    /**
     * The first three arguments go to the base class; the rest fill this class's fields in
     * declaration order.
     */
    public PaymentType(String id, String name, String type, String description, boolean defaultType, boolean creditCardsAvailable, boolean cvcRequiredForNewCreditCards, boolean cvcRequiredForExistingCreditCards) {
        super(id, name, type);
        this.description = description;
        this.defaultType = defaultType;
        this.creditCardsAvailable = creditCardsAvailable;
        this.cvcRequiredForNewCreditCards = cvcRequiredForNewCreditCards;
        this.cvcRequiredForExistingCreditCards = cvcRequiredForExistingCreditCards;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public void setDefaultType(boolean defaultType) {
        this.defaultType = defaultType;
    }

    public boolean isCreditCardsAvailable() {
        return creditCardsAvailable;
    }

    public void setCreditCardsAvailable(boolean creditCardsAvailable) {
        this.creditCardsAvailable = creditCardsAvailable;
    }

    public boolean isCvcRequiredForNewCreditCards() {
        return cvcRequiredForNewCreditCards;
    }

    public void setCvcRequiredForNewCreditCards(boolean cvcRequiredForNewCreditCards) {
        this.cvcRequiredForNewCreditCards = cvcRequiredForNewCreditCards;
    }

    public boolean isCvcRequiredForExistingCreditCards() {
        return cvcRequiredForExistingCreditCards;
    }

    public void setCvcRequiredForExistingCreditCards(boolean cvcRequiredForExistingCreditCards) {
        this.cvcRequiredForExistingCreditCards = cvcRequiredForExistingCreditCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields must be written first because the Parcel constructor reads them first
        // through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.description);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the Parcel constructor
        // turns any non-zero byte back into true.
        dest.writeByte(this.defaultType ? (byte) 1 : (byte) 0);
        dest.writeByte(this.creditCardsAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cvcRequiredForNewCreditCards ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cvcRequiredForExistingCreditCards ? (byte) 1 : (byte) 0);
    }

    protected PaymentType(Parcel in) {
        super(in);
        this.description = in.readString();
        // The four bytes are read in the order they were written: default, cards available, CVC
        // for new cards, CVC for existing cards.
        this.defaultType = in.readByte() != 0;
        this.creditCardsAvailable = in.readByte() != 0;
        this.cvcRequiredForNewCreditCards = in.readByte() != 0;
        this.cvcRequiredForExistingCreditCards = in.readByte() != 0;
    }
}
