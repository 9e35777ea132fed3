// Stand-in for Google Play services' LocationServices: the fused location and settings APIs.
package com.google.android.gms.location;

public final class LocationServices {
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    private LocationServices() {
    }
}
