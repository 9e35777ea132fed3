package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

/**
 * Reply to a retail login, carrying the access token sent with every later request.
 */
public class LoginResponse extends ApiResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
