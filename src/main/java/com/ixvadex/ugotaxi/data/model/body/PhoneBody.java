package com.ixvadex.ugotaxi.data.model.body;

/**
 * Request body that carries only a phone number.
 */
public class PhoneBody {

    private String phone;

    public PhoneBody(String phone) {
        this.phone = phone;
    }
}
