/*
 * Shows a payment redirect page in a WebView, using a URL, parameters and HTTP method taken from
 * the launching intent. newIntent packs the three values and onCreate reads them back. For GET,
 * onCreate loads the URL with the params as a query string; for POST, it posts the params as the
 * body. A WebViewClient keeps navigation inside the view and replaces the loading state with the
 * content when a page finishes.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;

public class CreditCardRedirectActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent and onCreate.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_METHOD = "method";

    /**
     * httpMethod must be exactly "GET" or "POST", case included; any other value matches neither
     * switch case, so no page is loaded.
     */
    public static Intent newIntent(Context context, String url, String params, String httpMethod) {
        Intent intent = new Intent(context, CreditCardRedirectActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_PARAMS, params);
        intent.putExtra(KEY_METHOD, httpMethod);
        return intent;
    }

    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_redirect, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        webView.setWebViewClient(new WebViewClient() {
            // Reloads each requested URL in this same WebView, so redirects stay inside the
            // activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            // Runs after each page, redirect steps included, and shows the content view once the
            // first page completes.
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingWrapper.showContentView();
            }
        });

        Intent intent = getIntent();
        String method = intent.getStringExtra(KEY_METHOD);
        String url = intent.getStringExtra(KEY_URL);
        String params = intent.getStringExtra(KEY_PARAMS);

        // GET appends params as the query string, so url "a/pay" with params "x=1" loads
        // "a/pay?x=1". POST sends params as the form body.
        switch (method) {
            case "GET":
                webView.loadUrl(url + "?" + params);
                break;

            case "POST":
                // getBytes uses the platform default charset to encode the form body.
                webView.postUrl(url, params.getBytes());
                break;
        }
    }
}
