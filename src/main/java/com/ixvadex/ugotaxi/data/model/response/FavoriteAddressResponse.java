/*
 * Response body for the favorite-address list: the addresses, a last-update date string, and a
 * deleted entry typed as the plain Address model rather than FavoriteAddress.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

public class FavoriteAddressResponse extends ApiResponse {

    /**
     * Kept as the raw string the server sent; nothing here parses or checks it.
     */
    private String lastUpdateDate;
    private ArrayList<FavoriteAddress> addresses;
    private Address deleted;

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public ArrayList<FavoriteAddress> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<FavoriteAddress> addresses) {
        this.addresses = addresses;
    }

    public Address getDeleted() {
        return deleted;
    }

    public void setDeleted(Address deleted) {
        this.deleted = deleted;
    }
}
