package com.ixvadex.ugotaxi.util.base.app;

import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.util.base.widget.LoadingWrapper;

/**
 * Base of the app's activities: lays out a toolbar and a loading view around the content.
 */
public class JarvisActivity extends AppCompatActivity {

    /**
     * The content's loading wrapper; null unless setContentView was asked for one.
     */
    public LoadingWrapper loadingWrapper;

    /**
     * Shows the layout, under the given toolbar layout (its Toolbar, id toolbar, becomes the
     * support action bar) if withToolbar, and inside a loading wrapper, which starts with the
     * spinner up, if withLoadingView.
     */
    public void setContentView(@LayoutRes int layout, boolean withLoadingView, boolean withToolbar,
            @LayoutRes int toolbarLayout) {
        LayoutInflater inflater = getLayoutInflater();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (withToolbar) {
            inflater.inflate(toolbarLayout, root);
        }
        View content;
        if (withLoadingView) {
            loadingWrapper = (LoadingWrapper) inflater.inflate(R.layout.loading_wrapper, root, false);
            // Index 0 keeps the loading view drawn above the content.
            loadingWrapper.addView(inflater.inflate(layout, loadingWrapper, false), 0);
            content = loadingWrapper;
        } else {
            content = inflater.inflate(layout, root, false);
        }
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(root);
        if (withToolbar) {
            setSupportActionBar(root.findViewById(R.id.toolbar));
        }
    }

    /**
     * The toolbar's Up arrow, which the screens turn on, goes back as the Back key does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public AppCompatActivity getActivity() {
        return this;
    }
}
