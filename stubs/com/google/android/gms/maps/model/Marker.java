// Stand-in for Google Play services' Marker: a marker kept by the placeholder map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {
    private final String id;
    private final Collection<Marker> map;
    private final LatLng position;
    private final String title;
    private boolean infoWindowShown;

    /**
     * A marker made from the options; remove() takes it out of the map's markers.
     */
    public Marker(String id, MarkerOptions options, Collection<Marker> map) {
        this.id = id;
        this.map = map;
        position = options.position;
        title = options.title;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The placeholder map draws no markers.
     */
    public void setAlpha(float alpha) {
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        map.remove(this);
    }
}
