/*
 * Fills a CreditCardRedirectActivity's injected fields from seven providers. The create factory
 * forwards to the constructor, and both only store the providers. When injectMembers runs, it
 * checks for a null activity and then calls get() on each provider once. Each result is assigned
 * to the activity field of the same name, so after the call the API service, preferences, error
 * converter, access token, data store, tracker and booking body are all set.
 */
package com.ixvadex.ugotaxi.ui;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.analytics.Tracker;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.ugotaxi.util.PrefUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreditCardRedirectActivity_MembersInjector implements MembersInjector<CreditCardRedirectActivity> {

  /**
   * Holding providers rather than values means every injection asks them again; whether the object
   * is shared depends on its binding.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ConfirmBookingBody> bookingProvider;

  public CreditCardRedirectActivity_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.appErrorConverterProvider = appErrorConverterProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.trackerProvider = trackerProvider;
    this.bookingProvider = bookingProvider;
  }

  /**
   * Static factory that does the same as the constructor, with arguments passed through in the
   * same order.
   */
  public static MembersInjector<CreditCardRedirectActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new CreditCardRedirectActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider,
        bookingProvider);
  }

  @Override
  public void injectMembers(CreditCardRedirectActivity instance) {
    // A null activity throws NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are written directly, so they must be reachable from this package.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    // Final assignment; once it returns, all seven fields of the activity are populated.
    instance.booking = bookingProvider.get();
  }
}
