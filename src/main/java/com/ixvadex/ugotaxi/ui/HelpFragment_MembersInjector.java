/*
 * Stores three providers through create or the constructor. injectMembers then pulls one value
 * from each into a HelpFragment in a fixed order: API service, preferences, then error converter.
 */
package com.ixvadex.ugotaxi.ui;

import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills a HelpFragment's injected fields, which are all inherited from BaseFragment, one provider
 * per field.
 */
public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  /**
   * Stored as given; a provider is asked for a value only inside injectMembers, once per
   * injection.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  public HelpFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.appErrorConverterProvider = appErrorConverterProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    // Passes the providers in the constructor's order. The three types differ, so a swapped
    // argument does not compile.
    return new HelpFragment_MembersInjector(
        apiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // Throws before any field is set, so a null target never ends up half injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks every provider again. If one throws, the fields set before it keep their
    // values and the later ones stay untouched.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
  }
}
