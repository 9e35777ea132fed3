package com.ixvadex.ugotaxi.data.model.body;

/**
 * Retail login: the phone number, the code the server sent by SMS, and the device.
 */
public class LoginRetailBody {

    private String phone;
    private String password;
    private Device device;

    public LoginRetailBody(String phone, String password, Device device) {
        this.phone = phone;
        this.password = password;
        this.device = device;
    }
}
