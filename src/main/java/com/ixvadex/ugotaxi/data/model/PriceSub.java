/*
 * Pairs a numeric amount with its display text and makes the pair Parcelable. It writes the double
 * first and the string second, so the Parcel constructor reads them back in that order.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceSub implements Parcelable {

    public static final Parcelable.Creator<PriceSub> CREATOR = new Parcelable.Creator<PriceSub>() {
        @Override
        public PriceSub createFromParcel(Parcel source) {return new PriceSub(source);}

        @Override
        public PriceSub[] newArray(int size) {return new PriceSub[size];}
    };
    private double value;
    private String formattedValue;

    public PriceSub() {
    }

    /**
     * The int argument is widened to the double field, so this constructor cannot set fractional
     * amounts such as 12.5, while setValue can.
     */
    public PriceSub(int value, String formattedValue) {
        this.value = value;
        this.formattedValue = formattedValue;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getFormattedValue() {
        return formattedValue;
    }

    public void setFormattedValue(String formattedValue) {
        this.formattedValue = formattedValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.value);
        dest.writeString(this.formattedValue);
    }

    protected PriceSub(Parcel in) {
        this.value = in.readDouble();
        this.formattedValue = in.readString();
    }
}
