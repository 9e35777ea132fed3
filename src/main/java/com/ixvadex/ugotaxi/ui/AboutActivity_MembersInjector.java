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

/**
 * Fills AboutActivity's fields from seven providers. Providers are only stored at construction and
 * are asked for values when injectMembers runs.
 */
public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ConfirmBookingBody> bookingProvider;

  public AboutActivity_MembersInjector(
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
   * Static factory equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector<AboutActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new AboutActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider,
        bookingProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // A null instance fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets exactly one get() per injection, in this order. A provider that yields new
    // objects gives a different one on every call.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }
}
