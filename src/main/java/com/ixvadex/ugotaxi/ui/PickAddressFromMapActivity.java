/*
 * Lets the user pick a pickup or drop-off address by moving a map, then returns the chosen Address
 * to the caller as a result extra. Startup runs in a fixed order: the permission check, then the
 * GPS settings check, then one fused location fix. That fix ends location updates and adds the map
 * fragment, and once the map is ready the touch listener and the delayed lookup are installed.
 * Each map release schedules a server lookup for the address nearest the center, and the shared
 * center and address fields hold the latest position and answer. Done returns that address, or
 * first creates a new one on the server when no recognised address is held.
 */
package com.ixvadex.ugotaxi.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.BookBody;
import com.ixvadex.ugotaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByPositionBody;
import com.ixvadex.ugotaxi.data.model.response.AddressResponse;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddress;
import com.ixvadex.ugotaxi.listener.MapStateListener;
import com.ixvadex.ugotaxi.ui.widget.TouchableMapFragment;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.GpsSettingsUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the map, Play Services connection, location, GPS-settings and address-dialog
 * callbacks, so this one object receives every step of the flow; the three connection callbacks
 * have empty bodies.
 */
public class PickAddressFromMapActivity
        extends BaseActivity
        implements
        OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        GpsSettingsUtils.Callback,
        BaseActivity.Callback,
        BaseActivity.AddressListCallback {

    /**
     * Extra key under which afterAddressPick stores the chosen Address in the result intent.
     */
    public static final String KEY_ADDRESS_DATA = "key_address_data";
    /**
     * Request code for the fine-location permission request, matched in
     * onRequestPermissionsResult.
     */
    public static final int LOCATION_REQUEST = 0;
    /**
     * When a started activity comes back with this code and RESULT_OK, its intent is handed
     * unchanged to this activity's caller.
     */
    public static final int CHOOSE_ADDRESS_REQUEST = 10;
    public static final int ADDRESS_MAP_REQUEST = 0;
    /**
     * Result code of the search screen, whose intent carries the Address under "key_address".
     */
    public static final int SEARCH_ADDRESS_REQUEST = 5;
    private static final String KEY_ADDRESS_TYPE = "key_address_type";
    /**
     * Zoom used together with the default coordinates in centerToAllowed.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 10.5f;
    /**
     * Milliseconds between a map release and its lookup; each new release cancels and restarts the
     * wait, so a run of drags sends one request 1000 ms after the last release.
     */
    private static final int FETCH_ADDRESS_INTERVAL = 1000;
    /**
     * Camera start point applied by centerToAllowed when the map becomes ready.
     */
    private static final double DEFAULT_LATITUDE = 33.8938;
    private static final double DEFAULT_LONGITUDE = 35.5018;
    /**
     * Location updates are requested every 5000 ms and accepted as often as every 2000 ms.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 5000;
    private static final long LOCATION_UPDATE_INTERVAL_FAST = 2000;
    /**
     * Status to check when search address
     */
    private static final int FETCH_SINGLE_ADDRESS = 0;
    /**
     * Selects a five-result lookup shown in a list dialog, unlike the one-result lookup run after
     * each drag.
     */
    private static final int FETCH_ADDRESS_LIST = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.address_title)
    TextView addressTypeTitle;
    @BindView(R.id.pick_address)
    TextView addressTextView;
    @BindView(R.id.progress_bar)
    ProgressBar fetchProgress;
    @BindView(R.id.center_image)
    ImageView centerImage;
    /**
     * Address kind taken from the intent, with the favourite kind mapped to pickup by setupUI;
     * passed to the add-address dialog.
     */
    private int addressType;
    private TouchableMapFragment mapFragment;
    private GoogleMap map;
    /**
     * Map target used for lookups and for the coordinates saved on Done; set from the camera on
     * release, from the fix, from the default point or from a search result.
     */
    private LatLng center;
    private GpsSettingsUtils gpsSettingsUtils;
    private Handler fetchAddressHandler;
    private Runnable fetchAddressRunnable;
    /**
     * Latest recognised address for the center; null while a lookup is pending or when the server
     * gave no usable result, and Done and the options button branch on that.
     */
    private Address address;
    /**
     * Loading dialog shared by list lookups and onAddressPick(String); callbacks read the field at
     * dismiss time rather than a captured copy.
     */
    private ProgressDialog progressDialog;
    private static boolean locationFound;
    protected LocationRequest mLocationRequest;
    protected Boolean mRequestingLocationUpdates;
    /**
     * Device fix, taken from the last known location or from the first update; the my-location
     * button does nothing while it is null.
     */
    private Location location;

    /**
     * Builds the launch intent; setupUI reads the type back and falls back to pickup when the
     * extra is absent.
     */
    public static Intent newIntent(Context context, int addressType) {
        Intent i = new Intent(context, PickAddressFromMapActivity.class);
        i.putExtra(KEY_ADDRESS_TYPE, addressType);
        return i;
    }

    @Override
    protected void inject() {
        // Fills this activity's injected fields through the application's AppComponent.
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_address_from_map, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupUI();
        // The map is added only after a location fix, so no map call can run before permission and
        // GPS settings are resolved.
        getLocationPermissions();
    }

    private void setupUI() {
        // An unknown type leaves the title as laid out; the favourite type becomes pickup for the
        // title and for the add-address dialog.
        addressType = getIntent().getIntExtra(KEY_ADDRESS_TYPE, TYPE_PICKUP_ADDRESS);
        switch (addressType) {
            case TYPE_PICKUP_ADDRESS:
                addressTypeTitle.setText(R.string.pick_up_address);
                break;
            case TYPE_DROPOFF_ADDRESS:
                addressTypeTitle.setText(R.string.drop_off_address);
                break;
            case TYPE_FAVORITE_ADDRESS:
                addressType = TYPE_PICKUP_ADDRESS;
                addressTypeTitle.setText(R.string.pick_up_address);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending lookup so it does not run while paused; both fields stay null until
        // the map is ready.
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same cancellation as in onPause, covering a lookup still queued when the activity is
        // destroyed.
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
    }

    /**
     * Adds the map fragment and asks for onMapReady; called only from stopLocationUpdates once a
     * fix is held.
     */
    private void setupMap() {
        mapFragment = TouchableMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    /**
     * Must run before GpsSettingsUtils.init, which receives this request and checks the device
     * settings against it.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LOCATION_UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_UPDATE_INTERVAL_FAST);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Shows the loading view until onMapReady swaps in the content, then checks location settings;
     * the answer comes back through onLocationSettingsSatisfied or onLocationSettingsDenied.
     */
    private void startGps() {
        loadingWrapper.showLoadingView();
        loadingWrapper.getLoadingView().setLoading(true);
        createLocationRequest();

        gpsSettingsUtils = new GpsSettingsUtils(getActivity());
        gpsSettingsUtils.setGpsCallback(this);
        gpsSettingsUtils.init(mLocationRequest);
        gpsSettingsUtils.checkLocationSettings();
    }

    @Override
    public void onLocationSettingsSatisfied() {
        // The last known location is read only when no fix is held yet; updates still start, and
        // the first update ends them.
        if (location == null)
            location = LocationServices.FusedLocationApi.getLastLocation(gpsSettingsUtils.getGoogleApiClient());
        startLocationUpdates();
    }

    @Override
    public void onLocationSettingsDenied() {
        locationFound = false;
        // The retry message's click restarts the whole permission and GPS flow.
        loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled),
                view -> getLocationPermissions());
    }

    /**
     * Updates go to onLocationChanged through this activity as the listener, using the helper's
     * API client.
     */
    private void startLocationUpdates() {
        mRequestingLocationUpdates = true;
        LocationServices.FusedLocationApi.requestLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), mLocationRequest, this);
    }

    /**
     * Ends the location phase after the first fix: with a fix it sets the center and adds the map,
     * then it removes updates and disconnects the client.
     */
    protected void stopLocationUpdates() {
        locationFound = (location != null);
        if (locationFound) {
            center = new LatLng(location.getLatitude(), location.getLongitude());
            setupMap();
        }

        mRequestingLocationUpdates = false;
        LocationServices.FusedLocationApi.removeLocationUpdates(gpsSettingsUtils.getGoogleApiClient(), this);
        // After the disconnect the stored fix is never refreshed, so the my-location button
        // returns to where the first fix was taken.
        gpsSettingsUtils.getGoogleApiClient().disconnect();
    }

    /**
     * Moves the camera to the stored fix, optionally zooming to MainActivity's level, and
     * schedules a lookup for the new center.
     */
    private void centerToMyLocation(boolean animateWithZoom) {
        center = new LatLng(location.getLatitude(), location.getLongitude());
        if (animateWithZoom)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, MainActivity.ZOOM_LEVEL));
        else
            map.animateCamera(CameraUpdateFactory.newLatLng(center));
        triggerFetchAddressHandler();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;
        // Permission was granted before the map was added, which setMyLocationEnabled needs; the
        // layout's own button calls onCenterToMyLocation instead of the built-in one.
        this.map.setMyLocationEnabled(true);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);

        loadingWrapper.showContentView();

        // The handler must exist before centerToAllowed posts to it; the listener's callbacks run
        // only later, on touch.
        setupMapListener();
        setupFetchAddressHandler();
        centerToAllowed();
    }

    private void setupMapListener() {
        // A touch hides the spinner and cancels any pending lookup. A release takes the camera
        // target as the new center and restarts the countdown.
        new MapStateListener(map, mapFragment, this) {
            @Override
            public void onMapTouched() {
                fetchProgress.setVisibility(View.INVISIBLE);
                fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
            }

            @Override
            public void onMapReleased() {
                fetchProgress.setVisibility(View.VISIBLE);
                center = map.getCameraPosition().target;
                triggerFetchAddressHandler();
            }

            @Override
            public void onMapUnsettled() {
            }

            @Override
            public void onMapSettled() {
            }
        };
    }

    private void setupFetchAddressHandler() {
        fetchAddressHandler = new Handler();
        // Every scheduled run is a single-address lookup; list lookups are started directly from
        // the options button.
        fetchAddressRunnable = () -> fetchAddressAtCenter(FETCH_SINGLE_ADDRESS);
    }

    /**
     * Starts every map session at the fixed default center and zoom 10.5 and looks up the address
     * there.
     */
    private void centerToAllowed() {
        center = new LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM_LEVEL));
        triggerFetchAddressHandler();
    }

    private void triggerFetchAddressHandler() {
        // The address of the old center no longer holds while the lookup waits.
        address = null;
        // Removing before posting keeps at most one lookup pending: releases at 0 ms and 600 ms
        // give one lookup at 1600 ms.
        fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        fetchAddressHandler.postDelayed(fetchAddressRunnable, FETCH_ADDRESS_INTERVAL);
    }

    /**
     * Starts GPS when fine location is already granted; otherwise asks for it under
     * LOCATION_REQUEST, and both rationale branches send the same request.
     */
    public void getLocationPermissions() {
        if (hasNeededPermissionsForLocation()) {
            startGps();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_REQUEST);
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        LOCATION_REQUEST);
            }
        }
    }

    private boolean hasNeededPermissionsForLocation() {
        return (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case LOCATION_REQUEST: {
                // An empty result array, which a cancelled request returns, counts as denied and
                // shows the retry message.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startGps();
                } else {
                    loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled),
                            view -> getLocationPermissions());
                }
                break;
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are ignored, so only a real fix ends the location phase.
        if (location == null)
            return;
        this.location = location;
        stopLocationUpdates();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handled results return early, so neither the superclass nor the GPS helper sees them;
        // every other result goes to both, and the helper deals with the GPS settings dialog.
        switch (requestCode) {
            case SEARCH_ADDRESS_REQUEST:
                if (resultCode == RESULT_OK) {
                    address = data.getParcelableExtra("key_address");
                    addressTextView.setText(address.getCaption());
                    // A result built from typed text has no usable coordinates, so it keeps the
                    // camera and pin where they are and only replaces the caption.
                    if (!data.getBooleanExtra("key_is_address_from_string", false)) {
                        // centerToSearchedLocation posts no lookup, so the searched address is not
                        // cleared by a new one.
                        centerToSearchedLocation(address.getLatitude(), address.getLongitude());
                        centerImage.setImageResource(R.mipmap.main_location_selected);
                        fetchProgress.setVisibility(View.INVISIBLE);
                    }
                    return;
                }
                break;
            case CHOOSE_ADDRESS_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Forwards the chosen address intent to this activity's caller unchanged and
                    // closes.
                    setResult(RESULT_OK, data);
                    finish();
                    return;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
        gpsSettingsUtils.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The operation picks the limit and the progress UI; an unknown value returns before any
     * request. A single lookup clears address first, so Done pressed while a lookup is pending
     * takes the add-address path. The progressDialog field is reset so single lookups pass null to
     * the subscriber.
     */
    private void fetchAddressAtCenter(int operation) {
        String limit;
        progressDialog = null;
        switch (operation) {
            case FETCH_SINGLE_ADDRESS:
                address = null;
                limit = "1";
                fetchProgress.setVisibility(View.VISIBLE);
                break;
            case FETCH_ADDRESS_LIST:
                limit = "5";
                progressDialog = DialogUtils.showLoadingDialog(this);
                break;
            default:
                return;
        }

        // Coordinates are sent as decimal strings with MainActivity's accuracy range; the request
        // runs on a new thread and the callbacks run on the main thread.
        addRxSubscription(apiService.searchAddressesByPosition(new SearchAddressByPositionBody(Double.toString(center.latitude),
                Double.toString(center.longitude), MainActivity.ADDRESS_ACCURACY_RANGE_STRING, limit))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        // A single lookup clears its spinner and shows the invalid text; a list
                        // lookup dismisses its dialog; both then show the error message.
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                addressTextView.setText(R.string.invalid_address);
                                break;
                            case FETCH_ADDRESS_LIST:
                                if (PickAddressFromMapActivity.this.progressDialog != null)
                                    PickAddressFromMapActivity.this.progressDialog.dismiss();
                                break;
                        }
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Reruns the same operation after the subscriber refreshes the access
                        // token, using the center as it is at that moment.
                        fetchAddressAtCenter(operation);
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        ArrayList<Address> addresses = addressesResponse.getAddresses();
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                address = null;
                                // Only the first result is used. An empty list, a missing id or an
                                // empty caption all leave address null with the invalid text and
                                // the unselected pin, so Done then offers to add a new address.
                                if (addresses != null && addresses.size() != 0)
                                    address = addresses.get(0);
                                if (address == null || address.getAddressId() == null) {
                                    addressTextView.setText(R.string.invalid_address);
                                    address = null;
                                    centerImage.setImageResource(R.mipmap.main_location);
                                } else {
                                    String caption = address.getCaption();
                                    if (!caption.equals("")) {
                                        addressTextView.setText(caption);
                                        centerImage.setImageResource(R.mipmap.main_location_selected);
                                    } else {
                                        addressTextView.setText(R.string.invalid_address);
                                        address = null;
                                        centerImage.setImageResource(R.mipmap.main_location);
                                    }
                                }
                                break;
                            case FETCH_ADDRESS_LIST:
                                if (PickAddressFromMapActivity.this.progressDialog != null)
                                    PickAddressFromMapActivity.this.progressDialog.dismiss();

                                // An empty list closes the dialog and shows nothing further.
                                if (addresses == null || addresses.size() == 0)
                                    return;

                                //remove address without id (unrecognized)
                                for (int i = 0; i < addresses.size(); i++)
                                    if (TextUtils.isEmpty(addresses.get(i).getAddressId())) {
                                        addresses.remove(i);
                                        i--;
                                    }
                                // The user's choice comes back through onAddressPick(Address).
                                displayAddressListDialog(PickAddressFromMapActivity.this, PickAddressFromMapActivity.this, addresses);
                                break;
                        }
                    }
                }));
    }

    @OnClick(R.id.btn_done)
    public void onPickAddress() {
        // The center is written to the data store before either branch, so it holds the map
        // position even when a new address is created.
        dataStore.setLatitude(center.latitude);
        dataStore.setLongitude(center.longitude);

        // With no recognised address, a placeholder keeps address non-null while the add dialog
        // asks for a caption; the anonymous callback then creates the address at the current
        // center.
        if (address == null || address.getAddressId() == null) {
            address = new Address();
            displayAddressAddDialog(new BaseActivity.Callback() {
                @Override
                public void onAddressPick(String caption) {
                    createNewAddress(caption, center.latitude, center.longitude);
                }

                @Override
                public void onDateTimePick(String dateTime) {
                }
            }, addressType);
        } else {
            afterAddressPick();
        }
    }

    /**
     * Posts a new address of the data store's favourite type with the first default source and no
     * id; the server's reply replaces address and ends the activity with it.
     */
    private void createNewAddress(String caption, double latitude, double longitude) {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.addAddress(new BookBody(prefUtils.getUserType().get(),
                new FavoriteAddressShort(null, dataStore.getFavoriteType(), latitude,
                        longitude, FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0), caption, null)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        progressDialog.dismiss();
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the request is repeated with the same caption and
                        // coordinates.
                        createNewAddress(caption, latitude, longitude);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        FavoriteAddress favoriteAddress = addressResponse.getAddress();
                        // The favourite name becomes the caption of the Address returned to the
                        // caller.
                        address = new Address(favoriteAddress.getAddressId(), favoriteAddress.getFavouriteName(),
                                favoriteAddress.getLatitude(), favoriteAddress.getLongitude(), favoriteAddress.getSource(), favoriteAddress.getData());

                        progressDialog.dismiss();
                        afterAddressPick();
                    }
                }));
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        finish();
    }

    @OnClick(R.id.btn_my_location)
    public void onCenterToMyLocation() {
        // Does nothing until a fix exists; keeps the current zoom and schedules a lookup at the
        // fix.
        if (location != null) {
            centerToMyLocation(false);
        }
    }

    @Override
    public void onDateTimePick(String dateTime) {}

    /**
     * Sends the same request as createNewAddress but at the current center, using the shared
     * progressDialog field; address must be non-null because its caption is set first.
     */
    @Override
    public void onAddressPick(final String caption) {
        address.setCaption(caption);
        progressDialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService.addAddress(new BookBody(prefUtils.getUserType().get(),
                new FavoriteAddressShort(null, dataStore.getFavoriteType(), center.latitude, center.longitude,
                        FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0), caption, null)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError e) {
                        PickAddressFromMapActivity.this.progressDialog.dismiss();
                        Snackbar.make(addressTextView, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        onAddressPick(caption);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        // The reply is copied field by field into a fresh Address, so the caption
                        // set above is replaced by the server's.
                        address = new Address();
                        FavoriteAddress favoriteAddress = addressResponse.getAddress();
                        address.setAddressId(favoriteAddress.getAddressId());
                        address.setCaption(favoriteAddress.getCaption());
                        address.setSource(favoriteAddress.getSource());
                        address.setData(favoriteAddress.getData());
                        address.setLatitude(favoriteAddress.getLatitude());
                        address.setLongitude(favoriteAddress.getLongitude());
                        PickAddressFromMapActivity.this.progressDialog.dismiss();
                        afterAddressPick();
                    }
                }));
    }

    /**
     * The address travels as a Parcelable extra under KEY_ADDRESS_DATA, which callers read after
     * RESULT_OK.
     */
    private void afterAddressPick() {
        Intent i = new Intent();
        i.putExtra(KEY_ADDRESS_DATA, address);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends with RESULT_CANCELED and no data, so the caller gets no address.
        setResult(RESULT_CANCELED, null);
        super.onBackPressed();
    }

    @OnClick(R.id.btn_options)
    public void onCenterClicked() {
        // The list is offered only while a recognised address is held, and it is looked up around
        // the current center.
        if (address != null && address.getAddressId() != null) {
            fetchAddressAtCenter(FETCH_ADDRESS_LIST);
        }
    }

    @Override
    public void onAddressPick(Address address) {
        this.address = address;
        addressTextView.setText(address.getCaption());
    }

    /**
     * Keeps the zoom and schedules no lookup, so the address set by the search result stays
     * current.
     */
    private void centerToSearchedLocation(double latitude, double longitude) {
        center = new LatLng(latitude, longitude);
        map.animateCamera(CameraUpdateFactory.newLatLng(center));
    }
}
