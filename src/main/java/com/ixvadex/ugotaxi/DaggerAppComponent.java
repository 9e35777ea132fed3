/*
 * Builds the app's object graph once and fills the fields of the app, its activities, fragments
 * and services from it. Builder.build checks that an AppModule was given and passes itself to the
 * constructor. The constructor's initialize wires every provider in dependency order, then makes
 * one MembersInjector per injectable type from those providers. Each inject overload hands its
 * object to the matching injector, which pulls values from the shared providers, so all targets of
 * one component see the same instances. application() reads the same Application provider the rest
 * of the graph is built on.
 */
package com.ixvadex.ugotaxi;

import android.app.Application;
import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.AppErrorConverter_Factory;
import com.ixvadex.ugotaxi.data.DataModule;
import com.ixvadex.ugotaxi.data.DataModule_ProvideAccessTokenFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvideBookingFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvideDataStoreFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvideOkHttpCacheFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvideOkHttpClientFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvideRxSharedPreferencesFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvidesSharedPreferencesFactory;
import com.ixvadex.ugotaxi.data.DataModule_ProvidesTrackerFactory;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.api.ApiCookieManager;
import com.ixvadex.ugotaxi.data.api.ApiModule;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideApiClientFactory;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideApiServiceFactory;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideBaseUrlFactory;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideCookieManagerFactory;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideGsonFactory;
import com.ixvadex.ugotaxi.data.api.ApiModule_ProvideRetrofitFactory;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.ugotaxi.gcm.GcmService;
import com.ixvadex.ugotaxi.gcm.GcmService_MembersInjector;
import com.ixvadex.ugotaxi.gcm.TaxiGcmRegistrationIntentService;
import com.ixvadex.ugotaxi.gcm.TaxiGcmRegistrationIntentService_MembersInjector;
import com.ixvadex.ugotaxi.ui.AboutActivity;
import com.ixvadex.ugotaxi.ui.AboutActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.AddCreditCardActivity;
import com.ixvadex.ugotaxi.ui.AddCreditCardActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.AirportTerminalsActivity;
import com.ixvadex.ugotaxi.ui.AirportTerminalsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.AirportsActivity;
import com.ixvadex.ugotaxi.ui.AirportsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.ArrivalDetailsActivity;
import com.ixvadex.ugotaxi.ui.ArrivalDetailsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.BaseActivity;
import com.ixvadex.ugotaxi.ui.BaseActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.BaseFragment;
import com.ixvadex.ugotaxi.ui.BaseFragment_MembersInjector;
import com.ixvadex.ugotaxi.ui.BookingDetailsActivity;
import com.ixvadex.ugotaxi.ui.BookingDetailsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.BookingsActivity;
import com.ixvadex.ugotaxi.ui.BookingsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.ChooseAddressActivity;
import com.ixvadex.ugotaxi.ui.ChooseAddressActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.ConfirmActivity;
import com.ixvadex.ugotaxi.ui.ConfirmActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.CreditCardRedirectActivity;
import com.ixvadex.ugotaxi.ui.CreditCardRedirectActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.FavoriteDetailsActivity;
import com.ixvadex.ugotaxi.ui.FavoriteDetailsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.FavoritesActivity;
import com.ixvadex.ugotaxi.ui.FavoritesActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.HelpFragment;
import com.ixvadex.ugotaxi.ui.HelpFragment_MembersInjector;
import com.ixvadex.ugotaxi.ui.LoginActivity;
import com.ixvadex.ugotaxi.ui.LoginActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.MainActivity;
import com.ixvadex.ugotaxi.ui.MainActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.OrderActivity;
import com.ixvadex.ugotaxi.ui.OrderActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.PaymentActivity;
import com.ixvadex.ugotaxi.ui.PaymentActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.PickAddressFromMapActivity;
import com.ixvadex.ugotaxi.ui.PickAddressFromMapActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.SearchAddressActivity;
import com.ixvadex.ugotaxi.ui.SearchAddressActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.SettingsActivity;
import com.ixvadex.ugotaxi.ui.SettingsActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.SettingsFragment;
import com.ixvadex.ugotaxi.ui.SettingsFragment_MembersInjector;
import com.ixvadex.ugotaxi.ui.SplashActivity;
import com.ixvadex.ugotaxi.ui.SplashActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.TutorialActivity;
import com.ixvadex.ugotaxi.ui.TutorialActivity_MembersInjector;
import com.ixvadex.ugotaxi.ui.WebActivity;
import com.ixvadex.ugotaxi.ui.WebActivity_MembersInjector;
import com.ixvadex.ugotaxi.util.PrefUtils;
import com.ixvadex.ugotaxi.util.PrefUtils_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The AppComponent graph, written by hand as Dagger would generate it. Every binding of the
 * modules is @Singleton, and so are PrefUtils and AppErrorConverter, so each provider is wrapped
 * once in DoubleCheck and hands out one instance for the life of the component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Root of the graph: the HTTP cache, SharedPreferences, AppErrorConverter and the Tracker are
   * all built from this provider, so it must be assigned first in initialize.
   */
  private Provider<Application> provideApplicationProvider;
  private Provider<Cache> provideOkHttpCacheProvider;
  /**
   * The base client, built over the cache. App gets this one injected, and it is also one input of
   * provideApiClientProvider below.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<HttpUrl> provideBaseUrlProvider;
  private Provider<SharedPreferences> providesSharedPreferencesProvider;
  private Provider<RxSharedPreferences> provideRxSharedPreferencesProvider;
  /**
   * The access token preference comes from RxSharedPreferences, not from SharedPreferences
   * directly. It feeds the API client and is also injected into activities, GcmService and
   * SettingsFragment.
   */
  private Provider<Preference<String>> provideAccessTokenProvider;
  private Provider<ApiCookieManager> provideCookieManagerProvider;
  /**
   * A second OkHttpClient binding, separate from provideOkHttpClientProvider though of the same
   * type. Retrofit is built on this one, so swapping the two fields would send API calls through a
   * client without the token and cookie inputs.
   */
  private Provider<OkHttpClient> provideApiClientProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  /**
   * End of the network chain; asking it for a value can pull in Retrofit, both clients, the cache
   * and the preferences.
   */
  private Provider<ApiService> provideApiServiceProvider;
  /**
   * Built from RxSharedPreferences alone, through a factory that takes no module.
   */
  private Provider<PrefUtils> prefUtilsProvider;
  private Provider<AppErrorConverter> appErrorConverterProvider;
  /**
   * Takes nothing from the graph; the DataModule factory gets only the module.
   */
  private Provider<DataStore> provideDataStoreProvider;
  private Provider<Tracker> providesTrackerProvider;
  /**
   * Memoized like the others, so every activity injected by one component receives the same
   * ConfirmBookingBody object.
   */
  private Provider<ConfirmBookingBody> provideBookingProvider;

  /**
   * Injectors are not wrapped in DoubleCheck; each keeps the provider references it was created
   * with and reads them on every injectMembers call.
   */
  private MembersInjector<App> appMembersInjector;
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;
  private MembersInjector<TaxiGcmRegistrationIntentService> taxiGcmRegistrationIntentServiceMembersInjector;
  private MembersInjector<GcmService> gcmServiceMembersInjector;
  private MembersInjector<HelpFragment> helpFragmentMembersInjector;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;
  private MembersInjector<ChooseAddressActivity> chooseAddressActivityMembersInjector;
  private MembersInjector<PickAddressFromMapActivity> pickAddressFromMapActivityMembersInjector;
  private MembersInjector<SearchAddressActivity> searchAddressActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private MembersInjector<FavoritesActivity> favoritesActivityMembersInjector;
  private MembersInjector<FavoriteDetailsActivity> favoriteDetailsActivityMembersInjector;
  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;
  private MembersInjector<BookingsActivity> bookingsActivityMembersInjector;
  private MembersInjector<BookingDetailsActivity> bookingDetailsActivityMembersInjector;
  private MembersInjector<ConfirmActivity> confirmActivityMembersInjector;
  private MembersInjector<ArrivalDetailsActivity> arrivalDetailsActivityMembersInjector;
  private MembersInjector<AirportsActivity> airportsActivityMembersInjector;
  private MembersInjector<AirportTerminalsActivity> airportTerminalsActivityMembersInjector;
  private MembersInjector<WebActivity> webActivityMembersInjector;
  private MembersInjector<TutorialActivity> tutorialActivityMembersInjector;
  private MembersInjector<OrderActivity> orderActivityMembersInjector;
  private MembersInjector<AboutActivity> aboutActivityMembersInjector;
  private MembersInjector<SplashActivity> splashActivityMembersInjector;
  private MembersInjector<CreditCardRedirectActivity> creditCardRedirectActivityMembersInjector;
  private MembersInjector<AddCreditCardActivity> addCreditCardActivityMembersInjector;

  /**
   * Private, so a component can only come from Builder.build, which has already checked that an
   * AppModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a fresh builder with its own DataModule and ApiModule.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every factory captures the provider objects passed to create at that moment, so a provider
   * must be assigned before any line that passes it on. Moving a line above its inputs would hand
   * that factory a null provider, which fails only when the value is first requested.
   */
  private void initialize(final Builder builder) {
    // Wrapped in DoubleCheck, so AppModule.provideApplication runs on the first get, and later
    // calls return the stored Application.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // Needs the Application, so it follows the line above.
    this.provideOkHttpCacheProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpCacheFactory.create(
                builder.dataModule, provideApplicationProvider));
    // Depends on the cache provider, which must already be set.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            DataModule_ProvideOkHttpClientFactory.create(
                builder.dataModule, provideOkHttpCacheProvider));
    // Takes only the ApiModule; its position among the others is free as long as it precedes
    // Retrofit.
    this.provideBaseUrlProvider =
        DoubleCheck.provider(ApiModule_ProvideBaseUrlFactory.create(builder.apiModule));
    // SharedPreferences are built from the Application; RxSharedPreferences below wraps them, and
    // the token, cookie manager, API client and PrefUtils all depend on that wrapper.
    this.providesSharedPreferencesProvider =
        DoubleCheck.provider(
            DataModule_ProvidesSharedPreferencesFactory.create(
                builder.dataModule, provideApplicationProvider));
    // Must come after the SharedPreferences provider and before the four bindings that read it.
    this.provideRxSharedPreferencesProvider =
        DoubleCheck.provider(
            DataModule_ProvideRxSharedPreferencesFactory.create(
                builder.dataModule, providesSharedPreferencesProvider));
    // Reads RxSharedPreferences, assigned just above.
    this.provideAccessTokenProvider =
        DoubleCheck.provider(
            DataModule_ProvideAccessTokenFactory.create(
                builder.dataModule, provideRxSharedPreferencesProvider));
    // Also built from RxSharedPreferences, and needed before the API client.
    this.provideCookieManagerProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCookieManagerFactory.create(
                builder.apiModule, provideRxSharedPreferencesProvider));
    // Takes four providers, all assigned above: the base client, the access token,
    // RxSharedPreferences and the cookie manager. Its first get pulls each of them, and through
    // the base client also the cache and the Application.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiClientFactory.create(
                builder.apiModule,
                provideOkHttpClientProvider,
                provideAccessTokenProvider,
                provideRxSharedPreferencesProvider,
                provideCookieManagerProvider));
    // Needs nothing from the graph, only the ApiModule.
    this.provideGsonProvider =
        DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));
    // Combines base URL, API client and Gson; all three are set above, so this is the first line
    // at which Retrofit can be wired.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule,
                provideBaseUrlProvider,
                provideApiClientProvider,
                provideGsonProvider));
    // Worked trace of a first get here: ApiService asks Retrofit, which asks the base URL, the API
    // client and Gson; the API client asks the base client, token, RxSharedPreferences and cookie
    // manager; the base client asks the cache, which asks the Application. Each step stores its
    // result, so a second get returns the stored ApiService at once.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiServiceFactory.create(builder.apiModule, provideRetrofitProvider));
    // Built from a factory that takes no module, only RxSharedPreferences.
    this.prefUtilsProvider =
        DoubleCheck.provider(PrefUtils_Factory.create(provideRxSharedPreferencesProvider));
    // Takes the Application through its own factory, with no module.
    this.appErrorConverterProvider =
        DoubleCheck.provider(AppErrorConverter_Factory.create(provideApplicationProvider));
    this.provideDataStoreProvider =
        DoubleCheck.provider(DataModule_ProvideDataStoreFactory.create(builder.dataModule));
    // Built from the Application, like the cache and SharedPreferences.
    this.providesTrackerProvider =
        DoubleCheck.provider(
            DataModule_ProvidesTrackerFactory.create(builder.dataModule, provideApplicationProvider));
    // Last provider; every injector below may use any provider, so all of them must exist before
    // the first injector line.
    this.provideBookingProvider =
        DoubleCheck.provider(DataModule_ProvideBookingFactory.create(builder.dataModule));
    // App receives only the base client, not the API client built on it.
    this.appMembersInjector = App_MembersInjector.create(provideOkHttpClientProvider);
    // Arguments must follow the parameter order of this injector's create: ApiService, PrefUtils,
    // AppErrorConverter, token, DataStore, Tracker, booking. Every activity injector below takes
    // the same seven in this same order.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    // Fragments get only ApiService, PrefUtils and AppErrorConverter, not the token, DataStore,
    // Tracker or booking.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
    // Parameter order here is PrefUtils then ApiService, the reverse of the other injectors, so
    // copying an argument list from elsewhere would not match.
    this.taxiGcmRegistrationIntentServiceMembersInjector =
        TaxiGcmRegistrationIntentService_MembersInjector.create(
            prefUtilsProvider, provideApiServiceProvider);
    // The GCM service gets the first three shared providers plus the access token.
    this.gcmServiceMembersInjector =
        GcmService_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider);
    // Same three providers as BaseFragment.
    this.helpFragmentMembersInjector =
        HelpFragment_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider);
    // Adds the token and DataStore to the three BaseFragment providers, but not the Tracker or
    // booking.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider);
    // From here on each activity injector repeats the BaseActivity argument list. A new activity
    // type needs its own field, a line like these, and an inject overload below.
    this.chooseAddressActivityMembersInjector =
        ChooseAddressActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.pickAddressFromMapActivityMembersInjector =
        PickAddressFromMapActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.searchAddressActivityMembersInjector =
        SearchAddressActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.favoritesActivityMembersInjector =
        FavoritesActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.favoriteDetailsActivityMembersInjector =
        FavoriteDetailsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.bookingsActivityMembersInjector =
        BookingsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.bookingDetailsActivityMembersInjector =
        BookingDetailsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    // The booking provider passed here is the same one every other activity gets, so this screen
    // and the others share one ConfirmBookingBody.
    this.confirmActivityMembersInjector =
        ConfirmActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.arrivalDetailsActivityMembersInjector =
        ArrivalDetailsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.airportsActivityMembersInjector =
        AirportsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.airportTerminalsActivityMembersInjector =
        AirportTerminalsActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.webActivityMembersInjector =
        WebActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.tutorialActivityMembersInjector =
        TutorialActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.orderActivityMembersInjector =
        OrderActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.aboutActivityMembersInjector =
        AboutActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.creditCardRedirectActivityMembersInjector =
        CreditCardRedirectActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
    this.addCreditCardActivityMembersInjector =
        AddCreditCardActivity_MembersInjector.create(
            provideApiServiceProvider, prefUtilsProvider, appErrorConverterProvider,
            provideAccessTokenProvider, provideDataStoreProvider, providesTrackerProvider,
            provideBookingProvider);
  }

  /**
   * Fills App with the base OkHttpClient.
   */
  @Override
  public void inject(App app) {
    appMembersInjector.injectMembers(app);
  }

  /**
   * Java picks the overload by the static type of the argument, so calling inject with a
   * BaseActivity-typed reference, such as this inside BaseActivity, reaches this method even for a
   * MainActivity. Only fields that BaseActivity's injector covers are then filled; a subclass's
   * own fields need its own overload.
   */
  @Override
  public void inject(BaseActivity activity) {
    baseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The same static-type rule holds for fragments: a HelpFragment or SettingsFragment passed as
   * BaseFragment gets only the three base fields.
   */
  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Fills the registration service with PrefUtils and ApiService.
   */
  @Override
  public void inject(TaxiGcmRegistrationIntentService service) {
    taxiGcmRegistrationIntentServiceMembersInjector.injectMembers(service);
  }

  /**
   * Fills GcmService with ApiService, PrefUtils, AppErrorConverter and the token.
   */
  @Override
  public void inject(GcmService service) {
    gcmServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HelpFragment helpFragment) {
    helpFragmentMembersInjector.injectMembers(helpFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    // SettingsFragment gets the token and DataStore, which the BaseFragment overload would leave
    // unset.
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(ChooseAddressActivity activity) {
    chooseAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PickAddressFromMapActivity activity) {
    pickAddressFromMapActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SearchAddressActivity activity) {
    searchAddressActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Uses the MainActivity injector rather than the base one, so fields declared in MainActivity
    // are filled too.
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoritesActivity activity) {
    favoritesActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(FavoriteDetailsActivity favoriteDetailsActivity) {
    favoriteDetailsActivityMembersInjector.injectMembers(favoriteDetailsActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  @Override
  public void inject(BookingsActivity bookingsActivity) {
    bookingsActivityMembersInjector.injectMembers(bookingsActivity);
  }

  @Override
  public void inject(BookingDetailsActivity bookingDetailsActivity) {
    bookingDetailsActivityMembersInjector.injectMembers(bookingDetailsActivity);
  }

  @Override
  public void inject(ConfirmActivity activity) {
    // All activity overloads read the same memoized providers, so ConfirmActivity sees the same
    // ApiService and booking object as the screen before it.
    confirmActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArrivalDetailsActivity activity) {
    arrivalDetailsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AirportsActivity activity) {
    airportsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(AirportTerminalsActivity activity) {
    airportTerminalsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(WebActivity activity) {
    webActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TutorialActivity tutorialActivity) {
    tutorialActivityMembersInjector.injectMembers(tutorialActivity);
  }

  @Override
  public void inject(OrderActivity orderActivity) {
    orderActivityMembersInjector.injectMembers(orderActivity);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(CreditCardRedirectActivity creditCardRedirectActivity) {
    creditCardRedirectActivityMembersInjector.injectMembers(creditCardRedirectActivity);
  }

  @Override
  public void inject(AddCreditCardActivity addCreditCardActivity) {
    // Last overload; each of these methods only delegates, so adding a target type means adding a
    // matching one here.
    addCreditCardActivityMembersInjector.injectMembers(addCreditCardActivity);
  }

  /**
   * Returns the stored Application once the provider has run; it is the same object every other
   * binding was built from.
   */
  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  /**
   * Collects the modules for one component; only AppModule must be supplied by the caller.
   */
  public static final class Builder {
    private AppModule appModule;

    // The included modules have no state, so the builder makes them itself.
    private final DataModule dataModule = new DataModule();

    /**
     * Created with the builder, with no setter, so every component from this builder uses this
     * ApiModule.
     */
    private final ApiModule apiModule = new ApiModule();

    /**
     * Private; callers start from DaggerAppComponent.builder().
     */
    private Builder() {}

    /**
     * Each call makes a new component with its own providers, so two builds give two separate sets
     * of instances, even from one builder.
     */
    public AppComponent build() {
      // An unset AppModule is caught here, before any provider is wired, instead of as a failure
      // on the first get.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Returns the builder so calls can be chained before build; a second call replaces the module
     * given before.
     */
    public Builder appModule(AppModule appModule) {
      // A null module throws a NullPointerException here, so build only has to check for one never
      // set.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
