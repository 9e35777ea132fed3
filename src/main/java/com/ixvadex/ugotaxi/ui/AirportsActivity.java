/*
 * Lists airports and starts the chain that goes from airport to terminal to arrival details.
 * fetchAirports loads the list, and AirportsSubscriber stores it and calls setupRecyclerView.
 * Tapping an airport opens AirportTerminalsActivity for a result. An OK result, which carries
 * ArrivalDetailsActivity's extras passed up unchanged, is handed to this activity's caller.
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
import com.ixvadex.ugotaxi.adapter.AirportsAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.model.Address;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AirportsActivity extends BaseActivity {

    /**
     * Used as the request code for AirportTerminalsActivity, not for ArrivalDetailsActivity
     * directly.
     */
    public static final int ARRIVAL_DETAILS_REQUEST = 10;
    ArrayList<Address> airports;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    public static Intent newIntent(Context context) {
        return new Intent(context, AirportsActivity.class);
    }

    @Override protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airports, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fetchAirports();
    }

    final void fetchAirports() {
        // The loading state is set before subscribing. AirportsSubscriber then replaces it with
        // either the list or an error message with a retry callback.
        loadingWrapper.getLoadingView().setLoading(true);
        addRxSubscription(apiService.getAirports().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AirportsSubscriber(this, this, apiService, appErrorConverter, prefUtils, null, accessToken)));
    }

    final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AirportsAdapter adapter = new AirportsAdapter(airports, item -> startActivityForResult(AirportTerminalsActivity.newIntent(this, item), ARRIVAL_DETAILS_REQUEST));

        recyclerView.setAdapter(adapter);
        loadingWrapper.showContentView();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is forwarded. After a cancel from the terminals screen, this list stays
        // open for another choice.
        if (requestCode == ARRIVAL_DETAILS_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onBackPressed() {
        // Sets the cancel result explicitly, so the caller gets a cancel with no data.
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }
}
