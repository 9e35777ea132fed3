/*
 * Response body that returns the request id for a started booking.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.google.gson.annotations.SerializedName;
import com.ixvadex.ugotaxi.data.api.ApiResponse;

public class StartBookingResponse extends ApiResponse {

    /**
     * Pins the JSON key to requestId, so renaming the Java field won't change what Gson reads or
     * writes.
     */
    @SerializedName("requestId")
    private String requestId;

    public StartBookingResponse(String requestId) {
        this.requestId = requestId;
    }

    public StartBookingResponse() {
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
