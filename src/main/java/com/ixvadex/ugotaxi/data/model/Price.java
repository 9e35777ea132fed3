/*
 * Holds a price broken into net, tax, gross and discount amounts, each a PriceSub, plus a details
 * string and a list of detail lines, and makes it Parcelable. writeToParcel and the Parcel
 * constructor handle the six fields in the same fixed order: the four PriceSub parts, then the
 * string, then the list. Changing one side without the other misaligns every later read.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Price implements Parcelable {

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel source) {return new Price(source);}

        @Override
        public Price[] newArray(int size) {return new Price[size];}
    };
    private PriceSub net;
    private PriceSub taxTotal;
    private PriceSub gross;
    private PriceSub discount;
    private String details;
    private ArrayList<String> priceDetails;

    public Price() {
    }

    public Price(PriceSub net, PriceSub taxTotal, PriceSub gross, PriceSub discount, String details, ArrayList<String> priceDetails) {
        this.net = net;
        this.taxTotal = taxTotal;
        this.gross = gross;
        this.discount = discount;
        this.details = details;
        this.priceDetails = priceDetails;
    }

    public PriceSub getNet() {
        return net;
    }

    public void setNet(PriceSub net) {
        this.net = net;
    }

    public PriceSub getTaxTotal() {
        return taxTotal;
    }

    public void setTaxTotal(PriceSub taxTotal) {
        this.taxTotal = taxTotal;
    }

    public PriceSub getGross() {
        return gross;
    }

    public void setGross(PriceSub gross) {
        this.gross = gross;
    }

    public PriceSub getDiscount() {
        return discount;
    }

    public void setDiscount(PriceSub discount) {
        this.discount = discount;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public ArrayList<String> getPriceDetails() {
        return priceDetails;
    }

    public void setPriceDetails(ArrayList<String> priceDetails) {
        this.priceDetails = priceDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each PriceSub is written with its class name so readParcelable can find its CREATOR; a
        // null part is written as a null marker and read back as null.
        dest.writeParcelable(this.net, flags);
        dest.writeParcelable(this.taxTotal, flags);
        dest.writeParcelable(this.gross, flags);
        dest.writeParcelable(this.discount, flags);
        dest.writeString(this.details);
        dest.writeStringList(this.priceDetails);
    }

    protected Price(Parcel in) {
        // The PriceSub class loader is passed so the framework can resolve the stored class name
        // when unparcelling.
        this.net = in.readParcelable(PriceSub.class.getClassLoader());
        this.taxTotal = in.readParcelable(PriceSub.class.getClassLoader());
        this.gross = in.readParcelable(PriceSub.class.getClassLoader());
        this.discount = in.readParcelable(PriceSub.class.getClassLoader());
        this.details = in.readString();
        // createStringArrayList builds a new ArrayList from what writeStringList wrote, and
        // returns null when a null list was written.
        this.priceDetails = in.createStringArrayList();
    }
}
