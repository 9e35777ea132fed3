package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.PaymentType;

import java.util.ArrayList;

/**
 * Reply listing the payment types the customer may use.
 */
public class PaymentsResponse extends ApiResponse {

    private ArrayList<PaymentType> paymentTypes;

    public ArrayList<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }
}
