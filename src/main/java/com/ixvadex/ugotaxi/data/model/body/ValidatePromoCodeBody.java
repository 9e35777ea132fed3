package com.ixvadex.ugotaxi.data.model.body;

/**
 * Checks a promo code for the booking date; the date is null for a booking made now.
 */
public class ValidatePromoCodeBody {

    private String customerType;
    private String promoCode;
    private String date;

    public ValidatePromoCodeBody(String customerType, String promoCode, String date) {
        this.customerType = customerType;
        this.promoCode = promoCode;
        this.date = date;
    }
}
