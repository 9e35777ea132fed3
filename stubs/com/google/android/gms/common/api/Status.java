// Stand-in for Google Play services' Status: a result code and, when the user can fix it, how.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public final class Status {
    private final int statusCode;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Opens the screen that fixes the problem; its result comes back with the request code.
     */
    public void startResolutionForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(resolution, requestCode);
    }
}
