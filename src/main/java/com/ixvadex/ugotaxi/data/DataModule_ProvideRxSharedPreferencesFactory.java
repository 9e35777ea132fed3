/*
 * Dagger Factory that wraps SharedPreferences in RxSharedPreferences. get() reads the prefs from
 * its provider, passes them to DataModule.provideRxSharedPreferences and enforces a non-null
 * result. The static proxy calls the module method directly with given prefs and skips that check.
 */
package com.ixvadex.ugotaxi.data;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideRxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  private final DataModule module;
  private final Provider<SharedPreferences> prefsProvider;

  public DataModule_ProvideRxSharedPreferencesFactory(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // Each call creates a new RxSharedPreferences wrapper over whatever SharedPreferences the
    // provider returns, so sharing one wrapper depends on the provider or scoping around this
    // factory.
    return Preconditions.checkNotNull(
        module.provideRxSharedPreferences(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSharedPreferences> create(
      DataModule module, Provider<SharedPreferences> prefsProvider) {
    return new DataModule_ProvideRxSharedPreferencesFactory(module, prefsProvider);
  }
  
  /** Proxies {@link DataModule#provideRxSharedPreferences(SharedPreferences)}. */
  public static RxSharedPreferences proxyProvideRxSharedPreferences(
      DataModule instance, SharedPreferences prefs) {
    return instance.provideRxSharedPreferences(prefs);
  }
}
