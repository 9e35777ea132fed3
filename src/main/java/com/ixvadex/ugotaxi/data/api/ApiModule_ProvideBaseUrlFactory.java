package com.ixvadex.ugotaxi.data.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.HttpUrl;

/**
 * Supplies the API base URL through ApiModule.provideBaseUrl.
 */
public final class ApiModule_ProvideBaseUrlFactory implements Factory<HttpUrl> {
    private final ApiModule module;

    public ApiModule_ProvideBaseUrlFactory(ApiModule module) {
        this.module = module;
    }

    @Override
    public HttpUrl get() {
        // A URL that failed to parse is null here and becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(
                module.provideBaseUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HttpUrl> create(ApiModule module) {
        return new ApiModule_ProvideBaseUrlFactory(module);
    }
}
