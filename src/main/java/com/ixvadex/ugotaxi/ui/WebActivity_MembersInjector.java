/*
 * Fills seven dependency fields of a WebActivity from providers. The constructor or the create
 * factory keeps one Provider per field, and injectMembers later calls get on each in declaration
 * order and writes the value into the activity's field of the same name. Nothing is cached here,
 * so each injection asks the providers again. There are no single-field inject methods, so every
 * injection sets all seven fields at once.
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
 * Its only state is the seven providers, which are final and fixed at construction.
 */
public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
    /**
     * Read only when an activity is injected, not when this injector is built.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<PrefUtils> prefUtilsProvider;

    private final Provider<AppErrorConverter> appErrorConverterProvider;

    /**
     * Delivers the stored token preference object rather than a token string.
     */
    private final Provider<Preference<String>> accessTokenProvider;

    private final Provider<DataStore> dataStoreProvider;

    /**
     * Analytics tracker provider.
     */
    private final Provider<Tracker> trackerProvider;

    /**
     * Each injection takes whatever ConfirmBookingBody the provider returns at that moment.
     */
    private final Provider<ConfirmBookingBody> bookingProvider;

    public WebActivity_MembersInjector(Provider<ApiService> apiServiceProvider,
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
    public static MembersInjector<WebActivity> create(Provider<ApiService> apiServiceProvider,
                                                      Provider<PrefUtils> prefUtilsProvider,
                                                      Provider<AppErrorConverter> appErrorConverterProvider,
                                                      Provider<Preference<String>> accessTokenProvider,
                                                      Provider<DataStore> dataStoreProvider,
                                                      Provider<Tracker> trackerProvider,
                                                      Provider<ConfirmBookingBody> bookingProvider) {
        return new WebActivity_MembersInjector(
                apiServiceProvider,
                prefUtilsProvider,
                appErrorConverterProvider,
                accessTokenProvider,
                dataStoreProvider,
                trackerProvider,
                bookingProvider);
    }

    @Override
    public void injectMembers(WebActivity instance) {
        // The null check runs first, so a missing target gets a clear message before any provider
        // is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a provider throws, the earlier fields are already assigned and the later ones keep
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
