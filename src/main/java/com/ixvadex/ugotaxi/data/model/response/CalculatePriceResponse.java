/*
 * Response body for a price calculation, holding two Price and two Discount values: a main pair
 * and an ext-prefixed pair. Each of the four is set on its own, so any of them stays null unless a
 * setter or the deserializer fills it.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Discount;
import com.ixvadex.ugotaxi.data.model.Price;

public class CalculatePriceResponse extends ApiResponse {

    private Price price;
    /**
     * Held apart from price; nothing in this class relates the two values or derives one from the
     * other.
     */
    private Price extPrice;
    private Discount discount;
    private Discount extDiscount;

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

    public Discount getDiscount() {
        return discount;
    }

    public void setDiscount(Discount discount) {
        this.discount = discount;
    }

    public Discount getExtDiscount() {
        return extDiscount;
    }

    public void setExtDiscount(Discount extDiscount) {
        this.extDiscount = extDiscount;
    }
}
