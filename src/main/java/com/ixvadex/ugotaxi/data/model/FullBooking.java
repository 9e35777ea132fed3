/*
 * Holds a full booking as mapped from JSON by Gson and passed between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, because a Parcel carries values without names. Adding a field means adding it at the same
 * position in both. Nested objects go through their own Parcelable code, and the two lists go
 * through writeList and readList.
 */
package com.ixvadex.ugotaxi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.ugotaxi.data.model.body.RouteInfo;
import com.ixvadex.ugotaxi.data.model.body.Stop;
import com.ixvadex.ugotaxi.data.model.body.UserPaymentType;

import java.util.ArrayList;

public class FullBooking implements Parcelable {

    private String customerType;
    /**
     * The JSON key is "id". Renaming the Java field keeps the mapping, but without the annotation
     * Gson would look for "jobId" instead.
     */
    @SerializedName("id")
    private String jobId;
    private String number;
    private String date;
    private int status;
    private Driver driver;
    private RouteInfo routeInfo;
    private boolean asap;
    private int version;
    private FullService service;
    private UserPaymentType paymentType;
    private String account;
    private ArrayList<Stop> stops;
    private FullContact contact;
    private ArrayList<FullContact> passengers;
    private Price price;
    private Price extPrice;

    /**
     * Fields stay null, 0 or false until a setter or JSON mapping fills them.
     */
    public FullBooking() {
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public FullService getService() {
        return service;
    }

    public void setService(FullService service) {
        this.service = service;
    }

    public UserPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(UserPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public ArrayList<Stop> getStops() {
        return stops;
    }

    public void setStops(ArrayList<Stop> stops) {
        this.stops = stops;
    }

    public FullContact getContact() {
        return contact;
    }

    public void setContact(FullContact contact) {
        this.contact = contact;
    }

    public ArrayList<FullContact> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<FullContact> passengers) {
        this.passengers = passengers;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public Price getExtPrice() {
        return extPrice;
    }

    public void setExtPrice(Price extPrice) {
        this.extPrice = extPrice;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerType);
        dest.writeString(this.jobId);
        dest.writeString(this.number);
        dest.writeString(this.date);
        dest.writeInt(this.status);
        dest.writeParcelable(this.driver, flags);
        dest.writeParcelable(this.routeInfo, flags);
        // asap travels as one byte, 1 for true and 0 for false. Reading treats any non-zero byte
        // as true.
        dest.writeByte(this.asap ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        dest.writeParcelable(this.service, flags);
        dest.writeParcelable(this.paymentType, flags);
        dest.writeString(this.account);
        // writeList records each element with its class, so the reader needs a class loader that
        // can find Stop.
        dest.writeList(this.stops);
        dest.writeParcelable(this.contact, flags);
        dest.writeList(this.passengers);
        dest.writeParcelable(this.price, flags);
        dest.writeParcelable(this.extPrice, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; a mismatch would shift every
     * later value into the wrong field. Each nested type is read with its own class loader so its
     * CREATOR can be found.
     */
    protected FullBooking(Parcel in) {
        this.customerType = in.readString();
        this.jobId = in.readString();
        this.number = in.readString();
        this.date = in.readString();
        this.status = in.readInt();
        this.driver = in.readParcelable(Driver.class.getClassLoader());
        this.routeInfo = in.readParcelable(RouteInfo.class.getClassLoader());
        this.asap = in.readByte() != 0;
        this.version = in.readInt();
        this.service = in.readParcelable(FullService.class.getClassLoader());
        this.paymentType = in.readParcelable(UserPaymentType.class.getClassLoader());
        this.account = in.readString();
        // The list is created before readList because readList only appends into an existing list.
        // A null list written earlier therefore comes back empty here, not null.
        this.stops = new ArrayList<>();
        in.readList(this.stops, Stop.class.getClassLoader());
        this.contact = in.readParcelable(FullContact.class.getClassLoader());
        this.passengers = new ArrayList<>();
        in.readList(this.passengers, FullContact.class.getClassLoader());
        this.price = in.readParcelable(Price.class.getClassLoader());
        this.extPrice = in.readParcelable(Price.class.getClassLoader());
    }

    /**
     * Lets the framework rebuild bookings from a Parcel and size arrays of them.
     */
    public static final Parcelable.Creator<FullBooking> CREATOR = new Parcelable.Creator<FullBooking>() {
        @Override
        public FullBooking createFromParcel(Parcel source) {
            return new FullBooking(source);
        }

        @Override
        public FullBooking[] newArray(int size) {
            return new FullBooking[size];
        }
    };
}
