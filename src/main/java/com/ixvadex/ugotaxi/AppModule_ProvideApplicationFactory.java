/*
 * Supplies the Application for the graph by asking AppModule on every get call; a null from the
 * module throws a NullPointerException carrying the message below.
 */
package com.ixvadex.ugotaxi;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the Application that the module wraps. This class caches nothing itself.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerAppComponent wraps this in DoubleCheck, so the module is asked once per component.
   */
  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
