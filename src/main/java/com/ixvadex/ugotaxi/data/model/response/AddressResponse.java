/*
 * Response body carrying a single FavoriteAddress on top of the common ApiResponse fields.
 */
package com.ixvadex.ugotaxi.data.model.response;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

public class AddressResponse extends ApiResponse {

    private FavoriteAddress address;

    public FavoriteAddress getAddress() {
        return address;
    }

    public void setAddress(FavoriteAddress address) {
        this.address = address;
    }
}
