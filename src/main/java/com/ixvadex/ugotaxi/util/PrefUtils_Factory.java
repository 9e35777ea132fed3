/*
 * Hands Dagger a factory for PrefUtils. create stores a provider of RxSharedPreferences, and that
 * provider is asked only when get() is called, not when the factory is made.
 */
package com.ixvadex.ugotaxi.util;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new PrefUtils on every get(), over the RxSharedPreferences its provider returns.
 */
public final class PrefUtils_Factory implements Factory<PrefUtils> {
  private final Provider<RxSharedPreferences> prefsProvider;

  public PrefUtils_Factory(Provider<RxSharedPreferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  @Override
  public PrefUtils get() {
    return new PrefUtils(prefsProvider.get());
  }

  public static Factory<PrefUtils> create(Provider<RxSharedPreferences> prefsProvider) {
    return new PrefUtils_Factory(prefsProvider);
  }
}
