/*
 * Dagger members injector that fills seven fields of a BookingsActivity from providers passed in
 * at construction. injectMembers reads each provider once per call and assigns the result, so
 * whether the activity gets shared or new instances depends on each provider. The static create
 * method and the constructor build the same injector.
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

public final class BookingsActivity_MembersInjector
    implements MembersInjector<BookingsActivity> {
  /**
   * Providers are kept instead of values and are read only when injectMembers runs.
   */
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PrefUtils> prefUtilsProvider;
  private final Provider<AppErrorConverter> appErrorConverterProvider;
  private final Provider<Preference<String>> accessTokenProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ConfirmBookingBody> bookingProvider;

  public BookingsActivity_MembersInjector(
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
   * Static factory that returns the same injector the constructor builds.
   */
  public static MembersInjector<BookingsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {  
    return new BookingsActivity_MembersInjector(
        apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider, bookingProvider);
  }

  /**
   * Must run before the activity uses these fields, since BookingsActivity reads apiService,
   * dataStore and accessToken in its network calls.
   */
  @Override
  public void injectMembers(BookingsActivity instance) {
    // A null instance fails at once with a NullPointerException instead of failing on the first
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called exactly once per injection, in constructor-parameter order.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }
}
