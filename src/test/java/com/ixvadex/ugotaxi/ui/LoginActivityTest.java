/*
 * Covers the login screen under Robolectric with the test server: a retail login that makes the
 * server text a code, a corporate login that keeps a session cookie and leads through the splash,
 * and local validation that sends nothing. loginRetail is package-visible so that
 * ConfirmActivityTest can reach the confirm screen through a real login. After each tap, tests
 * wait on the rule's awaitStartedActivity for the screen that starts, or just idle the main looper
 * when only local work runs.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** Types the retail fields of a fresh install and taps Login; returns the screen it opens. */
    static Intent loginRetail(String name, String phone, String email) throws Exception {
        // A fresh activity starts on the retail type, whose fields are name, phone and email; no
        // spinner change is needed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.nameEditText.setText(name);
        login.phoneEditText.setText(phone);
        login.emailEditText.setText(email);
        login.findViewById(R.id.login_button).performClick();
        return ServerRule.awaitStartedActivity(10000);
    }

    @Test
    public void retailLoginOfANewNumberHasTheServerSendACodeAndOpensConfirm() throws Exception {
        Intent next = loginRetail("Carla Dupont", "0611111111", "carla@example.com");

        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives the number under key_phone, and the server's code for it has
        // six characters, the length ConfirmActivityTest treats as valid.
        assertEquals("0611111111", next.getStringExtra("key_phone"));
        assertEquals(6, backend.server.lastSms("0611111111").length());
    }

    @Test
    public void corporateLoginKeepsTheSessionAndStartsTheSplashThatLeadsOn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Spinner index 1 is the corporate type; idling lets the selection change replace the
        // phone field with the company fields.
        login.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, login.phoneTextInputLayout.getVisibility());
        assertEquals(View.VISIBLE, login.corpNameTextInputLayout.getVisibility());
        login.corpNameEditText.setText("acme");
        login.corpPassEditText.setText("acme123");
        login.findViewById(R.id.login_button).performClick();

        Intent splash = ServerRule.awaitStartedActivity(10000);
        // Besides the flag on the splash intent, the login finishes its screen and stores both the
        // user type and a JSESSIONID cookie in the default shared preferences under
        // pref_cookie_jar.
        assertTrue(splash.getBooleanExtra("key_corporate_login_success", false));
        assertTrue(login.isFinishing());
        assertEquals("CORPORATE", login.prefUtils.getUserType().get());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_cookie_jar", "").startsWith("JSESSIONID="));

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        assertEquals(TutorialActivity.class.getName(),
                ServerRule.awaitStartedActivity(10000).getComponent().getClassName());
        // The splash loaded the corporate service list, whose first entry has id BIZ, before
        // moving on to the tutorial.
        assertEquals("BIZ", next.dataStore.getServices().get(0).getId());
    }

    @Test
    public void emptyMandatoryFieldsOfTheChosenTypeShowErrorsAndSendNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With only the phone typed, the retail check flags name and email but leaves phone alone.
        login.phoneEditText.setText("0611111111");
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String error = login.getString(R.string.mandatory_field_error);
        assertEquals(error, String.valueOf(login.nameTextInputLayout.getError()));
        assertNull(login.phoneTextInputLayout.getError());
        assertEquals(error, String.valueOf(login.emailTextInputLayout.getError()));
        // Typing clears the field's error.
        login.nameEditText.setText("C");
        assertNull(login.nameTextInputLayout.getError());

        // On the corporate type only the company fields are checked: a name without a password
        // flags just the password.
        login.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        login.corpNameEditText.setText("acme");
        login.findViewById(R.id.login_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.corpNameTextInputLayout.getError());
        assertEquals(error, String.valueOf(login.corpPassInputLayout.getError()));
        // Neither tap reached the server: no loading dialog, no code for the number.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(backend.server.lastSms("0611111111"));
    }
}
