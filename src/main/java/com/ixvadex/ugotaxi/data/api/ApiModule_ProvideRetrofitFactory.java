/*
 * Dagger factory whose get() gathers the base URL, the OkHttpClient and the Gson from three
 * providers and passes them to ApiModule.provideRetrofit. No result is stored, so every get() asks
 * each provider again. create() builds the same factory as the constructor does.
 */
package com.ixvadex.ugotaxi.data.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit instance by forwarding the base URL and the "Api" client and Gson to
 * ApiModule.provideRetrofit.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final ApiModule module;
    private final Provider<HttpUrl> baseUrlProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Gson> gsonProvider;

    public ApiModule_ProvideRetrofitFactory(
            ApiModule module,
            Provider<HttpUrl> baseUrlProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public Retrofit get() {
        // The providers are called in argument order, base URL, then client, then Gson. If one of
        // them throws, the ones after it are not asked and no Retrofit is built.
        return Preconditions.checkNotNull(
                module.provideRetrofit(
                        baseUrlProvider.get(),
                        okHttpClientProvider.get(),
                        gsonProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores all four arguments as given; none is checked for null.
     */
    public static Factory<Retrofit> create(
            ApiModule module,
            Provider<HttpUrl> baseUrlProvider,
            Provider<OkHttpClient> okHttpClientProvider,
            Provider<Gson> gsonProvider) {
        return new ApiModule_ProvideRetrofitFactory(
                module,
                baseUrlProvider,
                okHttpClientProvider,
                gsonProvider);
    }
}
