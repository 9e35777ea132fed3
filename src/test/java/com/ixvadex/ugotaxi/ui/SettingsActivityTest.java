/*
 * Tests the settings screen: sharing, logging out through the splash to login, the push
 * notification switch, and logout when the screen has closed or the network fails. signedInMain
 * and drawer are package-visible statics that build a signed-in main screen and open a drawer
 * item. click finds a preference row by its title after idling the main looper, and stored reads a
 * boolean preference.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** Signs in, runs the splash to the main screen and returns it, as a user arriving there. */
    static MainActivity signedInMain(ServerRule backend) throws Exception {
        backend.signIn();
        // Granted, so the main screen starts no permission request among the screens it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The splash starts MainActivity, whose intent is awaited for up to ten seconds and then
        // built.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, ServerRule.awaitStartedActivity(10000)).setup().get();
    }

    /** Taps a drawer item of the main screen and returns the intent it starts. */
    static Intent drawer(MainActivity main, int item) {
        // performIdentifierAction runs the item's handler as a tap would, and the activity it
        // starts is read from the application shadow.
        main.navigationView.getMenu().performIdentifierAction(item, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(SettingsActivity activity, int title) {
        // Idling the main looper lets the preference list lay out its rows before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((SettingsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.settings_frame)).getListView();
        // Only rows already laid out are searched. A title scrolled out of view ends in the
        // AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(android.R.id.title)).getText().equals(activity.getString(title))) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + activity.getString(title));
    }

    private static boolean stored(String key) {
        // A missing key reads as true.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean(key, true);
    }

    @Test
    public void sharesAndLogsOutToSplashThenLogin() throws Exception {
        MainActivity main = signedInMain(backend);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                drawer(main, R.id.sidemenu_settings)).setup().get();
        // The token is kept so the test can show afterwards that the server no longer accepts it.
        String token = settings.accessToken.get();

        click(settings, R.string.share);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(settings.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));

        click(settings, R.string.logout);
        Intent splash = ServerRule.awaitStartedActivity(5000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The flags must be exactly new task plus clear task, so the splash replaces the whole
        // back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.getFlags());
        assertEquals("", settings.accessToken.get());
        // The old token is rejected after logout.
        assertEquals("UNAUTHORIZED", backend.post(token, "profile/details/load", "{}").get("status").getAsString());

        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // After 1.5 s of looper time, the splash, with no token left, moves on to the login
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushFlagFollowsTheSwitchBothWays() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // Each tap toggles the switch. The first tap gives false, so the switch starts on.
        for (boolean on : new boolean[]{false, true, false}) {
            click(settings, R.string.push_notifications);
            assertEquals(on, stored("push_notifications"));
            // The helper's value follows the stored preference after each tap.
            assertEquals(on, settings.prefUtils.isPushEnabled().get());
        }
    }

    @Test
    public void logoutAnsweredAfterTheScreenIsClosedIsDropped() throws Exception {
        // signIn returns the token, which must still be stored at the end.
        String token = backend.signIn();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup();
        click(controller.get(), R.string.logout);
        // The screen is destroyed before the logout reply arrives.
        controller.pause().stop().destroy();
        // Its callback would fail on the detached fragment after clearing the token.
        assertNull(ServerRule.awaitStartedActivity(1000));
        // The token stays as it was because the late reply was ignored.
        assertEquals(token, controller.get().accessToken.get());
    }

    @Test
    public void logoutOnNetworkErrorKeepsTheSessionAndShowsTheMessage() throws Exception {
        String token = backend.signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // The server is stopped after the screen is built, so only the logout call fails.
        backend.server.stop();

        click(settings, R.string.logout);
        // Until the answer comes; the snackbar goes again after its 2.75 s.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // No splash is started, the token is kept, and the screen stays open on a network error.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(token, settings.accessToken.get());
        assertFalse(settings.isFinishing());
        TextView snackbar = settings.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(settings.getString(R.string.error_network), snackbar.getText().toString());
    }
}
