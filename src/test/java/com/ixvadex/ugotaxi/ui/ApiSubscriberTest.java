/*
 * Drives ApiSubscriber through real requests and checks how each one ends. An expired access token
 * is replaced and the request is repeated. A failed relogin shows a dialog that leads to a fresh
 * login task. A relogin answered after its screen is destroyed still stores the new token but does
 * not call onRefreshToken. Server statuses and network failure both reach onError as AppError
 * codes. Each test seeds the default shared preferences before it starts a screen, and waits on
 * started activities or looper idling because answers arrive on other threads.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;
import com.google.gson.Gson;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.CustomerInfo;
import com.ixvadex.ugotaxi.data.model.response.CancelBookResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** The expired session and the error rules every ApiSubscriber rests on. */
@RunWith(RobolectricTestRunner.class)
public class ApiSubscriberTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void expiredTokenLogsInAgainAndRepeatsTheRequest() throws Exception {
        backend.signIn();
        // commit writes synchronously, so the seeded token is in place before the splash screen
        // below is built and reads it.
        prefs().putString("access_token", "expired").commit();
        SplashActivity splash = corporateSplash();

        // The 10 s wait covers the refused request, the relogin and the repeated request;
        // MainActivity starting shows that the repeated call succeeded.
        Intent next = ServerRule.awaitStartedActivity(10000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash's accessToken no longer holds the seeded value, so the relogin stored a new
        // one.
        assertNotEquals("expired", splash.accessToken.get());
    }

    @Test
    public void failedReloginShowsSessionExpiredAndLeadsToLogin() throws Exception {
        backend.signIn();
        // With this otp stored, the relogin is refused, so the subscriber cannot recover the
        // session.
        prefs().putString("access_token", "expired").putString("otp", "000000").commit();
        corporateSplash();

        // awaitStartedActivity gives null when nothing starts within 3 s; the subscriber shows a
        // dialog instead of moving on.
        assertEquals(null, ServerRule.awaitStartedActivity(3000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The login screen starts only once the positive button is pressed.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent next = ServerRule.awaitStartedActivity(1000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Exactly these two flags are set, so the login screen replaces the whole task and back
        // cannot return to the expired session.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void reloginAnsweredAfterTheScreenIsClosedCallsNoScreenBack() throws Exception {
        backend.signIn();
        prefs().putString("access_token", "expired").commit();
        // Only create() runs here, so the screen can be destroyed while the relogin is still
        // running.
        ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).create();
        AboutActivity about = controller.get();
        boolean[] refreshed = {false};
        // onError is called by hand with an HTTP error whose body has status UNAUTHORIZED, which
        // starts a relogin without sending a request first.
        new ApiSubscriber<ApiResponse>(about, about.apiService, about.appErrorConverter, about.prefUtils, null, about.accessToken) {
            @Override
            public void onError(AppError appError) {
            }

            @Override
            public void onRefreshToken() {
                refreshed[0] = true;
            }

            @Override
            public void onNext(ApiResponse response) {
            }
        }.onError(new HttpException(Response.success(new Gson().fromJson("{status:'UNAUTHORIZED'}", ApiResponse.class))));
        // The screen is destroyed straight after the relogin starts, so its answer arrives for a
        // closed screen.
        controller.destroy();

        // The stored token still changes within 5 s, so the relogin itself completes after the
        // destroy.
        assertTrue(ServerRule.awaitUntil(() -> !"expired".equals(about.accessToken.get()), 5000));
        // onRefreshToken is not called back on the destroyed screen.
        assertFalse(refreshed[0]);
    }

    @Test
    public void invalidPasswordDuringSplashRefreshRoutesToLogin() throws Exception {
        backend.signIn();
        // No expired token is seeded here; the splash's own refresh uses this otp and is refused,
        // which leads straight to LoginActivity without a dialog.
        prefs().putString("otp", "000000").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();

        Intent next = ServerRule.awaitStartedActivity(5000);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverStatusAndNetworkFailureReachOnError() throws Exception {
        backend.signIn();
        SplashActivity splash = corporateSplash();
        List<AppError> errors = new ArrayList<>();

        // An unknown job id makes the server answer with status DATA_NOT_FOUND, which becomes the
        // first error.
        cancelCharge(splash, "no-such-booking", errors);
        // With the server stopped, the same request fails in transport and becomes ERROR_NETWORK,
        // carrying the app's network message.
        backend.server.stop();
        cancelCharge(splash, "no-such-booking", errors);
        assertEquals("DATA_NOT_FOUND", errors.get(0).getCode());
        assertEquals("ERROR_NETWORK", errors.get(1).getCode());
        assertEquals(splash.getString(R.string.error_network), errors.get(1).getMessage());
    }

    /**
     * Passing true as newIntent's second argument picks the corporate route, and setup runs the
     * screen from create through resume.
     */
    private static SplashActivity corporateSplash() {
        // The corporate route goes straight to requests that pass through ApiSubscriber.
        return Robolectric.buildActivity(SplashActivity.class,
                SplashActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
    }

    private static SharedPreferences.Editor prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    /** Asks for the cancel charge of a booking and waits until the subscriber has its error. */
    private static void cancelCharge(SplashActivity splash, String jobId, List<AppError> errors)
            throws InterruptedException {
        // Counting first lets the loop below notice this call's error even when the list already
        // holds earlier ones.
        int before = errors.size();
        // The request runs on a new thread and its answer is posted to the main looper, which only
        // runs when the loop below idles it.
        splash.apiService.getCancelCharge(new CustomerInfo(jobId, "RETAIL"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CancelBookResponse>(splash, splash.apiService,
                        splash.appErrorConverter, splash.prefUtils, null, splash.accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        errors.add(appError);
                    }

                    @Override
                    public void onRefreshToken() {
                    }

                    @Override
                    public void onNext(CancelBookResponse response) {
                    }
                });
        // Runs at most 200 rounds of about 20 ms, roughly 4 s. It returns early once an error is
        // added and returns quietly when none comes, leaving the asserts to fail.
        for (int i = 0; i < 200 && errors.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
