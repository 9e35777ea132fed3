/*
 * Extends the JDK cookie manager so that, besides its normal in-memory cookie store, the
 * JSESSIONID cookie from a response is copied into a shared preference that ApiModule's
 * interceptor sends back as a request header.
 */
package com.ixvadex.ugotaxi.data.api;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.List;
import java.util.Map;

public class ApiCookieManager extends CookieManager {
    private final String SESSION_KEY = "JSESSIONID";
    private final String SET_COOKIE_KEY = "Set-Cookie";
    private RxSharedPreferences sharedPreferences;

    public ApiCookieManager(RxSharedPreferences sharedPreferences) {
        super.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // The parent stores the cookies before the session pair is copied. Example: the header
        // value JSESSIONID=abc; Path=/ splits on semicolons, the first part JSESSIONID=abc
        // matches, and that whole pair, name included, is saved under pref_cookie_jar before the
        // method returns.
        super.put(uri, responseHeaders);
        if (responseHeaders == null || responseHeaders.get(SET_COOKIE_KEY) == null) {
            return;
        }
        for (String headerValue : responseHeaders.get(SET_COOKIE_KEY)) {
            if (headerValue == null) {
                continue;
            }
            for (String cookie : headerValue.split(";")) {
                if (cookie.startsWith(SESSION_KEY) && cookie.contains("=")) {
                    sharedPreferences.getString("pref_cookie_jar", "").set(cookie);
                    return;
                }
            }
        }
    }
}
