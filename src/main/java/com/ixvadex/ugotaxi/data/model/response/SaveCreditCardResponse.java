/*
 * Response body for saving a card, carrying the stored CreditCard and a RedirectInfo as separate
 * fields.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.CreditCard;
import com.ixvadex.ugotaxi.data.model.RedirectInfo;

public class SaveCreditCardResponse extends ApiResponse {

    private CreditCard creditCard;
    /**
     * Independent of creditCard; this class neither requires nor checks that either one is set.
     */
    private RedirectInfo redirectInfo;

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public RedirectInfo getRedirectInfo() {
        return redirectInfo;
    }

    public void setRedirectInfo(RedirectInfo redirectInfo) {
        this.redirectInfo = redirectInfo;
    }
}
