// Stand-in for Google Play services' UiSettings: the map's on-screen controls, which the
// placeholder map does not draw.
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
