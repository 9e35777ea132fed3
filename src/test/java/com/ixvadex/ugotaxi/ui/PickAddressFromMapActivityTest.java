/*
 * Exercises the map picker opened from the pickup address chooser. The tests cover locating the
 * device, dragging the map, picking from nearby addresses, and naming an unknown spot, with
 * results relayed back through ChooseAddressActivity. openMapFromChooseScreen must run first,
 * because it fills the choose, mapIntent, map and label fields that each test uses. Asynchronous
 * lookups are awaited with ServerRule.awaitUntil. Gestures are built as down, move and up
 * MotionEvents by touch.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PickAddressFromMapActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    private ChooseAddressActivity choose;
    private Intent mapIntent;
    private PickAddressFromMapActivity map;
    private TextView label;

    /** The device is at the Louvre (48.8606, 2.3376); after the fix the map opens at its default spot. */
    private void openMapFromChooseScreen() throws Exception {
        // The sign-in must happen before any screen is built.
        backend.signIn();
        // Location permission is granted before the screens are built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        choose = Robolectric.buildActivity(ChooseAddressActivity.class,
                ChooseAddressActivity.newIntent(RuntimeEnvironment.getApplication(), BaseActivity.TYPE_PICKUP_ADDRESS)).setup().get();
        choose.findViewById(R.id.pick_on_map).performClick();
        // The map intent is the one the chooser started for result, so the map's result can later
        // be delivered against it.
        mapIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        map = Robolectric.buildActivity(PickAddressFromMapActivity.class, mapIntent).setup().get();
        // The fix is given only after the map is built.
        placeDeviceAtTheLouvre();
        label = map.findViewById(R.id.pick_address);
        // The label must show some text within ten seconds before a test continues.
        assertTrue(ServerRule.awaitUntil(() -> label.getText().length() > 0, 10000));
    }

    /** Gives the device a fix at the Louvre. */
    static void placeDeviceAtTheLouvre() {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8606);
        fix.setLongitude(2.3376);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Lets the lookup's one-second delay pass, then waits for its answer. */
    private void awaitLookup() throws InterruptedException {
        // A condition that is never true makes awaitUntil simply wait the full 1100 ms.
        ServerRule.awaitUntil(() -> false, 1100);
        // The lookup counts as done when the progress bar is no longer visible.
        assertTrue(ServerRule.awaitUntil(() -> map.findViewById(R.id.progress_bar).getVisibility() != View.VISIBLE, 10000));
    }

    /**
     * Sends a down at (x, y), a move by dx pixels horizontally 10 ms later, and an up at the moved
     * point 20 ms later. With dx 0 this is a tap.
     */
    private static void touch(View view, float x, float y, int dx) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void locateDragPickANearbyAddressAndDoneReturnsIt() throws Exception {
        openMapFromChooseScreen();
        assertEquals("Pickup address", ((TextView) map.findViewById(R.id.address_title)).getText().toString());
        // The label reads "Unknown address" before locate is pressed.
        assertEquals("Unknown address", label.getText().toString());
        map.findViewById(R.id.locate_fab).performClick();
        awaitLookup();
        assertEquals("Musee du Louvre, Rue de Rivoli, Paris", label.getText().toString());

        // Dragged ten pixels to the left, the centre moves about 700 m east, nearest to the Hotel de Ville.
        touch(map.getSupportFragmentManager().findFragmentById(R.id.map_container).getView(), 100, 100, -10);
        awaitLookup();
        assertEquals("Hotel de Ville, Place de l'Hotel de Ville, Paris", label.getText().toString());

        // Tapping the pin opens a dialog listing nearby addresses.
        map.findViewById(R.id.pin_location_clickable).performClick();
        assertTrue(ServerRule.awaitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 10000));
        RecyclerView nearby = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The short wait lets the list lay out its rows before they are counted.
        ServerRule.awaitUntil(() -> false, 100);
        assertEquals(2, nearby.getChildCount());
        // The tap lands 5 px inside the second row, which selects the Louvre.
        touch(nearby, 5, nearby.getChildAt(1).getY() + 5, 0);
        assertEquals("Musee du Louvre, Rue de Rivoli, Paris", label.getText().toString());

        map.findViewById(R.id.pick_address_button).performClick();
        // The map's result is passed to the chooser, which then sets its own result carrying the
        // address.
        shadowOf(choose).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        Address chosen = shadowOf(choose).getResultIntent().getParcelableExtra(ChooseAddressActivity.KEY_ADDRESS_DATA);
        // The returned address keeps the id the server gave the chosen place.
        assertEquals("A8", chosen.getAddressId());
    }

    /** Done pressed while the lookup after a drag still waits asks for a name, as the old address is gone. */
    @Test
    public void doneRightAfterADragDoesNotReturnTheAddressBeforeIt() throws Exception {
        openMapFromChooseScreen();
        map.findViewById(R.id.locate_fab).performClick();
        awaitLookup();
        // Done is pressed straight after the drag, without waiting for the lookup.
        touch(map.getSupportFragmentManager().findFragmentById(R.id.map_container).getView(), 100, 100, -10);
        map.findViewById(R.id.pick_address_button).performClick();
        assertFalse(map.isFinishing());
        // The naming dialog, recognised by its address field, opens instead of the map finishing.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.address));
    }

    /** Done on the unknown default spot asks for a name; an empty one is refused and Done asks again. */
    @Test
    public void unknownSpotIsNamedSavedAndReturned() throws Exception {
        openMapFromChooseScreen();
        map.findViewById(R.id.pick_address_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the positive button with the name left empty gives a snackbar and keeps the map
        // open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short wait lets the snackbar appear.
        ServerRule.awaitUntil(() -> false, 100);
        assertEquals("Please enter an address",
                ((TextView) map.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertFalse(map.isFinishing());

        map.findViewById(R.id.pick_address_button).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing Done again builds a new dialog rather than reusing the one before.
        assertNotSame(dialog, again);
        ((TextView) again.findViewById(R.id.address)).setText("Grandma's house");
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving a named spot goes to the server first, so the finish is awaited.
        assertTrue(ServerRule.awaitUntil(map::isFinishing, 10000));
        Address saved = shadowOf(map).getResultIntent().getParcelableExtra(ChooseAddressActivity.KEY_ADDRESS_DATA);
        // The returned address has the id the server assigned when saving, and the caption typed
        // in.
        assertEquals("F1", saved.getAddressId());
        assertEquals("Grandma's house", saved.getCaption());
        // The latitude is compared with a tolerance of 1e-9, as it is a double.
        assertEquals(33.8938, saved.getLatitude(), 1e-9);
    }
}
