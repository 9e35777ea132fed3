/*
 * Response body holding a list of FullService entries; the getter returns the stored list itself,
 * not a copy.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.FullService;

import java.util.ArrayList;

public class ServicesResponse extends ApiResponse {

    private ArrayList<FullService> services;

    public ArrayList<FullService> getServices() {
        return services;
    }

    public void setServices(ArrayList<FullService> services) {
        this.services = services;
    }
}
