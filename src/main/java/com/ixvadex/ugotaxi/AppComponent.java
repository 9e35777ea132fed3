/*
 * Declares the single application-wide Dagger graph, built from AppModule and, through it,
 * DataModule, and lists the classes whose @Inject fields it can fill. App builds one instance
 * through Initializer.init in onCreate and exposes it via getSystemService. Other classes obtain
 * the component and call the inject overload matching their type. Because the component is
 * @Singleton, singleton-scoped bindings are created once per component, and so once per App.
 */
package com.ixvadex.ugotaxi;

import android.app.Application;

import com.ixvadex.ugotaxi.gcm.GcmService;
import com.ixvadex.ugotaxi.gcm.TaxiGcmRegistrationIntentService;
import com.ixvadex.ugotaxi.ui.AboutActivity;
import com.ixvadex.ugotaxi.ui.AddCreditCardActivity;
import com.ixvadex.ugotaxi.ui.AirportTerminalsActivity;
import com.ixvadex.ugotaxi.ui.AirportsActivity;
import com.ixvadex.ugotaxi.ui.ArrivalDetailsActivity;
import com.ixvadex.ugotaxi.ui.BaseActivity;
import com.ixvadex.ugotaxi.ui.BaseFragment;
import com.ixvadex.ugotaxi.ui.BookingDetailsActivity;
import com.ixvadex.ugotaxi.ui.BookingsActivity;
import com.ixvadex.ugotaxi.ui.ChooseAddressActivity;
import com.ixvadex.ugotaxi.ui.ConfirmActivity;
import com.ixvadex.ugotaxi.ui.CreditCardRedirectActivity;
import com.ixvadex.ugotaxi.ui.FavoriteDetailsActivity;
import com.ixvadex.ugotaxi.ui.FavoritesActivity;
import com.ixvadex.ugotaxi.ui.HelpFragment;
import com.ixvadex.ugotaxi.ui.LoginActivity;
import com.ixvadex.ugotaxi.ui.MainActivity;
import com.ixvadex.ugotaxi.ui.OrderActivity;
import com.ixvadex.ugotaxi.ui.PaymentActivity;
import com.ixvadex.ugotaxi.ui.PickAddressFromMapActivity;
import com.ixvadex.ugotaxi.ui.SearchAddressActivity;
import com.ixvadex.ugotaxi.ui.SettingsActivity;
import com.ixvadex.ugotaxi.ui.SettingsFragment;
import com.ixvadex.ugotaxi.ui.SplashActivity;
import com.ixvadex.ugotaxi.ui.TutorialActivity;
import com.ixvadex.ugotaxi.ui.WebActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {

    // Builds the graph with an AppModule holding the given App; call it once and keep the result,
    // since each call yields a separate graph with its own singletons.
    final class Initializer {
        public static AppComponent init(App app) {
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(app))
                    .build();
        }

    }

    void inject(App app);

    // Dagger injects by the declared parameter type, so this overload fills only fields declared
    // in BaseActivity and its supertypes; a subclass needs its own overload below for its own
    // fields to be filled.
    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(TaxiGcmRegistrationIntentService service);

    void inject(GcmService service);

    void inject(HelpFragment helpFragment);

    void inject(SettingsFragment settingsFragment);

    void inject(ChooseAddressActivity activity);

    void inject(PickAddressFromMapActivity activity);

    void inject(SearchAddressActivity activity);

    void inject(MainActivity activity);

    void inject(SettingsActivity activity);

    void inject(LoginActivity activity);

    void inject(FavoritesActivity activity);

    void inject(FavoriteDetailsActivity favoriteDetailsActivity);

    void inject(PaymentActivity paymentActivity);

    void inject(BookingsActivity bookingsActivity);

    void inject(BookingDetailsActivity bookingDetailsActivity);

    void inject(ConfirmActivity activity);

    void inject(ArrivalDetailsActivity activity);

    void inject(AirportsActivity activity);

    void inject(AirportTerminalsActivity activity);

    void inject(WebActivity activity);

    void inject(TutorialActivity tutorialActivity);

    void inject(OrderActivity orderActivity);

    void inject(AboutActivity aboutActivity);

    void inject(SplashActivity splashActivity);

    void inject(CreditCardRedirectActivity creditCardRedirectActivity);

    void inject(AddCreditCardActivity addCreditCardActivity);

    // Exposes the same Application that AppModule provides, for code that holds the component but
    // not a Context.
    Application application();
}
