package com.ixvadex.ugotaxi.data.model.body;

import java.util.ArrayList;

/**
 * Asks which services the customer types may book, optionally for a date and a pickup stop; null
 * leaves either one open.
 */
public class ServicesAvailableBody {

    private ArrayList<String> customerTypes;
    private String date;
    private StopUgo pickupStop;

    public ServicesAvailableBody(ArrayList<String> customerTypes, String date, StopUgo pickupStop) {
        this.customerTypes = customerTypes;
        this.date = date;
        this.pickupStop = pickupStop;
    }
}
