/*
 * Copies an API service, a preference helper and an error converter into a BaseFragment's fields,
 * each taken from its own Provider. The constructor or create keeps the three providers, and
 * injectMembers then pulls one value from each and assigns all three to the given fragment. The
 * static inject methods instead set a single field from a provider passed in directly.
 */
package com.ixvadex.ugotaxi.ui;

import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  public BaseFragment_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.appErrorConverterProvider = appErrorConverterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the injector typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BaseFragment> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    return new BaseFragment_MembersInjector(
        apiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
  }

  /**
   * A null fragment is rejected before any provider is called. Each injection calls get again, so
   * whether fragments share one instance depends on the provider.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
  }

  public static void injectApiService(BaseFragment instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(BaseFragment instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectAppErrorConverter(BaseFragment instance, Provider<AppErrorConverter> appErrorConverterProvider) {
    instance.appErrorConverter = appErrorConverterProvider.get();
  }
}
