/*
 * Dagger members injector for the registration service: injectMembers takes one value from each of
 * the two providers and writes it into the matching package-visible field, while the static
 * methods set one field at a time.
 */
package com.ixvadex.ugotaxi.gcm;

import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaxiGcmRegistrationIntentService_MembersInjector
        implements MembersInjector<TaxiGcmRegistrationIntentService> {
    private final Provider<PrefUtils> prefUtilsProvider;
    private final Provider<ApiService> apiServiceProvider;

    /**
     * Keeps the providers rather than values, so nothing is resolved until injectMembers runs.
     */
    public TaxiGcmRegistrationIntentService_MembersInjector(
            Provider<PrefUtils> prefUtilsProvider, Provider<ApiService> apiServiceProvider) {
        this.prefUtilsProvider = prefUtilsProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<TaxiGcmRegistrationIntentService> create(
            Provider<PrefUtils> prefUtilsProvider, Provider<ApiService> apiServiceProvider) {
        return new TaxiGcmRegistrationIntentService_MembersInjector(
                prefUtilsProvider, apiServiceProvider);
    }

    @Override
    public void injectMembers(TaxiGcmRegistrationIntentService instance) {
        // A null target is rejected up front with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.prefUtils = prefUtilsProvider.get();
        instance.apiService = apiServiceProvider.get();
    }

    /**
     * Static single-field setters for callers that inject one dependency at a time.
     */
    public static void injectPrefUtils(
            TaxiGcmRegistrationIntentService instance, Provider<PrefUtils> prefUtilsProvider) {
        instance.prefUtils = prefUtilsProvider.get();
    }

    public static void injectApiService(
            TaxiGcmRegistrationIntentService instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }
}
