/*
 * Fills the injected fields of a SearchAddressActivity from seven providers held since
 * construction. create and the constructor only store the providers. injectMembers calls get on
 * each provider in a fixed order every time it runs, so whether the activity receives shared or
 * fresh instances depends on how each provider was built. A null activity is rejected before any
 * provider is touched.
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

public final class SearchAddressActivity_MembersInjector implements MembersInjector<SearchAddressActivity> {
  /**
   * Each provider feeds exactly one field assigned in injectMembers.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ConfirmBookingBody> bookingProvider;

  public SearchAddressActivity_MembersInjector(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.prefUtilsProvider = prefUtilsProvider;
    this.appErrorConverterProvider = appErrorConverterProvider;
    this.accessTokenProvider = accessTokenProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.trackerProvider = trackerProvider;
    this.bookingProvider = bookingProvider;
  }

  /**
   * Static factory equivalent to the constructor. It takes the providers in the same order.
   */
  public static MembersInjector<SearchAddressActivity> create(Provider<ApiService> apiServiceProvider, Provider<PrefUtils> prefUtilsProvider, Provider<AppErrorConverter> appErrorConverterProvider, Provider<Preference<String>> accessTokenProvider, Provider<DataStore> dataStoreProvider, Provider<Tracker> trackerProvider, Provider<ConfirmBookingBody> bookingProvider) {  
      return new SearchAddressActivity_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider, bookingProvider);
  }

  @Override
  public void injectMembers(SearchAddressActivity instance) {
    // Fails with NullPointerException rather than assigning into a missing object.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    // The token arrives as a Preference of String, so the activity reads and writes the stored
    // value through it instead of holding a fixed copy.
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }
}
