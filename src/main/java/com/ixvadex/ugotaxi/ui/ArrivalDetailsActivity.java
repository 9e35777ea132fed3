/*
 * Collects flight arrival details for a chosen airport and optional terminal, and returns them as
 * a result. onCreate reads the two intent extras and requests the airline list. AirlinesSubscriber
 * stores that list in airlines and calls setupAirlines, whose spinner listener keeps
 * selectedAirline current. The time picker sets pickupTimeDelay through onDialogTimeSet. onOk
 * checks the form, builds an ArrivalDetailsUgo from the fields and sets RESULT_OK with it plus the
 * airport and terminal, which AirportTerminalsActivity and AirportsActivity pass up unchanged.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codetroopers.betterpickers.timepicker.TimePickerBuilder;
import com.codetroopers.betterpickers.timepicker.TimePickerDialogFragment;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.Airline;
import com.ixvadex.ugotaxi.data.model.body.ArrivalDetailsUgo;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.ugotaxi.util.base.UserInputUtils;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.ArrayList;
import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArrivalDetailsActivity extends BaseActivity implements TimePickerDialogFragment.TimePickerDialogHandler {

    /**
     * The public keys name the result extras written in onOk. The private keys below name the
     * input extras written by newIntent.
     */
    public static final String KEY_ARRIVAL_DETAILS = "key_arrival_details";
    public static final String KEY_ADDRESS_AIRPORT = "key_address_airport";
    public static final String KEY_ADDRESS_AIRPORT_TERMINAL = "key_address_airport_terminal";

    private static final String KEY_AIRPORT = "key_airport";
    private static final String KEY_AIRPORT_TERMINAL = "key_airport_terminal";

    private UserInputUtils uiUtils;

    private Address airport;
    /**
     * Null when the airport has no terminals, because TerminalsSubscriber launches this screen
     * with null. It is returned as-is under KEY_ADDRESS_AIRPORT_TERMINAL.
     */
    @Nullable private Address airportTerminal;
    ArrayList<Airline> airlines;
    /**
     * Stays null until the spinner reports a selection. onOk refuses to finish while it is null.
     */
    private Airline selectedAirline;
    /**
     * Pickup delay in minutes; it stays 0 if the picker is never used.
     */
    private int pickupTimeDelay = 0;

    @BindView(R.id.date) TextInputEditText date;
    @BindView(R.id.date_layout) TextInputLayout dateLayout;
    @BindView(R.id.time) TextInputEditText time;
    @BindView(R.id.time_layout) TextInputLayout timeLayout;
    @BindView(R.id.pickup_delay) EditText pickupDelay;
    @BindView(R.id.from) TextInputEditText from;
    @BindView(R.id.from_layout) TextInputLayout fromLayout;
    @BindView(R.id.flight_number) TextInputEditText flightNumber;
    @BindView(R.id.flight_number_layout) TextInputLayout flightNumberLayout;
    @BindView(R.id.airline) SearchableSpinner airlineSpinner;

    public static Intent newIntent(Context context, Address airport, @Nullable Address airportTerminal) {
        Intent intent = new Intent(context, ArrivalDetailsActivity.class);

        intent.putExtra(KEY_AIRPORT, airport);
        intent.putExtra(KEY_AIRPORT_TERMINAL, airportTerminal);

        return intent;
    }

    @Override protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrival_details, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        airport = getIntent().getParcelableExtra(KEY_AIRPORT);
        airportTerminal = getIntent().getParcelableExtra(KEY_AIRPORT_TERMINAL);

        uiUtils = new UserInputUtils(this);
        setDateTimePickers(date, time);

        getAirlines();
    }

    final void getAirlines() {
        // Also the retry entry for AirlinesSubscriber's error and token-refresh paths. Unlike the
        // airport and terminal screens, it does not set the loading state before subscribing.
        addRxSubscription(apiService.getAirlines(new SearchAddressByStringBody("", "")).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AirlinesSubscriber(this, this, apiService, appErrorConverter, prefUtils, null, accessToken)));
    }

    final void setupAirlines() {
        // Sorts the shared list in place by Airline's natural ordering. The spinner therefore
        // shows airlines in that order, and spinner positions match the sorted list.
        Collections.sort(airlines);

        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, airlines);
        airlineSpinner.setAdapter(adapter);
        airlineSpinner.setTitle(getString(R.string.airline));
        airlineSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedAirline = (Airline) parent.getSelectedItem();
            }

            // When nothing is selected, whatever airline was stored before is kept.
            @Override public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.pickup_delay) void onPickupDelayClick() {
        // The chosen hours and minutes come back through onDialogTimeSet, because this activity
        // implements the picker's handler interface.
        new TimePickerBuilder()
                .setFragmentManager(getSupportFragmentManager())
                .setStyleResId(R.style.AppTheme_BetterPicker)
                .show();
    }

    @OnClick(R.id.check_out) public void onOk() {
        // If the mandatory check fails, the method returns without setting a result and the screen
        // stays open.
        if (!uiUtils.validateMandatory(dateLayout, timeLayout, fromLayout, flightNumberLayout)) {
            return;
        }

        if (selectedAirline == null) {
            Snackbar.make(airlineSpinner, R.string.please_pick_valid_airline, Snackbar.LENGTH_LONG).show();
            return;
        }

        Intent data = new Intent();
        // The date and time text are joined with one space; for example, a date field reading D
        // and a time field reading T give "D T".
        String arrivalTime = date.getText().toString() + " " + time.getText().toString();
        data.putExtra(KEY_ARRIVAL_DETAILS, new ArrivalDetailsUgo.Builder().airline(selectedAirline).arrivalFrom(from.getText().toString()).arrivalTime(arrivalTime).arrivalNumber(flightNumber.getText().toString()).pickupTimeDelay(pickupTimeDelay).build());
        data.putExtra(KEY_ADDRESS_AIRPORT, airport);
        data.putExtra(KEY_ADDRESS_AIRPORT_TERMINAL, airportTerminal);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.cancel) public void onCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override public void onDialogTimeSet(int reference, int hourOfDay, int minute) {
        // For example, 1 hour 30 minutes gives 90 and the text "1h 30m", and 0 hours 45 minutes
        // gives 45 and "45m". 0 and 0 give 0 and empty text.
        pickupTimeDelay = hourOfDay * 60 + minute;
        pickupDelay.setText(String.format("%s%s", hourOfDay > 0 ? hourOfDay + "h " : "", minute > 0 ? minute + "m" : ""));
    }
}
