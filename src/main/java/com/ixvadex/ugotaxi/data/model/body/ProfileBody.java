package com.ixvadex.ugotaxi.data.model.body;

import com.ixvadex.ugotaxi.data.model.Profile;

/**
 * Request body that saves the user's profile.
 */
public class ProfileBody {

    private Profile profile;

    public ProfileBody(Profile profile) {
        this.profile = profile;
    }
}
