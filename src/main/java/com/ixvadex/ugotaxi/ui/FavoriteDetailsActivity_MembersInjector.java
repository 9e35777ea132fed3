/*
 * Fills a FavoriteDetailsActivity's injected fields from seven providers. The constructor and the
 * create factory only keep the providers. injectMembers first rejects a null activity, then asks
 * each provider once for its value and assigns it to the field of the same name. After that single
 * call the API service, preferences, error converter, access token, data store, tracker and
 * booking body are all set, and the activity's requests can use them.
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

public final class FavoriteDetailsActivity_MembersInjector implements MembersInjector<FavoriteDetailsActivity> {

  /**
   * Providers are stored instead of values, so each injection asks for them again; sharing depends
   * on each binding.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ConfirmBookingBody> bookingProvider;

  public FavoriteDetailsActivity_MembersInjector(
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
   * Static factory that does the same as the constructor, keeping the argument order.
   */
  public static MembersInjector<FavoriteDetailsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new FavoriteDetailsActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider,
        bookingProvider);
  }

  @Override
  public void injectMembers(FavoriteDetailsActivity instance) {
    // A null activity throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes require those fields to be visible from this package.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    // Last of the seven assignments; the activity is fully injected when this returns.
    instance.booking = bookingProvider.get();
  }
}
