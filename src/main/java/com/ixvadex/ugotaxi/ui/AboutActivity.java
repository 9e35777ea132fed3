package com.ixvadex.ugotaxi.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.ui.chrome.CustomTabActivityHelper;
import com.ixvadex.ugotaxi.ui.chrome.WebviewFallback;

public class AboutActivity extends BaseActivity {

    /**
     * Indices are chained one apart (FACEBOOK 0, GOOGLE 1, TWITTER 2, INSTAGRAM 3). They must stay
     * distinct because redirecToWebsite switches on them.
     */
    public static final int FACEBOOK = 0;
    public static final int GOOGLE = FACEBOOK + 1;
    public static final int TWITTER = GOOGLE + 1;
    public static final int INSTAGRAM = TWITTER + 1;

    @BindView(R.id.app_version)
    TextView appVersion;
    private CustomTabActivityHelper customTabActivityHelper;
    private CustomTabsIntent customTabsIntent;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        appVersion.setText(String.format("Version %s", "1.0.4"));

        // The tab intent and helper are built here because onStart, which runs after onCreate,
        // binds through the helper.
        setupChromeCustomTabs();
    }

    /**
     * Builds the styled tab intent once per activity instance, so every social link opens with
     * these colours, close icon and animations.
     */
    private void setupChromeCustomTabs() {
        customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent))
                .setShowTitle(true)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.nav_back_icon))
                .setStartAnimations(this, R.anim.activity_enter_from_right, R.anim.activity_exit_to_left)
                .setExitAnimations(this, R.anim.activity_enter_from_left, R.anim.activity_exit_to_right)
                .build();
        customTabActivityHelper = new CustomTabActivityHelper();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bound in onStart and unbound in onStop, so each bind is paired with one unbind per
        // visible period.
        customTabActivityHelper.bindCustomTabsService(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        customTabActivityHelper.unbindCustomTabsService(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_about, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share_action:
                shareApplication();
                break;
        }
        // Returns false for every item, including the ones handled above, so the boolean from
        // shareApplication is not used here.
        return false;
    }

    /**
     * Sends the subject and message as plain text through ACTION_SEND, started directly without a
     * chooser.
     */
    private boolean shareApplication() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message_subject));
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
        shareIntent.setType("text/plain");
        getActivity().startActivity(shareIntent);
        return true;
    }

    @OnClick(R.id.instagram_website)
    public void onInstagramClick() {
        redirecToWebsite(INSTAGRAM);
    }

    @OnClick(R.id.facebook_website)
    public void onFacebookClick() {
        redirecToWebsite(FACEBOOK);
    }

    @OnClick(R.id.google_website)
    public void onGoogleClick() {
        redirecToWebsite(GOOGLE);
    }

    @OnClick(R.id.twitter_website)
    public void onTwitterClick() {
        redirecToWebsite(TWITTER);
    }

    /**
     * Maps a social index to its string resource and opens that link in a custom tab, passing a
     * WebviewFallback to the helper. An index outside the four cases leaves the link at its
     * initial value.
     */
    private void redirecToWebsite(int socialMedia) {
        String socialMediaLink = "";
        switch (socialMedia) {
            case FACEBOOK:
                socialMediaLink = getString(R.string.facebook_website);
                break;
            case GOOGLE:
                socialMediaLink = getString(R.string.google_website);
                break;
            case TWITTER:
                socialMediaLink = getString(R.string.twitter_website);
                break;
            case INSTAGRAM:
                socialMediaLink = getString(R.string.instagram_website);
                break;
        }
        CustomTabActivityHelper.openCustomTab(this, customTabsIntent, Uri.parse(socialMediaLink), new WebviewFallback());
    }
}
