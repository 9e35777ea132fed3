/*
 * Dagger factory whose get() asks its provider for the Application and passes it to
 * DataModule.provideOkHttpCache. It keeps no result of its own, so every get() calls the module
 * again.
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Supplies the HTTP cache in the cache directory of the Application its provider returns.
 */
public final class DataModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DataModule_ProvideOkHttpCacheFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Cache get() {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvideOkHttpCacheFactory(module, applicationProvider);
  }
}
