package com.ixvadex.ugotaxi.data.model.body;

/**
 * Names one booking (its job id, FullBooking's "id") for the caller's customer type.
 */
public class CustomerInfo {

    private String jobId;
    private String customerType;

    public CustomerInfo(String jobId, String customerType) {
        this.jobId = jobId;
        this.customerType = customerType;
    }
}
