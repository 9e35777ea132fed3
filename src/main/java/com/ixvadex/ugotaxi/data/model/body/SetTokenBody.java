/*
 * Pairs a customer type string with a token string; both stay null after the no-argument
 * constructor and are replaced through plain setters.
 */
package com.ixvadex.ugotaxi.data.model.body;

public class SetTokenBody {
    private String customerType;
    private String token;

    public SetTokenBody() {
    }

    public SetTokenBody(String customerType, String token) {
        this.customerType = customerType;
        this.token = token;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
