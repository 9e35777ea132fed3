/*
 * Decides where the app goes at launch and loads the data the first screens need. onCreate picks
 * one of three starts: after a corporate login it goes straight to fetching services, with no
 * stored access token it opens login after a delay, and otherwise it logs in again with the saved
 * phone number and OTP. The network steps then run as a chain: login, available services, active
 * bookings, and finally the tutorial or the main screen. Each request runs off the main thread and
 * reports back on it, and each failure offers a Snackbar that retries that same step.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.Device;
import com.ixvadex.ugotaxi.data.model.body.LoginRetailBody;
import com.ixvadex.ugotaxi.data.model.body.ServicesAvailableBody;
import com.ixvadex.ugotaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.ServicesResponse;
import com.ixvadex.ugotaxi.gcm.GcmService;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reads the injected apiService, prefUtils, appErrorConverter, accessToken and dataStore fields,
 * which inject() has filled through the app component.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.logo_ugo)
    ImageView logo;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Created with the activity, so it posts to the main thread, and loginRunnable runs there.
     */
    private Handler handler = new Handler();
    /**
     * 1500 ms serves as the delay before login opens and as the logo fade length; with the 200 ms
     * start delay the fade ends at 1700 ms, just after login would open.
     */
    private static final long DELAY = 1500L;

    /**
     * Finishing here takes the splash out of the back stack, so back from login does not return to
     * it.
     */
    private Runnable loginRunnable = () -> {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        finish();
    };

    /**
     * Intent extra read in onCreate; newIntent is the only place shown that sets it.
     */
    private static final String KEY_CORPORATE_LOGIN_SUCCESS = "key_corporate_login_success";

    /**
     * Permet de lancer cette activité
     * @param context Contexte appelant
     * @param isCorporateLoginSuccess true si l'utilisateur vient de réussir un login corporate
     */
    public static Intent newIntent(Context context, boolean isCorporateLoginSuccess) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(KEY_CORPORATE_LOGIN_SUCCESS, isCorporateLoginSuccess);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash, false, false, 0);
        ButterKnife.bind(this);

        // A launch without this extra, such as one not made through newIntent, defaults to false
        // and goes on to the token check.
        boolean isCorporateLoginSuccess = getIntent().getBooleanExtra(KEY_CORPORATE_LOGIN_SUCCESS, false);
        // Skips the retail re-login and fetches services straight away.
        if(isCorporateLoginSuccess) {
            getAvailableServices();
        } else if(TextUtils.isEmpty(accessToken.get())) {
            handler.postDelayed(loginRunnable, DELAY);
        } else {
            refreshToken();
        }

        // The fade runs on every branch, in parallel with the delayed login or the network chain.
        logo.animate().setStartDelay(200)
                .setDuration(DELAY)
                .alpha(1.0f);
    }

    /**
     * Logs in again with the stored phone number and OTP, saves the returned token, calls
     * GcmService.enable, and then moves on to services.
     */
    private void refreshToken() {
        progressBar.setVisibility(View.VISIBLE);
        String phoneNumber = prefUtils.getPhoneNumber().get();
        String password = prefUtils.getOTP().get();
        // subscribeOn(newThread) runs the request on a new thread, and observeOn(mainThread)
        // brings both callbacks back so they can touch the progress bar and the Snackbar.
        addRxSubscription(apiService.loginRetail(
                new LoginRetailBody(
                        phoneNumber,
                        password,
                        Device.getDevice(getActivity())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        loginResponse -> {
                            // The token is saved before getAvailableServices, whose ApiSubscriber
                            // is given this same accessToken preference.
                            accessToken.set(loginResponse.getToken());
                            new GcmService(getApplication()).enable(this);
                            getAvailableServices();
                        },
                        e -> {
                            progressBar.setVisibility(View.INVISIBLE);
                            // The raw throwable is turned into an AppError so its code can be
                            // checked against the API status values.
                            AppError error = appErrorConverter.convert(e);
                            // Only INVALID_PASSWORD sends the user to login; any other error, a
                            // network failure for example, shows an indefinite Snackbar whose
                            // retry runs refreshToken again from the start.
                            if(error.getCode().equals(ApiResponse.Status.INVALID_PASSWORD)){
                                // l'utilisateur n'est pas connecté, il est redirigé vers la page de login
                                handler.postDelayed(loginRunnable, DELAY);
                            } else {
                                Snackbar.make(progressBar, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                        .setAction(R.string.retry, view -> refreshToken())
                                        .show();
                            }
                        }
                ));
    }

    /**
     * Saves the user type derived from prefs into dataStore, then asks the API which services that
     * type can use; success stores them and chains to getActiveBookings, failure offers a retry of
     * this step.
     */
    final void getAvailableServices() {
        dataStore.setUserType(CustomerTypesBody.getSingletonArrayForType(prefUtils.getUserType().get()));
        progressBar.setVisibility(View.VISIBLE);
        // The request body reads the type back from dataStore, so it has to be set on the line
        // above first; the two other body arguments are passed as null.
        addRxSubscription(apiService.getAvailableServices(new ServicesAvailableBody(dataStore.getUserType(), null, null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ServicesResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {

                    @Override
                    public void onError(AppError e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar.make(progressBar, e.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, view -> getAvailableServices())
                                .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        getAvailableServices();
                    }

                    @Override
                    public void onNext(ServicesResponse servicesResponse) {
                        // The services are stored even when they are null or empty; that case is
                        // only logged to Crashlytics, and the flow still goes on to bookings.
                        dataStore.setServices(servicesResponse.getServices());

                        if(servicesResponse.getServices() == null || servicesResponse.getServices().size() == 0) {
                            Crashlytics.log("Services null or empty from API");
                        }
                        getActiveBookings();
                    }
                }));
    }

    /**
     * Sets the user type again, so a retry that starts from this step alone still sends the
     * current type.
     */
    final void getActiveBookings() {
        dataStore.setUserType(CustomerTypesBody.getSingletonArrayForType(prefUtils.getUserType().get()));
        progressBar.setVisibility(View.VISIBLE);

        // Same thread switching as the services request; success opens the next screen.
        addRxSubscription(apiService.getFullActiveBooking(new CustomerTypesBody(dataStore.getUserType()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressBar.setVisibility(View.INVISIBLE);
                        Snackbar.make(progressBar, e.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, view -> getActiveBookings())
                                .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        getActiveBookings();
                    }

                    @Override
                    public void onNext(FullActiveBookingResponse fullActiveBookingResponse) {
                        // A null list leaves the bookings in dataStore as they were; an empty list
                        // replaces them.
                        ArrayList<FullBooking> fullBookings = fullActiveBookingResponse.getBookings();

                        if(fullBookings != null) {
                            dataStore.setBookings(fullBookings);
                        }

                        // New users go to the tutorial first, and TutorialActivity clears this
                        // flag when they skip; on both paths this screen finishes, so back does
                        // not return to it.
                        if(prefUtils.isNewUser().get()) {
                            startActivity(new Intent(SplashActivity.this, TutorialActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                }));
    }

    /**
     * Removes any pending loginRunnable so login does not open after the user has left the splash.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacks(loginRunnable);
    }
}
