// Stand-in for Google Play services' InstanceID: tokens made from this app instance's id.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
    private static final String PREFS_NAME = "com.google.android.gms.iid";
    private static final String KEY_ID = "id";
    private final Context context;

    private InstanceID(Context context) {
        this.context = context;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * The instance id (made once per install and kept in the app's preferences), then a digest of
     * the app, the sender and the scope.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id + ":" + Integer.toHexString(
                (context.getPackageName() + "/" + authorizedEntity + "/" + scope).hashCode());
    }
}
