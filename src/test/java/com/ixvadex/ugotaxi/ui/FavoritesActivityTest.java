/*
 * Exercises the favourites flow end to end under Robolectric with the test server: adding a
 * favourite from the map picker, naming it, renaming it, choosing it as the pickup on the main
 * screen and deleting it. Screens are built with the rule's open from the intents the app starts,
 * and a finished screen's result is passed back to its caller by returnTo. Between steps,
 * awaitStartedActivity calls give network answers time to arrive. The map and the picker are kept
 * in fields because a callback or helper sets them and later steps read them. The position comes
 * from a simulated GPS fix once fine location is granted.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * Set by the getMapAsync callback once the main screen's map fragment has its map; read later
     * to check the marker and the camera.
     */
    private GoogleMap map;
    /**
     * The picker opened by the latest addFromMap call; returnTo needs it to pass the picker's
     * result back.
     */
    private PickAddressFromMapActivity picker;

    @Test
    public void homeFavouriteIsAddedOnTheMapRenamedPickedAsPickupAndDeleted() throws Exception {
        String token = backend.signIn();
        // The permission and the fix are in place before the splash opens the main screen, so that
        // screen can locate itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fixNearRivoli();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> main = ServerRule.open(ServerRule.awaitStartedActivity(10000));
        // The intent returned here is discarded; the call serves only as a wait while the main
        // screen's first requests answer.
        ServerRule.awaitStartedActivity(2000);
        ((SupportMapFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.map_container))
                .getMapAsync(ready -> map = ready);
        // Idling runs the map-ready callback, so map is set before any step reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // Home lists nothing yet; Done on a spot of the picker without an address asks for a name.
        ActivityController<FavoritesActivity> favorites = ServerRule.open(openHome(main));
        ServerRule.awaitStartedActivity(1000);
        RecyclerView list = favorites.get().recyclerView;
        assertEquals(0, list.getAdapter().getItemCount());
        addFromMap(favorites, false);
        AlertDialog name = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.address)).setText("Our flat");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnTo(favorites, picker);
        assertEquals("Our flat", caption(list));
        // The server stores the favourite's type, Home, as its caption, while the list shows the
        // typed name; the saved latitude is used later to check the camera.
        JsonObject saved = backend.post(token, "addresses/book/load/favourites", "{}")
                .getAsJsonArray("addresses").get(0).getAsJsonObject();
        assertEquals("Home", saved.get("caption").getAsString());

        FavoriteDetailsActivity details = openDetails(list);
        assertEquals("Our flat", details.address.getText().toString());
        details.address.setText("Home sweet home");
        details.findViewById(R.id.save).performClick();
        returnTo(favorites, details);
        assertEquals("Home sweet home", caption(list));

        // Select in the row's dialog finishes the favourites screen with the address as its
        // result. Passing that result to the main screen puts a titled marker there with its info
        // window open and moves the camera onto the saved spot.
        tapFirstRow(list);
        choose(0);
        ServerRule.returnResult(main, favorites.get());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Home sweet home", marker.getTitle());
        assertTrue(marker.isInfoWindowShown());
        assertEquals(saved.get("latitude").getAsDouble(), map.getCameraPosition().target.latitude, 1e-9);
        assertEquals("Home sweet home", main.get().addressTextView.getText().toString());

        // Lets the main screen settle before Home is opened again for the delete step.
        shadowOf(Looper.getMainLooper()).idle();
        favorites = ServerRule.open(openHome(main));
        ServerRule.awaitStartedActivity(1000);
        details = openDetails(favorites.get().recyclerView);
        details.findViewById(R.id.delete).performClick();
        returnTo(favorites, details);
        assertEquals(0, favorites.get().recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aKnownAddressPickedOnTheMapIsSavedUnderTheTypeAndListed() throws Exception {
        backend.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Opened directly from an intent for the Work type, with no main screen behind it.
        ActivityController<FavoritesActivity> favorites =
                ServerRule.open(FavoritesActivity.newIntent(RuntimeEnvironment.getApplication(), "Work"));
        ServerRule.awaitStartedActivity(1000);
        // With Locate me the picker lands on a known address, so no naming dialog appears and the
        // listed caption is that address.
        addFromMap(favorites, true);
        returnTo(favorites, picker);
        assertEquals("1 Rue de Rivoli, Paris", caption(favorites.get().recyclerView));
    }

    /** Add, a fix for the map picker, Locate me if asked, then Done. */
    private void addFromMap(ActivityController<FavoritesActivity> favorites, boolean locate) throws Exception {
        favorites.get().findViewById(R.id.add_favorite).performClick();
        // The picker is built from the intent the favourites screen started, and the fix is
        // published only after it exists; the wait that follows gives it time to use the fix.
        picker = ServerRule.<PickAddressFromMapActivity>open(ServerRule.awaitStartedActivity(1000)).get();
        fixNearRivoli();
        ServerRule.awaitStartedActivity(2000);
        if (locate) {
            picker.findViewById(R.id.locate_fab).performClick();
            ServerRule.awaitStartedActivity(2000);
        }
        picker.findViewById(R.id.pick_address_button).performClick();
    }

    /** A GPS fix next to 1 Rue de Rivoli reaches whoever listens. */
    private static void fixNearRivoli() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.8557);
        fix.setLongitude(2.3595);
        fix.setTime(System.currentTimeMillis());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    private static Intent openHome(ActivityController<MainActivity> main) throws InterruptedException {
        main.get().findViewById(R.id.home_favorites).performClick();
        return ServerRule.awaitStartedActivity(1000);
    }

    private static FavoriteDetailsActivity openDetails(RecyclerView list) throws Exception {
        tapFirstRow(list);
        choose(1);
        return ServerRule.<FavoriteDetailsActivity>open(ServerRule.awaitStartedActivity(1000)).get();
    }

    /** Lets the finished screen's last request answer, then hands its result to the caller. */
    private static void returnTo(ActivityController<?> caller, Activity finished) throws InterruptedException {
        ServerRule.awaitStartedActivity(1000);
        ServerRule.returnResult(caller, finished);
        // A second wait lets the caller's requests answer before the test reads its views.
        ServerRule.awaitStartedActivity(1000);
    }

    private static String caption(RecyclerView list) {
        // Asserts a single row first, so the caption read belongs to the only favourite.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.address_caption)).getText().toString();
    }

    /** A finger down and up on the first row, which the list's item touch listener reads as a tap. */
    private static void tapFirstRow(RecyclerView list) {
        View row = list.getChildAt(0);
        // Both events hit the row's centre in list coordinates, and the up event is stamped 50 ms
        // after the down.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Picks Select (0) or Details (1) in the favourite's dialog. */
    private static void choose(int which) {
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks through the dialog's ListView, passing the row view, its position and the same
        // index as the id.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }
}
