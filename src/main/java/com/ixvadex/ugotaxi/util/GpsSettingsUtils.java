package com.ixvadex.ugotaxi.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/**
 * Checks that the device's location settings meet a LocationRequest and, when they do not, asks
 * the user to turn location on. It owns the GoogleApiClient that the fused location calls use;
 * the client is connected before the first check.
 */
public class GpsSettingsUtils implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult> {
    /**
     * Request code of the screen that turns location on; its result goes to handleActivityResult.
     */
    public static final int REQUEST_CHECK_SETTINGS = 1;
    private final Activity activity;
    private final GoogleApiClient googleApiClient;
    private LocationSettingsRequest locationSettingsRequest;
    private Callback callback;

    public GpsSettingsUtils(Activity activity) {
        this.activity = activity;
        googleApiClient = new GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void setGpsCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Sets the request whose settings checkLocationSettings checks.
     */
    public void init(LocationRequest locationRequest) {
        locationSettingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .build();
    }

    /**
     * The answer reaches the callback, after the client connects when it is not connected yet.
     */
    public void checkLocationSettings() {
        if (googleApiClient.isConnected()) {
            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, locationSettingsRequest)
                    .setResultCallback(this);
        } else {
            googleApiClient.connect();
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        checkLocationSettings();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        callback.onLocationSettingsUnavailable();
    }

    /**
     * Settings that can be met after a change open the screen that makes it.
     */
    @Override
    public void onResult(LocationSettingsResult result) {
        Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                callback.onLocationSettingsSatisfied();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                status.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS);
                break;
            default:
                callback.onLocationSettingsUnavailable();
                break;
        }
    }

    /**
     * Other request codes are ignored, so every result may be passed on here.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHECK_SETTINGS) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            callback.onLocationSettingsSatisfied();
        } else {
            callback.onLocationSettingsDenied();
        }
    }

    public interface Callback {
        void onLocationSettingsSatisfied();

        void onLocationSettingsDenied();

        /**
         * The settings cannot be changed to meet the request. By default this counts as a denial.
         */
        default void onLocationSettingsUnavailable() {
            onLocationSettingsDenied();
        }
    }
}
