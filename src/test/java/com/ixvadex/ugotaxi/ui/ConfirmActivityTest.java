/*
 * Drives the SMS-code confirmation screen under Robolectric against the test server from
 * ServerRule, covering a good code, a code of the wrong length, a wrong code and the resend
 * countdown. Answers come on network threads, so the tests run the main looper and sleep for short
 * real intervals until the expected snackbar text or started screen appears, using awaitSnackbar
 * or the rule's awaitStartedActivity. The success test builds its intent with
 * LoginActivityTest.loginRetail, so the confirm screen gets the intent a real login creates. The
 * code it types is the one the server last texted to that number.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.Profile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {
    /** The data file's second user, on a fresh install of the app. */
    private static final String PHONE = "0600000002";

    @Rule
    public ServerRule backend = new ServerRule();

    /** The text of the snackbar shown, or "" while none is. */
    private static String snackbar(ConfirmActivity confirm) {
        // The view is looked up on every call because the snackbar's text view exists only while a
        // snackbar is shown; a null lookup becomes the empty string rather than an exception.
        TextView text = confirm.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? "" : text.getText().toString();
    }

    /** Runs the main looper while the network threads answer, until the snackbar shows the text. */
    private static void awaitSnackbar(ConfirmActivity confirm, String text) throws InterruptedException {
        // Stops quietly after 200 rounds, which is 10 s of simulated looper time and about 4 s of
        // real sleep; callers assert the text afterwards, so a timeout still fails the test.
        for (int i = 0; i < 200 && !snackbar(confirm).equals(text); i++) {
            // idleFor moves the simulated clock forward and runs due main-thread tasks, and the
            // real sleep gives the network threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void theCodeFromTheSmsStoresTheCredentialsSavesTheProfileAndLeadsToTheTutorial() throws Exception {
        Intent intent = LoginActivityTest.loginRetail("Bruno Petit-Roy", PHONE, "bruno@roy.example");
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        // Reads the code the server texted to PHONE during the login, so the test never fixes its
        // value.
        String code = backend.server.lastSms(PHONE);
        confirm.pinView.setText(code);
        confirm.findViewById(R.id.confirm).performClick();

        // Confirming ends by starting the splash; its intent is later built into a real activity
        // to follow the chain.
        Intent splash = ServerRule.awaitStartedActivity(10000);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals(code, confirm.prefUtils.getOTP().get());
        assertEquals(PHONE, confirm.prefUtils.getPhoneNumber().get());
        assertFalse(confirm.accessToken.get().isEmpty());
        // Fetches the profile with the stored credentials and blocks on the first emission;
        // comparing the Gson output checks that the name and email typed at login both reached the
        // server.
        Profile profile = confirm.apiService.getProfile().toBlocking().first().getProfile();
        assertEquals("{\"username\":\"Bruno Petit-Roy\",\"email\":\"bruno@roy.example\"}", new Gson().toJson(profile));

        // A splash built from the intent the confirm screen produced sends a newly registered user
        // to the tutorial.
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        assertEquals(TutorialActivity.class.getName(),
                ServerRule.awaitStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void aCodeOfAnotherLengthIsRefusedWithoutARequestAndAWrongOneByTheServer() throws Exception {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class,
                ConfirmActivity.newIntent(RuntimeEnvironment.getApplication(), ServerRule.PHONE)).setup().get();
        // Five digits are refused on the device: no loading dialog appears and the token stays
        // empty, and one idle is enough because no network thread takes part.
        confirm.pinView.setText("12345");
        confirm.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(confirm.getString(R.string.invalid_code), snackbar(confirm));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", confirm.accessToken.get());

        // Six digits pass the local length check and go to the server, which replies with its own
        // error text; the token and the stored code both stay empty.
        confirm.pinView.setText("000000");
        confirm.findViewById(R.id.confirm).performClick();
        awaitSnackbar(confirm, "Wrong phone number or code");
        assertEquals("Wrong phone number or code", snackbar(confirm));
        assertEquals("", confirm.accessToken.get());
        assertEquals("", confirm.prefUtils.getOTP().get());
    }

    @Test
    public void resendIsLockedForAMinuteThenAsksForANewCode() throws Exception {
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class,
                ConfirmActivity.newIntent(RuntimeEnvironment.getApplication(), ServerRule.PHONE)).setup().get();
        // After 59 s of the one-minute lock, 1 s remains, so the disabled button shows a countdown
        // such as 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(confirm.resend.isEnabled());
        assertTrue(confirm.resend.getText().toString().startsWith("00:0"));

        // The 60th second ends the lock: the button is enabled and shows the resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(confirm.resend.isEnabled());
        assertEquals(confirm.getString(R.string.resend_pin), confirm.resend.getText().toString());
        // The tap locks the button again right away, before the server answers; the code the
        // server then texts differs from ServerRule.CODE.
        confirm.resend.performClick();
        assertFalse(confirm.resend.isEnabled());
        awaitSnackbar(confirm, confirm.getString(R.string.sms_sent));
        assertEquals(confirm.getString(R.string.sms_sent), snackbar(confirm));
        assertNotEquals(ServerRule.CODE, backend.server.lastSms(ServerRule.PHONE));
    }
}
