/*
 * Fills the seven dependency fields of a PaymentActivity from the providers it was built with. The
 * constructor and create only store the providers; injectMembers calls get on each one every time
 * it runs, so every injection asks the providers afresh.
 */
package com.ixvadex.ugotaxi.ui;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.analytics.Tracker;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each provider feeds the activity field of the same name.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<PrefUtils> prefUtilsProvider;

    private final Provider<AppErrorConverter> appErrorConverterProvider;

    private final Provider<Preference<String>> accessTokenProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<ConfirmBookingBody> bookingProvider;

    public PaymentActivity_MembersInjector(
            Provider<ApiService> apiServiceProvider,
            Provider<PrefUtils> prefUtilsProvider,
            Provider<AppErrorConverter> appErrorConverterProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<Tracker> trackerProvider,
            Provider<ConfirmBookingBody> bookingProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.prefUtilsProvider = prefUtilsProvider;
        this.appErrorConverterProvider = appErrorConverterProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.trackerProvider = trackerProvider;
        this.bookingProvider = bookingProvider;
    }

    /**
     * A null instance is rejected before any field is assigned, so no injection is left half done.
     */
    @Override
    public void injectMembers(PaymentActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
        instance.prefUtils = prefUtilsProvider.get();
        instance.appErrorConverter = appErrorConverterProvider.get();
        instance.accessToken = accessTokenProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.tracker = trackerProvider.get();
        instance.booking = bookingProvider.get();
    }

    /**
     * Same as calling the constructor with the same seven providers in the same order.
     */
    public static MembersInjector<PaymentActivity> create(
            Provider<ApiService> apiServiceProvider,
            Provider<PrefUtils> prefUtilsProvider,
            Provider<AppErrorConverter> appErrorConverterProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<Tracker> trackerProvider,
            Provider<ConfirmBookingBody> bookingProvider) {
        return new PaymentActivity_MembersInjector(
                apiServiceProvider,
                prefUtilsProvider,
                appErrorConverterProvider,
                accessTokenProvider,
                dataStoreProvider,
                trackerProvider,
                bookingProvider);
    }
}
