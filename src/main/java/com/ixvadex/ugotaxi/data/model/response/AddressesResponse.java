package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

/**
 * Reply listing addresses (search results, recent addresses, airports, terminals). The list is
 * null, not empty, when the server sends none.
 */
public class AddressesResponse extends ApiResponse {

    private ArrayList<Address> addresses;

    public ArrayList<Address> getAddresses() {
        return addresses;
    }
}
