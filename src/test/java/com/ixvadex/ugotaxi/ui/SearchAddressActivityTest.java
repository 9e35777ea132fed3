/*
 * Checks the address search screen started from the pickup chooser. A submitted query lists hits
 * from the backend, and tapping one passes its Address back through ChooseAddressActivity, which
 * then finishes.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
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
public class SearchAddressActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** The stand-in's first two hits for "rivoli" are streets without an id; only the two known places are listed. */
    @Test
    public void submittedTextListsOnlyHitsWithAnIdAndReturnsTheChosenOne() throws Exception {
        backend.signIn();
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class,
                ChooseAddressActivity.newIntent(RuntimeEnvironment.getApplication(), BaseActivity.TYPE_PICKUP_ADDRESS)).setup().get();
        choose.findViewById(R.id.search_address).performClick();
        // The search intent is the one the chooser started for result, so the search's result can
        // be delivered against it.
        Intent searchIntent = shadowOf(choose).getNextStartedActivityForResult().intent;
        SearchAddressActivity search = Robolectric.buildActivity(SearchAddressActivity.class, searchIntent).setup().get();

        ((SearchView) search.findViewById(R.id.action_search)).setQuery("rivoli", true);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The test waits up to ten seconds for the first rows to be laid out.
        assertTrue(ServerRule.awaitUntil(() -> list.getChildCount() > 0, 10000));
        // The adapter count checks the whole filtered list, not only the rows laid out on screen.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("1 Rue de Rivoli, Paris", ((TextView) list.getChildAt(0).findViewById(R.id.address_caption)).getText().toString());
        assertEquals("Musee du Louvre, Rue de Rivoli, Paris", ((TextView) list.getChildAt(1).findViewById(R.id.address_caption)).getText().toString());

        list.getChildAt(1).performClick();
        // The search result is relayed to the chooser, which puts the address into its own result.
        shadowOf(choose).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Address chosen = shadowOf(choose).getResultIntent().getParcelableExtra(ChooseAddressActivity.KEY_ADDRESS_DATA);
        assertEquals("A8", chosen.getAddressId());
        // The chooser finishes once it has passed the address on.
        assertTrue(choose.isFinishing());
    }
}
