/*
 * Shows a single booking handed over in the launching Intent and lets the user cancel it in two
 * server calls. onCreate either fills the views from the booking or blanks them. The cancel button
 * first fetches the cancellation charge and shows it in a confirmation dialog, and only on "yes"
 * sends the cancel request. Success, or a server reply that the booking is already cancelled, ends
 * the screen with RESULT_OK. The API service, preferences, error converter and access token used
 * here are inherited fields filled by injection.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.BookingStatus;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.body.Contact;
import com.ixvadex.ugotaxi.data.model.body.CustomerInfo;
import com.ixvadex.ugotaxi.data.model.body.Stop;
import com.ixvadex.ugotaxi.data.model.response.CancelBookResponse;
import com.ixvadex.ugotaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingDetailsActivity extends BaseActivity {

    private static final String KEY_BOOKING = "key_booking";
    /**
     * Extra key in the result Intent that carries the finish type; the shown calls always pass
     * DEFAULT.
     */
    public static final String KEY_BOOKING_RESULT = "key_booking_result";

    public static final int FREE_CANCEL = 0;
    public static final int DEFAULT = 1;

    /**
     * The booking travels as a Parcelable extra under the private KEY_BOOKING, which onCreate
     * reads back, so callers should launch this screen through this method.
     */
    public static Intent newIntent(Context context, FullBooking booking) {
        Intent intent = new Intent(context, BookingDetailsActivity.class);
        intent.putExtra(KEY_BOOKING, booking);
        return intent;
    }

    @BindView(R.id.active_username)
    TextView username;
    @BindView(R.id.active_pickup_address)
    TextView pickup;
    @BindView(R.id.active_dropoff_address)
    TextView dropoff;
    @BindView(R.id.active_date)
    TextView date;
    @BindView(R.id.active_service)
    TextView service;
    @BindView(R.id.active_price)
    TextView price;
    @BindView(R.id.active_status)
    TextView status;
    @BindView(R.id.cancel_button)
    Button cancelButton;

    /**
     * Null when the Intent carried no booking. The cancel button is then hidden, which keeps
     * onCancel and cancel from running, since both read the job id from this field.
     */
    private FullBooking booking;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_details, false, true, R.layout.toolbar_default);

        // Must follow setContentView, since ButterKnife looks the annotated views up in the layout
        // that was just inflated.
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        booking = getIntent().getParcelableExtra(KEY_BOOKING);

        if (booking != null) {
            setupUI();
        } else {
            setupNull();
        }
    }

    /**
     * The first stop is always shown as the pickup, so the booking needs at least one stop. The
     * second stop, if there is one, is the drop-off; otherwise a fixed string is shown. With stops
     * A, B and C, pickup shows A, drop-off shows B, and C is never shown.
     */
    private void setupUI() {
        getSupportActionBar().setTitle("#" + booking.getNumber());
        Contact contact = booking.getContact();
        username.setText(contact.getName());
        ArrayList<Stop> stops = booking.getStops();
        pickup.setText(stops.get(0).getAddress().getCaption());
        if (stops.size() > 1) {
            dropoff.setText(stops.get(1).getAddress().getCaption());
        } else {
            dropoff.setText(R.string.tell_driver_value);
        }
        date.setText(reformatDateForDisplay(booking.getDate()));
        service.setText(booking.getService().getDescription());
        price.setText(booking.getPrice().getNet().getFormattedValue());
        int statusCode = booking.getStatus();
        status.setText(BookingStatus.getStatusMessage(getActivity(), statusCode));
        // Cancelling is offered only for status codes up to 20
        if (statusCode <= BookingStatus.DRIVER_AT_PICKUP) {
            cancelButton.setEnabled(true);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setEnabled(false);
            cancelButton.setVisibility(View.GONE);
        }
    }

    private void setupNull() {
        getSupportActionBar().setTitle("#");
        username.setText("");
        pickup.setText("");
        dropoff.setText("");
        date.setText("");
        service.setText("");
        price.setText("");
        status.setText("");
        cancelButton.setEnabled(false);
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * First step of cancelling: asks the server what cancelling would cost, by job id and stored
     * user type, without cancelling anything. The request runs on a new thread while its callbacks
     * arrive on the main thread, as the dialogs and Snackbar below require.
     */
    @OnClick(R.id.cancel_button)
    public void onCancel() {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.getCancelCharge(
                new CustomerInfo(booking.getJobId(), prefUtils.getUserType().get()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CancelBookResponse>(this, apiService, appErrorConverter, prefUtils,
                        progressDialog, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        progressDialog.dismiss();
                        // A booking that is already cancelled counts as a successful cancel and
                        // closes the screen with the same result.
                        if (appError.getCode().equals("BOOKING_ALREADY_CANCELLED")) {
                            finishAfterCancelBooking(DEFAULT);
                        } else {
                            Snackbar.make(username, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    // Issues the whole request again, with a new loading dialog, when
                    // ApiSubscriber signals onRefreshToken.
                    @Override
                    public void onRefreshToken() {
                        onCancel();
                    }

                    @Override
                    public void onNext(CancelBookResponse cancelBookResponse) {
                        progressDialog.dismiss();
                        // Only the exact type "FREE" shows the free-cancel text; any other type
                        // appends the charge's formatted value to the cancel-charge text.
                        if (cancelBookResponse.getType().equals("FREE")) {
                            displayCancelDialog(getString(R.string.free_cancel));
                        } else {
                            displayCancelDialog(getString(R.string.cancel_charge) +
                                    cancelBookResponse.getCharge().getFormattedValue());
                        }
                    }
                }));
    }

    /**
     * The message is the preview, then a period, a blank line and the cancel message. For a charge
     * formatted as 3.00, it reads the cancel-charge text and 3.00, followed by the period. Only
     * "yes" goes on to cancel(); "no" has no listener and just closes the dialog.
     */
    private void displayCancelDialog(String previewCharge) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.cancel_title)
                .setMessage(previewCharge + ".\n\n" + getString(R.string.cancel_message))
                .setPositiveButton(R.string.yes, (dialog, which) -> cancel())
                .setNegativeButton(R.string.no, null)
                .create().show();
    }

    /**
     * Second step: sends the real cancel request with the same job id and user type, handling
     * errors and token refresh as onCancel does. Any response that arrives closes the screen
     * without its body being read.
     */
    private void cancel() {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.cancelBooking(
                new CustomerInfo(booking.getJobId(), prefUtils.getUserType().get()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<CancelBookResponse>(this, apiService, appErrorConverter, prefUtils,
                        progressDialog, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        progressDialog.dismiss();
                        if (appError.getCode().equals("BOOKING_ALREADY_CANCELLED")) {
                            finishAfterCancelBooking(DEFAULT);
                        } else {
                            Snackbar.make(username, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onRefreshToken() {
                        cancel();
                    }

                    @Override
                    public void onNext(CancelBookResponse cancelBookResponse) {
                        progressDialog.dismiss();
                        finishAfterCancelBooking(DEFAULT);
                    }
                }));
    }

    /**
     * The caller receives RESULT_OK, with the type stored under KEY_BOOKING_RESULT, in its
     * activity-result callback.
     */
    private void finishAfterCancelBooking(int type) {
        Intent intent = new Intent();
        intent.putExtra(KEY_BOOKING_RESULT, type);
        setResult(BookingDetailsActivity.RESULT_OK, intent);
        finish();
    }
}
