package com.ixvadex.ugotaxi.data.model;

/**
 * The user's name and email as the profile endpoints exchange them.
 */
public class Profile {

    private String username;
    private String email;

    public Profile(String username, String email) {
        this.username = username;
        this.email = email;
    }
}
