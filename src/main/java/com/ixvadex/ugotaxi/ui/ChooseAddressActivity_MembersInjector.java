/*
 * Fills a ChooseAddressActivity's injected dependencies from seven providers given at
 * construction. create is a static factory that passes its arguments to the constructor in the
 * same order. injectMembers rejects a null activity, then asks each provider once and writes the
 * value into the matching field. The providers are the only state and are never reassigned, so one
 * injector can serve many activities.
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
 * Sets the seven fields that BaseActivity declares on a ChooseAddressActivity, each from its own
 * provider.
 */
public final class ChooseAddressActivity_MembersInjector implements MembersInjector<ChooseAddressActivity> {
    /**
     * The provider is kept rather than its value, so get runs again on every injection; whether
     * that yields a new or a shared object depends on the binding behind it.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<PrefUtils> prefUtilsProvider;

    private final Provider<AppErrorConverter> appErrorConverterProvider;

    private final Provider<Preference<String>> accessTokenProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<Tracker> trackerProvider;

    private final Provider<ConfirmBookingBody> bookingProvider;

    public ChooseAddressActivity_MembersInjector(
            Provider<ApiService> apiServiceProvider,
            Provider<PrefUtils> prefUtilsProvider,
            Provider<AppErrorConverter> appErrorConverterProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<Tracker> trackerProvider,
            Provider<ConfirmBookingBody> bookingProvider) {
        // Providers are stored unchecked; a null one fails only later, with a NullPointerException
        // when injectMembers calls get on it.
        this.apiServiceProvider = apiServiceProvider;
        this.prefUtilsProvider = prefUtilsProvider;
        this.appErrorConverterProvider = appErrorConverterProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.trackerProvider = trackerProvider;
        this.bookingProvider = bookingProvider;
    }

    public static MembersInjector<ChooseAddressActivity> create(
            Provider<ApiService> apiServiceProvider,
            Provider<PrefUtils> prefUtilsProvider,
            Provider<AppErrorConverter> appErrorConverterProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<Tracker> trackerProvider,
            Provider<ConfirmBookingBody> bookingProvider) {
        return new ChooseAddressActivity_MembersInjector(
                apiServiceProvider,
                prefUtilsProvider,
                appErrorConverterProvider,
                accessTokenProvider,
                dataStoreProvider,
                trackerProvider,
                bookingProvider);
    }

    @Override
    public void injectMembers(ChooseAddressActivity instance) {
        // Checked before any provider is called, so a null activity consumes no values.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in this order; if a get throws, the fields above it are already set
        // and the ones below are left untouched.
        instance.apiService = apiServiceProvider.get();
        instance.prefUtils = prefUtilsProvider.get();
        instance.appErrorConverter = appErrorConverterProvider.get();
        // The field gets the Preference wrapper itself, not the stored string, so the activity
        // reads the token through it.
        instance.accessToken = accessTokenProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.tracker = trackerProvider.get();
        instance.booking = bookingProvider.get();
    }
}
