/*
 * Base for the app's screens. It holds the injected services, collects Rx subscriptions for
 * cleanup, reports a screen view to Analytics on every resume, and offers dialog helpers for
 * typing an address, picking a date and time, choosing a saved address, showing a driver and
 * rating a ride. Subclasses implement inject(), which onCreate calls right after super.onCreate;
 * onResume reads tracker, so inject must set it. All subscriptions share one CompositeSubscription
 * that onDestroy cancels. Dialog results come back through the four callback interfaces at the
 * end.
 */
package com.ixvadex.ugotaxi.ui;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.f2prateek.rx.preferences.Preference;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.AddressListAdapter;
import com.ixvadex.ugotaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.ugotaxi.data.AccessToken;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.Driver;
import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerInfo;
import com.ixvadex.ugotaxi.data.model.response.SurveyResponse;
import com.ixvadex.ugotaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.PrefUtils;
import com.ixvadex.ugotaxi.util.base.app.JarvisActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends JarvisActivity {
    /**
     * TYPE_DATE and TYPE_TIME select the picker in createDateTimeClickListener. The address types
     * select the title and hint in displayAddressAddDialog. The two sets overlap (0 is both
     * TYPE_DATE and TYPE_PICKUP_ADDRESS), so a constant from one set must not be passed where the
     * other is expected.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_TIME = 1;
    public static final int TYPE_PICKUP_ADDRESS = 0;
    public static final int TYPE_DROPOFF_ADDRESS = 1;
    public static final int TYPE_FAVORITE_ADDRESS = 2;
    @Inject
    ApiService apiService;
    @Inject
    PrefUtils prefUtils;
    @Inject
    AppErrorConverter appErrorConverter;
    @Inject
    @AccessToken
    Preference<String> accessToken;
    @Inject
    DataStore dataStore;
    @Inject
    Tracker tracker;
    @Inject
    ConfirmBookingBody booking;
    /**
     * Null until the first addRxSubscription call, so onDestroy must check it before use.
     */
    protected CompositeSubscription rxSubscriptions;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so a subclass can read the injected fields in its
        // own onCreate once its super call returns.
        inject();
    }

    /**
     * Should do dependency injection depending on the use injector
     */
    protected abstract void inject();

    protected void addRxSubscription(Subscription rxSubscription) {
        if (rxSubscriptions == null) {
            rxSubscriptions = new CompositeSubscription();
        }
        rxSubscriptions.add(rxSubscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rxSubscriptions != null) {
            // In RxJava 1, anything added to a CompositeSubscription after unsubscribe() is
            // unsubscribed at once, so a late addRxSubscription call cannot leak.
            rxSubscriptions.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Send a screen view.
        tracker.setScreenName(splitCamelCase(getScreenName()));
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected String getScreenName() {
        // replace removes every occurrence of "Activity", not just the suffix, so
        // "ActivityLogActivity" becomes "Log".
        return this.getClass().getSimpleName().replace("Activity", "");
    }

    /**
     * "SomeAwesomeGame" to "Some Awesome Game"
     */
    static String splitCamelCase(String name) {
        // Three zero-width splits, each replaced by a space. The first splits between capitals
        // when the second starts a word ("URLParser" becomes "URL Parser"). The second splits
        // before any capital that follows a non-capital ("someGame" becomes "some Game"). The
        // third splits between a letter and a non-letter ("Step2" becomes "Step 2").
        return name.replaceAll(String.format("%s|%s|%s",
                "(?<=[A-Z])(?=[A-Z][a-z])",
                "(?<=[^A-Z])(?=[A-Z])",
                "(?<=[A-Za-z])(?=[^A-Za-z])"
        ), " ");
    }

    public void hideKeyboard() {
        // Check if no view has focus:
        View v = getCurrentFocus();
        // With no focused view there is no window token to pass to the input manager, so there is
        // nothing to hide.
        if (v == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    protected void displayAddressAddDialog(Callback callback, int addressType) {
        LayoutInflater inflater = getLayoutInflater();
        // The throwaway FrameLayout lets the root's layout params resolve, while attachToRoot
        // false leaves the view free to be handed to the dialog.
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_address, new FrameLayout(this), false);

        EditText address = dialogView.findViewById(R.id.address);

        if (addressType == TYPE_FAVORITE_ADDRESS) {
            address.setHint(R.string.favorite_adress_hint);
        }

        // Any addressType other than the three constants leaves titleResId at 0.
        int titleResId = 0;
        switch (addressType) {
            case TYPE_PICKUP_ADDRESS:
                titleResId = R.string.pick_up_address;
                break;
            case TYPE_DROPOFF_ADDRESS:
                titleResId = R.string.drop_off_address;
                break;
            case TYPE_FAVORITE_ADDRESS:
                titleResId = R.string.favorite_address;
                break;
        }

        new AlertDialog.Builder(this).setTitle(titleResId)
                .setView(dialogView)
                .setPositiveButton(R.string.accept, (dialogInterface, i) -> {
                    String addressString = address.getText().toString();
                    // Only the exact empty string is rejected; whitespace still reaches the
                    // callback. The AlertDialog closes on button press either way, so after the
                    // snackbar the user has to reopen the dialog.
                    if (addressString.equals("")) {
                        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), R.string.empty_address, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    callback.onAddressPick(addressString);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    protected void setDateTimePickers(EditText date, EditText time) {
        // Each field gets its own Calendar, which its listener keeps, so the picker reopens at the
        // value last chosen rather than at the current time.
        if (date != null)
            date.setOnClickListener(createDateTimeClickListener(Calendar.getInstance(), date, TYPE_DATE));
        if (time != null)
            time.setOnClickListener(createDateTimeClickListener(Calendar.getInstance(), time, TYPE_TIME));
    }

    protected void displayDateTimeDialog(Callback callback) {
        @SuppressLint("InflateParams") View dialogView = getLayoutInflater().inflate(R.layout.dialog_datetime, new FrameLayout(this), false);

        EditText date = dialogView.findViewById(R.id.date);
        EditText time = dialogView.findViewById(R.id.time);

        // Wires pickers onto the dialog's own date and time fields, not the activity's.
        setDateTimePickers(date, time);

        new AlertDialog.Builder(this).setTitle(R.string.dialog_date_pickup_title)
                .setView(dialogView)
                .setPositiveButton(R.string.accept, (dialogInterface, i) -> {
                    String dateString = date.getText().toString();
                    String timeString = time.getText().toString();
                    if (dateString.equals("") || timeString.equals("")) {
                        Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), R.string.invalid_datetime, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    // Joins the two parts with a single space, the same "date_format time_format"
                    // layout that reformatDateForDisplay parses.
                    dateString += " " + timeString;
                    callback.onDateTimePick(dateString);
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    private View.OnClickListener createDateTimeClickListener(Calendar calendar, EditText editText, int datePickerType) {
        switch (datePickerType) {
            case TYPE_DATE:
                DatePickerDialog.OnDateSetListener onDateSetListener = (v, year, monthOfYear, dayOfMonth) -> {
                    calendar.set(Calendar.YEAR, year);
                    // DatePickerDialog reports months 0-based, like Calendar.MONTH, so no
                    // adjustment is needed.
                    calendar.set(Calendar.MONTH, monthOfYear);
                    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    String dateFormat = getString(R.string.date_format);
                    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
                    editText.setText(sdf.format(calendar.getTime()));
                };

                // The picker opens at the calendar's current fields, which are the last values set
                // by the listener above.
                return v -> new DatePickerDialog(this, onDateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
                ).show();
            case TYPE_TIME:
                TimePickerDialog.OnTimeSetListener onTimeSetListener = (timePicker, hourOfDay, minute) -> {
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    SimpleDateFormat sdf = new SimpleDateFormat(getString(R.string.time_format));
                    editText.setText(sdf.format(calendar.getTime()));
                };

                return v -> new TimePickerDialog(this, onTimeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                        true
                ).show();
            default:
                // Any other type returns null, so the field gets no picker.
                return null;
        }
    }

    protected void displayAddressListDialog(Context context, AddressListCallback callback, ArrayList<Address> addressList) {
        @SuppressLint("InflateParams") View customView = getLayoutInflater().inflate(R.layout.dialog_addresses_list, new FrameLayout(this), false);

        RecyclerView recyclerView = customView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(context, R.drawable.recycler_separator)));

        AddressListAdapter addressListAdapter = new AddressListAdapter(addressList);
        recyclerView.setAdapter(addressListAdapter);

        // The dialog has no buttons; it closes on an item tap or on back or outside touch.
        Dialog dialog = new AlertDialog.Builder(this).setTitle(R.string.select_address)
                .setView(customView)
                .create();

        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(context, (view, position) -> {
                    // The touch position indexes the adapter's list, so the Address handed back is
                    // the row that was tapped.
                    callback.onAddressPick(addressListAdapter.getItem(position));
                    dialog.dismiss();
                })
        );

        dialog.show();
    }

    protected void displayDriverInfo(DriverCallback callback, Driver driver, int bookingListPosition) {
        new AlertDialog.Builder(this).setTitle(R.string.driver_details_title)
                .setMessage(String.format(getString(R.string.driver_details),
                        driver.getName(),
                        driver.getPhone(),
                        driver.getCarRegNumber(),
                        driver.getVehicleManufacturer()
                ))
                .setPositiveButton(R.string.details, (dialogInterface, i) -> callback.onDetails(driver, bookingListPosition))
                .create()
                .show();
    }

    protected String reformatDateForDisplay(String dateToReformat) {
        // Parses the one-space layout that displayDateTimeDialog produces; appFormat prints the
        // same fields with five spaces between date and time.
        SimpleDateFormat originalFormat = new SimpleDateFormat(getString(R.string.date_format) + " " + getString(R.string.time_format));
        SimpleDateFormat appFormat = new SimpleDateFormat(getString(R.string.date_format) + "     " + getString(R.string.time_format));
        Date dateAsDate = null;
        try {
            dateAsDate = originalFormat.parse(dateToReformat);
        } catch (ParseException e) {
        }
        // A date in another form is shown as it came.
        return dateAsDate != null ? appFormat.format(dateAsDate) : dateToReformat;
    }

    protected void displayRateDialog(final String bookingId, RatingCallback callback) {
        // Shown before the request and dismissed in both onError and onNext.
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);

        // Registered so that onDestroy cancels the request if the screen goes away first.
        addRxSubscription(
                apiService.getSurvey(new CustomerInfo(bookingId, prefUtils.getUserType().get()))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<SurveyResponse>(this, apiService, appErrorConverter, prefUtils, dialog, accessToken) {
                            @Override
                            public void onError(AppError appError) {
                                dialog.dismiss();
                                Snackbar.make(BaseActivity.this.getWindow().getDecorView().findViewById(android.R.id.content), appError.getMessage(), Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRefreshToken() {
                                // Retries by running the whole method again, which opens another
                                // loading dialog and issues a fresh survey request.
                                BaseActivity.this.displayRateDialog(bookingId, callback);
                            }

                            @Override
                            public void onNext(SurveyResponse surveyResponse) {
                                dialog.dismiss();
                                @SuppressLint("InflateParams") View dialogView = BaseActivity.this.getLayoutInflater().inflate(R.layout.dialog_rate_driver, new FrameLayout(BaseActivity.this.getActivity()), false);
                                AppCompatRatingBar ratingBar = dialogView.findViewById(R.id.rating_bar);

                                new AlertDialog.Builder(BaseActivity.this.getActivity()).setTitle(R.string.rate_our_driver)
                                        .setMessage(R.string.rate_message)
                                        .setView(dialogView)
                                        .setPositiveButton(R.string.done, (dialogInterface, which) -> {
                                            // The cast drops any fraction, so 3.5 stars becomes 3.
                                            int rating = (int) ratingBar.getRating();
                                            // Reports the survey id from the response, not the
                                            // bookingId used for the request.
                                            callback.onDriverRated(surveyResponse.getSurvey().getId(), rating);
                                        }).show();
                            }
                        })
        );
    }

    /**
     * Callback for the values picked in the address and date/time dialogs
     */
    public interface Callback {
        /**
         * Implementers must supply both methods even when a screen uses only one dialog.
         */
        void onAddressPick(String address);

        void onDateTimePick(String dateTime);
    }

    /**
     * Receives the Address object at the tapped row, not a string.
     */
    public interface AddressListCallback {
        void onAddressPick(Address address);
    }

    public interface RatingCallback {
        /**
         * star is the rating truncated to a whole number.
         */
        void onDriverRated(String surveyId, int star);
    }

    public interface DriverCallback {
        /**
         * adapterPosition is the bookingListPosition passed to displayDriverInfo.
         */
        void onDetails(Driver driver, int adapterPosition);
    }
}
