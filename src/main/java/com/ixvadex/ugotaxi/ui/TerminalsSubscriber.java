/*
 * Handles the terminal list request for one airport. An empty list sends the user straight to
 * ArrivalDetailsActivity with no terminal; otherwise the terminals are stored in
 * AirportTerminalsActivity and listed. The airport id is kept so that both retry paths can repeat
 * the same request.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.Dialog;
import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.util.PrefUtils;

class TerminalsSubscriber extends ApiSubscriber<AddressesResponse> {
    final AirportTerminalsActivity activity;
    /**
     * Needed only to re-run fetchTerminals for the same airport on error or token refresh.
     */
    final String airportId;

    TerminalsSubscriber(AirportTerminalsActivity activity, Context context, ApiService apiService, AppErrorConverter appErrorConverter, PrefUtils prefUtils, Dialog dialog, Preference<String> accessToken, String airportId) {
        super(context, apiService, appErrorConverter, prefUtils, dialog, accessToken);
        this.activity = activity;
        this.airportId = airportId;
    }

    @Override public void onError(AppError error) {
        activity.loadingWrapper.getLoadingView().set(false, error.getMessage(), view -> activity.fetchTerminals(airportId));
    }

    @Override public void onRefreshToken() {
        activity.fetchTerminals(airportId);
    }

    @Override public void onNext(AddressesResponse response) {
        // The launch uses the terminals screen's request code. An OK result from
        // ArrivalDetailsActivity therefore still goes through
        // AirportTerminalsActivity.onActivityResult and is passed up.
        if (response.getAddresses().isEmpty()) {
            // Airport has no terminals: go straight to the arrival details for the airport itself
            activity.startActivityForResult(ArrivalDetailsActivity.newIntent(activity, activity.airport, null), AirportTerminalsActivity.ARRIVAL_DETAILS_REQUEST);
        } else {
            activity.airportTerminals = response.getAddresses();
            activity.setupRecyclerView();
        }
    }
}
