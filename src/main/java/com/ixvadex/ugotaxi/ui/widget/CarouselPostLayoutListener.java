package com.ixvadex.ugotaxi.ui.widget;

import android.content.Context;
import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * Shrinks and fades the service cards by their distance from the middle of the carousel, so the
 * centred card, which is the selected service, stands out.
 */
public class CarouselPostLayoutListener implements CarouselLayoutManager.PostLayoutListener {

    /**
     * Scale and alpha of a card one item or more away from the middle.
     */
    private static final float SIDE_SCALE = 0.7f;
    private static final float SIDE_ALPHA = 0.5f;

    /**
     * The context is taken for the caller's sake; the transformation needs nothing from it.
     */
    public CarouselPostLayoutListener(Context context) {
    }

    @Override
    public void transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // 0 in the middle up to 1 one item away: scale and alpha fall linearly in between.
        float distance = Math.min(1f, Math.abs(itemPositionToCenterDiff));
        float scale = 1f - (1f - SIDE_SCALE) * distance;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(1f - (1f - SIDE_ALPHA) * distance);
    }
}
