/*
 * Plain data holder that pairs a customer type string with a FavoriteAddressShort. It has no
 * serialization code of its own, and both fields stay null after the no-argument constructor.
 */
package com.ixvadex.ugotaxi.data.model.body;

public class BookBody {

    private String customerType;
    private FavoriteAddressShort favouriteAddress;

    public BookBody() {
    }

    public BookBody(String customerType, FavoriteAddressShort favouriteAddress) {
        this.customerType = customerType;
        this.favouriteAddress = favouriteAddress;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public FavoriteAddressShort getFavouriteAddress() {
        return favouriteAddress;
    }

    public void setFavouriteAddress(FavoriteAddressShort favouriteAddress) {
        this.favouriteAddress = favouriteAddress;
    }
}
