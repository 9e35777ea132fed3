package com.ixvadex.ugotaxi.data.model.body;

/**
 * Request body that deletes one saved address.
 */
public class DeleteAddressBody {

    private String customerType;
    private String addressId;

    public DeleteAddressBody(String customerType, String addressId) {
        this.customerType = customerType;
        this.addressId = addressId;
    }
}
