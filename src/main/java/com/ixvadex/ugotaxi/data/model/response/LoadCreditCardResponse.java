/*
 * A reply body whose one field is the list of saved cards, read through a single getter.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.CreditCard;

import java.util.ArrayList;

/**
 * Reply listing the saved cards.
 */
public class LoadCreditCardResponse extends ApiResponse {

    private ArrayList<CreditCard> creditCards;

    public ArrayList<CreditCard> getCreditCards() {
        // Returns the stored list itself rather than a copy, so edits by the caller show in this
        // reply too.
        return creditCards;
    }
}
