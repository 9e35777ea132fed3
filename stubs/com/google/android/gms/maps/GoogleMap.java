// Stand-in for Google Play services' GoogleMap: the state of a placeholder map (camera, markers).
package com.google.android.gms.maps;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the camera and the markers. A finger dragged over the placeholder pans the camera; a tap
 * near a marker clicks it. The placeholder projects plainly: the camera target sits in the middle
 * and the world is 256 dp wide at zoom 0, twice as wide at each further level.
 */
public class GoogleMap {
    /** Radius in dp around a marker's spot that a tap hits. */
    private static final float TAP_RADIUS = 24;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2);
    private int markerCount;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private float lastX;
    private float lastY;
    private boolean moved;

    GoogleMap() {
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Moves the camera at once (the placeholder has nothing to animate) and tells the camera
     * listener.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(new CameraPosition(update.target,
                Float.isNaN(update.zoom) ? cameraPosition.zoom : update.zoom));
    }

    private void moveCamera(CameraPosition position) {
        cameraPosition = position;
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(position);
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + markerCount++, options, markers);
        markers.add(marker);
        return marker;
    }

    /**
     * The markers now on the map, for tests to read.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void clear() {
        markers.clear();
    }

    /**
     * The placeholder map draws no location dot.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * Touches on the placeholder view: moves pan the camera, a touch that ends where it began
     * clicks the first marker within TAP_RADIUS.
     */
    boolean onTouch(View view, MotionEvent event) {
        float density = view.getResources().getDisplayMetrics().density;
        double degreesPerPixel = 360 / (256 * density * Math.pow(2, cameraPosition.zoom));
        LatLng target = cameraPosition.target;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                moved = true;
                moveCamera(new CameraPosition(new LatLng(
                        target.latitude + (event.getY() - lastY) * degreesPerPixel,
                        target.longitude - (event.getX() - lastX) * degreesPerPixel), cameraPosition.zoom));
                break;
            case MotionEvent.ACTION_UP:
                if (moved || onMarkerClickListener == null) {
                    break;
                }
                for (Marker marker : markers) {
                    double x = view.getWidth() / 2.0
                            + (marker.getPosition().longitude - target.longitude) / degreesPerPixel;
                    double y = view.getHeight() / 2.0
                            - (marker.getPosition().latitude - target.latitude) / degreesPerPixel;
                    if (Math.hypot(x - event.getX(), y - event.getY()) <= TAP_RADIUS * density) {
                        onMarkerClickListener.onMarkerClick(marker);
                        break;
                    }
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
