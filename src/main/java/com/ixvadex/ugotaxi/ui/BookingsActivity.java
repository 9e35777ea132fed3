/*
 * Shows the customer's bookings in a list that can be filtered by status from the options menu. On
 * create, and again on resume after the details screen reports a cancellation, it fetches active
 * bookings and then history. The history call starts only from the active call's success, so
 * allBookings holds active entries followed by historical ones. fillFilterResults splits that list
 * into one list per status, and setupRecyclerView shows whichever list the selected index picks,
 * or a no-bookings message when that list is null or empty. Tapping a row opens the details screen
 * for a result, and rating a booking sends a survey with a retry snackbar on failure.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.BookingsAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.BookingStatus;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.SurveyBody;
import com.ixvadex.ugotaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.base.widget.LoadingView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BookingsActivity extends BaseActivity implements BookingsAdapter.Callback {

    /**
     * Request code for the details screen; onActivityResult only acts on results that carry it.
     */
    public static final int BOOKING_REQUEST = 0;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;

    /**
     * Filter indexes stored in selected; getSelectedArray maps each one to its list, and any other
     * value yields null, which shows the empty state.
     */
    private static final int ALL = 0;
    private static final int BOOKED = 1;
    private static final int DRIVER_ON_WAY = 2;
    private static final int DRIVER_AT_PICKUP = 3;
    private static final int PASSENGER_ON_BOARD = 4;
    private static final int DONE = 5;
    private static final int CANCELLED_ORDERS = 6;
    /**
     * Current filter; it is reset to ALL only on the first successful load, so later reloads keep
     * the user's choice.
     */
    int selected = ALL;
    /**
     * Active bookings from the first call with history appended; null until the active call
     * succeeds.
     */
    ArrayList<FullBooking> allBookings;
    /**
     * The per-status lists stay null until fillFilterResults first runs, so picking a filter
     * before then shows the empty state.
     */
    private ArrayList<FullBooking> bookedBookings;
    private ArrayList<FullBooking> driverOnWayBookings;
    private ArrayList<FullBooking> driverAtPickupBookings;
    private ArrayList<FullBooking> passengerOnBoardBookings;
    private ArrayList<FullBooking> doneBookings;
    private ArrayList<FullBooking> cancelledBookings;
    boolean firstTimeSetup = true;

    @Override protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    /**
     * Only a successful BOOKING_REQUEST result is read. FREE_CANCEL also shows a snackbar, and
     * both FREE_CANCEL and DEFAULT set bookingCancelled so that onResume, which runs after this on
     * return, reloads. Any other value, including the -1 default for a missing extra, leaves the
     * list as it is.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == BOOKING_REQUEST && resultCode == RESULT_OK) {
            switch (data.getIntExtra(BookingDetailsActivity.KEY_BOOKING_RESULT, -1)) {
                case BookingDetailsActivity.FREE_CANCEL:
                    Snackbar.make(recyclerView, R.string.free_cancel, Snackbar.LENGTH_LONG).show();
                    bookingCancelled = true;
                    break;
                case BookingDetailsActivity.DEFAULT:
                    bookingCancelled = true;
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookings, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // First load; later reloads come only from onResume after a cancellation or from the retry
        // button.
        getActiveBooking();
    }

    /**
     * Set by onActivityResult and cleared by onResume once the reload has started.
     */
    private boolean bookingCancelled = false;

    @Override protected void onResume() {
        super.onResume();
        if (bookingCancelled) {
            getActiveBooking();
            bookingCancelled = false;
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_booking, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every item, including ones matched by no case, rebuilds the list from the current selected
     * value without refetching.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.all:
                selected = ALL;
                break;
            case R.id.booked:
                selected = BOOKED;
                break;
            case R.id.driver_on_way:
                selected = DRIVER_ON_WAY;
                break;
            case R.id.driver_at_pickup:
                selected = DRIVER_AT_PICKUP;
                break;
            case R.id.passenger_on_board:
                selected = PASSENGER_ON_BOARD;
                break;
            case R.id.done:
                selected = DONE;
                break;
            case R.id.cancelled:
                selected = CANCELLED_ORDERS;
                break;
        }

        setupRecyclerView();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Starts a load by showing the loading view, then fetches active bookings. Success replaces
     * allBookings and hands over to getHistory, which finishes the load. Both calls run on a new
     * thread and deliver results on the main thread.
     */
    final void getActiveBooking() {
        LoadingView loadingView = loadingWrapper.getLoadingView();
        loadingView.setLoading(true);
        loadingView.setDisplayButton(true);

        addRxSubscription(apiService.getFullActiveBooking(new CustomerTypesBody(dataStore.getUserType()))
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils,
                null, accessToken) {
                // The retry button restarts the whole load from the active request.
                @Override public void onError(AppError error) {
                    loadingWrapper.getLoadingView()
                        .set(false, error.getMessage(), view -> getActiveBooking());
                }

                // After a token refresh the request is repeated.
                @Override public void onRefreshToken() {
                    getActiveBooking();
                }

                // allBookings is stored in dataStore before getHistory appends history to it.
                @Override public void onNext(FullActiveBookingResponse response) {
                    allBookings = response.getBookings();
                    dataStore.setBookings(allBookings);
                    getHistory();
                }
            }));
    }

    /**
     * Must run after getActiveBooking's success, because it appends history to allBookings instead
     * of replacing it; calling it on its own would add history again to the previous list.
     */
    final void getHistory() {
        addRxSubscription(apiService.getFullHistoryBooking(new CustomerTypesBody(dataStore.getUserType()))
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils,
                null, accessToken) {
                // Errors and token refreshes restart from getActiveBooking, so allBookings is
                // rebuilt from the active response rather than receiving history twice.
                @Override public void onError(AppError error) {
                    loadingWrapper.getLoadingView()
                        .set(false, error.getMessage(), view -> getActiveBooking());
                }

                @Override public void onRefreshToken() {
                    getActiveBooking();
                }

                @Override public void onNext(FullActiveBookingResponse response) {
                    // Covers a null active list so that history can still be shown.
                    if (allBookings == null) allBookings = new ArrayList<>();
                    allBookings.addAll(response.getBookings());
                    if (firstTimeSetup) {
                        selected = ALL;
                        firstTimeSetup = false;
                    }
                    // The filter lists must be rebuilt before setupRecyclerView reads them through
                    // getSelectedArray.
                    fillFilterResults();
                    setupRecyclerView();
                }
            }));
    }

    /**
     * Returns the list for selected. It is null for a filter list not yet filled or for an index
     * outside 0 to 6.
     */
    private ArrayList<FullBooking> getSelectedArray() {
        switch (selected) {
            case ALL:
                return allBookings;
            case BOOKED:
                return bookedBookings;
            case DRIVER_ON_WAY:
                return driverOnWayBookings;
            case DRIVER_AT_PICKUP:
                return driverAtPickupBookings;
            case PASSENGER_ON_BOARD:
                return passengerOnBoardBookings;
            case DONE:
                return doneBookings;
            case CANCELLED_ORDERS:
                return cancelledBookings;
            default:
                return null;
        }
    }

    /**
     * Builds a fresh layout manager and adapter on each call rather than updating the old adapter.
     * The adapter is set even when the list is null, and the empty state then covers it.
     */
    final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        BookingsAdapter adapter = new BookingsAdapter(this, this, getSelectedArray());
        recyclerView.setAdapter(adapter);

        if (getSelectedArray() == null
            || getSelectedArray().size() == 0) {
            setupNoDataFound();
        } else {
            setupDataFound();
        }
    }

    /**
     * Reuses the loading view as an empty-state message with its retry button hidden.
     */
    private void setupNoDataFound() {

        LoadingView loadingView = loadingWrapper.getLoadingView();
        loadingView.set(false, getString(R.string.no_bookings_available), null);
        loadingView.setDisplayButton(false);
        loadingView.show();
    }

    private void setupDataFound() {
        loadingWrapper.showContentView();
    }

    /**
     * Rebuilds every status list from scratch so repeated loads don't pile up entries. Bookings
     * whose status matches no case appear only under ALL: for example, statuses BOOKED, DONE and
     * an unmatched code give booked 1, done 1 and all 3.
     */
    final void fillFilterResults() {
        bookedBookings = new ArrayList<>();
        driverOnWayBookings = new ArrayList<>();
        driverAtPickupBookings = new ArrayList<>();
        passengerOnBoardBookings = new ArrayList<>();
        doneBookings = new ArrayList<>();
        cancelledBookings = new ArrayList<>();

        // Sort each booking into its status list by the server's status code
        int size = allBookings.size();
        for (int i = 0; i < size; i++) {
            FullBooking fullBooking = allBookings.get(i);
            switch (fullBooking.getStatus()) {
                case BookingStatus.BOOKED:
                    bookedBookings.add(fullBooking);
                    break;
                case BookingStatus.DRIVER_ON_WAY:
                    driverOnWayBookings.add(fullBooking);
                    break;
                case BookingStatus.DRIVER_AT_PICKUP:
                    driverAtPickupBookings.add(fullBooking);
                    break;
                case BookingStatus.PASSENGER_ON_BOARD:
                    passengerOnBoardBookings.add(fullBooking);
                    break;
                case BookingStatus.DONE:
                    doneBookings.add(fullBooking);
                    break;
                case BookingStatus.CANCELLED:
                    cancelledBookings.add(fullBooking);
                    break;
            }
        }
    }

    /**
     * A cancellation made on the details screen comes back through onActivityResult.
     */
    @Override public void onSelected(FullBooking booking) {
        startActivityForResult(BookingDetailsActivity.newIntent(this, booking), BOOKING_REQUEST);
    }

    /**
     * The dialog gets the job id and returns a survey id and rating, which rateDriver sends.
     */
    @Override public void onRate(FullBooking booking) {
        displayRateDialog(booking.getJobId(), (surveyId, rating) -> rateDriver(surveyId, rating));
    }

    /**
     * Shows a progress dialog and posts the rating, dismissing the dialog on success or error; the
     * SurveyBody flag is always false here.
     */
    final void rateDriver(String surveyId, int rating) {
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.sendSurvey(new SurveyBody(surveyId, rating, false))
            .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, dialog,
                accessToken) {
                @Override public void onError(AppError error) {
                    dialog.dismiss();
                    // An already-processed booking gets an informational snackbar with no action.
                    // Any other error offers Retry, which calls rateDriver again with the same
                    // values and a new dialog.
                    if (error.getCode().equals("BOOKING_ALREADY_PROCESSED")) {
                        Snackbar.make(recyclerView, getString(R.string.already_rated), Snackbar.LENGTH_INDEFINITE)
                            .show();
                    } else {
                        Snackbar.make(recyclerView, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                            .setAction(R.string.retry, view -> rateDriver(surveyId, rating))
                            .show();
                    }
                }

                // After a token refresh the rating is sent again.
                @Override public void onRefreshToken() {
                    rateDriver(surveyId, rating);
                }

                @Override public void onNext(ApiResponse response) {
                    dialog.dismiss();
                }
            }));
    }
}
