package com.ixvadex.ugotaxi.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Delivers location fixes to a Callback: start asks for the location permission when missing,
 * checks the location settings (GpsSettingsUtils), then passes on the last known fix and every
 * new one until stop. With pauseInBackground the updates stop between onPause and onResume.
 * Subclasses ask for the permission in their host's way.
 */
public abstract class LocationHelper implements GpsSettingsUtils.Callback, LocationListener {
    /**
     * Request code of the permission request; its result goes to handleRequestPermissionsResult.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 1;
    protected final Activity activity;
    private final LocationRequest locationRequest;
    private final boolean pauseInBackground;
    private final Callback callback;
    private final GpsSettingsUtils gpsSettingsUtils;
    /** Fixes are wanted: the settings were met and stop has not been called since. */
    private boolean active;
    private boolean paused;
    private boolean updating;

    protected LocationHelper(Activity activity, LocationRequest locationRequest,
                             boolean pauseInBackground, Callback callback) {
        this.activity = activity;
        this.locationRequest = locationRequest;
        this.pauseInBackground = pauseInBackground;
        this.callback = callback;
        gpsSettingsUtils = new GpsSettingsUtils(activity);
        gpsSettingsUtils.setGpsCallback(this);
        gpsSettingsUtils.init(locationRequest);
    }

    public void start() {
        int availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (availability != ConnectionResult.SUCCESS) {
            callback.onConnectionFailed(new ConnectionResult(availability));
        } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            gpsSettingsUtils.checkLocationSettings();
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Asks for ACCESS_FINE_LOCATION with REQUEST_LOCATION_PERMISSION.
     */
    protected abstract void requestLocationPermission();

    public void stop() {
        active = false;
        updateRequest();
        gpsSettingsUtils.getGoogleApiClient().disconnect();
    }

    public void onPause() {
        if (pauseInBackground) {
            paused = true;
            updateRequest();
        }
    }

    public void onResume() {
        paused = false;
        updateRequest();
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        gpsSettingsUtils.handleActivityResult(requestCode, resultCode, data);
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_LOCATION_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            gpsSettingsUtils.checkLocationSettings();
        } else {
            callback.onPermissionDenied();
        }
    }

    /**
     * Requests or removes the fused updates so that they run exactly while fixes are wanted and
     * the helper is not paused.
     */
    private void updateRequest() {
        if (updating == (active && !paused)) {
            return;
        }
        updating = !updating;
        GoogleApiClient client = gpsSettingsUtils.getGoogleApiClient();
        if (updating) {
            LocationServices.FusedLocationApi.requestLocationUpdates(client, locationRequest, this);
        } else {
            LocationServices.FusedLocationApi.removeLocationUpdates(client, this);
        }
    }

    @Override
    public void onLocationSettingsSatisfied() {
        active = true;
        updateRequest();
        Location last = LocationServices.FusedLocationApi.getLastLocation(gpsSettingsUtils.getGoogleApiClient());
        if (updating && last != null) {
            callback.onLocationChanged(last);
        }
    }

    @Override
    public void onLocationSettingsDenied() {
        callback.onLocationSettingsDenied();
    }

    @Override
    public void onLocationSettingsUnavailable() {
        callback.onLocationSettingsUnavailable();
    }

    @Override
    public void onLocationChanged(Location location) {
        callback.onLocationChanged(location);
    }

    public interface Callback {
        /**
         * Google Play services are not available.
         */
        void onConnectionFailed(ConnectionResult connectionResult);

        void onLocationChanged(Location location);

        /**
         * The user refused to turn location on.
         */
        void onLocationSettingsDenied();

        /**
         * The device cannot meet the location request.
         */
        void onLocationSettingsUnavailable();

        void onPermissionDenied();
    }
}
