/*
 * Fills seven dependency fields of a TutorialActivity from providers, in the same way as the
 * splash screen's injector. The constructor or create keeps one Provider per field, and
 * injectMembers calls get on each and assigns the value to the activity's field of the same name.
 * The activity reads prefUtils from these fields when the user skips the tutorial. There are no
 * single-field inject methods, so every injection sets all seven.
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
 * Its only state is the seven providers, which are final and set once.
 */
public final class TutorialActivity_MembersInjector implements MembersInjector<TutorialActivity> {
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Supplies the PrefUtils that holds the new-user flag read on skip.
     */
    private final Provider<PrefUtils> prefUtilsProvider;

    private final Provider<AppErrorConverter> appErrorConverterProvider;

    /**
     * Gives the preference object itself, not its current string.
     */
    private final Provider<Preference<String>> accessTokenProvider;

    private final Provider<DataStore> dataStoreProvider;

    /**
     * Analytics tracker provider.
     */
    private final Provider<Tracker> trackerProvider;

    /**
     * Each injection takes the ConfirmBookingBody the provider returns at that moment.
     */
    private final Provider<ConfirmBookingBody> bookingProvider;

    public TutorialActivity_MembersInjector(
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
     * Only forwards its arguments, in the constructor's order.
     */
    public static MembersInjector<TutorialActivity> create(
            Provider<ApiService> apiServiceProvider,
            Provider<PrefUtils> prefUtilsProvider,
            Provider<AppErrorConverter> appErrorConverterProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<DataStore> dataStoreProvider,
            Provider<Tracker> trackerProvider,
            Provider<ConfirmBookingBody> bookingProvider) {
        return new TutorialActivity_MembersInjector(
                apiServiceProvider,
                prefUtilsProvider,
                appErrorConverterProvider,
                accessTokenProvider,
                dataStoreProvider,
                trackerProvider,
                bookingProvider);
    }

    @Override
    public void injectMembers(TutorialActivity instance) {
        // The null check runs before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in declaration order; if a provider throws, the later fields keep
        // their old values.
        instance.apiService = apiServiceProvider.get();
        instance.prefUtils = prefUtilsProvider.get();
        instance.appErrorConverter = appErrorConverterProvider.get();
        instance.accessToken = accessTokenProvider.get();
        instance.dataStore = dataStoreProvider.get();
        instance.tracker = trackerProvider.get();
        instance.booking = bookingProvider.get();
    }
}
