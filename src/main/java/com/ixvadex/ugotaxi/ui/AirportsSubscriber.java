/*
 * Handles the airport list request from AirportsActivity.fetchAirports. On success it stores the
 * returned addresses in the activity and builds its list. On error it shows the message with a
 * callback that calls fetchAirports again.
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

class AirportsSubscriber extends ApiSubscriber<AddressesResponse> {
    final AirportsActivity activity;

    AirportsSubscriber(AirportsActivity activity, Context context, ApiService apiService, AppErrorConverter appErrorConverter, PrefUtils prefUtils, Dialog dialog, Preference<String> accessToken) {
        super(context, apiService, appErrorConverter, prefUtils, dialog, accessToken);
        this.activity = activity;
    }

    @Override public void onError(AppError error) {
        activity.loadingWrapper.getLoadingView().set(false, error.getMessage(), view -> activity.fetchAirports());
    }

    @Override public void onRefreshToken() {
        // Re-runs fetchAirports from scratch, which sets the loading state again and creates a new
        // subscriber.
        activity.fetchAirports();
    }

    @Override public void onNext(AddressesResponse response) {
        // No showContentView call is needed here, because setupRecyclerView switches to the
        // content view itself.
        activity.airports = response.getAddresses();
        activity.setupRecyclerView();
    }
}
