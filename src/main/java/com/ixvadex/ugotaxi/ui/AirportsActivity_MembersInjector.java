/*
 * Fills an AirportsActivity's injected fields from seven stored providers. Build it with the
 * constructor or create, then call injectMembers on the activity before fetchAirports runs. That
 * method reads apiService, appErrorConverter, prefUtils and accessToken.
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

public final class AirportsActivity_MembersInjector implements MembersInjector<AirportsActivity> {
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PrefUtils> prefUtilsProvider;
    private final Provider<AppErrorConverter> appErrorConverterProvider;
    private final Provider<Preference<String>> accessTokenProvider;
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<Tracker> trackerProvider;
    /**
     * Providers are kept rather than resolved up front, so every injectMembers call fetches a
     * value from each one. Whether objects are shared between activities depends on how each
     * provider is bound.
     */
    private final Provider<ConfirmBookingBody> bookingProvider;

    public AirportsActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {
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
    public static MembersInjector<AirportsActivity> create(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {
        return new AirportsActivity_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider, bookingProvider);
    }

    /**
     * The stored providers are reused across calls, so one injector can fill several activity
     * instances.
     */
    @Override public void injectMembers(AirportsActivity instance) {
        // A null activity fails fast with an explicit NullPointerException before any provider is
        // asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written straight from this class, one get() per provider, in an order none of
        // them depends on.
        instance.apiService = this.apiServiceProvider.get();
        instance.prefUtils = this.prefUtilsProvider.get();
        instance.appErrorConverter = this.appErrorConverterProvider.get();
        instance.accessToken = this.accessTokenProvider.get();
        instance.dataStore = this.dataStoreProvider.get();
        instance.tracker = this.trackerProvider.get();
        instance.booking = this.bookingProvider.get();
    }
}
