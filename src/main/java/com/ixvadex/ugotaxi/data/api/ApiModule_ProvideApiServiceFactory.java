/*
 * Dagger factory whose get() resolves a Retrofit from its provider and passes it to
 * ApiModule.provideApiService. The factory holds no result, so each get() repeats both steps.
 */
package com.ixvadex.ugotaxi.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the ApiService that Retrofit implements, through ApiModule.provideApiService.
 */
public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final ApiModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ApiModule_ProvideApiServiceFactory(
            ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiService get() {
        // checkNotNull makes a null ApiService fail here with this message instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.provideApiService(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ApiService> create(
            ApiModule module,
            Provider<Retrofit> retrofitProvider) {
        return new ApiModule_ProvideApiServiceFactory(module, retrofitProvider);
    }
}
