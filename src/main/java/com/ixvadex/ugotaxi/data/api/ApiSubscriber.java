package com.ixvadex.ugotaxi.data.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.Device;
import com.ixvadex.ugotaxi.data.model.body.LoginRetailBody;
import com.ixvadex.ugotaxi.ui.LoginActivity;
import com.ixvadex.ugotaxi.util.PrefUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * This abstract class extends from Subscriber and it allows us to centralize common exception handling.
 * <p>
 * If the converted error has the code UNAUTHORIZED we try to refresh the access token by logging in again.
 * If this fails it means that we're no longer authenticated and tell the user to sign in
 * again, otherwise we notify the subscriber after refreshing the token.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {
    /**
     * The context is used both to build the login request's device info and to show the
     * session-expired dialog, so it has to be able to host an AlertDialog.
     */
    private Context context;
    private ApiService apiService;
    private AppErrorConverter appErrorConverter;
    private PrefUtils prefUtils;
    private Dialog dialog;
    private Preference<String> accessToken;

    public ApiSubscriber(Context context, ApiService apiService, AppErrorConverter appErrorConverter, PrefUtils prefUtils, Dialog dialog, Preference<String> accessToken) {
        this.context = context;
        this.apiService = apiService;
        this.appErrorConverter = appErrorConverter;
        this.prefUtils = prefUtils;
        this.dialog = dialog;
        this.accessToken = accessToken;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Every throwable is converted first, so the refresh decision rests only on the converted
        // code string.
        AppError error = appErrorConverter.convert(e);
        // Only the exact code "UNAUTHORIZED" starts a silent re-login. Any other code goes to the
        // abstract onError(AppError) overload, not back into this method.
        if (error.getCode().equals("UNAUTHORIZED")) refreshToken();
        else onError(error);
    }

    private void refreshToken() {
        // Re-login uses the stored phone number and OTP. The request runs on a new thread and
        // results come back on the main thread, because both outcomes touch preferences or the UI.
        apiService.loginRetail(new LoginRetailBody(prefUtils.getPhoneNumber().get(), prefUtils.getOTP().get(), Device.getDevice(context)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The new token is saved before onRefreshToken runs, so anything reading the
                    // preference from that callback sees it. Any failure of the re-login ends in
                    // promptLogin. Neither runs once the screen that asked is gone.
                    accessToken.set(response.getToken());
                    if (!isClosed()) onRefreshToken();
                }, e -> {
                    if (!isClosed()) promptLogin();
                });
    }

    private boolean isClosed() {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    private void promptLogin() {
        // Dismiss the caller's dialog first so it is not left showing behind the session-expired
        // prompt.
        if (dialog != null) dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Not cancelable, so the only way out is the login button.
        builder.setCancelable(false);
        builder.setTitle(context.getString(R.string.session_expired));
        builder.setMessage(context.getString(R.string.session_expired_dialog));
        builder.setPositiveButton(context.getString(R.string.login), (dialog, which) -> {
            Intent intent = new Intent(context, LoginActivity.class);
            // CLEAR_TASK with NEW_TASK discards the whole back stack, so Back from login cannot
            // return to screens of the expired session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        });
        builder.create().show();
    }

    /**
     * Receives every converted error whose code is not "UNAUTHORIZED".
     */
    public abstract void onError(AppError appError);

    /**
     * Called on the main thread after the new token is stored. The failed request is not repeated
     * here, so implementations must retry it themselves.
     */
    public abstract void onRefreshToken();
}
