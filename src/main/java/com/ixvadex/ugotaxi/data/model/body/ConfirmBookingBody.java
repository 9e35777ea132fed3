/*
 * Carries everything needed to confirm a booking: the same trip fields as a price request plus
 * contact, price, notes and a credit card. Instances come from the no-argument constructor, from
 * the nested Builder, or from a private copy constructor. clear() empties an instance in place so
 * it can be refilled. Every path writes fields through the setters, which are plain assignments.
 */
package com.ixvadex.ugotaxi.data.model.body;

import com.ixvadex.ugotaxi.data.model.CreditCard;
import com.ixvadex.ugotaxi.data.model.FullContact;
import com.ixvadex.ugotaxi.data.model.Price;
import com.ixvadex.ugotaxi.data.model.Service;
import com.ixvadex.ugotaxi.data.model.Voucher;

import java.util.ArrayList;

public class ConfirmBookingBody {
    private String customerType;
    private String operationType;
    private String requestId;
    private Service service;
    private boolean asap;
    private UserPaymentType paymentType;
    private ArrayList<StopUgo> stops;
    private RouteInfo routeInfo;
    private FullContact contact;
    private Price price;
    private String date;
    /**
     * The empty-string default holds only after the no-argument constructor; the builder
     * constructor and clear() both overwrite it.
     */
    private String notes = "";
    private CreditCard creditCard;
    private Voucher voucher;
    private String promoCode;

    public ConfirmBookingBody() {
    }

    /**
     * Copies every builder field through its setter; the builder's notes starts as null, so a body
     * built without calling notes() ends with null notes, not the empty string.
     */
    private ConfirmBookingBody(Builder builder) {
        setCustomerType(builder.customerType);
        setOperationType(builder.operationType);
        setRequestId(builder.requestId);
        setService(builder.service);
        setAsap(builder.asap);
        setPaymentType(builder.paymentType);
        setStops(builder.stops);
        setRouteInfo(builder.routeInfo);
        setContact(builder.contact);
        setPrice(builder.price);
        setDate(builder.date);
        setNotes(builder.notes);
        setCreditCard(builder.creditCard);
        setVoucher(builder.voucher);
        setPromoCode(builder.promoCode);
    }

    /**
     * Makes a shallow copy: the new body points at the same service, stops list, route info,
     * contact, price, card and voucher objects. A change made inside one of those objects shows
     * through both bodies; only reassigning a field through a setter separates them.
     */
    private ConfirmBookingBody(ConfirmBookingBody bookingBody) {
        setCustomerType(bookingBody.customerType);
        setOperationType(bookingBody.operationType);
        setRequestId(bookingBody.requestId);
        setService(bookingBody.service);
        setAsap(bookingBody.asap);
        setPaymentType(bookingBody.paymentType);
        setStops(bookingBody.stops);
        setRouteInfo(bookingBody.routeInfo);
        setContact(bookingBody.contact);
        setPrice(bookingBody.price);
        setDate(bookingBody.date);
        setNotes(bookingBody.notes);
        setCreditCard(bookingBody.creditCard);
        setVoucher(bookingBody.voucher);
        setPromoCode(bookingBody.promoCode);
    }

    /**
     * Resets every field in place, references to null and asap to false. Notes also become null
     * rather than the empty string the field starts with, so code that reads notes after clear()
     * must handle null. The objects the body pointed at are not changed, only dropped from this
     * body.
     */
    public void clear() {
        setCustomerType(null);
        setOperationType(null);
        setRequestId(null);
        setService(null);
        setAsap(false);
        setPaymentType(null);
        setStops(null);
        setRouteInfo(null);
        setContact(null);
        setPrice(null);
        setDate(null);
        setNotes(null);
        setCreditCard(null);
        setVoucher(null);
        setPromoCode(null);
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public UserPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(UserPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<StopUgo> getStops() {
        return stops;
    }

    public void setStops(ArrayList<StopUgo> stops) {
        this.stops = stops;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public FullContact getContact() {
        return contact;
    }

    public void setContact(FullContact contact) {
        this.contact = contact;
    }

    public Price getPrice() {
        return price;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Accepts null; nothing here substitutes the empty default.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    /**
     * Chained methods each store one value and return this builder. A repeated call for the same
     * field keeps only the last value, and fields never set stay null, or false for asap.
     */
    public static final class Builder {
        private String customerType;
        private String operationType;
        private String requestId;
        private Service service;
        private boolean asap;
        private UserPaymentType paymentType;
        private ArrayList<StopUgo> stops;
        private RouteInfo routeInfo;
        private FullContact contact;
        private Price price;
        private String date;
        private String notes;
        private CreditCard creditCard;
        private Voucher voucher;
        private String promoCode;

        public Builder() {
        }

        public Builder customerType(String val) {
            customerType = val;
            return this;
        }

        public Builder operationType(String val) {
            operationType = val;
            return this;
        }

        public Builder requestId(String val) {
            requestId = val;
            return this;
        }

        public Builder service(Service val) {
            service = val;
            return this;
        }

        public Builder asap(boolean val) {
            asap = val;
            return this;
        }

        public Builder paymentType(UserPaymentType val) {
            paymentType = val;
            return this;
        }

        public Builder stops(ArrayList<StopUgo> val) {
            stops = val;
            return this;
        }

        public Builder routeInfo(RouteInfo val) {
            routeInfo = val;
            return this;
        }

        public Builder contact(FullContact val) {
            contact = val;
            return this;
        }

        public Builder price(Price val) {
            price = val;
            return this;
        }

        public Builder date(String val) {
            date = val;
            return this;
        }

        public Builder notes(String val) {
            notes = val;
            return this;
        }

        public Builder creditCard(CreditCard val) {
            creditCard = val;
            return this;
        }

        public Builder voucher(Voucher val) {
            voucher = val;
            return this;
        }

        public Builder promoCode(String val) {
            promoCode = val;
            return this;
        }

        /**
         * Each call creates a new body from the builder's current values; bodies built from one
         * builder share the referenced objects, such as the same stops list.
         */
        public ConfirmBookingBody build() {
            return new ConfirmBookingBody(this);
        }
    }
}
