/*
 * Tests the bookings list. Reached from the main screen, it shows active bookings above history,
 * and a finished ride can be rated only once. The filter menu shows a booking only under its own
 * status, or the no-bookings message. The rule advances statuses every second, so the ride booked
 * now finishes while the one booked for later stays Booked.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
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

@RunWith(RobolectricTestRunner.class)
public class BookingsActivityTest {
    /** Bookings move on by one status a second. */
    @Rule
    public ServerRule backend = new ServerRule(1);

    @Test
    public void listsActiveThenHistoryFromTheMainScreenAndRatesAFinishedRideOnce() throws Exception {
        String token = backend.signIn();
        backend.book(token, true, true);
        backend.book(token, false, false);
        // Polls history every 200 ms until the ride booked now is done, so both sections have
        // content before the app starts.
        while (backend.post(token, "booking/load/history/full", "{}").getAsJsonArray("bookings").size() == 0) {
            Thread.sleep(200);
        }
        // Location permission is granted before the splash, so the main screen has it when it
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = ServerRule.<MainActivity>open(ServerRule.awaitStartedActivity(10000)).get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_bookings_action).performClick();
        BookingsActivity bookings = ServerRule.<BookingsActivity>open(ServerRule.awaitStartedActivity(1000)).get();
        // A second wait lets the list's requests answer before the rows are read.
        ServerRule.awaitStartedActivity(1000);

        // The booking for later is active; the ride now has finished and is history.
        RecyclerView list = bookings.recyclerView;
        // One row per booking: the active one first, then history.
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "1002", "Tell the driver", "Booked", View.GONE);
        assertRow(list.getChildAt(1), "1001", "10 Place de la Concorde, Paris", "Done", View.VISIBLE);
        // The first rating is accepted with no snackbar (null); the second gets the already-rated
        // snackbar.
        for (String snackbar : new String[]{null, "This ride has already been rated"}) {
            list.getChildAt(1).findViewById(R.id.rate).performClick();
            ServerRule.awaitStartedActivity(1000);
            AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
            ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
            rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ServerRule.awaitStartedActivity(1000);
            TextView shown = bookings.findViewById(android.support.design.R.id.snackbar_text);
            assertEquals(snackbar, shown == null ? null : shown.getText().toString());
        }
    }

    @Test
    public void filterMenuShowsEachStatusInItsOwnListOrNoBookings() throws Exception {
        backend.book(backend.signIn(), false, true);
        BookingsActivity bookings = Robolectric.buildActivity(BookingsActivity.class).setup().get();
        ServerRule.awaitStartedActivity(1000);

        int[] filters = {R.id.booked, R.id.driver_on_way, R.id.driver_at_pickup, R.id.passenger_on_board,
                R.id.done, R.id.cancelled};
        for (int status = 0; status < filters.length; status++) {
            // Statuses go in steps of ten, in filter order. For example, index 3 sets 30, which
            // should appear only under passenger_on_board.
            bookings.allBookings.get(0).setStatus(status * 10);
            // Rebuilds the per-status lists from allBookings after the status change.
            bookings.fillFilterResults();
            for (int filter = 0; filter < filters.length; filter++) {
                shadowOf(bookings).clickMenuItem(filters[filter]);
                assertEquals(filter == status ? 1 : 0, bookings.recyclerView.getAdapter().getItemCount());
                // An empty filter shows the loading view instead of rows.
                assertEquals(filter == status ? View.GONE : View.VISIBLE,
                        bookings.loadingWrapper.getLoadingView().getVisibility());
            }
        }
        // The last filter in the loop matches the booking, but the message text set by the earlier
        // empty filters is still on the view.
        assertEquals("No bookings available",
                ((TextView) bookings.findViewById(R.id.loading_message)).getText().toString());
        // All shows the one booking whatever its status.
        shadowOf(bookings).clickMenuItem(R.id.all);
        assertEquals(1, bookings.recyclerView.getAdapter().getItemCount());

        // A date in another form is shown as it came.
        bookings.allBookings.get(0).setDate("2026-12-17 10:00");
        // Clicking All again rebinds the rows, so the changed date is shown.
        shadowOf(bookings).clickMenuItem(R.id.all);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2026-12-17 10:00", ((TextView) bookings.recyclerView.getChildAt(0).findViewById(R.id.active_date)).getText().toString());
    }

    /**
     * Checks a row's number, its fixed pickup, drop-off, status and the visibility of its rate
     * button.
     */
    private static void assertRow(View row, String number, String dropOff, String status, int rate) {
        assertEquals(number, ((TextView) row.findViewById(R.id.active_number)).getText().toString());
        assertEquals("1 Rue de Rivoli, Paris", ((TextView) row.findViewById(R.id.active_pickup_address)).getText().toString());
        assertEquals(dropOff, ((TextView) row.findViewById(R.id.active_dropoff_address)).getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.active_status)).getText().toString());
        assertEquals(rate, row.findViewById(R.id.rate).getVisibility());
    }
}
