package com.ixvadex.ugotaxi.listener;

import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.ixvadex.ugotaxi.ui.widget.TouchableMapFragment;

/**
 * Watches a map's touches and camera moves. Touched and released follow the finger; unsettled
 * comes with the first camera move, settled once the map is let go and the camera has not moved
 * for SETTLE_TIME ms. It takes over the map's camera listener and the fragment's touch listener.
 */
public abstract class MapStateListener {
    /**
     * Quiet time in milliseconds after the last camera move before the map counts as settled.
     */
    private static final long SETTLE_TIME = 500;
    private final Handler handler;
    private final Runnable settleRunnable = this::settle;
    private boolean touching;
    private boolean settled = true;

    public MapStateListener(GoogleMap map, TouchableMapFragment fragment, Activity activity) {
        handler = new Handler(activity.getMainLooper());
        fragment.setTouchListener(new TouchableMapFragment.TouchListener() {
            @Override
            public void onTouchDown() {
                touching = true;
                handler.removeCallbacks(settleRunnable);
                onMapTouched();
            }

            @Override
            public void onTouchUp() {
                touching = false;
                onMapReleased();
                scheduleSettle();
            }
        });
        map.setOnCameraChangeListener(position -> {
            if (settled) {
                settled = false;
                onMapUnsettled();
            }
            if (!touching) {
                scheduleSettle();
            }
        });
    }

    private void scheduleSettle() {
        handler.removeCallbacks(settleRunnable);
        handler.postDelayed(settleRunnable, SETTLE_TIME);
    }

    private void settle() {
        if (!settled) {
            settled = true;
            onMapSettled();
        }
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapSettled();

    public abstract void onMapUnsettled();
}
