package com.ixvadex.ugotaxi.data.model.body;

import com.ixvadex.ugotaxi.data.model.CreditCard;

/**
 * Request body that saves a new card for the customer type.
 */
public class SaveCreditCardBody {

    private String customerType;
    private CreditCard creditCard;

    public SaveCreditCardBody(String customerType, CreditCard creditCard) {
        this.customerType = customerType;
        this.creditCard = creditCard;
    }
}
