/*
 * Shows the terminals of one airport and passes the arrival details chosen on the next screen back
 * up. onCreate reads the airport extra and calls fetchTerminals. TerminalsSubscriber then either
 * fills airportTerminals and calls setupRecyclerView, or opens ArrivalDetailsActivity directly
 * when the list is empty. An OK result from that screen is handed to this activity's caller before
 * it finishes.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.AirportTerminalsAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.body.AirportTerminalsBody;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AirportTerminalsActivity extends BaseActivity {

    private static final String KEY_AIRPORT = "airport";
    /**
     * Request code for ArrivalDetailsActivity. TerminalsSubscriber also uses it, so both ways of
     * opening that screen end in the same onActivityResult branch.
     */
    public static final int ARRIVAL_DETAILS_REQUEST = 10;
    Address airport;
    ArrayList<Address> airportTerminals;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    public static Intent newIntent(Context context, Address airport) {
        return new Intent(context, AirportTerminalsActivity.class).putExtra(KEY_AIRPORT, airport);
    }

    @Override protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_terminals, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The activity must be started through newIntent so this extra is present. The airport is
        // also read by TerminalsSubscriber and passed to every ArrivalDetailsActivity launch.
        airport = getIntent().getParcelableExtra(KEY_AIRPORT);
        fetchTerminals(airport.getAddressId());
    }

    final void fetchTerminals(String airportId) {
        loadingWrapper.getLoadingView().setLoading(true);
        // The request runs on a new thread, but results are observed on the main thread because
        // the subscriber changes views and fields of this activity.
        addRxSubscription(apiService.getTerminals(new AirportTerminalsBody(airportId)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TerminalsSubscriber(this, this, apiService, appErrorConverter, prefUtils, null, accessToken, airportId)));
    }

    final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AirportTerminalsAdapter adapter = new AirportTerminalsAdapter(airportTerminals, item -> startActivityForResult(ArrivalDetailsActivity.newIntent(this, airport, item), ARRIVAL_DETAILS_REQUEST));

        recyclerView.setAdapter(adapter);
        loadingWrapper.showContentView();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded, with the child's data unchanged. A cancelled result leaves
        // this list open so another terminal can be picked.
        if (requestCode == ARRIVAL_DETAILS_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onBackPressed() {
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }
}
