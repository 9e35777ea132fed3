// Stand-in for Google Play services' SupportMapFragment: a plain coloured placeholder owning a GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    /** Colour of the placeholder drawn where the map would be. */
    private static final int PLACEHOLDER_COLOR = 0xFFE5E3DF;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap();
        }
        View view = new View(inflater.getContext());
        view.setBackgroundColor(PLACEHOLDER_COLOR);
        view.setOnTouchListener(map::onTouch);
        deliverMap();
        return view;
    }

    /**
     * The callback gets the map on the main thread, once the fragment's view exists.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        callbacks.add(callback);
        deliverMap();
    }

    private void deliverMap() {
        if (map != null) {
            handler.post(() -> {
                while (!callbacks.isEmpty()) {
                    callbacks.remove(0).onMapReady(map);
                }
            });
        }
    }
}
