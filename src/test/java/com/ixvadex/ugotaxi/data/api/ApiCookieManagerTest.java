/*
 * Checks what ApiCookieManager writes to the app's default shared preferences under
 * pref_cookie_jar when it is given Set-Cookie response headers for a login address.
 */
package com.ixvadex.ugotaxi.data.api;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiCookieManagerTest {

    @Test
    public void keepsOnlyTheSessionCookieInPreferences() throws Exception {
        RxSharedPreferences prefs = RxSharedPreferences.create(
                PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()));
        ApiCookieManager manager = new ApiCookieManager(prefs);
        URI uri = URI.create("http://127.0.0.1/sherbook/login/corporate");

        // A cookie other than JSESSIONID is not stored, so reading the key gives back the empty
        // default.
        manager.put(uri, Collections.singletonMap("Set-Cookie", Arrays.asList("lang=en; Path=/")));
        assertEquals("", prefs.getString("pref_cookie_jar", "").get());

        manager.put(uri, Collections.singletonMap("Set-Cookie",
                Arrays.asList("JSESSIONID=abc123; Path=/sherbook; HttpOnly")));
        // Only name and value are kept: the Path and HttpOnly attributes are dropped, so the
        // stored text is exactly JSESSIONID=abc123.
        assertEquals("JSESSIONID=abc123", prefs.getString("pref_cookie_jar", "").get());
    }
}
