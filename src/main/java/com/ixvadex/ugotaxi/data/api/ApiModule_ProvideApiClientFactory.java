/*
 * Adapts ApiModule.provideApiClient to a Factory: each get() pulls the four dependencies from
 * their providers, calls the module method and returns the resulting client. create builds the
 * factory from the providers. proxyProvideApiClient calls the module method directly with
 * ready-made arguments and skips both the providers and the null check.
 */
package com.ixvadex.ugotaxi.data.api;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiModule_ProvideApiClientFactory
        implements Factory<OkHttpClient> {
    private final ApiModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Preference<String>> accessTokenProvider;
    private final Provider<RxSharedPreferences> sharedPreferencesProvider;
    private final Provider<ApiCookieManager> cookieManagerProvider;

    public ApiModule_ProvideApiClientFactory(
            ApiModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<RxSharedPreferences> sharedPreferencesProvider,
            Provider<ApiCookieManager> cookieManagerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.accessTokenProvider = accessTokenProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.cookieManagerProvider = cookieManagerProvider;
    }

    /**
     * Providers are queried in parameter order on every call, and get() does not cache: each call
     * runs provideApiClient again and builds a new client with a new dispatcher.
     */
    @Override
    public OkHttpClient get() {
        // Because the module method is not marked @Nullable, a null result throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideApiClient(
                        clientProvider.get(),
                        accessTokenProvider.get(),
                        sharedPreferencesProvider.get(),
                        cookieManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Equivalent to calling the constructor, but returns the Factory interface type.
     */
    public static Factory<OkHttpClient> create(
            ApiModule module,
            Provider<OkHttpClient> clientProvider,
            Provider<Preference<String>> accessTokenProvider,
            Provider<RxSharedPreferences> sharedPreferencesProvider,
            Provider<ApiCookieManager> cookieManagerProvider) {
        return new ApiModule_ProvideApiClientFactory(
                module,
                clientProvider,
                accessTokenProvider,
                sharedPreferencesProvider,
                cookieManagerProvider);
    }

    /**
     * Proxies {@link ApiModule#provideApiClient(OkHttpClient, Preference, RxSharedPreferences, ApiCookieManager)}.
     */
    public static OkHttpClient proxyProvideApiClient(
            ApiModule instance,
            OkHttpClient okHttpClient,
            Preference<String> accessToken,
            RxSharedPreferences sharedPreferences,
            ApiCookieManager cookieManager) {
        return instance.provideApiClient(okHttpClient, accessToken, sharedPreferences, cookieManager);
    }
}
