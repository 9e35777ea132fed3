/*
 * Tests the main map screen end to end under Robolectric against the test server, whose booking
 * statuses here advance every 2 s. The flows covered are locating the device, looking up the pin's
 * address after a drag, the service carousel, Locate me, the nearby list, the drawer and toolbar,
 * denied location, booking now or later, and tracking and rating a ride. Each flow test first
 * calls start, which signs in, simulates the GPS fix and opens the main screen the splash starts,
 * keeping the controller, activity and token in fields. Because answers arrive on network threads,
 * run and runUntil alternate simulated looper time with real sleeps, and touch builds gesture
 * streams for drags and taps. The last tests check the polling count and the just-finished rule
 * directly.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.adapter.AddressListAdapter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.util.LocationHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** The device position: Hotel de Ville (address A7 of the data file). */
    private static final double LAT = 48.8566, LNG = 2.3522;
    /**
     * The caption the lookup gives for the fix; checked both at start and after Locate me brings
     * the camera back.
     */
    private static final String HOTEL_DE_VILLE = "Hotel de Ville, Place de l'Hotel de Ville, Paris";

    /** A booking status lasts 2 s, so a ride ends within a test. */
    @Rule
    public ServerRule backend = new ServerRule(2);
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause and resume the screen, which makes it load active bookings again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The session token from signIn, used for direct server calls that drive or inspect bookings.
     */
    private String token;

    /** Logs in, sets the device position, starts the app at the splash and opens the main screen it starts. */
    private void start(boolean grantLocation) throws Exception {
        token = backend.signIn();
        if (grantLocation) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // The fix is published whether or not permission was granted; the denied-location test
        // later grants it and retries against the same fix.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = ServerRule.awaitStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        // Without permission no arrival time appears, so the wait is skipped; otherwise start
        // returns only after the first lookup has shown one.
        if (grantLocation) {
            runUntil(() -> !text(R.id.time_needed_to_address).isEmpty());
        }
    }

    /** Runs the main looper for the given time while the network threads answer. */
    private static void run(long millis) throws InterruptedException {
        // Rounds up to whole 50 ms steps: run(900) makes 18 steps, which is 900 ms of looper time
        // and about 360 ms of real sleep, and run(30) still makes one step.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, for at most 5 s. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 calls of run(50), which is 5 s of looper time; the final assert fails the
        // test if the condition never held.
        for (int step = 0; step < 100 && !done.getAsBoolean(); step++) {
            run(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Sends one gesture to the view, with xy holding x, y pairs in view coordinates.
     */
    private static void touch(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is the down, the last pair is the up and any pairs between are moves,
            // with event times stepping by the array index: six values give a down at +0, a move
            // at +2 and an up at +4 ms. A single pair sends only a down.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, xy[i], xy[i + 1], 0));
        }
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private View mapView() {
        // The map fragment's first child is the view that receives touches.
        return ((ViewGroup) main.findViewById(R.id.map_container)).getChildAt(0);
    }

    private GoogleMap map() throws Exception {
        // Reads the private map field by reflection so the test checks the very GoogleMap instance
        // the screen moves.
        Field field = MainActivity.class.getDeclaredField("map");
        field.setAccessible(true);
        return (GoogleMap) field.get(main);
    }

    /** Drags the map's middle by (dx, dy) pixels. */
    private void drag(float dx, float dy) {
        // Starts at the view's centre, and the move and the up both land on the offset point, so
        // the gesture ends where it moved.
        float x = mapView().getWidth() / 2f, y = mapView().getHeight() / 2f;
        touch(mapView(), x, y, x + dx, y + dy, x + dx, y + dy);
    }

    private static void assertAt(double latitude, double longitude, GoogleMap map) {
        assertEquals(latitude, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(longitude, map.getCameraPosition().target.longitude, 1e-6);
    }

    private Intent nextStarted() {
        // Removes and returns the next intent started through the application, or null when none
        // is queued, so each call consumes one intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void findsPositionLooksUpPinFollowsDragCarouselLocateMeAndNearbyList() throws Exception {
        start(true);
        GoogleMap map = map();
        // At start the camera sits on the fix, the loading view is gone, and the pickup shows the
        // address for that spot.
        assertAt(LAT, LNG, map);
        assertEquals(View.GONE, main.loadingWrapper.getLoadingView().getVisibility());
        assertEquals(HOTEL_DE_VILLE, text(R.id.pickup_address));
        assertEquals("Taxi arrives in 3 min", text(R.id.time_needed_to_address));

        // Down, moved camera, up: the new spot is looked up one second later.
        drag(-42, -6);
        // The arrival time is cleared as soon as the drag ends; 900 ms later the old address still
        // shows, because the lookup runs one second after the gesture.
        assertEquals("", text(R.id.time_needed_to_address));
        run(900);
        assertEquals(HOTEL_DE_VILLE, text(R.id.pickup_address));
        runUntil(() -> !text(R.id.time_needed_to_address).isEmpty());
        assertEquals("1 Rue de Rivoli, Paris", text(R.id.pickup_address));
        assertEquals("Taxi arrives in 4 min", text(R.id.time_needed_to_address));

        RecyclerView services = main.findViewById(R.id.recycler_view_services);
        assertEquals("Standard", main.dataStore.getService().getCaption());
        // Scrolling by one item's width moves the carousel to the next service, and after a second
        // the selected service is XL.
        services.smoothScrollBy(services.getChildAt(0).getWidth(), 0);
        run(1000);
        assertEquals("XL", main.dataStore.getService().getCaption());

        // Locate me brings the camera back to the fix and the pickup back to the Hotel de Ville.
        main.findViewById(R.id.locate_fab).performClick();
        runUntil(() -> text(R.id.pickup_address).equals(HOTEL_DE_VILLE));
        assertAt(LAT, LNG, map);

        // Within 1000 m: Hotel de Ville, a quay without id (dropped), 1 Rue de Rivoli.
        main.findViewById(R.id.pin_location_clickable).performClick();
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        AddressListAdapter adapter = (AddressListAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        assertEquals(HOTEL_DE_VILLE, adapter.getItem(0).getCaption());
        View row = list.getChildAt(1);
        // A tap 10 px inside the second row picks it, closes the dialog and makes it the pickup.
        touch(list, row.getX() + 10, row.getY() + 10, row.getX() + 10, row.getY() + 10);
        assertFalse(dialog.isShowing());
        assertEquals("1 Rue de Rivoli, Paris", text(R.id.pickup_address));
    }

    /** The drawer slides as it is drawn: frames that compute its scroll stand in for the drawing. */
    private static void slide(View drawer) throws InterruptedException {
        // 40 frames of 16 ms, 640 ms of simulated time, call computeScroll each frame so the
        // drawer's scroller advances.
        for (int frame = 0; frame < 40; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void drawerAndToolbarOpenTheirScreens() throws Exception {
        start(true);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Clicks each ImageButton child of the toolbar, where the navigation icon sits, and then
        // lets the drawer slide open.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView navigation = main.findViewById(R.id.navigation);
        String[] screens = {"SettingsActivity", "TutorialActivity", "WebActivity", "AboutActivity"};
        int[] items = {R.id.sidemenu_settings, R.id.sidemenu_tutorial, R.id.sidemenu_privacy, R.id.sidemenu_about};
        for (int i = 0; i < items.length; i++) {
            // Each menu item starts its screen. getShortClassName gives a name such as
            // .ui.SettingsActivity, and removing .ui. leaves SettingsActivity to compare with the
            // array in the same order.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            Intent next = nextStarted();
            assertEquals(screens[i], next.getComponent().getShortClassName().replace(".ui.", ""));
        }
        // Choosing an item closes the drawer; after sliding it is no longer visible at all.
        slide(drawer);
        assertFalse(drawer.isDrawerVisible(GravityCompat.START));
        // The toolbar's my-bookings action opens the bookings list.
        shadowOf(main).clickMenuItem(R.id.my_bookings_action);
        assertEquals(BookingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deniedLocationShowsGpsMessageAndRetryFindsThePosition() throws Exception {
        start(false);
        // Without a grant, the screen asked for fine location; the test answers with a denial by
        // calling the callback directly with LocationHelper's request code.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        main.onRequestPermissionsResult(LocationHelper.REQUEST_LOCATION_PERMISSION, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(main.getString(R.string.gps_disabled), ((TextView) main.findViewById(R.id.loading_message)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Retry after a grant finds the same fix a normal start would.
        main.findViewById(R.id.loading_retry).performClick();
        runUntil(() -> !text(R.id.time_needed_to_address).isEmpty());
        assertAt(LAT, LNG, map());
        assertEquals(HOTEL_DE_VILLE, text(R.id.pickup_address));
    }

    @Test
    public void bookNowOrLaterOpensOrderAndAnUnknownSpotIsNamedSavedAndUsed() throws Exception {
        start(true);
        // Book now passes the pickup, ASAP set to true, and a time made of two digits, a dot, two
        // digits, a dot, four digits, a space, then hours and minutes.
        main.findViewById(R.id.book_now_button).performClick();
        Intent order = nextStarted();
        assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra(OrderActivity.KEY_ASAP, false));
        assertEquals(HOTEL_DE_VILLE, ((Address) order.getParcelableExtra(OrderActivity.KEY_PICKUP_ADDRESS)).getCaption());
        assertTrue(order.getStringExtra(OrderActivity.KEY_TIME).matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d"));
        run(100);
        main.findViewById(R.id.book_later_button).performClick();
        order = nextStarted();
        assertFalse(order.getBooleanExtra(OrderActivity.KEY_ASAP, true));
        assertNull(order.getStringExtra(OrderActivity.KEY_TIME));

        // The quay 80 m away is the nearest entry but has no id: no recognised address.
        drag(-5, -3);
        runUntil(() -> text(R.id.pickup_address).equals("Unknown address"));
        // Book later on an unnamed spot opens a naming dialog; confirming it empty shows a
        // snackbar and starts nothing.
        main.findViewById(R.id.book_later_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(100);
        assertEquals("Please enter an address", text(android.support.design.R.id.snackbar_text));
        assertNull(nextStarted());

        main.findViewById(R.id.book_later_button).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.address)).setText("5 Quai de l'Hotel de Ville");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With a name, the spot is saved on the server and the order screen gets it with the
        // server's address id F1. The intent appears only after the save answers, so the test
        // waits here instead of using nextStarted.
        order = ServerRule.awaitStartedActivity(5000);
        assertFalse(order.getBooleanExtra(OrderActivity.KEY_ASAP, true));
        Address pickup = order.getParcelableExtra(OrderActivity.KEY_PICKUP_ADDRESS);
        assertEquals("5 Quai de l'Hotel de Ville", pickup.getCaption());
        assertEquals("F1", pickup.getAddressId());
    }

    /** Waits until the server's only active booking has the status. */
    private JsonObject awaitStatus(int status) throws Exception {
        // Up to 200 reads 50 ms apart, about 10 s of real time, each taking the first booking of
        // the active list.
        for (int tries = 0; tries < 200; tries++) {
            JsonObject booking = backend.post(token, "booking/load/active/full", "{}").getAsJsonArray("bookings").get(0).getAsJsonObject();
            if (booking.get("status").getAsInt() == status) {
                return booking;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("status " + status + " not reached");
    }

    /** Lets the 5 s polling tick run and its answer arrive. */
    private static void nextPoll(BooleanSupplier answered) throws InterruptedException {
        // Advancing 4950 ms rather than 5000 leaves the tick itself to runUntil's 50 ms steps,
        // which also wait for the network answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4950));
        runUntil(answered);
    }

    @Test
    public void activeBookingsTaxiIsTrackedAndTheFinishedRideIsRated() throws Exception {
        start(true);
        GoogleMap map = map();
        assertEquals(0, map.getMarkers().size());
        // A ride booked from the Hotel de Ville to the Arc de Triomphe (the order screen's job).
        String requestId = backend.post(token, "data/bookingStarted", "{}").get("requestId").getAsString();
        backend.post(token, "job/book", "{\"requestId\":\"" + requestId + "\",\"asap\":true,\"service\":{\"id\":\"STD\"},"
                + "\"paymentType\":{\"type\":\"CASH\"},\"stops\":[{\"address\":{\"addressId\":\"A7\",\"latitude\":48.8566,"
                + "\"longitude\":2.3522}},{\"address\":{\"addressId\":\"A9\",\"latitude\":48.8738,\"longitude\":2.295}}]}");
        // Status 10 is awaited so the booking has moved past status 0 before the main screen
        // reloads; its id is the job id the details screen must later receive.
        String jobId = awaitStatus(10).get("id").getAsString();

        // Back on the main screen (as from the order screen): the driver's taxi shows.
        controller.pause().resume();
        runUntil(() -> map.getMarkers().size() == 1);
        Marker taxi = map.getMarkers().get(0);
        // A tap on the taxi's spot (the placeholder map is 256 dp wide at zoom 0, the camera in the middle).
        CameraPosition camera = map.getCameraPosition();
        // At zoom z the world is 256 × density × 2^z pixels wide, so one degree is that width
        // divided by 360. At density 1 and zoom 0 that is about 0.71 px per degree, and the same
        // factor is used for latitude.
        double pixels = 256 * main.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom) / 360;
        float x = (float) (mapView().getWidth() / 2 + (taxi.getPosition().longitude - camera.target.longitude) * pixels);
        // Screen y grows downward, so a taxi north of the target sits above the centre and the
        // latitude difference is subtracted.
        float y = (float) (mapView().getHeight() / 2 - (taxi.getPosition().latitude - camera.target.latitude) * pixels);
        touch(mapView(), x, y, x, y);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Driver: Marc Dubois\nPhone: 0611111111\nRegistration: AB-123-CD"));
        // The positive button opens the booking details for the tracked booking, whose job id must
        // match.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent details = nextStarted();
        assertEquals(BookingDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(jobId, ((FullBooking) details.getParcelableExtra("key_booking")).getJobId());

        // At status 30 the next poll replaces the marker with a new one at a different latitude.
        awaitStatus(30);
        nextPoll(() -> map.getMarkers().get(0) != taxi);
        assertNotEquals(taxi.getPosition().latitude, map.getMarkers().get(0).getPosition().latitude, 1e-6);

        // At status 40 the ride has finished: the next poll removes the marker and shows the
        // rating dialog, recognised by its rating bar.
        awaitStatus(40);
        nextPoll(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rating_bar) != null);
        assertEquals(0, map.getMarkers().size());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.rate_message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AppCompatRatingBar) dialog.findViewById(R.id.rating_bar)).setRating(4);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the app has sent a rating of 4, the job's survey is already processed, so a second
        // confirm with 5 gets that status back.
        String surveyId = backend.post(token, "survey/load", "{\"jobId\":\"" + jobId + "\"}").getAsJsonObject("survey").get("id").getAsString();
        assertEquals("BOOKING_ALREADY_PROCESSED",
                backend.post(token, "survey/confirm", "{\"surveyId\":\"" + surveyId + "\",\"rate\":5}").get("status").getAsString());
    }

    @Test
    public void twoTaxisAreTrackedByOnePollATick() throws Exception {
        start(true);
        GoogleMap map = map();
        backend.book(token, true, false);
        backend.book(token, true, false);
        // Both have their driver once neither is at status 0.
        while (backend.post(token, "booking/load/active/full", "{}").toString().contains("\"status\":0")) {
            Thread.sleep(50);
        }
        int[] polls = {0};
        // The original service is kept so the proxy can forward to it.
        ApiService api = main.apiService;
        // A dynamic proxy counts getFullActiveBooking calls and forwards every call unchanged to
        // the original service.
        main.apiService = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> {
                    polls[0] += method.getName().equals("getFullActiveBooking") ? 1 : 0;
                    return method.invoke(api, args);
                });
        controller.pause().resume();
        runUntil(() -> map.getMarkers().size() == 2);
        // Once both markers show, the counter is reset, so one 5 s window must contain a single
        // full-booking request covering both taxis rather than one per taxi.
        polls[0] = 0;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(1, polls[0]);
    }

    @Test
    public void withoutServicesTheMainScreenGoesBackToTheSplash() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built directly, without the splash having loaded any services, the main screen sends the
        // user back to the splash.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void rideCountsAsJustFinishedOnlyFrom30To40InThePreviousList() {
        // The check is called on an instance that never went through a lifecycle.
        MainActivity activity = new MainActivity();
        ArrayList<FullBooking> previous = new ArrayList<>(Arrays.asList(booking("J1", 30), booking("J2", 20)));
        // Only J1 counts, because it was at 30 before and is at 40 now. J2 came from 20, J1 at 30
        // has not moved on, J3 was not in the previous list, and a null previous list counts as
        // nothing finished.
        assertTrue(activity.isBookingJustFinished(previous, booking("J1", 40)));
        assertFalse(activity.isBookingJustFinished(previous, booking("J2", 40)));
        assertFalse(activity.isBookingJustFinished(previous, booking("J1", 30)));
        assertFalse(activity.isBookingJustFinished(previous, booking("J3", 40)));
        assertFalse(activity.isBookingJustFinished(null, booking("J1", 40)));
    }

    private static FullBooking booking(String jobId, int status) {
        FullBooking booking = new FullBooking();
        booking.setJobId(jobId);
        booking.setStatus(status);
        return booking;
    }
}
