/*
 * Dagger Factory for the analytics Tracker. get() pulls the Application from its provider, then
 * calls DataModule.providesTracker and throws a NullPointerException on a null result. The static
 * proxy takes the Application directly and performs no check.
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvidesTrackerFactory implements Factory<Tracker> {
  private final DataModule module;
  private final Provider<Application> applicationProvider;

  public DataModule_ProvidesTrackerFactory(
      DataModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tracker get() {
    // The module builds a new Tracker from the app_tracker configuration on every call, so this
    // factory alone does not share a single instance.
    return Preconditions.checkNotNull(
        module.providesTracker(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      DataModule module, Provider<Application> applicationProvider) {
    return new DataModule_ProvidesTrackerFactory(module, applicationProvider);
  }
  
  /** Proxies {@link DataModule#providesTracker(Application)}. */
  public static Tracker proxyProvidesTracker(DataModule instance, Application application) {
    return instance.providesTracker(application);
  }
}
