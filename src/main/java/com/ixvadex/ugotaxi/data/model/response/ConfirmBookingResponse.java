package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply to a confirmed booking, carrying the booking number.
 */
public class ConfirmBookingResponse extends ApiResponse {

    private String number;

    public String getNumber() {
        return number;
    }
}
