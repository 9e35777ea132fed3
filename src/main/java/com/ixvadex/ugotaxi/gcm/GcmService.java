/*
 * Receives push messages, and separately offers enable() to start push registration from an
 * Activity. For each incoming message it injects its dependencies and reads a NotificationBody
 * from the data bundle. When pushes are enabled and a payload exists, it fires two independent
 * requests: one confirms receipt by push message id and the other fetches the booking by job id.
 * Only the booking fetch leads to a visible notification, built from the payload's alert and full
 * text and opening BookingDetailsActivity for that booking. Each request sends itself again when
 * its subscriber's onRefreshToken is called.
 */
package com.ixvadex.ugotaxi.gcm;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmListenerService;
import com.ixvadex.ugotaxi.App;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.AccessToken;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.NotificationBody;
import com.ixvadex.ugotaxi.data.model.NotificationPayload;
import com.ixvadex.ugotaxi.data.model.body.ConfirmPushBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerInfo;
import com.ixvadex.ugotaxi.data.model.response.BookingDetailsResponse;
import com.ixvadex.ugotaxi.ui.BookingDetailsActivity;
import com.ixvadex.ugotaxi.util.PrefUtils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GcmService extends GcmListenerService {

    /**
     * Bundle key under which each incoming message is expected to carry its NotificationBody
     * Parcelable.
     */
    public static final String KEY_NOTIFICATION_BODY = "key_notification_body";
    /**
     * enable() starts registration only when the stored push version differs from this value.
     */
    private static final int VERSION_CODE = 1;
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Inject
    ApiService apiService;
    @Inject
    PrefUtils prefUtils;
    @Inject
    AppErrorConverter appErrorConverter;
    @Inject
    @AccessToken
    Preference<String> accessToken;

    /**
     * Used when the system starts the service; the injected fields stay null until
     * onMessageReceived fills them.
     */
    public GcmService() {
    }

    /**
     * For calling enable() from app code: it injects at once, because enable reads prefUtils
     * before any message has arrived.
     */
    public GcmService(Application app) {
        Injector.obtain(app, AppComponent.class).inject(this);
    }

    /**
     * Does nothing when Play Services is unavailable. Otherwise the registration service starts
     * only when the saved push version differs from VERSION_CODE, so once the two match this call
     * has no effect.
     */
    public final void enable(Activity activity) {
        if (checkPlayServices(activity)) {
            if (prefUtils.getPushVersionCode().get() != VERSION_CODE) {
                Intent intent = new Intent(activity, TaxiGcmRegistrationIntentService.class);
                activity.startService(intent);
            }
        }
    }

    /**
     * Returns true only on SUCCESS. A problem the user can fix shows the Play Services resolution
     * dialog; one that can't be fixed is logged and the calling Activity is finished. Both failure
     * paths return false.
     */
    private boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Timber.i("This device is not supported.");
                activity.finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Injection happens for each message because the system-created instance was built with
        // the no-argument constructor.
        Injector.obtain(getApplication(), AppComponent.class).inject(GcmService.this);

        NotificationBody body = data.getParcelable(KEY_NOTIFICATION_BODY);
        // Checked before any network call, so with pushes disabled neither the receipt
        // confirmation nor the details request is sent.
        if (body == null || !prefUtils.isPushEnabled().get()) return;

        // Handed to both follow-up requests, so each message keeps its own through their callbacks.
        NotificationPayload payload = body.getPayload();
        if (payload == null) return;

        // The two requests each run on their own new thread and neither waits for the other, so a
        // failed confirmation doesn't stop the notification.
        confirmNotificationReceived(payload);

        getBookingDetails(payload);
    }

    /**
     * The response and any error are ignored; the only reaction is to send the confirmation again
     * when onRefreshToken is called.
     */
    private void confirmNotificationReceived(NotificationPayload payload) {
        apiService.confirmPushNotificationToken(new ConfirmPushBody(payload.getPushMessageId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {

                    @Override
                    public void onRefreshToken() {
                        confirmNotificationReceived(payload);
                    }

                    @Override
                    public void onError(AppError appError) {
                    }

                    @Override
                    public void onNext(ApiResponse response) {
                    }
                });
    }

    private void getBookingDetails(NotificationPayload payload) {
        // The job id and the saved user type identify the booking; the result is delivered on the
        // main thread.
        apiService.getBookingDetails(new CustomerInfo(payload.getJobId(), prefUtils.getUserType().get()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BookingDetailsResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {

                    @Override
                    public void onRefreshToken() {
                        getBookingDetails(payload);
                    }

                    @Override
                    public void onNext(BookingDetailsResponse response) {
                        // The payload's alert becomes the title and its full text the body; the
                        // fetched booking goes into the tap intent.
                        showNotification(payload.getAlert(), payload.getFullText(), response.getBooking());
                    }

                    // No notification is shown when the booking can't be fetched.
                    @Override
                    public void onError(AppError appError) {
                    }
                });
    }

    private void showNotification(String title, String text, FullBooking booking) {
        // The push setting is checked again because it may have changed while the request was in
        // flight; an empty title or text also suppresses the notification.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text) && prefUtils.isPushEnabled().get()) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The current time in milliseconds, truncated to int, serves as both the PendingIntent
            // request code and the notification id, so messages posted at different moments
            // usually get separate notifications and intents.
            int requestCode = (int) System.currentTimeMillis();
            Intent intent = BookingDetailsActivity.newIntent(GcmService.this, booking);
            // CLEAR_TOP reuses a BookingDetailsActivity already in the task and closes the
            // activities above it, rather than stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent with
            // this booking's.
            PendingIntent pendingIntent = PendingIntent.getActivity(GcmService.this, requestCode,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Posts to the app's default channel, which the builder needs on Android O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(GcmService.this, App.ID_CHANNEL_DEFAULT);

            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(text);
            Notification n = builder.build();
            // The LED fields are set on the built Notification: green, 300 ms on and 1000 ms off.
            // DEFAULT_LIGHTS stays off, as it would replace them; FLAG_SHOW_LIGHTS makes these
            // values take effect, and AUTO_CANCEL removes the notification when it is tapped.
            n.defaults &= ~Notification.DEFAULT_LIGHTS;
            n.ledARGB = Color.GREEN;
            n.ledOnMS = 300;
            n.ledOffMS = 1000;
            n.flags |= Notification.FLAG_SHOW_LIGHTS;
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(requestCode, n);
        }
    }
}
