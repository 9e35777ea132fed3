package com.ixvadex.ugotaxi.data.model.body;

/**
 * Searches by text, returning at most limit results (a number as a string). The airline list
 * sends it too, with both values empty.
 */
public class SearchAddressByStringBody {

    private String searchString;
    private String limit;

    public SearchAddressByStringBody(String searchString, String limit) {
        this.searchString = searchString;
        this.limit = limit;
    }
}
