/*
 * Pairs a list of authentication entries with a Device; the constructor stores both references as
 * given, so the list stays shared with the caller.
 */
package com.ixvadex.ugotaxi.data.model.body;

import java.util.ArrayList;

public class LoginCorporateBody {
    private ArrayList<Authentication> authentication;
    private Device device;

    public LoginCorporateBody() {
    }

    public LoginCorporateBody(ArrayList<Authentication> authentication, Device device) {
        this.authentication = authentication;
        this.device = device;
    }

    public ArrayList<Authentication> getAuthentication() {
        return authentication;
    }

    public void setAuthentication(ArrayList<Authentication> authentication) {
        this.authentication = authentication;
    }
}
