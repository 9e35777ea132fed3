/*
 * Plain holder for one discount entry: a promo code, a loyalty card string, a voucher, a reason
 * text and two PriceSub values. There is no constructor beyond the default and no validation in
 * the setters, so any field left unset stays null.
 */
package com.ixvadex.ugotaxi.data.model;

public class DiscountDetails {
    private PromoCode promoCode;
    private String loyaltyCard;
    private Voucher voucher;
    private String reason;
    /**
     * The two PriceSub values are separate objects, and nothing here ties the tax value to the
     * discount value.
     */
    private PriceSub discount;
    private PriceSub discountedTax;

    public PromoCode getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(PromoCode promoCode) {
        this.promoCode = promoCode;
    }

    public String getLoyaltyCard() {
        return loyaltyCard;
    }

    public void setLoyaltyCard(String loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public PriceSub getDiscount() {
        return discount;
    }

    public void setDiscount(PriceSub discount) {
        this.discount = discount;
    }

    public PriceSub getDiscountedTax() {
        return discountedTax;
    }

    public void setDiscountedTax(PriceSub discountedTax) {
        this.discountedTax = discountedTax;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
