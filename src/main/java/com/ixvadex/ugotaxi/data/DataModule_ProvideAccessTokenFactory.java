/*
 * Dagger Factory for the @AccessToken preference. get() fetches RxSharedPreferences from its
 * provider, calls DataModule.provideAccessToken and throws a NullPointerException if the module
 * returns null. proxyProvideAccessToken calls the same module method directly with an
 * already-built RxSharedPreferences, skipping both the provider and the null check.
 */
package com.ixvadex.ugotaxi.data;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccessTokenFactory implements Factory<Preference<String>> {
  private final DataModule module;
  private final Provider<RxSharedPreferences> preferencesProvider;

  public DataModule_ProvideAccessTokenFactory(
      DataModule module, Provider<RxSharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    return Preconditions.checkNotNull(
        module.provideAccessToken(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<String>> create(
      DataModule module, Provider<RxSharedPreferences> preferencesProvider) {
    return new DataModule_ProvideAccessTokenFactory(module, preferencesProvider);
  }
  
  /** Proxies {@link DataModule#provideAccessToken(RxSharedPreferences)}. */
  public static Preference<String> proxyProvideAccessToken(
      DataModule instance, RxSharedPreferences prefs) {
    return instance.provideAccessToken(prefs);
  }
}
