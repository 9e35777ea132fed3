/*
 * Fills an AirportTerminalsActivity's injected fields from seven providers. The providers are
 * handed in once, through the constructor or create, and kept. injectMembers must run before the
 * activity reads apiService, prefUtils, appErrorConverter or accessToken, which fetchTerminals
 * uses.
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

public final class AirportTerminalsActivity_MembersInjector implements MembersInjector<AirportTerminalsActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PrefUtils> prefUtilsProvider;
    private final Provider<AppErrorConverter> appErrorConverterProvider;
    private final Provider<Preference<String>> accessTokenProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<Tracker> trackerProvider;
    /**
     * Providers are stored, not resolved, so each injectMembers call asks every provider anew.
     * Whether that yields a shared or a fresh object depends on how the provider is bound.
     */
    private final Provider<ConfirmBookingBody> bookingProvider;

    public AirportTerminalsActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.prefUtilsProvider = prefUtilsProvider;
        this.appErrorConverterProvider = appErrorConverterProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.trackerProvider = trackerProvider;
        this.bookingProvider = bookingProvider;
    }

    /**
     * Static factory that takes its arguments in the same order as the constructor and only calls
     * it.
     */
    public static MembersInjector<AirportTerminalsActivity> create(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {
        return new AirportTerminalsActivity_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider, bookingProvider);
    }

    @Override public void injectMembers(AirportTerminalsActivity instance) {
        // A null activity fails fast with an explicit NullPointerException before any provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field is written directly from this class, so these fields must be reachable from
        // this package. The order of assignment carries no dependency between them.
        instance.apiService = this.apiServiceProvider.get();
        instance.prefUtils = this.prefUtilsProvider.get();
        instance.appErrorConverter = this.appErrorConverterProvider.get();
        instance.accessToken = this.accessTokenProvider.get();
        instance.dataStore = this.dataStoreProvider.get();
        instance.tracker = this.trackerProvider.get();
        instance.booking = this.bookingProvider.get();
    }
}
