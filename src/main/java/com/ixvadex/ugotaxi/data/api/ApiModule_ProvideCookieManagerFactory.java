/*
 * Adapts ApiModule.provideCookieManager to a Factory that builds a cookie manager from the
 * provided RxSharedPreferences on each get(). proxyProvideCookieManager calls the module method
 * directly, without the provider or the null check.
 */
package com.ixvadex.ugotaxi.data.api;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideCookieManagerFactory
        implements Factory<ApiCookieManager> {
    private final ApiModule module;
    private final Provider<RxSharedPreferences> sharedPreferencesProvider;

    public ApiModule_ProvideCookieManagerFactory(
            ApiModule module,
            Provider<RxSharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public ApiCookieManager get() {
        // Nothing is cached here, so each get() builds a new ApiCookieManager with its own
        // in-memory cookie store, although every such manager writes the session cookie to the
        // same preference key. A null return fails the not-null check with this message.
        return Preconditions.checkNotNull(
                module.provideCookieManager(sharedPreferencesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiCookieManager> create(
            ApiModule module,
            Provider<RxSharedPreferences> sharedPreferencesProvider) {
        return new ApiModule_ProvideCookieManagerFactory(
                module,
                sharedPreferencesProvider);
    }

    /**
     * Proxies {@link ApiModule#provideCookieManager(RxSharedPreferences)}.
     */
    public static ApiCookieManager proxyProvideCookieManager(
            ApiModule instance,
            RxSharedPreferences sharedPreferences) {
        return instance.provideCookieManager(sharedPreferences);
    }
}
