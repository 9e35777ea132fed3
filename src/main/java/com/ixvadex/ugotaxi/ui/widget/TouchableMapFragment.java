/*
 * Wraps the map's own view in a FrameLayout that sees every touch before the map does, so a screen
 * can tell when the user starts and stops handling the map. The listener field is read on each
 * event, so it can be set or swapped after the view exists, and while it is null nothing is
 * reported.
 */
package com.ixvadex.ugotaxi.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view tells a TouchListener when a finger goes down on the map and when it
 * leaves it, before the map itself handles the touch.
 */
public class TouchableMapFragment extends SupportMapFragment {
    private TouchListener touchListener;

    public static TouchableMapFragment newInstance() {
        return new TouchableMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout wrapper = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
                if (touchListener != null) {
                    // getActionMasked strips the pointer index, so a second finger's
                    // ACTION_POINTER_DOWN or ACTION_POINTER_UP reports nothing; only the first
                    // finger down and the last finger up or a cancel do.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            touchListener.onTouchDown();
                            break;
                        case MotionEvent.ACTION_UP:
                        // A cancel, as when a parent takes the gesture over, ends the touch too,
                        // so the listener is not left waiting for an up.
                        case MotionEvent.ACTION_CANCEL:
                            touchListener.onTouchUp();
                            break;
                    }
                }
                // The event goes on to the map whatever the listener did, so panning and zooming
                // keep working.
                return super.dispatchTouchEvent(event);
            }
        };
        // The map's view is inflated with the wrapper as its parent, so its layout params suit a
        // FrameLayout.
        wrapper.addView(super.onCreateView(inflater, wrapper, savedInstanceState));
        return wrapper;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void onTouchDown();

        void onTouchUp();
    }
}
