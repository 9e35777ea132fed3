package com.ixvadex.ugotaxi.data.model;

/**
 * The promo code behind an applied or excluded discount.
 */
public class PromoCode {

    private String code;
}
