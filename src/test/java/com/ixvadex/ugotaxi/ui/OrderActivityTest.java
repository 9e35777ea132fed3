/*
 * Drives OrderActivity through Robolectric against the backend of the ServerRule-based BookingFlow
 * fixture, and checks both what the screen shows and the booking state it keeps. The tests chain
 * helpers in a fixed order. openOrder builds an activity controller, click returns the intent a
 * button started, giveResult hands a result back to the controller for that intent, and until
 * waits for a condition while backend replies arrive. Dialogs are reached through dialog() and
 * accept(), and snackbar checks a message. The activity's booking and dataStore fields are read
 * directly for state that no view shows.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest extends BookingFlow {
    @Test
    public void showsPriceAndDelayKeepsTheNoteAndConfirmsAskingTheContact() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        assertEquals("1 Rue de Rivoli, Paris", text(order, R.id.pickup_address));
        assertEquals("Now", text(order, R.id.order_date_time));
        assertEquals("Cash", text(order, R.id.order_payment));
        // The arrival estimate comes back asynchronously, so the test waits for its prefix rather
        // than asserting it at once.
        until(() -> text(order, R.id.time_needed_to_address).startsWith("Taxi arrives in"));

        // CONCORDE is handed back as the result of the address chooser that the drop-off button
        // started, which sets the drop-off stop.
        giveResult(controller, click(order, R.id.choose_dropoff_address_button), CONCORDE);
        // Standard: 3.00 + 1.50 per km for about 3 km is under the minimum of 8.00.
        until(() -> text(order, R.id.price).equals("8.00 €"));

        // The note typed into the dialog reaches the booking only once the dialog is accepted.
        click(order, R.id.note_driver_button);
        ((TextView) dialog().findViewById(R.id.note)).setText("Blue door");
        accept(dialog());
        assertEquals("Blue door", order.booking.getNotes());

        // With the stored phone number removed, confirming must ask for a contact after the
        // confirmation question. The removal has to come before the click.
        PreferenceManager.getDefaultSharedPreferences(order).edit().remove("phone_number").commit();
        click(order, R.id.confirm_booking_button);
        assertEquals("Do you want to confirm this booking?", message());
        accept(dialog());
        // The contact dialog is kept so the wait below can tell it apart from the next dialog.
        AlertDialog contact = dialog();
        ((TextView) contact.findViewById(R.id.name)).setText("Alice");
        ((TextView) contact.findViewById(R.id.phone)).setText("0600000009");
        accept(contact);
        // The test waits for a newer AlertDialog than the contact one, so the message is read from
        // the booking reply and not from the contact dialog.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && dialog() != contact);
        assertEquals("Your booking number is 1001.", message());
        // The stored booking carries both the server's number and the contact entered in the
        // dialog.
        assertEquals("1001", order.dataStore.getBookings().get(0).getNumber());
        assertEquals("Alice", order.dataStore.getBookings().get(0).getContact().getName());
        accept(dialog());
        // Accepting the booking-number dialog finishes the order screen.
        assertTrue(order.isFinishing());

        // A second ride from the same main screen is booked with the request id it was given.
        PreferenceManager.getDefaultSharedPreferences(order).edit().putString("phone_number", "0600000009").commit();
        // main is the main screen held by BookingFlow. Its book button starts a fresh
        // OrderActivity, whose intent is awaited for up to one second.
        main.findViewById(R.id.book_now_button).performClick();
        ActivityController<OrderActivity> again = Robolectric.buildActivity(OrderActivity.class, ServerRule.awaitStartedActivity(1000)).setup();
        giveResult(again, click(again.get(), R.id.choose_dropoff_address_button), CONCORDE);
        until(() -> text(again.get(), R.id.price).equals("8.00 €"));
        // With a phone number now stored, only the confirmation question is shown before the
        // booking reply.
        click(again.get(), R.id.confirm_booking_button);
        accept(dialog());
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && message().equals("Your booking number is 1002."));
        // The access token saved in preferences lets the test ask the backend directly which
        // bookings it holds.
        String token = PreferenceManager.getDefaultSharedPreferences(order).getString("access_token", null);
        JsonArray held = backend.post(token, "booking/load/active/full", "{}").getAsJsonArray("bookings");
        // Two active bookings show that the second ride was added next to the first and did not
        // replace it.
        assertEquals(2, held.size());
    }

    @Test
    public void confirmNamesTheFieldStillOnItsPlaceholder() throws Exception {
        // bookFromMain returns the intent for a later booking. The checks below show the title
        // becoming "Later" once a time is chosen.
        Intent later = bookFromMain(false, false);
        ActivityController<OrderActivity> controller;
        // Before the payment types arrive (the stand-in answers one call at a time), the pickup
        // label is still on its placeholder.
        synchronized (backend.server) {
            // The screen is built and confirmed while the server monitor is held, so no reply can
            // land in between.
            controller = Robolectric.buildActivity(OrderActivity.class, later).setup();
            click(controller.get(), R.id.confirm_booking_button);
            snackbar(controller.get(), "Please choose a pickup address");
        }
        OrderActivity order = controller.get();
        // After the monitor is released the payment types arrive, and with them the pickup field
        // is filled in.
        until(() -> text(order, R.id.order_payment).equals("Cash"));
        // Each confirm names only the first missing field, in the order pickup, drop-off, pickup
        // time.
        click(order, R.id.confirm_booking_button);
        snackbar(order, "Please choose a drop-off address");
        giveResult(controller, click(order, R.id.choose_dropoff_address_button), CONCORDE);
        click(order, R.id.confirm_booking_button);
        snackbar(order, "Please choose a pickup time");

        // The date is typed as day.month.year and the time as hours:minutes, and the label joins
        // them with a space.
        click(order, R.id.choose_pickup_time_button);
        ((TextView) dialog().findViewById(R.id.date)).setText("18.12.2099");
        ((TextView) dialog().findViewById(R.id.time)).setText("10:00");
        accept(dialog());
        assertEquals("18.12.2099 10:00", text(order, R.id.order_date_time));
        assertEquals("Later", order.getSupportActionBar().getTitle());
        // A pickup time set in the future still gives the minimum fare for this route.
        until(() -> text(order, R.id.price).equals("8.00 €"));
    }

    @Test
    public void routeNeedsADropOffUnlessTheServiceAllowsNone() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        // Standard allows an unknown destination: the pickup alone is a route, and the confirm
        // check is what asks for the drop-off.
        assertEquals(1, order.booking.getStops().size());
        assertTrue(order.booking.getRouteInfo().isDestinationUnknown());
        // The drop-off snackbar comes from the confirm check.
        snackbar(order, "Please choose a drop-off address");

        // XL (as if chosen in the main screen's carousel) does not: no route is written.
        order.dataStore.setService(order.dataStore.getServices().get(1));
        // The stops are cleared and the activity is paused and resumed so the route is rebuilt for
        // the new service. With XL it stays null.
        order.booking.setStops(null);
        controller.pause().resume();
        assertNull(order.booking.getStops());

        giveResult(controller, click(order, R.id.choose_dropoff_address_button), CONCORDE);
        // Once a drop-off is given, the route has pickup and drop-off and the destination is
        // known.
        assertEquals(2, order.booking.getStops().size());
        assertFalse(order.booking.getRouteInfo().isDestinationUnknown());
    }

    @Test
    public void aDropOffLeftToThePassengerIsPricedWhereTheServiceAllowsIt() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        // The chooser is built from the very intent the button started, so its result can be given
        // back for that intent.
        Intent started = click(order, R.id.choose_dropoff_address_button);
        ChooseAddressActivity choose = start(ChooseAddressActivity.class, started);
        choose.findViewById(R.id.tell_driver).performClick();
        giveResult(controller, started, shadowOf(choose).getResultIntent());

        assertEquals("Tell the driver", text(order, R.id.dropoff_address));
        // Only the currency suffix is checked here, not the amount.
        until(() -> text(order, R.id.price).endsWith(" €"));
        // A drop-off left to the passenger adds no stop, so the pickup is the only one.
        assertEquals(1, order.booking.getStops().size());
        assertTrue(order.booking.getRouteInfo().isDestinationUnknown());
    }

    @Test
    public void anInvalidDiscountIsClearedWithTheServersMessage() throws Exception {
        ActivityController<OrderActivity> controller = openOrder(true, false);
        OrderActivity order = controller.get();
        giveResult(controller, click(order, R.id.choose_dropoff_address_button), CONCORDE);
        // pay runs the lambda on the payment screen and hands that screen's result back to the
        // order.
        pay(controller, payment -> {
            payment.promoCodeView.performClick();
            payment.discountCodeView.setText("SUMMER20");
        });
        // The rejection text is the server's message, shown in a snackbar, and the code is then
        // removed from the booking asynchronously.
        snackbar(order, "The promo code SUMMER20 is not valid for this date");
        until(() -> order.booking.getPromoCode() == null);

        // A voucher goes the same way: it is rejected by the server, reported, and cleared.
        pay(controller, payment -> {
            payment.voucherView.performClick();
            payment.discountCodeView.setText("V200");
        });
        snackbar(order, "The voucher V200 is not active");
        until(() -> order.booking.getVoucher() == null);
    }
}
