/*
 * Dagger factory whose get() fetches the Application from its provider and passes it to
 * DataModule.providesSharedPreferences. The factory stores only the module and the provider, so it
 * makes the module call again on each get().
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the default SharedPreferences of the Application its provider returns on each get().
 */
public final class DataModule_ProvidesSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesSharedPreferencesFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // A null from the module is not passed on; checkNotNull throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.providesSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvidesSharedPreferencesFactory(module, applicationProvider);
  }
}
