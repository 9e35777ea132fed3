/*
 * Dagger Factory that builds a new AppErrorConverter on every get() call, reading the Application
 * from the supplied provider at that moment; create() wraps a provider in a new factory.
 */
package com.ixvadex.ugotaxi.data;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppErrorConverter_Factory implements Factory<AppErrorConverter> {
  private final Provider<Application> applicationProvider;

  public AppErrorConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppErrorConverter get() {
    return new AppErrorConverter(applicationProvider.get());
  }

  public static Factory<AppErrorConverter> create(Provider<Application> applicationProvider) {
    return new AppErrorConverter_Factory(applicationProvider);
  }
}
