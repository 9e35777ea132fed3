/*
 * Fills the five dependency fields of a SettingsFragment from Dagger providers. The constructor or
 * the static create factory keeps one Provider per field, and injectMembers later calls get on
 * each in turn and writes the result into the fragment's field of the same name. The static inject
 * methods set one field from a provider passed in by the caller. Nothing is cached here, so every
 * injection asks the providers again for their values.
 */
package com.ixvadex.ugotaxi.ui;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, which are fixed at construction and read only when a
 * fragment is injected.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    /**
     * Read once per injectMembers call, not when this injector is built.
     */
    private final Provider<ApiService> apiServiceProvider;

    private final Provider<PrefUtils> prefUtilsProvider;

    private final Provider<AppErrorConverter> appErrorConverterProvider;

    /**
     * The fragment receives the preference object itself rather than its current string, so its
     * later get and set calls go through the stored preference.
     */
    private final Provider<Preference<String>> accessTokenProvider;

    private final Provider<DataStore> dataStoreProvider;

    public SettingsFragment_MembersInjector(Provider<ApiService> apiServiceProvider,
                                            Provider<PrefUtils> prefUtilsProvider,
                                            Provider<AppErrorConverter> appErrorConverterProvider,
                                            Provider<Preference<String>> accessTokenProvider,
                                            Provider<DataStore> dataStoreProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.prefUtilsProvider = prefUtilsProvider;
        this.appErrorConverterProvider = appErrorConverterProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    /**
     * Takes its arguments in the constructor's order and only forwards them.
     */
    public static MembersInjector<SettingsFragment> create(Provider<ApiService> apiServiceProvider,
                                                           Provider<PrefUtils> prefUtilsProvider,
                                                           Provider<AppErrorConverter> appErrorConverterProvider,
                                                           Provider<Preference<String>> accessTokenProvider,
                                                           Provider<DataStore> dataStoreProvider) {
        return new SettingsFragment_MembersInjector(
                apiServiceProvider,
                prefUtilsProvider,
                appErrorConverterProvider,
                accessTokenProvider,
                dataStoreProvider);
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // The null check runs before any provider is asked, so a missing target gets a clear
        // message and no value is requested for nothing.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in declaration order; if a provider throws, the earlier fields stay
        // assigned and the later ones keep their old values.
        instance.apiService = apiServiceProvider.get();
        instance.prefUtils = prefUtilsProvider.get();
        instance.appErrorConverter = appErrorConverterProvider.get();
        instance.accessToken = accessTokenProvider.get();
        instance.dataStore = dataStoreProvider.get();
    }

    /**
     * Sets only apiService from the provider given here, not from one held by an injector; there
     * is no null check, so a null instance throws NullPointerException at the assignment after get
     * has already run.
     */
    public static void injectApiService(SettingsFragment instance,
                                        Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    /**
     * Same pattern for prefUtils alone.
     */
    public static void injectPrefUtils(SettingsFragment instance,
                                       Provider<PrefUtils> prefUtilsProvider) {
        instance.prefUtils = prefUtilsProvider.get();
    }

    /**
     * Same pattern for appErrorConverter alone.
     */
    public static void injectAppErrorConverter(SettingsFragment instance,
                                               Provider<AppErrorConverter> appErrorConverterProvider) {
        instance.appErrorConverter = appErrorConverterProvider.get();
    }

    /**
     * Assigns the token preference object, not a token string.
     */
    public static void injectAccessToken(SettingsFragment instance,
                                         Provider<Preference<String>> accessTokenProvider) {
        instance.accessToken = accessTokenProvider.get();
    }

    /**
     * Same pattern for dataStore alone.
     */
    public static void injectDataStore(SettingsFragment instance,
                                       Provider<DataStore> dataStoreProvider) {
        instance.dataStore = dataStoreProvider.get();
    }
}
