package com.ixvadex.ugotaxi.util.base;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Plain preferences of the base library, kept in the default SharedPreferences.
 */
public class JarvisPrefUtils {

    /** Records whether the push token has reached the server. */
    public static void setGcmTokenSent(Context context, boolean sent) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("gcm_token_sent", sent).apply();
    }
}
