package com.ixvadex.ugotaxi.ui.chrome;

import android.app.Activity;
import android.net.Uri;

import com.ixvadex.ugotaxi.ui.WebActivity;

/**
 * Shows the link in the app's own WebActivity, titled with the link's host.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(WebActivity.newIntent(activity, uri.getHost(), uri.toString()));
    }
}
