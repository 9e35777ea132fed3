// Stand-in for the azoft carousel library's CarouselLayoutManager: a horizontal list that knows its centre item.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A LinearLayoutManager (horizontal only) that after each layout and scroll lets a
 * PostLayoutListener adjust every child by its distance from the middle of the list. It starts
 * with the first item in the middle, and every item can be scrolled to the middle.
 */
public class CarouselLayoutManager extends LinearLayoutManager {
    private PostLayoutListener postLayoutListener;
    /** Width of an item, measured from the first one at the first layout. */
    private int itemWidth;

    /**
     * A circular (endless) layout is not supported; callers pass false.
     */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (itemWidth == 0 && getChildCount() == 0 && state.getItemCount() > 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            recycler.recycleView(first);
        }
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    /**
     * Room before the first and after the last item, so that each can sit in the middle; the
     * layout fills it with the neighbours as it does the padding of a list that does not clip to
     * it.
     */
    @Override
    public int getPaddingLeft() {
        return Math.max(0, (getWidth() - itemWidth) / 2);
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    /**
     * The adapter position of the child nearest the middle, or NO_POSITION when there is none.
     */
    public int getCenterItemPosition() {
        View center = findCenterView();
        return center == null ? RecyclerView.NO_POSITION : getPosition(center);
    }

    View findCenterView() {
        View center = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (center == null || Math.abs(offsetFromCenter(child)) < Math.abs(offsetFromCenter(center))) {
                center = child;
            }
        }
        return center;
    }

    /**
     * Pixels from the middle of the list to the middle of the child (positive: right of it).
     */
    int offsetFromCenter(View child) {
        int middle = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        return (getDecoratedLeft(child) + getDecoratedRight(child)) / 2 - middle;
    }

    private void transformChildren() {
        if (postLayoutListener == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            postLayoutListener.transformChild(child, offsetFromCenter(child) / (float) child.getWidth(),
                    getOrientation());
        }
    }

    public interface PostLayoutListener {
        /**
         * Adjusts the child (scale, alpha, ...) by its distance from the middle, counted in item
         * widths: 0 in the middle, 1 one item to the right, -1 one item to the left.
         */
        void transformChild(View child, float itemPositionToCenterDiff, int orientation);
    }
}
