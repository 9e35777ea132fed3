package com.ixvadex.ugotaxi.data.model;

import java.util.HashMap;

/**
 * Where the card issuer wants the user sent before a card is saved: the page, the HTTP method
 * ("GET" or "POST") and the form parameters.
 */
public class RedirectInfo {

    private String url;
    private String method;
    private HashMap<String, String> params;

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
