package com.ixvadex.ugotaxi.data.model.body;

/**
 * Looks up addresses around a point. Every value travels as a string: the coordinates, the range
 * in metres and the most results wanted.
 */
public class SearchAddressByPositionBody {

    private String latitude;
    private String longitude;
    private String range;
    private String limit;

    public SearchAddressByPositionBody(String latitude, String longitude, String range, String limit) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.range = range;
        this.limit = limit;
    }
}
