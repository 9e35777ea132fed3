/*
 * Response body wrapping one Profile.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Profile;

public class ProfileResponse extends ApiResponse {

    private Profile profile;

    public ProfileResponse(Profile profile) {
        this.profile = profile;
    }

    /**
     * No-argument constructor for code that fills fields after creation, such as Gson; profile
     * stays null until it is set.
     */
    public ProfileResponse() {
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
