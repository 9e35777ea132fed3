/*
 * Carries the inputs of a price request: customer and operation type, request id, service, payment
 * type, an as-soon-as-possible flag, a date string, the ordered stops, route options, a voucher
 * and a promo code. It can be filled field by field through the no-argument constructor and
 * setters, or in one chain through the nested Builder, whose build() passes each builder field to
 * a new instance. Nothing is validated or defaulted beyond Java's own defaults, so a field never
 * set stays null, or false for asap.
 */
package com.ixvadex.ugotaxi.data.model.body;

import com.ixvadex.ugotaxi.data.model.Service;
import com.ixvadex.ugotaxi.data.model.Voucher;

import java.util.ArrayList;

public class CalculatePriceBody {
    private String customerType;
    private String operationType;
    private String requestId;
    private Service service;
    private UserPaymentType paymentType;
    private boolean asap;
    /**
     * Kept as a plain string; nothing here parses or checks its format.
     */
    private String date;
    /**
     * The list order is the stop order as supplied, and the list reference is stored as given
     * rather than copied.
     */
    private ArrayList<StopUgo> stops;
    private RouteInfo routeInfo;
    private Voucher voucher;
    private String promoCode;

    public CalculatePriceBody() {
    }

    /**
     * Routes every builder value through the matching setter; the setters are plain assignments,
     * so the order of these calls has no effect.
     */
    private CalculatePriceBody(Builder builder) {
        setCustomerType(builder.customerType);
        setOperationType(builder.operationType);
        setRequestId(builder.requestId);
        setService(builder.service);
        setPaymentType(builder.paymentType);
        setAsap(builder.asap);
        setDate(builder.date);
        setStops(builder.stops);
        setRouteInfo(builder.routeInfo);
        setVoucher(builder.voucher);
        setPromoCode(builder.promoCode);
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

    public UserPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(UserPaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this body.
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

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    /**
     * Each chained method stores one value and returns the same builder, so calls can come in any
     * order; a later call for the same field replaces the earlier value.
     */
    public static final class Builder {
        private String customerType;
        private String operationType;
        private String requestId;
        private Service service;
        private UserPaymentType paymentType;
        /**
         * Stays false unless asap(true) is called, so a built body is not marked as soon as
         * possible by default.
         */
        private boolean asap;
        private String date;
        private ArrayList<StopUgo> stops;
        private RouteInfo routeInfo;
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

        public Builder paymentType(UserPaymentType val) {
            paymentType = val;
            return this;
        }

        public Builder asap(boolean val) {
            asap = val;
            return this;
        }

        public Builder date(String val) {
            date = val;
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

        public Builder voucher(Voucher val) {
            voucher = val;
            return this;
        }

        public Builder promoCode(String val) {
            promoCode = val;
            return this;
        }

        /**
         * Can be called more than once, and each call gives a new body, but bodies built from one
         * builder share the referenced objects. For example, stops(list) followed by build() twice
         * yields two bodies whose getStops() return the same list, so a stop added through one
         * appears in the other.
         */
        public CalculatePriceBody build() {
            return new CalculatePriceBody(this);
        }
    }
}
