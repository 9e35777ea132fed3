/*
 * Walks the airport pickup path from the main screen through address choice, airport list,
 * terminal list and arrival form, building each screen from the intent its caller started for a
 * result and handing each result back in reverse order. It then checks the pickup address and the
 * minute count the main screen shows, which the server derives from the landing time plus the
 * chosen pickup delay.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AirportsActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** The screen the caller started for a result, built from that intent. */
    private static <T extends Activity> T opened(Activity caller, Class<T> screen) {
        // Consumes the caller's next started-for-result intent, so each call must follow the click
        // that started that screen.
        return Robolectric.buildActivity(screen, shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Hands the screen's result to the caller that started it. */
    private static void returned(Activity screen, Activity caller) {
        // Passes the screen's own intent as the request, with the result code and data it set.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void arrivalAtATerminalChosenFromTheMainCardSetsPickupAndArrivalDelay() throws Exception {
        backend.signIn();
        // Location permission is granted before the main screen starts so it can use the device
        // position set next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ServerRule.awaitStartedActivity(10000)).setup().get();
        PickAddressFromMapActivityTest.placeDeviceAtTheLouvre();
        // The condition never holds, so this only runs the looper and network threads for about 1
        // s and ignores the false result; the 100 ms calls below do the same.
        ServerRule.awaitUntil(() -> false, 1000);

        main.findViewById(R.id.cardview).performClick();
        ChooseAddressActivity choose = opened(main, ChooseAddressActivity.class);
        choose.findViewById(R.id.airport).performClick();
        AirportsActivity airports = opened(choose, AirportsActivity.class);
        RecyclerView list = airports.findViewById(R.id.recycler_view);
        // Waits until the server's two airports are bound as rows; the first is chosen.
        assertTrue(ServerRule.awaitUntil(() -> list.getChildCount() == 2, 10000));
        list.getChildAt(0).performClick();
        AirportTerminalsActivity terminals = opened(airports, AirportTerminalsActivity.class);
        RecyclerView terminalList = terminals.findViewById(R.id.recycler_view);
        // Two terminals are listed; the second is chosen.
        assertTrue(ServerRule.awaitUntil(() -> terminalList.getChildCount() == 2, 10000));
        terminalList.getChildAt(1).performClick();
        ArrivalDetailsActivity form = opened(terminals, ArrivalDetailsActivity.class);

        Spinner airline = form.findViewById(R.id.airline);
        // Five entries once the airlines load; position 1 holds Air Mauritius and position 2 is
        // chosen.
        assertTrue(ServerRule.awaitUntil(() -> airline.getCount() == 5, 10000));
        assertEquals("Air Mauritius", airline.getItemAtPosition(1).toString());
        airline.setSelection(2);
        Calendar landing = Calendar.getInstance();
        // Two days ahead keeps the later minute count at four digits: until 19:35 that day it runs
        // from 2616 minutes (booked at 23:59) to 4055 (booked at midnight).
        landing.add(Calendar.DAY_OF_MONTH, 2);
        form.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(landing.get(Calendar.YEAR), landing.get(Calendar.MONTH), landing.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.awaitUntil(() -> false, 100);
        form.findViewById(R.id.time).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((TextView) form.findViewById(R.id.from)).setText("London");
        ((TextView) form.findViewById(R.id.flight_number)).setText("BA304");
        ServerRule.awaitUntil(() -> false, 100);
        // The delay pickers are filled so that the form shows 1h 30m.
        ArrivalDetailsActivityTest.pickDelay(form, "1", "3", "0");
        assertEquals("1h 30m", ((TextView) form.findViewById(R.id.pickup_delay)).getText().toString());
        ServerRule.awaitUntil(() -> false, 100);
        form.findViewById(R.id.ok).performClick();

        returned(form, terminals);
        returned(terminals, airports);
        returned(airports, choose);
        // Taken just before the last result reaches the main screen, so the server's count starts
        // no earlier than this.
        long before = System.currentTimeMillis();
        returned(choose, main);
        assertEquals("CDG Terminal 2E", ((TextView) main.findViewById(R.id.pickup_address)).getText().toString());
        // The stand-in counts the minutes until the landing at 18:05 plus the 90 minutes' delay.
        landing.set(landing.get(Calendar.YEAR), landing.get(Calendar.MONTH), landing.get(Calendar.DAY_OF_MONTH), 19, 35, 0);
        landing.set(Calendar.MILLISECOND, 0);
        // Minutes from before until 19:35 on the landing day, rounded up; for example 2880.4
        // minutes gives 2881.
        long most = (long) Math.ceil((landing.getTimeInMillis() - before) / 60000.0);
        TextView delay = main.findViewById(R.id.time_needed_to_address);
        assertTrue(ServerRule.awaitUntil(() -> delay.getText().toString().matches("Taxi arrives in \\d{4} min"), 10000));
        long shown = Long.parseLong(delay.getText().toString().replaceAll("\\D", ""));
        // The server counts from a moment after before, so it may show one minute less; most or
        // most - 1 passes, and the message shows both on failure.
        assertTrue(shown + " for " + most, shown == most || shown == most - 1);
    }
}
