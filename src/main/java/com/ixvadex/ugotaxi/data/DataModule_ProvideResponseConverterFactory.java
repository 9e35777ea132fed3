/*
 * Dagger Factory for the ApiResponse body converter. get() fetches the Retrofit instance from its
 * provider, then hands it to DataModule.provideResponseConverter and throws a NullPointerException
 * if that returns null. The static proxy does the same with a caller-supplied Retrofit and no
 * check.
 */
package com.ixvadex.ugotaxi.data;

import com.ixvadex.ugotaxi.data.api.ApiResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DataModule_ProvideResponseConverterFactory
    implements Factory<Converter<ResponseBody, ApiResponse>> {
  private final DataModule module;
  private final Provider<Retrofit> retrofitProvider;

  public DataModule_ProvideResponseConverterFactory(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Converter<ResponseBody, ApiResponse> get() {
    // Retrofit is resolved at call time, so the converter returned depends on the converter
    // factories that Retrofit instance was built with; if none handles ApiResponse, Retrofit's
    // lookup fails here.
    return Preconditions.checkNotNull(
        module.provideResponseConverter(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter<ResponseBody, ApiResponse>> create(
      DataModule module, Provider<Retrofit> retrofitProvider) {
    return new DataModule_ProvideResponseConverterFactory(module, retrofitProvider);
  }
  
  /** Proxies {@link DataModule#provideResponseConverter(Retrofit)}. */
  public static Converter<ResponseBody, ApiResponse> proxyProvideResponseConverter(
      DataModule instance, Retrofit retrofit) {
    return instance.provideResponseConverter(retrofit);
  }
}
