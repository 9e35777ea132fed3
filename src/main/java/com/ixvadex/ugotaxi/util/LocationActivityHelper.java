/*
 * Builds a LocationHelper through a Builder and asks for fine location through the activity. The
 * activity's onRequestPermissionsResult must reach handleRequestPermissionsResult for the settings
 * check to follow a grant. Builder values left unset stay null or false, and with
 * pauseInBackground false the updates keep running while the activity is paused.
 */
package com.ixvadex.ugotaxi.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.location.LocationRequest;

/**
 * LocationHelper for an activity. The activity passes on onPause, onResume, onActivityResult and
 * onRequestPermissionsResult.
 */
public class LocationActivityHelper extends LocationHelper {

    private LocationActivityHelper(Builder builder) {
        super(builder.activity, builder.locationRequest, builder.pauseInBackground, builder.callback);
    }

    @Override
    protected void requestLocationPermission() {
        // The answer arrives later through the activity, so start returns without checking
        // settings. The request code lets handleRequestPermissionsResult tell this answer apart
        // from others.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION_PERMISSION);
    }

    public static class Builder {
        private final Activity activity;
        private LocationRequest locationRequest;
        private boolean pauseInBackground;
        private Callback callback;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder locationRequest(LocationRequest locationRequest) {
            this.locationRequest = locationRequest;
            return this;
        }

        public Builder pauseInBackground(boolean pauseInBackground) {
            this.pauseInBackground = pauseInBackground;
            return this;
        }

        public Builder callback(Callback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Each call builds a new helper with its own GpsSettingsUtils and Play services client.
         */
        public LocationActivityHelper build() {
            return new LocationActivityHelper(this);
        }
    }
}
