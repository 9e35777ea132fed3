/*
 * Fills the injected fields of an ArrivalDetailsActivity from seven Providers handed in at
 * construction. create only wraps the constructor. injectMembers pulls one value from each
 * Provider and writes it straight into the activity's fields. It has to run before any activity
 * code reads apiService, tracker, booking or the other injected fields, or that code sees null.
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

public final class ArrivalDetailsActivity_MembersInjector implements MembersInjector<ArrivalDetailsActivity> {
  /**
   * One Provider per injected field; they are fixed at construction and reused for every activity
   * this injector fills.
   */
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PrefUtils> prefUtilsProvider;
  private final Provider<AppErrorConverter> appErrorConverterProvider;
  private final Provider<Preference<String>> accessTokenProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ConfirmBookingBody> bookingProvider;

  public ArrivalDetailsActivity_MembersInjector(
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

  public static MembersInjector<ArrivalDetailsActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new ArrivalDetailsActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider,
        bookingProvider);
  }

  @Override
  public void injectMembers(ArrivalDetailsActivity instance) {
    // Rejects a null activity before any Provider is asked for a value, so no Provider.get() runs
    // for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called afresh on every injection, so whether two activities share the same
    // ApiService depends on how the Provider is bound, not on this class.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    // The activity's accessToken field carries the @AccessToken qualifier, so the
    // Preference<String> Provider passed in must be the one bound to that qualifier; the type
    // alone does not tell it apart from other string preferences.
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }
}
