/*
 * Fills a LoginActivity's dependency fields from seven providers once the activity exists, using
 * field injection rather than a constructor. The providers are fixed at construction, through the
 * constructor or the static create method, and each injectMembers call then reads every provider
 * once and writes the result straight into the matching field.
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

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  /**
   * The seven provider fields are final and set once; they are read only inside injectMembers, so
   * no provider's get runs until injection time.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<PrefUtils> prefUtilsProvider;

  private final Provider<AppErrorConverter> appErrorConverterProvider;

  private final Provider<Preference<String>> accessTokenProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ConfirmBookingBody> bookingProvider;

  public LoginActivity_MembersInjector(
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
   * Static factory that only forwards its arguments to the constructor in the same order; every
   * parameter has a distinct type, so a mix-up in order would not compile.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new LoginActivity_MembersInjector(apiServiceProvider, prefUtilsProvider, appErrorConverterProvider, accessTokenProvider, dataStoreProvider, trackerProvider, bookingProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails here before any provider is read, so a bad call triggers no provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments follow the constructor order and write directly into the activity, so these
    // fields on LoginActivity must be visible to this class in the same package and cannot be
    // private.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }
}
