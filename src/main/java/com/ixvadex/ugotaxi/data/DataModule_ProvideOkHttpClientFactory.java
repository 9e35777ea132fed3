/*
 * Dagger factory whose get() first resolves a Cache from its provider and then hands it to
 * DataModule.provideOkHttpClient, rejecting a null result.
 */
package com.ixvadex.ugotaxi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Supplies the base OkHttpClient, built on the Cache its provider returns on each get().
 */
public final class DataModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;
  private final Provider<Cache> cacheProvider;

  public DataModule_ProvideOkHttpClientFactory(DataModule module, Provider<Cache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; both arguments are stored as given, without a null check.
   */
  public static Factory<OkHttpClient> create(DataModule module, Provider<Cache> cacheProvider) {
    return new DataModule_ProvideOkHttpClientFactory(module, cacheProvider);
  }
}
