package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.PriceSub;

/**
 * What cancelling a booking costs: type "FREE", or another type with the charge.
 */
public class CancelBookResponse extends ApiResponse {

    private String type;
    private PriceSub charge;

    public String getType() {
        return type;
    }

    public PriceSub getCharge() {
        return charge;
    }
}
