/*
 * Verifies a six-digit SMS code for the phone number passed in the launching intent, then signs
 * the user in. onCreate starts a one-minute countdown that keeps the resend control disabled. Once
 * the countdown ends, tapping resend restarts it and asks the server for a new code. Confirming
 * posts the phone, code and device to the login endpoint and stores the code, token and phone on
 * success. It then sends the stored username and email as the profile, and only when that succeeds
 * does it clear the task and open the splash screen. Each request shows a loading dialog that is
 * dismissed on both success and error.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.Profile;
import com.ixvadex.ugotaxi.data.model.body.Device;
import com.ixvadex.ugotaxi.data.model.body.LoginRetailBody;
import com.ixvadex.ugotaxi.data.model.body.PhoneBody;
import com.ixvadex.ugotaxi.data.model.body.ProfileBody;
import com.ixvadex.ugotaxi.gcm.GcmService;
import com.ixvadex.ugotaxi.util.DialogUtils;

import me.philio.pinentry.PinEntryView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfirmActivity extends BaseActivity {

    /**
     * Extra key shared by newIntent and onCreate; if the two disagree, phoneNumber reads as null.
     */
    private static final String KEY_PHONE = "key_phone";

    /**
     * Cooldown before a new code may be requested, in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private static final int RESEND_TIME = 60 * 1000;
    /**
     * Tick period in milliseconds, so the countdown label is refreshed about once a second.
     */
    private static final int TIMER_UPDATE_INTERVAL = 1000;

    @BindView(R.id.resend)
    TextView resend;
    @BindView(R.id.pin_view)
    PinEntryView pinView;

    private String phoneNumber;
    /**
     * Kept so onDestroy can cancel the running countdown; each startTimer call replaces it.
     */
    private CountDownTimer timer;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    /**
     * Launch this screen through this factory so the number lands under KEY_PHONE, where onCreate
     * looks for it.
     */
    public static Intent newIntent(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ConfirmActivity.class);
        intent.putExtra(KEY_PHONE, phoneNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_confirm, false, true, R.layout.toolbar_default);

        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phoneNumber = getIntent().getStringExtra(KEY_PHONE);

        // The countdown starts at once, so resend stays disabled for the first minute on this
        // screen.
        startTimer();
        // Resend is clickable only after onFinish re-enables it, so the previous timer has already
        // finished when a new one replaces it here.
        resend.setOnClickListener(view -> {
            startTimer();
            requestPassword(phoneNumber);
        });
    }

    private void startTimer() {
        resend.setEnabled(false);

        timer = new CountDownTimer(RESEND_TIME, TIMER_UPDATE_INTERVAL) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 59400 ms left gives 59 seconds, which is 0 minutes and 59 seconds,
                // shown as 00:59; integer division drops the partial second.
                int seconds = (int) (millisUntilFinished / 1000);
                int minutes = seconds / 60;
                seconds = seconds % 60;

                // Both parts are zero-padded to two digits, so 0 and 7 become 00:07.
                resend.setText(String.format("%1$02d:%2$02d", minutes, seconds));
            }

            @Override
            public void onFinish() {
                resend.setText(getString(R.string.resend_pin));
                resend.setEnabled(true);
            }

        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the label after the activity is
        // destroyed.
        timer.cancel();
    }

    /**
     * Bound to the confirm button by the view binding, which debounces taps.
     */
    @OnClick(R.id.confirm)
    public void onConfirm() {
        hideKeyboard();

        String otp = pinView.getText().toString();

        // Only the length is checked: any entry that is not exactly six characters, empty
        // included, shows an error and sends nothing.
        if (otp.length() != 6) {
            Snackbar.make(pinView, R.string.invalid_code, Snackbar.LENGTH_SHORT).show();
            return;
        }

        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        // The request runs on a new thread and results arrive on the main thread, because both
        // callbacks touch the dialog and views; the subscription is handed to addRxSubscription.
        addRxSubscription(apiService.loginRetail(new LoginRetailBody(phoneNumber, otp, Device.getDevice(getActivity())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();

                    // enable gcm service
                    (new GcmService(getApplication())).enable(this);

                    // save credentials
                    prefUtils.getOTP().set(otp);
                    // The token and phone are written before saveProfile starts, so the profile
                    // request is sent only after the credentials are stored.
                    accessToken.set(response.getToken());
                    prefUtils.getPhoneNumber().set(phoneNumber);

                    saveProfile();
                }, e -> {
                    progressDialog.dismiss();
                    // appErrorConverter turns the raw throwable into an AppError, and its message
                    // is what the user sees.
                    Snackbar.make(pinView, appErrorConverter.convert(e).getMessage(), Snackbar.LENGTH_LONG).show();
                })
        );
    }

    /**
     * Asks the server to send a new code to the given number; success only shows a notice and
     * leaves the user on this screen.
     */
    private void requestPassword(String phoneNumber) {
        hideKeyboard();
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        addRxSubscription(apiService.getPassword(new PhoneBody(phoneNumber))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginResponse -> {
                    progressDialog.dismiss();
                    Snackbar.make(pinView, R.string.sms_sent, Snackbar.LENGTH_LONG).show();
                }, e -> {
                    progressDialog.dismiss();
                    Snackbar.make(pinView, appErrorConverter.convert(e).getMessage(), Snackbar.LENGTH_LONG).show();
                })
        );
    }

    /**
     * Sends the username and email held in preferences as the profile; its success is the last
     * step before the splash screen.
     */
    private void saveProfile() {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        addRxSubscription(apiService.changeProfile(new ProfileBody(new Profile(prefUtils.getUsername().get(), prefUtils.getEmail().get())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        progressDialog.dismiss();
                        Snackbar.make(pinView, error.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Called by ApiSubscriber after it refreshes the token; the whole request
                        // is rebuilt and resent, with a fresh loading dialog.
                        saveProfile();
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        progressDialog.dismiss();
                        goToSplash();
                    }
                }));
    }

    private void goToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TASK with NEW_TASK removes this screen and everything below it, so back cannot
        // return to code entry.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
