/*
 * Collects a taxi order on one screen (pickup and drop-off addresses, time, payment type and
 * driver note), keeps it on the shared booking object, and asks the server for a price and for the
 * wait until pickup as those details change. onCreate reads the launch extras, requests the delay
 * and loads payment types; that load picks the default type, draws the screen and runs the first
 * price calculation. Child screens report back through onActivityResult and a picked time through
 * onDateTimePick; onResume then prices the booking again, and every price result or price error
 * requests the delay again. Confirming checks the visible labels, may first ask for contact
 * details, sends the booking, reloads active bookings and shows the booking number before the
 * screen closes.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.FullContact;
import com.ixvadex.ugotaxi.data.model.FullService;
import com.ixvadex.ugotaxi.data.model.PaymentType;
import com.ixvadex.ugotaxi.data.model.Price;
import com.ixvadex.ugotaxi.data.model.body.ArrivalDetailsUgo;
import com.ixvadex.ugotaxi.data.model.body.CalculateDelayBody;
import com.ixvadex.ugotaxi.data.model.body.CalculatePriceBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.RouteInfo;
import com.ixvadex.ugotaxi.data.model.body.StopUgo;
import com.ixvadex.ugotaxi.data.model.body.ValidatePromoCodeBody;
import com.ixvadex.ugotaxi.data.model.body.ValidateVoucherBody;
import com.ixvadex.ugotaxi.data.model.response.CalculatePriceResponse;
import com.ixvadex.ugotaxi.data.model.response.ConfirmBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayArrivalResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayResponse;
import com.ixvadex.ugotaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.PaymentsResponse;
import com.ixvadex.ugotaxi.data.model.response.ValidatePromoCodeResponse;
import com.ixvadex.ugotaxi.data.model.response.ValidateVoucherResponse;
import com.ixvadex.ugotaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderActivity extends BaseActivity implements BaseActivity.Callback {

    /**
     * Extra keys written by newIntent and read back by getIntentData; KEY_ARRIVAL_DETAILS is also
     * read from the pickup-address result in onActivityResult.
     */
    public static final String KEY_ASAP = "key_asap";
    public static final String KEY_PICKUP_ADDRESS = "key_pickup_address";
    public static final String KEY_TIME = "key_time";
    public static final String KEY_ARRIVAL_DETAILS = "key_arrival_details";
    /**
     * Request codes passed to startActivityForResult and matched in the switch in
     * onActivityResult.
     */
    public static final int REQUEST_PICKUP_ADDRESS = 0;
    public static final int REQUEST_DROPOFF_ADDRESS = 1;
    public static final int REQUEST_PAYMENT_TYPE = 2;

    @BindView(R.id.pickup_address)
    TextView pickupAddress;
    @BindView(R.id.dropoff_address)
    TextView dropoffAddress;
    /**
     * The text of this label is also state: buildPriceBody and checkIfAllDataAvailable compare it
     * with the pickup_date_time placeholder to decide whether a time has been chosen.
     */
    @BindView(R.id.order_date_time)
    TextView time;
    @BindView(R.id.order_payment)
    TextView payment;
    @BindView(R.id.time_needed_to_address)
    TextView timeNeededToPickup;
    @BindView(R.id.price)
    TextView price;

    /**
     * Last price returned by the server; onNext also copies it onto booking.
     */
    private Price priceValue;

    private Address pickupAddressValue;
    private Address dropoffAddressValue;
    /**
     * When non-null, its arrival time replaces the booking date, it is attached to the pickup
     * stop, and getDelay calls calculateArrivalDelay instead of calculateDelay.
     */
    private ArrivalDetailsUgo arrivalDetails;

    /**
     * Set when the payment types load succeeds and null before that.
     */
    ArrayList<PaymentType> availablePaymentTypes;
    /**
     * Looked up in onPrepareOptionsMenu, so it can still be null when a request starts;
     * setProgressVisible checks for that.
     */
    private MenuItem toolbarProgress;
    /**
     * confirmBooking and loadActiveBooking replace this with a fresh loading dialog; other
     * subscribers get whatever it holds when they are created, which may be null.
     */
    ProgressDialog progressDialog;

    /**
     * The time may be null, and a null arrivalDetails makes the delay request use the plain
     * calculateDelay endpoint.
     */
    public static Intent newIntent(Context packageContext, boolean asap, Address pickupAddress, String time, ArrivalDetailsUgo arrivalDetails) {
        Intent intent = new Intent(packageContext, OrderActivity.class);
        intent.putExtra(KEY_ASAP, asap);
        intent.putExtra(KEY_PICKUP_ADDRESS, pickupAddress);
        intent.putExtra(KEY_TIME, time);
        intent.putExtra(KEY_ARRIVAL_DETAILS, arrivalDetails);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before getDelay because buildDelayBody reads pickupAddressValue and arrivalDetails,
        // which are set here.
        getIntentData();
        // The delay request starts in parallel with the payment-type load; later price results
        // call getDelay again.
        getDelay();
        loadPaymentTypes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_loading, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        toolbarProgress = menu.findItem(R.id.toolbar_loading_menu);
        return super.onPrepareOptionsMenu(menu);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // A missing extra counts as an immediate (ASAP) booking.
        booking.setAsap(intent.getBooleanExtra(KEY_ASAP, true));

        pickupAddressValue = (Address) intent.getExtras().get(KEY_PICKUP_ADDRESS);
        booking.setDate(intent.getStringExtra(KEY_TIME));
        arrivalDetails = intent.getParcelableExtra(KEY_ARRIVAL_DETAILS);
        // With arrival details the arrival time overrides the passed time and the screen is drawn
        // at once; without them setupUI waits for the payment types to load.
        if (arrivalDetails != null) {
            booking.setDate(arrivalDetails.getArrivalTime());
            setupUI();
        }
    }

    final void loadPaymentTypes() {
        // The loading view is cleared by setupUI's showContentView on success, or becomes an error
        // view with a retry action on failure.
        loadingWrapper.getLoadingView().setLoading(true);
        addRxSubscription(
                apiService.getDataPaymentTypes(
                        new CustomerTypesBody(dataStore.getUserType()))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<PaymentsResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                            @Override
                            public void onError(AppError error) {
                                // The retry action reruns the whole payment-type load.
                                loadingWrapper.getLoadingView().set(false, error.getMessage(), (v) -> loadPaymentTypes());
                            }

                            @Override
                            public void onRefreshToken() {
                                // Reissues the same request from scratch.
                                loadPaymentTypes();
                            }

                            @Override
                            public void onNext(PaymentsResponse paymentsResponse) {
                                // The list is kept both in dataStore and in availablePaymentTypes.
                                dataStore.setPaymentTypes(paymentsResponse.getPaymentTypes());
                                availablePaymentTypes = paymentsResponse.getPaymentTypes();

                                // The first type flagged as default wins; if none is flagged, the
                                // booking's payment type and the payment label are left unchanged.
                                for (PaymentType paymentType : availablePaymentTypes) {
                                    if (paymentType.isDefaultType()) {
                                        booking.setPaymentType(paymentType);
                                        payment.setText(paymentType.getName());
                                        break;
                                    }
                                }
                                // setupUI runs before calculatePrice because buildPriceBody
                                // refuses to build while the time label still shows the
                                // placeholder.
                                setupUI();
                                calculatePrice();
                            }
                        })
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after each onActivityResult, so a changed address or payment type is
        // priced here even when the result handler does not price it itself.
        if (booking != null) {
            calculatePrice();
        }
    }

    /**
     * Returns null when no route can be built or no time is chosen. validateRouteInfo writes the
     * stops and route info onto booking, so building the body also updates the booking.
     */
    private CalculatePriceBody buildPriceBody() {
        if (!validateRouteInfo()) {
            return null;
        }

        // Both the stored date and the visible label are checked; an ASAP booking passes as long
        // as its date is non-null, because its label reads "now".
        if (booking.getDate() == null || time.getText().equals(getString(R.string.pickup_date_time))) {
            return null;
        }

        // Every field is copied from booking at the moment the body is built.
        return new CalculatePriceBody.Builder()
                .customerType(booking.getCustomerType())
                .operationType(booking.getOperationType())
                .requestId(booking.getRequestId())
                .service(booking.getService())
                .paymentType(booking.getPaymentType())
                .asap(booking.isAsap())
                .date(booking.getDate())
                .stops(booking.getStops())
                .routeInfo(booking.getRouteInfo())
                .voucher(booking.getVoucher())
                .promoCode(booking.getPromoCode())
                .build();
    }

    /**
     * Rebuilds the body once as a guard and again for the request, so validateRouteInfo runs twice
     * per calculation. A missing route or time returns silently, while checkIfAllDataAvailable may
     * show a snackbar for a placeholder label.
     */
    final void calculatePrice() {
        if (buildPriceBody() == null) {
            return;
        }

        if (!checkIfAllDataAvailable()) {
            return;
        }

        // The toolbar spinner turned on here is turned off by the callbacks of the getDelay call
        // that follows, or by this request's onError.
        setProgressVisible(true);
        addRxSubscription(
                apiService.calculatePrice(buildPriceBody())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<CalculatePriceResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                            @Override
                            public void onError(AppError error) {
                                setProgressVisible(false);
                                // On failure the price label is reset, and the delay is still
                                // refreshed.
                                Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                                price.setText(R.string.price_not_calculated);
                                getDelay();
                            }

                            @Override
                            public void onRefreshToken() {
                                calculatePrice();
                            }

                            @Override
                            public void onNext(CalculatePriceResponse calculatePriceResponse) {
                                priceValue = calculatePriceResponse.getPrice();
                                booking.setPrice(priceValue);
                                // Only the net amount is shown.
                                price.setText(priceValue.getNet().getFormattedValue());
                                getDelay();
                            }
                        })
        );
    }

    /**
     * The delay body carries only the pickup stop; arrivalDetails may be null here.
     */
    private CalculateDelayBody buildDelayBody() {
        StopUgo pickupStop = new StopUgo(
                null,
                pickupAddressValue,
                "",
                arrivalDetails);

        return new CalculateDelayBody.Builder()
                .customerType(booking.getCustomerType())
                .operationType(booking.getOperationType())
                .requestId(booking.getRequestId())
                .pickupStop(pickupStop)
                .service(booking.getService())
                .build();
    }

    /**
     * The endpoint depends on whether arrival details are present; both branches show the same UI.
     * Success puts the returned delay into the time_needed_for_arrival template, failure shows the
     * error and the unknown-time text, and both hide the spinner.
     */
    private void getDelay() {
        if (arrivalDetails == null) {

            addRxSubscription(
                    apiService.calculateDelay(buildDelayBody())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<DelayResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                                @Override
                                public void onError(AppError error) {
                                    setProgressVisible(false);
                                    Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                                    timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                                }

                                @Override
                                public void onRefreshToken() {
                                    getDelay();
                                }

                                @Override
                                public void onNext(DelayResponse response) {
                                    timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), response.getDelay()));
                                    setProgressVisible(false);
                                }
                            })
            );
        } else {
            addRxSubscription(
                    apiService.calculateArrivalDelay(buildDelayBody())
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ApiSubscriber<DelayArrivalResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                                @Override
                                public void onError(AppError error) {
                                    setProgressVisible(false);
                                    Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                                    timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                                }

                                @Override
                                public void onRefreshToken() {
                                    getDelay();
                                }

                                @Override
                                public void onNext(DelayArrivalResponse response) {
                                    timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), response.getDelay()));
                                    setProgressVisible(false);
                                }
                            })
            );
        }
    }

    final void setupUI() {
        // The title becomes "later" only for a scheduled booking; nothing here sets it back for
        // ASAP.
        if (!booking.isAsap()) {
            getSupportActionBar().setTitle(R.string.later);
        }
        // Dereferences pickupAddressValue, so the screen must have been launched with a pickup
        // address.
        pickupAddress.setText(pickupAddressValue.getCaption());
        // A null or empty date keeps the placeholder, which blocks both pricing and confirmation;
        // an ASAP booking shows "now" instead of the date string.
        if (booking.getDate() == null || booking.getDate().equals("")) {
            time.setText(R.string.pickup_date_time);
        } else {
            time.setText(booking.isAsap() ? getString(R.string.now) : booking.getDate());
        }
        loadingWrapper.showContentView();
    }

    @OnClick(R.id.pickup_address)
    public void onChoosePickupAddress() {
        // The chosen address returns under REQUEST_PICKUP_ADDRESS in onActivityResult.
        startActivityForResult(
                ChooseAddressActivity.newIntent(this, TYPE_PICKUP_ADDRESS),
                REQUEST_PICKUP_ADDRESS);
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick(R.id.dropoff_address)
    public void onChooseDropoffAddress() {
        startActivityForResult(
                ChooseAddressActivity.newIntent(this, TYPE_DROPOFF_ADDRESS),
                REQUEST_DROPOFF_ADDRESS);
        overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @OnClick(R.id.order_date_time)
    public void onChoosePickupTime() {
        // Passes this activity as the callback, so the chosen value arrives in onDateTimePick.
        displayDateTimeDialog(this);
    }

    @OnClick(R.id.order_payment)
    public void onChoosePayment() {
        // onActivityResult reads the chosen type from booking rather than from the result intent,
        // so it must already be on the shared booking when the result arrives.
        startActivityForResult(new Intent(this, PaymentActivity.class), REQUEST_PAYMENT_TYPE);
    }

    @OnClick(R.id.order_driver_note)
    public void onDriverNote() {
        // A throwaway FrameLayout parent lets the layout params resolve without attaching the
        // view.
        View content = getLayoutInflater().inflate(R.layout.dialog_note_driver, new FrameLayout(this), false);
        final EditText note = content.findViewById(R.id.note);
        note.setText(booking.getNotes());

        new AlertDialog.Builder(this)
                .setTitle(R.string.note_to_driver)
                .setView(content)
                .setPositiveButton(R.string.accept, (dialog, whichButton) -> {
                    // The note is stored only on accept; cancel keeps the previous note.
                    booking.setNotes(note.getText().toString());
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * For an ASAP booking the date is sent as null; a scheduled booking without a date returns
     * without validating or repricing. Only INVALID_PROMO_CODE clears the code and shows a
     * message, other errors change nothing, and success prices the booking again.
     */
    private void validatePromoCode() {
        String date = null;
        if (!booking.isAsap()) {
            if (booking.getDate() == null) {
                return;
            } else {
                date = booking.getDate();
            }
        }
        addRxSubscription(apiService.validatePromoCode(new ValidatePromoCodeBody(booking.getCustomerType(), booking.getPromoCode(), date))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ValidatePromoCodeResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        if (error.getCode().equals("INVALID_PROMO_CODE")) {
                            Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                            booking.setPromoCode(null);
                        }
                    }

                    @Override
                    public void onRefreshToken() {
                        validatePromoCode();
                    }

                    @Override
                    public void onNext(ValidatePromoCodeResponse validatePromoCodeResponse) {
                        calculatePrice();
                    }
                })
        );
    }

    private void validateVoucher() {
        // Reads booking.getVoucher() directly, so a voucher must already be set. Only
        // INVALID_VOUCHER and VOUCHER_NOT_ACTIVE clear it; on success the server's voucher
        // replaces the local one before repricing.
        addRxSubscription(apiService.validateVoucher(new ValidateVoucherBody(booking.getCustomerType(), booking.getVoucher().getNumber()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ValidateVoucherResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        if (error.getCode().equals("INVALID_VOUCHER") || error.getCode().equals("VOUCHER_NOT_ACTIVE")) {
                            Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                            booking.setVoucher(null);
                        }
                    }

                    @Override
                    public void onRefreshToken() {
                        validateVoucher();
                    }

                    @Override
                    public void onNext(ValidateVoucherResponse response) {
                        booking.setVoucher(response.getVoucher());
                        calculatePrice();
                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here, but onResume still prices the booking
        // afterwards.
        switch (requestCode) {
            case REQUEST_PICKUP_ADDRESS:
                if (resultCode == RESULT_OK) {
                    // Both address results use the key_address_data extra.
                    pickupAddressValue = (Address) data.getExtras().get("key_address_data");
                    // If the pickup result carries no arrival details, arrivalDetails becomes null
                    // and later delay requests use the plain endpoint, while the booking date
                    // already set stays as it was.
                    arrivalDetails = data.getParcelableExtra(KEY_ARRIVAL_DETAILS);
                    if (arrivalDetails != null) {
                        booking.setDate(arrivalDetails.getArrivalTime());
                        setupUI();
                    }
                    pickupAddress.setText(pickupAddressValue != null ? pickupAddressValue.getCaption() : "");
                }
                break;
            case REQUEST_DROPOFF_ADDRESS:
                if (resultCode == RESULT_OK) {
                    dropoffAddressValue = (Address) data.getExtras().get("key_address_data");
                    dropoffAddress.setText(dropoffAddressValue != null ? dropoffAddressValue.getCaption() : "");
                }
                break;
            case REQUEST_PAYMENT_TYPE:
                if (resultCode == RESULT_OK) {
                    // The two flags from the payment screen choose the follow-up validation.
                    onPaymentTypeSelected(data.getBooleanExtra("validate_promo_code", false), data.getBooleanExtra("validate_voucher", false));
                }
                break;
        }
    }

    /**
     * For CASH and CREDIT_CARD a promo code takes precedence over a voucher: with CASH and both
     * flags true, only validatePromoCode runs. Any other payment code is priced directly.
     */
    private void onPaymentTypeSelected(boolean validatePromo, boolean validateVoucherFlag) {
        payment.setText(booking.getPaymentType().getName());
        switch (booking.getPaymentType().getCode()) {
            case "CASH":
            case "CREDIT_CARD":
                if (validatePromo) {
                    validatePromoCode();
                } else if (validateVoucherFlag) {
                    validateVoucher();
                } else {
                    calculatePrice();
                }
                break;
            default:
                calculatePrice();
                break;
        }
    }

    /**
     * Left empty; addresses come back through activity results instead.
     */
    @Override
    public void onAddressPick(String address) {}

    @Override
    public void onDateTimePick(String dateTime) {
        // Picking a time always turns the booking into a scheduled one; setupUI runs first so the
        // time label leaves the placeholder before pricing.
        booking.setAsap(false);
        booking.setDate(dateTime);
        setupUI();
        calculatePrice();
    }

    @OnClick(R.id.confirm)
    public void onConfirm() {
        // The same label check used before pricing; it shows a snackbar for the first missing
        // item.
        if (checkIfAllDataAvailable()) {
            askForConfirmBooking();
        }
    }

    /**
     * Compares the visible labels, not the Address fields, with their placeholders in the order
     * pickup, drop-off, time, and stops at the first match after showing a snackbar anchored to
     * the pickup view.
     */
    private boolean checkIfAllDataAvailable() {
        if (pickupAddress.getText().toString().equals(getString(R.string.specify_pickup_location))) {
            Snackbar.make(pickupAddress, R.string.please_choose_pickup_address, Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (dropoffAddress.getText().toString().equals(getString(R.string.specify_drop_location))) {
            Snackbar.make(pickupAddress, R.string.please_choose_dropoff_address, Snackbar.LENGTH_LONG).show();
            return false;
        }
        if (time.getText().toString().equals(getString(R.string.pickup_date_time))) {
            Snackbar.make(pickupAddress, R.string.please_choose_time, Snackbar.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    private void askForConfirmBooking() {
        // Yes runs confirmBooking(true); no simply closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.confirm_confirm_booking))
                .setPositiveButton(getString(R.string.yes), (dialog, whichButton) -> confirmBooking(true))
                .setNegativeButton(getString(R.string.no), null).create().show();
    }

    private void confirmBooking(boolean firstTime) {
        // On the first attempt with no stored phone number the contact dialog is shown instead.
        // That dialog calls back with false, so the check is skipped and the booking is sent with
        // whatever was entered.
        if (firstTime && TextUtils.isEmpty(prefUtils.getPhoneNumber().get())) {
            displayGetUserInfoDialog();
            return;
        }
        // This loading dialog is handed to the subscriber and dismissed in both callbacks.
        progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.confirmBooking(booking)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ConfirmBookingResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // The retry keeps the original firstTime flag.
                        confirmBooking(firstTime);
                    }

                    @Override
                    public void onNext(ConfirmBookingResponse confirmBookingResponse) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // The confirmation number is carried through the active-booking reload to
                        // the success dialog.
                        loadActiveBooking(confirmBookingResponse.getNumber());
                    }
                })
        );
    }

    private void displayGetUserInfoDialog() {
        View content = getLayoutInflater().inflate(R.layout.dialog_need_info, new FrameLayout(this), false);
        final EditText name = content.findViewById(R.id.name);
        final EditText phone = content.findViewById(R.id.phone);
        final EditText email = content.findViewById(R.id.email);

        new AlertDialog.Builder(this)
                .setTitle(R.string.mobile_number)
                .setMessage(R.string.please_enter_phone_message)
                .setView(content)
                .setPositiveButton(R.string.select, (dialog, whichButton) -> {
                    String nameStr = name.getText().toString();
                    String phoneStr = phone.getText().toString();
                    String emailStr = email.getText().toString();
                    // Built from the three fields exactly as typed; the other two arguments are
                    // empty strings.
                    FullContact fullContact = new FullContact(nameStr, "",
                            phoneStr, emailStr, "");
                    booking.setContact(fullContact);
                    confirmBooking(false);
                })
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Fetches the active bookings for the current user type after a confirmation. A failure shows
     * an indefinite snackbar whose retry reruns this method, and success shows the success dialog
     * even when the list is empty.
     */
    final void loadActiveBooking(final String confirmedBookingNumber) {
        progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(
                apiService.getFullActiveBooking(
                        new CustomerTypesBody(dataStore.getUserType()))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                            @Override
                            public void onError(AppError error) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Snackbar.make(pickupAddress, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                        .setAction(R.string.retry, (v) -> loadActiveBooking(confirmedBookingNumber)).show();
                            }

                            @Override
                            public void onRefreshToken() {
                                loadActiveBooking(confirmedBookingNumber);
                            }

                            @Override
                            public void onNext(FullActiveBookingResponse activeBookingResponse) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ArrayList<FullBooking> activeBooking = activeBookingResponse.getBookings();
                                // An empty list is not stored, so dataStore keeps whatever
                                // bookings it held before.
                                if (activeBooking.size() > 0) {
                                    dataStore.setBookings(activeBooking);
                                }
                                displayConfirmSuccessDialog(confirmedBookingNumber);
                            }
                        })
        );
    }

    /**
     * The screen finishes however the dialog is closed, through OK or any dismissal.
     */
    final void displayConfirmSuccessDialog(String confirmedBookingNumber) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_success_title)
                .setMessage(String.format(getString(R.string.confirm_success_message), confirmedBookingNumber))
                .setPositiveButton(R.string.ok, (dialog, whichButton) -> finish())
                .setOnDismissListener(dialog -> finish())
                .create()
                .show();
    }

    /**
     * Rebuilds the stop list with pickup always first, carrying arrivalDetails. With no drop-off
     * address it succeeds only if the current service allows an unknown destination, and otherwise
     * returns false without touching booking. A drop-off whose caption is null or equals the
     * tell_driver_value text adds no second stop, and info keeps its default destination setting.
     */
    private boolean validateRouteInfo() {
        FullService service = dataStore.getService();
        RouteInfo info = RouteInfo.getDefault();

        ArrayList<StopUgo> stops = new ArrayList<>();
        stops.add(new StopUgo(null, pickupAddressValue, "", arrivalDetails));

        Address dropoff = dropoffAddressValue;
        if (dropoff == null) {
            if (service != null && service.getRouteSettings().isDestinationUnknownAvailable()) {
                info.setDestinationUnknown(true);
            } else {
                return false;
            }
        } else if (dropoff.getCaption() != null && !dropoff.getCaption().equals(getString(R.string.tell_driver_value))) {
            info.setDestinationUnknown(false);
            // A real drop-off becomes the second stop with empty arrival details, so for example a
            // pickup and a street address give a two-stop list.
            stops.add(new StopUgo(
                    null,
                    dropoff,
                    "",
                    new ArrivalDetailsUgo()));
        }
        booking.setStops(stops);
        booking.setRouteInfo(info);
        return true;
    }

    private void setProgressVisible(boolean visible) {
        // Safe to call before the options menu exists; the call is then ignored.
        if (toolbarProgress != null) {
            toolbarProgress.setVisible(visible);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
