/*
 * When Play Services reports a refreshed instance-id token, starts registration again so the new
 * token reaches the server and the topics.
 */
package com.ixvadex.ugotaxi.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class TaxiInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, TaxiGcmRegistrationIntentService.class);
        startService(intent);
    }
}
