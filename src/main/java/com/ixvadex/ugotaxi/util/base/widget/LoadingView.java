package com.ixvadex.ugotaxi.util.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;

/**
 * Full-screen state over the content: a spinner while loading, otherwise a message with an
 * optional retry button.
 */
public class LoadingView extends LinearLayout {

    private ProgressBar progressBar;
    private TextView message;
    private Button retry;
    private boolean displayButton = true;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = findViewById(R.id.loading_progress);
        message = findViewById(R.id.loading_message);
        retry = findViewById(R.id.loading_retry);
    }

    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        message.setVisibility(loading ? GONE : VISIBLE);
        retry.setVisibility(!loading && displayButton ? VISIBLE : GONE);
    }

    /**
     * Shows the message with the retry button calling the given listener, or the spinner when
     * loading.
     */
    public void set(boolean loading, String text, OnClickListener retryListener) {
        message.setText(text);
        retry.setOnClickListener(retryListener);
        setLoading(loading);
    }

    /** Whether the retry button goes with the message. */
    public void setDisplayButton(boolean displayButton) {
        this.displayButton = displayButton;
        setLoading(progressBar.getVisibility() == VISIBLE);
    }

    /** Puts this view up over the content. */
    public void show() {
        setVisibility(VISIBLE);
    }
}
