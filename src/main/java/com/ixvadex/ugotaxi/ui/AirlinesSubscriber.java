/*
 * Receives the airline list request started by ArrivalDetailsActivity.getAirlines and writes the
 * results straight into that activity. On success it stores the list, builds the airline spinner
 * and shows the content. On error it shows the message with a callback that runs the request
 * again.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.Dialog;
import android.content.Context;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.response.AirlinesResponse;
import com.ixvadex.ugotaxi.util.PrefUtils;

class AirlinesSubscriber extends ApiSubscriber<AirlinesResponse> {
    final ArrivalDetailsActivity activity;

    AirlinesSubscriber(ArrivalDetailsActivity activity, Context context, ApiService apiService, AppErrorConverter appErrorConverter, PrefUtils prefUtils, Dialog dialog, Preference<String> accessToken) {
        super(context, apiService, appErrorConverter, prefUtils, dialog, accessToken);
        this.activity = activity;
    }

    /**
     * The callback passed with the message calls getAirlines again, so a retry goes through the
     * same request path as the first load.
     */
    @Override public void onError(AppError error) {
        activity.loadingWrapper.getLoadingView().set(false, error.getMessage(), view -> activity.getAirlines());
    }

    @Override public void onRefreshToken() {
        activity.getAirlines();
    }

    @Override public void onNext(AirlinesResponse response) {
        activity.airlines = response.getAirlines();
        activity.setupAirlines();
        activity.loadingWrapper.showContentView();
    }
}
