// Stand-in for the azoft carousel library's CenterScrollListener: brings the nearest item to the centre.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    /** True while the scroll that centres an item runs, so its own stop does not start another. */
    private boolean centering;

    /**
     * When a scroll stops, scrolls on until the item nearest the middle sits in the middle.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            centering = false;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(layoutManager instanceof CarouselLayoutManager)) {
            return;
        }
        if (centering) {
            centering = false;
            return;
        }
        CarouselLayoutManager carousel = (CarouselLayoutManager) layoutManager;
        View center = carousel.findCenterView();
        if (center != null && carousel.offsetFromCenter(center) != 0) {
            centering = true;
            recyclerView.smoothScrollBy(carousel.offsetFromCenter(center), 0);
        }
    }
}
