package com.ixvadex.ugotaxi.adapter;

import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Lists addresses by caption without a click handler of its own. Callers take taps through a
 * RecyclerItemClickListener and read the tapped address with getItem.
 */
public class AddressListAdapter extends SearchAddressesAdapter {

    public AddressListAdapter(ArrayList<Address> addresses) {
        super(null, addresses);
    }
}
