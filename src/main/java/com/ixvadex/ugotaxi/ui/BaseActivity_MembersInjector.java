/*
 * Fills the seven @Inject fields of a BaseActivity from Providers given to the constructor.
 * injectMembers sets all of them in one pass after rejecting a null instance. Each static inject
 * method sets just one field from a Provider passed at call time, without that null check. Every
 * call asks its Provider for a value again, so whether activities share an instance depends on how
 * the Providers are bound.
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

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Stored once and reused for every injectMembers call on this injector.
   */
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<PrefUtils> prefUtilsProvider;
  private final Provider<AppErrorConverter> appErrorConverterProvider;
  private final Provider<Preference<String>> accessTokenProvider;
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<ConfirmBookingBody> bookingProvider;

  public BaseActivity_MembersInjector(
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

  public static MembersInjector<BaseActivity> create(
      Provider<ApiService> apiServiceProvider,
      Provider<PrefUtils> prefUtilsProvider,
      Provider<AppErrorConverter> appErrorConverterProvider,
      Provider<Preference<String>> accessTokenProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<Tracker> trackerProvider,
      Provider<ConfirmBookingBody> bookingProvider) {
    return new BaseActivity_MembersInjector(
        apiServiceProvider,
        prefUtilsProvider,
        appErrorConverterProvider,
        accessTokenProvider,
        dataStoreProvider,
        trackerProvider,
        bookingProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fails before any Provider is asked for a value, so a null instance costs no Provider.get()
    // calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The seven assignments are independent of one another, so their order has no effect.
    instance.apiService = apiServiceProvider.get();
    instance.prefUtils = prefUtilsProvider.get();
    instance.appErrorConverter = appErrorConverterProvider.get();
    instance.accessToken = accessTokenProvider.get();
    instance.dataStore = dataStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.booking = bookingProvider.get();
  }

  /**
   * No null check here, so a null instance throws on the field write after get() has already run.
   */
  public static void injectApiService(BaseActivity instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectPrefUtils(BaseActivity instance, Provider<PrefUtils> prefUtilsProvider) {
    instance.prefUtils = prefUtilsProvider.get();
  }

  public static void injectAppErrorConverter(BaseActivity instance,
      Provider<AppErrorConverter> appErrorConverterProvider) {
    instance.appErrorConverter = appErrorConverterProvider.get();
  }

  public static void injectAccessToken(BaseActivity instance,
      Provider<Preference<String>> accessTokenProvider) {
    instance.accessToken = accessTokenProvider.get();
  }

  public static void injectDataStore(BaseActivity instance, Provider<DataStore> dataStoreProvider) {
    instance.dataStore = dataStoreProvider.get();
  }

  public static void injectTracker(BaseActivity instance, Provider<Tracker> trackerProvider) {
    instance.tracker = trackerProvider.get();
  }

  public static void injectBooking(BaseActivity instance,
      Provider<ConfirmBookingBody> bookingProvider) {
    // Calls get() every time, so repeated injection may replace an existing booking object,
    // depending on the binding.
    instance.booking = bookingProvider.get();
  }
}
