package com.ixvadex.ugotaxi.data.model.body;

import com.ixvadex.ugotaxi.data.model.Profile;

/**
 * Registers a retail user: the profile plus the phone number that identifies the user.
 */
public class NewProfileBody extends ProfileBody {

    private String phone;

    public NewProfileBody(String phone, Profile profile) {
        super(profile);
        this.phone = phone;
    }
}
