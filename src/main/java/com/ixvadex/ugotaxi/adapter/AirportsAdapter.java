package com.ixvadex.ugotaxi.adapter;

import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Lists airports by caption; a tap passes the airport to click.
 */
public class AirportsAdapter extends SearchAddressesAdapter {

    public AirportsAdapter(ArrayList<Address> airports, Callback click) {
        super(click, airports);
    }
}
