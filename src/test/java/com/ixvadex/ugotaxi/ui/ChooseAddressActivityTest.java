/*
 * Tests choosing a drop-off from recent addresses. An earlier job between two addresses is booked
 * directly on the server. The order screen then opens the address chooser, whose list shows a To
 * header and the earlier drop-off. The clicked entry comes back into the order's drop-off field.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
public class ChooseAddressActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void recentAddressChosenOnTheOrderScreenFillsTheDropOff() throws Exception {
        String token = backend.signIn();
        // An earlier ride from Gare de Lyon to the Eiffel tower makes both recent addresses.
        String requestId = backend.post(token, "data/bookingStarted", "{}").get("requestId").getAsString();
        // Two stops: the first is the pickup and the second is the drop-off.
        backend.post(token, "job/book", "{requestId:'" + requestId + "',asap:true,service:{id:'STD'},paymentType:{type:'CASH'},stops:["
                + "{address:{addressId:'A3',caption:'Gare de Lyon',latitude:48.8443,longitude:2.3744}},"
                + "{address:{addressId:'A5',caption:'Tour Eiffel',latitude:48.8584,longitude:2.2945}}]}");
        Address pickup = new Address("A1", "1 Rue de Rivoli, Paris", 48.8556, 2.3594, "GEO", "75004");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class,
                OrderActivity.newIntent(RuntimeEnvironment.getApplication(), true, pickup, "01.01.2030 10:00", null)).setup().get();

        order.findViewById(R.id.choose_dropoff_address_button).performClick();
        // The chooser is started for a result, so its intent is taken from the order screen and
        // the chooser is built by hand.
        Intent chooseIntent = shadowOf(order).getNextStartedActivityForResult().intent;
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, chooseIntent).setup().get();
        RecyclerView recent = choose.findViewById(R.id.recycler_view);
        // Waits up to 10 s for two rows: the To header and the earlier drop-off.
        assertTrue(ServerRule.awaitUntil(() -> recent.getChildCount() == 2, 10000));
        assertEquals("Drop-off address", choose.getSupportActionBar().getTitle());
        assertEquals("To", ((TextView) recent.getChildAt(0).findViewById(R.id.header)).getText().toString());
        assertEquals("Tour Eiffel", ((TextView) recent.getChildAt(1).findViewById(R.id.recent_address)).getText().toString());

        recent.getChildAt(1).performClick();
        // The click sets the result at once.
        Intent result = shadowOf(choose).getResultIntent();
        // The result carries no arrival details, so only the address is returned.
        assertNull(result.getParcelableExtra(ChooseAddressActivity.KEY_ARRIVAL_DETAILS));
        // The result is handed back by hand, as Android would do after the chooser closes.
        shadowOf(order).receiveResult(chooseIntent, Activity.RESULT_OK, result);
        assertEquals("Tour Eiffel", ((TextView) order.findViewById(R.id.dropoff_address)).getText().toString());
    }
}
