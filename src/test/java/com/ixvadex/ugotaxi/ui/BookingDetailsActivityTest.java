/*
 * Tests the booking-details screen against bookings made on the backend, whose status advances on
 * a timer set by the rule's argument. It checks the fields shown, the cancel dialog whose message
 * comes from a charge preview (free, or a fee once a driver is on the way), the cancel button
 * hidden for a passenger on board, and a booking cancelled elsewhere making the screen close with
 * RESULT_OK and DEFAULT. awaitStartedActivity is also called where no screen starts, as a bounded
 * wait for network answers.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.FullBooking;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookingDetailsActivityTest {
    /** Bookings move on by one status every three seconds; one booked for later stays at 0. */
    @Rule
    public ServerRule backend = new ServerRule(3);

    @Test
    public void showsTheBookingAndCancelsItFreeThenTheListReloads() throws Exception {
        // This booking keeps status 0, shown below as Booked, so cancelling it is free; its
        // returned JSON supplies the expected date.
        JsonObject booked = backend.book(backend.signIn(), false, true);
        ActivityController<BookingsActivity> bookings = Robolectric.buildActivity(BookingsActivity.class).setup();
        // Waits for the list to load, so the row clicked next exists.
        ServerRule.awaitStartedActivity(1000);
        bookings.get().recyclerView.getChildAt(0).performClick();
        BookingDetailsActivity details = ServerRule.<BookingDetailsActivity>open(ServerRule.awaitStartedActivity(1000)).get();

        assertEquals("#1001", details.getSupportActionBar().getTitle());
        TextView[] fields = {details.username, details.pickup, details.dropoff, details.date, details.service,
                details.price, details.status};
        String[] shown = {"Alice Martin", "1 Rue de Rivoli, Paris", "10 Place de la Concorde, Paris",
                booked.get("date").getAsString().replace(" ", "     "), "Standard car, 4 seats", "8.00 €", "Booked"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(shown[i], fields[i].getText().toString());
        }
        details.cancelButton.performClick();
        // At status 0 the preview has no charge, so the message says cancelling is free.
        assertEquals("Cancelling this booking is free of charge.\n\nDo you want to cancel this booking?", preview());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ServerRule.awaitStartedActivity(1000);
        // After a confirmed cancel the screen finishes itself.
        assertTrue(details.isFinishing());
        // Handing the screen's result back to the list makes it reload, now showing Cancelled.
        ServerRule.returnResult(bookings, details);
        ServerRule.awaitStartedActivity(1000);
        View row = bookings.get().recyclerView.getChildAt(0);
        assertEquals("Cancelled", ((TextView) row.findViewById(R.id.active_status)).getText().toString());
    }

    @Test
    public void driverOnTheWayCostsTheServiceFeeAndOnBoardCannotBeCancelled() throws Exception {
        String token = backend.signIn();
        String jobId = backend.book(token, true, true).get("id").getAsString();
        JsonObject booking;
        // Polls every 100 ms until the ride booked now leaves status 0, which the rule's
        // three-second step brings about.
        do {
            Thread.sleep(100);
            booking = backend.post(token, "booking/load/details", "{\"jobId\":\"" + jobId + "\"}").getAsJsonObject("booking");
        } while (booking.get("status").getAsInt() == 0);
        // The server's JSON is parsed into the model the screen takes, so the screen can be opened
        // without going through the list.
        FullBooking onTheWay = new Gson().fromJson(booking, FullBooking.class);

        BookingDetailsActivity details = open(onTheWay);
        assertEquals("Driver on the way", details.status.getText().toString());
        details.cancelButton.performClick();
        // With the driver on the way, the preview charges the 5.00 € fee.
        assertEquals("Cancelling this booking costs 5.00 €.\n\nDo you want to cancel this booking?", preview());

        // At status 30, shown as on board, the cancel button is hidden.
        onTheWay.setStatus(30);
        // This date is shown unchanged, unlike the server's dates, whose space is widened.
        onTheWay.setDate("2026-12-17 10:00");
        details = open(onTheWay);
        assertEquals(View.GONE, details.cancelButton.getVisibility());
        assertEquals("2026-12-17 10:00", details.date.getText().toString());
    }

    @Test
    public void aBookingCancelledElsewhereClosesAsCancelled() throws Exception {
        String token = backend.signIn();
        // Runs twice: first the booking is cancelled elsewhere before the button is pressed, then
        // between the preview dialog and its confirmation.
        for (boolean afterPreview : new boolean[]{false, true}) {
            JsonObject booking = backend.book(token, false, false);
            BookingDetailsActivity details = open(new Gson().fromJson(booking, FullBooking.class));
            assertEquals("Tell the driver", details.dropoff.getText().toString());
            if (afterPreview) {
                details.cancelButton.performClick();
                preview();
            }
            // Cancels on the server directly, while the screen still shows the booking as active.
            backend.post(token, "booking/cancel", "{\"jobId\":\"" + booking.get("id").getAsString() + "\"}");
            if (afterPreview) {
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            } else {
                details.cancelButton.performClick();
            }
            ServerRule.awaitStartedActivity(1000);
            assertTrue(details.isFinishing());
            // Either way the screen reports RESULT_OK with DEFAULT under KEY_BOOKING_RESULT; the
            // -1 default would mean the extra is missing.
            assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
            assertEquals(BookingDetailsActivity.DEFAULT, shadowOf(details).getResultIntent()
                    .getIntExtra(BookingDetailsActivity.KEY_BOOKING_RESULT, -1));
        }
    }

    /**
     * Opens the details for a model directly, skipping the list.
     */
    private static BookingDetailsActivity open(FullBooking booking) throws Exception {
        return ServerRule.<BookingDetailsActivity>open(
                BookingDetailsActivity.newIntent(RuntimeEnvironment.getApplication(), booking)).get();
    }

    /** The message of the cancel dialog, once the charge preview has answered. */
    private static String preview() throws InterruptedException {
        // Gives the charge preview up to a second to answer; no screen is expected to start.
        ServerRule.awaitStartedActivity(1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
