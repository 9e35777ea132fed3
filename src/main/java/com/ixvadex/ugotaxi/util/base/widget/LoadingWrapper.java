package com.ixvadex.ugotaxi.util.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixvadex.ugotaxi.R;

/**
 * Holds a screen's content under a LoadingView and switches between the two. It starts with the
 * loading view up.
 */
public class LoadingWrapper extends FrameLayout {

    private LoadingView loadingView;

    public LoadingWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = findViewById(R.id.loading_view);
    }

    public LoadingView getLoadingView() {
        return loadingView;
    }

    public void showContentView() {
        loadingView.setVisibility(GONE);
    }

    public void showLoadingView() {
        loadingView.show();
    }
}
