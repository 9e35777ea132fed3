package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.ixvadex.ugotaxi.data.model.Address;

import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/** The way to the order screen as a user takes it, and the steps its tests share. */
abstract class BookingFlow {
    @Rule
    public ServerRule backend = new ServerRule();

    /** Place de la Concorde in the data file, as ChooseAddressActivity returns it. */
    static final Intent CONCORDE = new Intent().putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA,
            new Address("A2", "10 Place de la Concorde, Paris", 48.8656, 2.3212, "GEO", "75008"));

    /** The main screen that bookFromMain booked from. */
    MainActivity main;

    /** The order screen booked from the main screen, once its payment types are in. */
    ActivityController<OrderActivity> openOrder(boolean now, boolean corporate) throws Exception {
        ActivityController<OrderActivity> order = Robolectric.buildActivity(OrderActivity.class, bookFromMain(now, corporate)).setup();
        until(() -> text(order.get(), R.id.order_payment).length() > 0);
        return order;
    }

    /**
     * Signs in (the retail user, or the corporate account on the login screen), starts the app at
     * the splash, lets the main screen find the pickup at Rue de Rivoli and books now or later.
     */
    Intent bookFromMain(boolean now, boolean corporate) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (corporate) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("new_user", false).commit();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.spinner.setSelection(1);
            login.corpNameEditText.setText("acme");
            login.corpPassEditText.setText("acme123");
            login.findViewById(R.id.login_button).performClick();
            Robolectric.buildActivity(SplashActivity.class, ServerRule.awaitStartedActivity(5000)).setup();
        } else {
            backend.signIn();
            Robolectric.buildActivity(SplashActivity.class).setup();
        }
        main = start(MainActivity.class, ServerRule.awaitStartedActivity(10000));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.8556);
        here.setLongitude(2.3594);
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        until(() -> text(main, R.id.time_needed_to_address).startsWith("Taxi arrives"));
        main.findViewById(now ? R.id.book_now_button : R.id.book_later_button).performClick();
        return ServerRule.awaitStartedActivity(1000);
    }

    /** Opens the payment screen, lets choose act on it, saves and hands the result back. */
    PaymentActivity pay(ActivityController<OrderActivity> order, Consumer<PaymentActivity> choose) {
        Intent started = click(order.get(), R.id.choose_payment_button);
        PaymentActivity payment = start(PaymentActivity.class, started);
        choose.accept(payment);
        click(payment, R.id.save_button);
        giveResult(order, started, shadowOf(payment).getResultIntent());
        return payment;
    }

    /** Runs the main looper while the network threads answer, until the condition holds. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            LockSupport.parkNanos(20_000_000);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Hands a result back as Android does: result, then resume. */
    static void giveResult(ActivityController<?> caller, Intent started, Intent data) {
        caller.pause();
        shadowOf(caller.get()).receiveResult(started, Activity.RESULT_OK, data);
        caller.resume();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits until the snackbar on show (an earlier one may still be leaving) has the text. */
    static void snackbar(Activity activity, String text) {
        until(() -> {
            TextView shown = activity.findViewById(android.support.design.R.id.snackbar_text);
            return shown != null && shown.getText().toString().equals(text);
        });
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message() {
        return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
    }

    static void accept(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
