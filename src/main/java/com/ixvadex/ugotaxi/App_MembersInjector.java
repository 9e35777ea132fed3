/*
 * Fills App's single @Inject field, okHttpClient, from a provider supplied by the component.
 */
package com.ixvadex.ugotaxi;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public App_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static MembersInjector<App> create(Provider<OkHttpClient> okHttpClientProvider) {
    return new App_MembersInjector(okHttpClientProvider);
  }

  @Override
  public void injectMembers(App instance) {
    // A null instance is rejected with NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = okHttpClientProvider.get();
  }

  /**
   * Static form that sets the one field directly; unlike injectMembers it performs no null check.
   */
  public static void injectOkHttpClient(App instance, Provider<OkHttpClient> okHttpClientProvider) {
    instance.okHttpClient = okHttpClientProvider.get();
  }
}
