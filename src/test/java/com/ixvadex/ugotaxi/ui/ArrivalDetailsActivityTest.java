/*
 * Tests the arrival-details form for a pickup at Orly. Pressing OK marks each empty required
 * field, and a filled-in form is still refused while its airline list has not loaded. pickDelay
 * drives the dialog opened from the pickup-delay field: press walks the dialog's view tree and
 * clicks every TextView whose text matches a digit, then the done button is pressed.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.Address;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArrivalDetailsActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    static final Address ORLY = new Address("P2", "Paris Orly Airport", 48.7262, 2.3652, "AIRPORT", "ORY");

    /** Types the digits on the pickup-delay picker's keypad and presses its OK. */
    static void pickDelay(ArrivalDetailsActivity form, String... digits) {
        form.findViewById(R.id.pickup_delay).performClick();
        // Idling lets the dialog fragment commit, so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("time_dialog"))
                .getDialog().getWindow().getDecorView();
        for (String digit : digits) {
            press(picker, digit);
        }
        picker.findViewById(com.codetroopers.betterpickers.R.id.done_button).performClick();
    }

    private static void press(View view, String text) {
        // The text must match exactly, and every match in the tree is clicked, not just the first.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                press(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Empty fields are marked; filled in, a form whose airline list has not come yet is refused. */
    @Test
    public void refusesMissingFieldsAndMissingAirlineAndLabelsADelayInMinutes() throws Exception {
        backend.signIn();
        // The stand-in answers nothing while the test holds it, so the airlines stay unloaded.
        synchronized (backend.server) {
            // setup runs create through resume, so the airline request goes out while it cannot be
            // answered.
            ArrivalDetailsActivity form = Robolectric.buildActivity(ArrivalDetailsActivity.class,
                    ArrivalDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), ORLY, null)).setup().get();
            // OK on an empty form sets the same required-field error on each of the four layouts
            // checked below.
            form.findViewById(R.id.ok).performClick();
            for (int id : new int[]{R.id.date_layout, R.id.time_layout, R.id.from_layout, R.id.flight_number_layout}) {
                assertEquals("This field is required", ((TextInputLayout) form.findViewById(id)).getError().toString());
            }

            ((TextView) form.findViewById(R.id.date)).setText("15.01.2030");
            ((TextView) form.findViewById(R.id.time)).setText("18:05");
            ((TextView) form.findViewById(R.id.from)).setText("London");
            ((TextView) form.findViewById(R.id.flight_number)).setText("AF1081");
            // Lets main-thread work queued by the text changes run before the picker opens.
            shadowOf(Looper.getMainLooper()).idle();
            pickDelay(form, "4", "5");
            // Digits 4 then 5 make 45, labelled in minutes with an m suffix.
            assertEquals("45m", ((TextView) form.findViewById(R.id.pickup_delay)).getText().toString());
            shadowOf(Looper.getMainLooper()).idle();
            form.findViewById(R.id.ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The date error is gone once the field has text, so the field checks pass and the
            // airline check refuses with a snackbar instead.
            assertNull(((TextInputLayout) form.findViewById(R.id.date_layout)).getError());
            assertEquals("Please pick an airline",
                    ((TextView) form.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
            // The form stays open because OK was refused.
            assertFalse(form.isFinishing());
        }
    }
}
