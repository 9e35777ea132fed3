/*
 * Robolectric tests of the splash screen's three launch outcomes, each run with a local booking
 * server managed by ServerRule. Without a prior backend.signIn() it opens the login screen after a
 * timed delay. After signIn it logs in again, loads services and bookings and opens the main
 * screen. With the server stopped it shows an error snackbar that offers retry.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void withoutTokenOpensLoginAfterTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Advances the paused main looper's virtual clock by 1.5 s, so work the splash posted with
        // a delay up to that length runs without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void withTokenLogsInAgainLoadsServicesAndBookingsThenOpensMain() throws Exception {
        String token = backend.signIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Here the splash reaches the server over real HTTP, so a clock step alone is not enough;
        // the test waits for the next started activity and passes 10000 as the limit.
        Intent next = ServerRule.awaitStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A value different from the one signIn returned shows the splash logged in afresh rather
        // than reusing the stored token.
        assertNotEquals(token, splash.accessToken.get());
        // The retail services of the data file: 4 seats get the regular car, 6 the XL one.
        assertEquals(R.mipmap.img_ugo_regular, splash.dataStore.getServices().get(0).getCarImage());
        assertEquals(R.mipmap.img_ugo_xl, splash.dataStore.getServices().get(1).getCarImage());
        // This relies on the signed-in user starting with no bookings on the server.
        assertEquals(0, splash.dataStore.getBookings().size());
    }

    @Test
    public void networkFailureShowsTheErrorWithRetry() throws Exception {
        backend.signIn();
        // Stopping the server after signIn leaves the stored sign-in in place, so the splash still
        // calls the network and those calls fail.
        backend.server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TextView action = null;
        // Polls at most 200 times, sleeping 20 ms each round (about 4 s of real time) and running
        // queued main-looper tasks, until the snackbar's action view exists, because the failure
        // is reported asynchronously.
        for (int i = 0; i < 200 && action == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // These are the support design library's own Snackbar layout ids, not ids from the
            // app.
            action = splash.findViewById(android.support.design.R.id.snackbar_action);
        }
        assertEquals(splash.getString(R.string.retry), action.getText().toString());
        TextView message = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(splash.getString(R.string.error_network), message.getText().toString());
    }
}
