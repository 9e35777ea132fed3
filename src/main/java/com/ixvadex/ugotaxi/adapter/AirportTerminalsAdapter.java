package com.ixvadex.ugotaxi.adapter;

import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Lists one airport's terminals by caption; a tap passes the terminal to click.
 */
public class AirportTerminalsAdapter extends SearchAddressesAdapter {

    public AirportTerminalsAdapter(ArrayList<Address> terminals, Callback click) {
        super(click, terminals);
    }
}
