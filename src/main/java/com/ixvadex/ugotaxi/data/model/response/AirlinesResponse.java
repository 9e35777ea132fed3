/*
 * A reply body whose one field is the list of airlines, read through a single getter.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Airline;

import java.util.ArrayList;

/**
 * Reply listing the airlines.
 */
public class AirlinesResponse extends ApiResponse {

    private ArrayList<Airline> airlines;

    public ArrayList<Airline> getAirlines() {
        // Hands back the stored list itself, not a copy, so a caller that edits it changes this
        // reply.
        return airlines;
    }
}
