package com.ixvadex.ugotaxi.data.model.body;

import java.util.ArrayList;

/**
 * Request body for the favourite and recent address lists: the customer types, plus the address
 * sources to include (FavoriteAddressShort.SOURCE_TYPES_DEFAULT).
 */
public class AddressesBody extends CustomerTypesBody {

    private ArrayList<String> sourceTypes;

    public AddressesBody(ArrayList<String> customerTypes, ArrayList<String> sourceTypes) {
        super(customerTypes);
        this.sourceTypes = sourceTypes;
    }
}
