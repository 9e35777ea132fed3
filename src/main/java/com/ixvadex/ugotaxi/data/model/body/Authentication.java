package com.ixvadex.ugotaxi.data.model.body;

/**
 * One credential of a corporate login, such as the account name or the password.
 */
public class Authentication {

    private String type;
    private String value;

    public Authentication(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
