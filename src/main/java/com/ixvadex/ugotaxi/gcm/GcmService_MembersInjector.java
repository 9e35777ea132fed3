/*
 * Dagger members injector for GcmService: it holds one Provider for each @Inject field, and
 * injectMembers takes a value from each and assigns it straight into the package-visible fields.
 * The static inject methods set a single field the same way, for callers that need only that one.
 */
package com.ixvadex.ugotaxi.gcm;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmService_MembersInjector implements MembersInjector<GcmService> {
    /**
     * Providers are queried at injection time, not at construction, so each injection gets
     * whatever the provider returns at that moment: the same instance for a scoped binding,
     * possibly a new one otherwise.
     */
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<PrefUtils> prefUtilsProvider;
    private final Provider<AppErrorConverter> appErrorConverterProvider;
    private final Provider<Preference<String>> accessTokenProvider;

    public GcmService_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.prefUtilsProvider = prefUtilsProvider;
        this.appErrorConverterProvider = appErrorConverterProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    /**
     * Factory used by the component; it only forwards its arguments to the constructor.
     */
    public static MembersInjector<GcmService> create(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider) {
        return new GcmService_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider);
    }

    @Override
    public void injectMembers(GcmService instance) {
        // Fails fast on null instead of throwing later at the first field assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.apiService = apiServiceProvider.get();
        instance.prefUtils = prefUtilsProvider.get();
        instance.appErrorConverter = appErrorConverterProvider.get();
        // accessTokenProvider is expected to supply the @AccessToken-qualified preference; this
        // class never sees the qualifier itself.
        instance.accessToken = accessTokenProvider.get();
    }

    public static void injectApiService(GcmService instance, Provider<ApiService> apiServiceProvider) {
        instance.apiService = apiServiceProvider.get();
    }

    public static void injectPrefUtils(GcmService instance, Provider<PrefUtils> prefUtilsProvider) {
        instance.prefUtils = prefUtilsProvider.get();
    }

    public static void injectAppErrorConverter(GcmService instance, Provider<AppErrorConverter> appErrorConverterProvider) {
        instance.appErrorConverter = appErrorConverterProvider.get();
    }

    public static void injectAccessToken(GcmService instance, Provider<Preference<String>> accessTokenProvider) {
        instance.accessToken = accessTokenProvider.get();
    }
}
