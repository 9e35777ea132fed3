/*
 * Signs in, opens the About screen from the main screen's side menu and checks its version line
 * and share action, then that each social button and the Privacy menu entry open WebActivity with
 * the expected title and address, using open for each of those checks.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * Fails unless the intent names WebActivity; then builds that screen from it and compares its
     * action bar title and the last URL loaded into its web view.
     */
    private static WebActivity open(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, web.getSupportActionBar().getTitle());
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        return web;
    }

    @Test
    public void aboutShowsVersionSharesAndOpensSocialPagesAndPrivacyInTheWebPage() throws Exception {
        MainActivity main = SettingsActivityTest.signedInMain(backend);
        // drawer returns the intent the given side menu item starts, which becomes the About
        // screen's own intent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                SettingsActivityTest.drawer(main, R.id.sidemenu_about)).setup().get();
        assertEquals("Version 1.0.4", ((TextView) about.findViewById(R.id.app_version)).getText().toString());

        shadowOf(about).clickMenuItem(R.id.share_action);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(about.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        int[] buttons = {R.id.facebook_website, R.id.google_website, R.id.twitter_website, R.id.instagram_website};
        int[] links = {R.string.facebook_website, R.string.google_website, R.string.twitter_website, R.string.instagram_website};
        for (int i = 0; i < buttons.length; i++) {
            about.findViewById(buttons[i]).performClick();
            // Runs what the click left posted on the main looper, so the started activity is
            // recorded before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), "www.example.com", about.getString(links[i]));
        }

        // Privacy is reached from the side menu rather than from About, with its own title and
        // link strings.
        open(SettingsActivityTest.drawer(main, R.id.sidemenu_privacy), main.getString(R.string.privacy_policy),
                main.getString(R.string.privacy_link));
    }
}
