/*
 * Response body with two strings, nearestEarlier and nearestLater, kept unparsed as the server
 * sent them.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

public class PrebookLimitResponse extends ApiResponse {

    /**
     * Both fields stay null unless set; no default is filled in.
     */
    private String nearestEarlier;
    private String nearestLater;

    public String getNearestEarlier() {
        return nearestEarlier;
    }

    public void setNearestEarlier(String nearestEarlier) {
        this.nearestEarlier = nearestEarlier;
    }

    public String getNearestLater() {
        return nearestLater;
    }

    public void setNearestLater(String nearestLater) {
        this.nearestLater = nearestLater;
    }
}
