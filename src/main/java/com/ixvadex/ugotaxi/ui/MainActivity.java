/*
 * Main booking screen: it waits for a first location fix, adds the map, and once the map is ready
 * it opens a booking request and polls the server for active bookings to draw taxi markers. After
 * each map drag, the centre is reverse-geocoded after a one-second debounce to choose the pickup
 * address, which then triggers an arrival-delay request. The book buttons hand that address to the
 * order screen. Calls run in this order: onLocationChanged, setupMap, onMapReady,
 * createNewBooking, then setupDriverPosition and getDriverPositions. Two Handler/Runnable pairs,
 * one for driver polling and one for address lookup, share the center, pickupAddress and bookings
 * fields, and the lifecycle methods cancel or repost them.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.ServiceAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.BookingStatus;
import com.ixvadex.ugotaxi.data.model.Driver;
import com.ixvadex.ugotaxi.data.model.FullBooking;
import com.ixvadex.ugotaxi.data.model.FullContact;
import com.ixvadex.ugotaxi.data.model.body.ArrivalDetailsUgo;
import com.ixvadex.ugotaxi.data.model.body.BookBody;
import com.ixvadex.ugotaxi.data.model.body.CalculateDelayBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByPositionBody;
import com.ixvadex.ugotaxi.data.model.body.StopUgo;
import com.ixvadex.ugotaxi.data.model.body.SurveyBody;
import com.ixvadex.ugotaxi.data.model.response.AddressResponse;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayArrivalResponse;
import com.ixvadex.ugotaxi.data.model.response.DelayResponse;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddress;
import com.ixvadex.ugotaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.ugotaxi.data.model.response.StartBookingResponse;
import com.ixvadex.ugotaxi.listener.MapStateListener;
import com.ixvadex.ugotaxi.ui.widget.CarouselPostLayoutListener;
import com.ixvadex.ugotaxi.ui.widget.TouchableMapFragment;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.LocationActivityHelper;
import com.ixvadex.ugotaxi.util.LocationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main/default screen of the app.
 */
public class MainActivity extends BaseActivity implements OnMapReadyCallback, LocationHelper.Callback, GoogleMap.OnMarkerClickListener, BaseActivity.DriverCallback, BaseActivity.AddressListCallback {
    /*Request Codes*/
    public static final int CHOOSE_ADDRESS_REQUEST = 5;
    /**
     * Request code for the favourites picker; onActivityResult branches on it separately from
     * CHOOSE_ADDRESS_REQUEST, so the two values must stay distinct.
     */
    public static final int CHOOSE_FAV_ADDRESS_REQUEST = 10;
    /*Constants*/
    public static final String ADDRESS_ACCURACY_RANGE_STRING = "1000";
    /**
     * Applied only on the first centring (isStart true); later recentring keeps whatever zoom the
     * user has set.
     */
    public static final float ZOOM_LEVEL = 13.0f;
    /**
     * Declare if we need to redirect to Order after a search address is chosen.
     */
    private boolean needRedirection = false;
    /*Intervals*/
    private static final long FETCH_ADDRESS_INTERVAL = 1000;
    /**
     * 5000 ms location interval, also reused below as the driver polling interval, so taxi markers
     * refresh about every 5 seconds while a driver is assigned.
     */
    private static final long LOCATION_UPDATE_INTERVAL = 5000;
    private static final long LOCATION_UPDATE_INTERVAL_FAST = 2000;
    /**
     * Kept equal to the location interval; setupDriverHandler, the POLLING branch and onResume all
     * use it for the 5-second loop.
     */
    private static final long DRIVER_POLLING_INTERVAL = LOCATION_UPDATE_INTERVAL;
    /**
     * 30-second interval used while bookings exist but none has a driver yet, or when a START or
     * POLLING fetch finds no qualifying booking.
     */
    private static final long DRIVER_WAITING_POLLING_INTERVAL = 30000;
    /*Tags*/
    private static final int FETCH_SINGLE_ADDRESS = 0;
    /**
     * Operation codes for fetchAddressAtCenter: SINGLE asks for 1 result after a drag and sets the
     * pickup, LIST asks for 5 results for the chooser dialog.
     */
    private static final int FETCH_ADDRESS_LIST = 1;
    /**
     * Operation codes for getDriverPositions. START is the first call and shows the loading view,
     * WAITING comes from the 30-second loop, and POLLING comes from the 5-second loop. Each
     * decides how the next tick is scheduled, and the values overlap with the fetch tags only
     * because different methods read them.
     */
    private static final int GET_DRIVER_START = 0;
    private static final int GET_DRIVER_WAITING = 1;
    private static final int GET_DRIVER_POLLING = 2;
    /*Dimensions of resources*/
    @BindDimen(R.dimen.map_padding)
    float mapPadding;
    /*Views binding*/
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation)
    NavigationView navigationView;
    @BindView(R.id.recycler_view_services)
    RecyclerView recyclerViewServices;
    @BindView(R.id.pickup_address)
    TextView addressTextView;
    @BindView(R.id.time_needed_to_address)
    TextView timeNeededToPickup;
    @BindView(R.id.center_image)
    ImageView centerImage;
    @BindView(R.id.progress_bar)
    ProgressBar fetchProgress;
    @BindView(R.id.buttons_normal_layout)
    LinearLayout buttonsNormalLayout;
    /*Variables*/
    private ProgressDialog progressDialog;
    /**
     * Set by whichever book button was pressed last; afterAddressPick reads it after an address is
     * created asynchronously, so it must survive until that response arrives.
     */
    private boolean asap = false;
    private ActionBarDrawerToggle drawerToggle;//hamburger icon
    /*Addresses*/
    private LatLng center;
    /**
     * Null means no bookable pickup; the book buttons then open the address dialog instead of
     * going straight to the order screen.
     */
    private Address pickupAddress;
    /*Markers*/
    private Marker favMarker;
    /**
     * Maps a marker id to the index of its position in the list given to markTaxiLocations; that
     * list is built in the same loop and order as bookingsWithDrivers, so the index also selects
     * the booking.
     */
    private HashMap<String, Integer> driverMarkers = new HashMap<>();
    /**
     * Arrival details returned by the address chooser; when non-null, getDelay calls the
     * arrival-delay endpoint instead of the plain one, and the value is also passed to the order
     * screen.
     */
    private ArrivalDetailsUgo arrivalDetails;
    /*Map*/
    private GoogleMap map;
    private TouchableMapFragment mapFragment;
    /**
     * Created in setupDriverPosition and used for both taxi markers and the favourite marker,
     * which is drawn fully transparent.
     */
    private BitmapDescriptor iconTaxi;//Taxi marker
    /**
     * Kept apart from the other subscriptions so a new single-address fetch can cancel a delay
     * request still pending for the previous address; onDestroy also unsubscribes it.
     */
    private Subscription delaySubscription;
    /*Handlers*/
    private Handler fetchAddressHandler;
    /**
     * Both the address handler and this runnable are created in onMapReady, so
     * triggerFetchAddressHandler may only run after the map is ready.
     */
    private Runnable fetchAddressRunnable;
    /*Bookings*/
    ArrayList<FullBooking> bookings;
    /**
     * Qualifying bookings (driver present, status below DONE) from the previous poll;
     * isBookingJustFinished compares fresh statuses against it, and marker clicks index into it.
     */
    ArrayList<FullBooking> bookingsWithDrivers;
    Handler driversHandler;
    /**
     * Replaced by setupWaitingForDriverHandler or setupDriverHandler; onPause removes it and
     * onResume reposts it at 5 or 30 seconds.
     */
    Runnable driversRunnable;
    /*Polling*/
    private boolean driverPollingNeeded = false;
    /*Location*/
    private LocationActivityHelper locationHelper;
    /**
     * Stays null until the first fix arrives; the null-to-non-null change is what triggers
     * setupMap, and the locate button does nothing while it is null.
     */
    private Location location = null;

    @Override
    protected void inject() {
        // Fills this activity's injected dependencies from the application's AppComponent.
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main, true, false, 0);
        // Binding must come before any view field below is touched, including the toolbar listener
        // on the next step.
        ButterKnife.bind(this);
        /*Initial Setup*/
        toolbar.setNavigationOnClickListener(view -> drawerLayout.openDrawer(GravityCompat.START));
        setSupportActionBar(toolbar);
        /*Location helper*/
        dataStore.setAddingFavorite(false);
        // 5-second interval, 2-second fastest, high accuracy; onLocationChanged stops the helper
        // after a fix, so normally only the first fix is used.
        LocationRequest locationRequest =
                LocationRequest.create().setInterval(LOCATION_UPDATE_INTERVAL)
                        .setFastestInterval(LOCATION_UPDATE_INTERVAL_FAST)
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // The helper pauses while the activity is in the background and reports fixes, denials and
        // failures back through this activity's callback methods.
        locationHelper = new LocationActivityHelper.Builder(MainActivity.this)
                .locationRequest(locationRequest)
                .pauseInBackground(true)
                .callback(this)
                .build();
        locationHelper.start();

        // An empty service list would make the carousel default selection (get(0)) fail, so the
        // app restarts at the splash screen with a cleared task; returning skips the drawer,
        // carousel and navigation setup.
        if (dataStore.getServices() == null || dataStore.getServices().size() == 0) {
                Crashlytics.log("Services null or empty from Data Store");
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // These calls are reached only when at least one service exists.
        setupDrawerToggle();
        setupServicesCarousel();
        setupNavigation();
    }

    //region
    private void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_navigation_drawer, R.string.close_navigation_drawer);
        // syncState is posted so it runs after the layout pass, when the drawer's open or closed
        // state is known.
        drawerLayout.post(() -> drawerToggle.syncState());
        drawerLayout.addDrawerListener(drawerToggle);
    }
    //endregion

    //region Services Carousel
    private void setupServicesCarousel() {
        final CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, false);
        layoutManager.setPostLayoutListener(new CarouselPostLayoutListener(this));
        recyclerViewServices.setLayoutManager(layoutManager);
        recyclerViewServices.setHasFixedSize(true);
        ServiceAdapter adapter = new ServiceAdapter(dataStore.getServices());
        recyclerViewServices.setAdapter(adapter);
        // The centre-scroll listener snaps the nearest item to the middle; only when scrolling
        // stops is the centred item taken as the chosen service.
        recyclerViewServices.addOnScrollListener(new CenterScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: if scrolling stops with the third card centred,
                    // getCenterItemPosition returns 2 and services.get(2) is stored in the data
                    // store.
                    dataStore.setService(dataStore.getServices().get(layoutManager.getCenterItemPosition()));
                }
            }
        });
        // Preselects the first service, so a service is set even if the user never scrolls;
        // initBooking reads it.
        dataStore.setService(dataStore.getServices().get(0));
    }
    //endregion

    //region Navigation
    private void setupNavigation() {
        // Each item opens its screen, then the drawer closes; returning false leaves the tapped
        // item unchecked in the menu.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.sidemenu_settings:
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                    break;
                case R.id.sidemenu_tutorial:
                    startActivity(new Intent(MainActivity.this, TutorialActivity.class));
                    break;
                case R.id.sidemenu_privacy:
                    startActivity(WebActivity.newIntent(MainActivity.this, getString(R.string.privacy_policy),
                            getString(R.string.privacy_link)));
                    break;
                case R.id.sidemenu_about:
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                    break;
                default:
                    break;
            }
            closeNavDrawer();
            return false;
        });
    }
    //endregion

    //region Navigate
    protected void closeNavDrawer() {
        // Guards against a call before the views are bound.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
    //endregion

    //region Map
    private void setupMap() {
        // Called from onLocationChanged, and only for the first fix; getMapAsync later delivers
        // onMapReady to this activity.
        mapFragment = TouchableMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }
    //endregion

    //region Setup UI
    private void setupUI() {
        // Reloads the cached bookings on every resume, before onResume decides which polling loop
        // to restart.
        bookings = dataStore.getBookings();
    }
    //endregion

    //region Setup Driver position
    final void setupDriverPosition() {
        // The taxi icon is built here, after the map is ready, because descriptor creation needs
        // the maps library initialised and markTaxiLocations uses the icon right after.
        iconTaxi = BitmapDescriptorFactory.fromResource(R.mipmap.main_taxi_image);
        /*Check in case a booking already exists*/
        if (bookings == null || bookings.size() == 0) {
            loadingWrapper.showContentView();
        } else {
            getDriverPositions(GET_DRIVER_START);
        }
    }
    //endregion

    //region Toolbar menu options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the bookings action is handled here; any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.my_bookings_action:
                startActivity(new Intent(MainActivity.this, BookingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    //endregion

    //region Map ready callback
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A fix has already arrived before the map is created, so location permission is in place
        // when the my-location layer is turned on below.
        map = googleMap;
        map.setMyLocationEnabled(true);
        // The built-in button is hidden; the locate-me FAB recentres through centerToMyLocation
        // instead.
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.setOnMarkerClickListener(this);
        // The listener and the fetch handler must exist before centring, because
        // centerToMyLocation posts to fetchAddressHandler.
        setupMapListener();
        setupFetchAddressHandler();
        /*In case location was found before map was ready*/
        if (location != null) {
            /*Center to my location*/
            centerToMyLocation(true);
        }
        // Starts the booking request; its success path continues to driver-position loading.
        createNewBooking();
    }

    private void setupMapListener() {
        // Touch cancels a pending lookup, and release records the new centre and restarts the
        // one-second debounce, so an address is fetched only once the user stops dragging.
        new MapStateListener(map, mapFragment, this) {
            @Override
            public void onMapTouched() {
                /*Hide the progress indicator*/
                fetchProgress.setVisibility(View.INVISIBLE);
                /*Stop the current thread to fetch address so it won't populate*/
                fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
            }

            @Override
            public void onMapSettled() {

            }

            @Override
            public void onMapReleased() {
                /*Map released. Show the progress indicator again*/
                fetchProgress.setVisibility(View.VISIBLE);
                /*Map has stopped moving*/
                center = map.getCameraPosition().target;
                // The centre is mirrored into the data store each time the map settles, alongside
                // the center field that the address search and createNewAddress read.
                dataStore.setLatitude(center.latitude);
                dataStore.setLongitude(center.longitude);
                /*Recreate the new handler*/
                triggerFetchAddressHandler();
                // The previous ETA belonged to the old pickup, so it is cleared until getDelay
                // answers for the new one.
                timeNeededToPickup.setText("");
            }

            @Override
            public void onMapUnsettled() {

            }
        };
    }
    //endregion

    //region Get Driver Positions
    final void getDriverPositions(final int operation) {
        // Unknown operation codes return before any request is made; only START changes the UI
        // before the call.
        switch (operation) {
            case GET_DRIVER_START:
                //Show progress indicator
                loadingWrapper.getLoadingView().setLoading(true);
                break;
            case GET_DRIVER_WAITING:
                break;
            case GET_DRIVER_POLLING:
                break;
            default:
                return;
        }
        // Asks for every active booking of the current user type; work runs on a new thread and
        // results come back on the main thread, because the callbacks touch views and handlers.
        addRxSubscription(apiService
                .getFullActiveBooking(new CustomerTypesBody(dataStore.getUserType()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FullActiveBookingResponse>(this, apiService,
                        appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        // Only START reacts to errors; for WAITING and POLLING nothing is shown
                        // and no next tick is posted from this callback.
                        if (operation == GET_DRIVER_START) {
                            // DATA_NOT_FOUND means the server has no active booking; if the cached
                            // list still holds bookings, the 30-second wait loop is started.
                            if (appError.getCode().equals("DATA_NOT_FOUND")) {
                                //No active bookings found
                                loadingWrapper.showContentView();
                                if (bookings == null || bookings.size() == 0) {

                                } else {
                                    setupWaitingForDriverHandler();
                                }
                            } else {
                                // Other errors replace the loading view with the message and a
                                // retry that repeats the same operation.
                                loadingWrapper.getLoadingView().set(false, appError.getMessage(),
                                        view -> {
                                            getDriverPositions(operation);
                                        });
                            }
                        }
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the same operation is simply rerun.
                        getDriverPositions(operation);
                    }

                    @Override
                    public void onNext(FullActiveBookingResponse fullActiveBookingResponse) {
                        // The server list replaces the cache; setupDriverHandler's runnable checks
                        // this field to decide whether to keep polling.
                        bookings = fullActiveBookingResponse.getBookings();
                        if (operation == GET_DRIVER_START) {
                            loadingWrapper.showContentView();
                        }
                        // A null or empty list schedules nothing and leaves the markers as last
                        // drawn.
                        if ((bookings == null || bookings.size() == 0)) {

                        } else {
                            ArrayList<LatLng> driverPositions = new ArrayList<>();
                            ArrayList<FullBooking> newList = new ArrayList<>();
                            // A booking qualifies when it has a driver and a status below DONE,
                            // which relies on BookingStatus values being ordered. Example: of
                            // three bookings (driver and on board, no driver, driver and DONE),
                            // only the first adds a position and joins newList.
                            for (int position = 0, size = bookings.size(); position < size; position++) {
                                FullBooking booking = bookings.get(position);
                                Driver driver = booking.getDriver();
                                //Check if driver is present or not
                                //Check also if the booking is not yet finished
                                if (driver != null && booking.getStatus() < BookingStatus.DONE) {
                                    //Driver was found
                                    driverPositions.add(new LatLng(driver.getLatitude(), driver.getLongitude()));
                                    // Runs for the first qualifying booking only, so one loop
                                    // runs however many drivers there are. START and WAITING
                                    // start the 5-second loop; POLLING posts its next tick.
                                    if (newList.isEmpty()) switch (operation) {
                                        case GET_DRIVER_START:
                                            setupDriverHandler();
                                            break;
                                        case GET_DRIVER_WAITING:
                                            setupDriverHandler();
                                            break;
                                        case GET_DRIVER_POLLING:
                                            driversHandler.postDelayed(driversRunnable, DRIVER_POLLING_INTERVAL);
                                            break;
                                    }
                                    newList.add(booking);
                                }
                                // Rating is asked when a booking with a driver is now DONE and the
                                // previous poll still showed it with the passenger on board.
                                if (driver != null && booking.getStatus() == BookingStatus.DONE
                                        && isBookingJustFinished(bookingsWithDrivers, booking)) {
                                    /*The booking has just been concluded, ask for a rating*/
                                    displayRateDialog(booking.getJobId(), (surveyId, rating) -> {
                                        rateDriver(surveyId, rating);
                                    });
                                }
                            }
                            // A copy of this poll's qualifying bookings becomes the comparison
                            // base for the next poll and the lookup list for marker clicks.
                            bookingsWithDrivers = new ArrayList<>(newList);
                            /*In case drivers are not yet available*/
                            if (bookingsWithDrivers.size() == 0) {
                                // With no driver yet, START and POLLING switch to a fresh
                                // 30-second wait loop, while WAITING just reposts its own runnable
                                // at 30 seconds.
                                switch (operation) {
                                    case GET_DRIVER_START:
                                        setupWaitingForDriverHandler();
                                        break;
                                    case GET_DRIVER_WAITING:
                                        driversHandler.postDelayed(driversRunnable, DRIVER_WAITING_POLLING_INTERVAL);
                                        break;
                                    case GET_DRIVER_POLLING:
                                        setupWaitingForDriverHandler();
                                        break;
                                }
                            }
                            // Markers are redrawn from this poll's positions; when none qualify,
                            // this clears the previous taxi markers.
                            markTaxiLocations(driverPositions);
                        }
                    }
                }));
    }
    //endregion

    //region Rating
    final void rateDriver(String surveyId, int rating) {
        // The same dialog is handed to the subscriber and dismissed on both success and error.
        ProgressDialog dialog = DialogUtils.showLoadingDialog(this);
        addRxSubscription(apiService
                .sendSurvey(new SurveyBody(surveyId, rating, false))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<ApiResponse>(this, apiService,
                        appErrorConverter, prefUtils, dialog, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        dialog.dismiss();
                        // The indefinite snackbar keeps the retry available until the user acts,
                        // and retry resends the same survey id and rating.
                        Snackbar.make(addressTextView, appError.getMessage(), Snackbar.LENGTH_INDEFINITE).
                                setAction(R.string.retry, view -> rateDriver(surveyId, rating)).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the survey is sent again with the same values.
                        rateDriver(surveyId, rating);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Searches the previous qualifying list by job id. Example: job A was PASSENGER_ON_BOARD last
     * poll and is DONE now, so the result is true. A job absent from the list, or a null list on
     * the first poll, gives false, so bookings that finished before this screen opened never
     * prompt.
     */
    final boolean isBookingJustFinished(ArrayList<FullBooking> list, FullBooking newBooking) {
        //If newBooking is not finished, it is not to trigger rating dialog
        //If newBooking is finished, need to check if it was finished NOW
        //Then compare with the old list of bookings
        //If booking exists and has WORKING status, trigger rating dialog
        if (list != null) {
            FullBooking oldBooking = null;
            for (int position = 0, size = list.size(); position < size; position++) {
                if (list.get(position).getJobId().equals(newBooking.getJobId())) {
                    oldBooking = list.get(position);
                    break;
                }
            }
            //We found the booking, check if it is in Working state
            if (oldBooking != null) {
                // Only a direct on-board-to-DONE change counts; a booking that moves from any
                // other status to DONE between two polls gives no prompt.
                return oldBooking.getStatus() == BookingStatus.PASSENGER_ON_BOARD && newBooking.getStatus() == BookingStatus.DONE;
            }
            return false;//Booking is new, do not trigger rating dialog
        }
        return false;//List is null at first
    }
    //endregion

    //region Marker Taxi Locations
    final void markTaxiLocations(ArrayList<LatLng> taxiLocations) {
        // Clearing the map also removes the favourite marker drawn in onActivityResult, along with
        // all previous taxi markers.
        map.clear();
        driverMarkers.clear();
        for (int position = 0, size = taxiLocations.size(); position < size; position++) {
            Marker marker = map.addMarker(new MarkerOptions().position(taxiLocations.get(position)).icon(iconTaxi));
            // The marker id is stored with the list index, so onMarkerClick can find the matching
            // entry in bookingsWithDrivers.
            driverMarkers.put(marker.getId(), position);
        }
        // Shows the content in case this was reached while the loading view was visible.
        loadingWrapper.showContentView();
    }
    //endregion

    //region Driver Polling setup
    @SuppressWarnings("Convert2Lambda")
    final void setupWaitingForDriverHandler() {
        // Each call replaces the handler and runnable; the runnable fetches in WAITING mode after
        // 30 seconds, and that response decides whether to keep waiting or move to 5-second
        // polling.
        driversHandler = new Handler();
        driversRunnable = () -> getDriverPositions(GET_DRIVER_WAITING);
        driversHandler.postDelayed(driversRunnable, DRIVER_WAITING_POLLING_INTERVAL);
    }

    @SuppressWarnings("Convert2Lambda")
    final void setupDriverHandler() {
        // The flag marks the 5-second loop as active; a POLLING response that still finds a
        // qualifying booking reposts the runnable.
        driverPollingNeeded = true;
        driversHandler = new Handler();
        driversRunnable = () -> {
            if (driverPollingNeeded) {
                // Example: if the last response emptied bookings, the flag becomes false and no
                // further fetch is made, which ends the loop until something restarts it.
                driverPollingNeeded = (bookings != null && bookings.size() != 0);
                if (driverPollingNeeded) {
                    getDriverPositions(GET_DRIVER_POLLING);
                }
            }
        };
        driversHandler.postDelayed(driversRunnable, DRIVER_POLLING_INTERVAL);
    }
    //endregion

    //region Address Handler Setup
    @SuppressWarnings({"ConstantConditions", "Convert2Lambda"})
    private void setupFetchAddressHandler() {
        // Both are created on the main thread; triggerFetchAddressHandler posts the runnable,
        // which performs a single-result lookup at the current centre.
        fetchAddressHandler = new Handler();
        fetchAddressRunnable = () -> fetchAddressAtCenter(FETCH_SINGLE_ADDRESS);
    }
    //endregion

    //region Center map to my location
    @SuppressWarnings("ConstantConditions")
    private void centerToMyLocation(boolean isStart) {
        // Callers check location for null first (onMapReady, onLocateMeClick); the centre and the
        // data store are updated before the camera moves.
        center = new LatLng(location.getLatitude(), location.getLongitude());
        dataStore.setLatitude(center.latitude);
        dataStore.setLongitude(center.longitude);
        if (isStart) {
            // Example: the first centring zooms to level 13 on the fix; pressing locate-me later
            // only pans, keeping the user's zoom.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(center, ZOOM_LEVEL));
        } else {
            map.animateCamera(CameraUpdateFactory.newLatLng(center));
        }
        // A lookup for the new centre runs after the one-second debounce.
        triggerFetchAddressHandler();
    }

    private void triggerFetchAddressHandler(){
        // Removing first collapses repeated triggers; for example, two calls 300 ms apart produce
        // a single fetch 1000 ms after the second.
        fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        fetchAddressHandler.postDelayed(fetchAddressRunnable, FETCH_ADDRESS_INTERVAL);
    }
    //endregion

    //region
    protected boolean isNavDrawerOpen() {
        // False before the views are bound or when the drawer is closed.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (isNavDrawerOpen()) {
            closeNavDrawer();
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region LifeCycle
    @Override
    protected void onResume() {
        super.onResume();
        if (locationHelper != null) {
            locationHelper.onResume();
        }
        // The cached bookings are refreshed first, because the branches below depend on them.
        setupUI();
        // An existing loop is removed and reposted once, so resuming never doubles it: 5 seconds
        // if polling was active, 30 seconds if bookings exist, otherwise not reposted.
        if (driversHandler != null && driversRunnable != null) {
            driversHandler.removeCallbacks(driversRunnable);
            if (driverPollingNeeded) {
                driversHandler.postDelayed(driversRunnable, DRIVER_POLLING_INTERVAL);
            } else if (bookings != null && bookings.size() > 0) {
                driversHandler.postDelayed(driversRunnable, DRIVER_WAITING_POLLING_INTERVAL);
            }
        } else if (bookings != null && bookings.size() > 0) {
            // No loop exists yet but cached bookings do, so the 30-second wait loop starts.
            setupWaitingForDriverHandler();
        } else if (map != null) {
            // With the map ready and no cached bookings, a START fetch runs; on the first resume
            // the map is still null, and onMapReady's path does this work instead.
            getDriverPositions(GET_DRIVER_START);
        }
    }

    @Override
    protected void onPause() {
        // Location updates and both pending runnables stop; onResume restores only the driver
        // loop, and the address lookup restarts on the next drag or recentre.
        super.onPause();
        if (locationHelper != null) {
            locationHelper.onPause();
        }
        if (driversHandler != null && driversRunnable != null) {
            driversHandler.removeCallbacks(driversRunnable);
        }
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delay request is held outside the shared subscription list, so it is cancelled here
        // explicitly.
        if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
            delaySubscription.unsubscribe();
        }
        if (driversHandler != null && driversRunnable != null) {
            driversHandler.removeCallbacks(driversRunnable);
        }
        if (fetchAddressHandler != null && fetchAddressRunnable != null) {
            fetchAddressHandler.removeCallbacks(fetchAddressRunnable);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches set the pickup caption, move the camera and mark the centre icon as
        // selected; results from the location helper fall through to it below.
        switch (requestCode) {
            case CHOOSE_ADDRESS_REQUEST: {
                if (resultCode == RESULT_OK) {
                    // Pickup and arrival details come from the address chooser; arrivalDetails is
                    // overwritten even when null, so getDelay's endpoint choice follows the latest
                    // pick.
                    pickupAddress = data.getParcelableExtra("key_address_data");
                    arrivalDetails = data.getParcelableExtra("key_arrival_details");
                    if (pickupAddress != null) {
                        // A searched address replaces any favourite label still shown on the map.
                        if (favMarker != null) {
                            favMarker.remove();
                            favMarker = null;
                        }
                        addressTextView.setText(pickupAddress.getCaption());
                        // The camera pans without changing zoom, and the centre moves to the
                        // chosen coordinates.
                        centerToSearchedLocation(pickupAddress.getLatitude(), pickupAddress.getLongitude());
                        centerImage.setImageResource(R.mipmap.main_location_selected);
                        fetchProgress.setVisibility(View.INVISIBLE);
                        // onCardViewClick clears needRedirection before opening the chooser, so
                        // this path normally stays on the main screen.
                        if (needRedirection) {
                            afterAddressPick();
                        }
                    }

                    getDelay();

                }
                break;
            }
            case CHOOSE_FAV_ADDRESS_REQUEST: {
                if (resultCode == RESULT_OK) {
                    // The favourite is read under its own extra key, separate from the chooser's
                    // key.
                    FavoriteAddress favoriteAddress = data.getParcelableExtra("key_adress_data");
                    if (favoriteAddress != null) {
                        if (map != null) {
                            if (favMarker != null) {
                                favMarker.remove();
                                favMarker = null;
                            }
                            // The marker carries the favourite's name and caption; setting its
                            // alpha to zero hides the icon while the info window still shows the
                            // label.
                            favMarker = map.addMarker(new MarkerOptions()
                                    .position(new LatLng(favoriteAddress.getLatitude(), favoriteAddress.getLongitude()))
                                    .title(favoriteAddress.getFavouriteName())
                                    .snippet(favoriteAddress.getCaption())
                                    .icon(iconTaxi));
                            favMarker.setAlpha(0.0f);
                            favMarker.showInfoWindow();
                        }
                        // Converting to Address lets the book buttons and getDelay treat a
                        // favourite like a searched pickup.
                        pickupAddress = favoriteAddress.convertToAddress();
                        addressTextView.setText(pickupAddress.getCaption());
                        centerToSearchedLocation(pickupAddress.getLatitude(), pickupAddress.getLongitude());
                        centerImage.setImageResource(R.mipmap.main_location_selected);
                        fetchProgress.setVisibility(View.INVISIBLE);
                        if (needRedirection) {
                            afterAddressPick();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Results are also forwarded to the location helper, which may be waiting on its own
        // request code.
        if (locationHelper != null) {
            locationHelper.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The centre and the data store are updated together, so a later createNewAddress or lookup
     * uses these coordinates.
     */
    private void centerToSearchedLocation(double latitude, double longitude) {
        center = new LatLng(latitude, longitude);
        dataStore.setLatitude(latitude);
        dataStore.setLongitude(longitude);
        map.animateCamera(CameraUpdateFactory.newLatLng(center));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (locationHelper != null) {
            // The helper receives permission results so it can continue or report
            // onPermissionDenied.
            locationHelper.handleRequestPermissionsResult(
                    requestCode, permissions, grantResults);
        }
    }
    //endregion

    //region Location
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location newLocation) {
        // Null fixes are ignored so the map is never created without a position.
        if (newLocation == null) {
            return;
        }
        // The map is created only once, on the first fix; later fixes just update location.
        if (location == null) {
            setupMap();
        }
        location = newLocation;
        // Updates stop after each fix; the retry actions below restart the helper when needed.
        locationHelper.stop();
    }

    @Override
    public void onLocationSettingsDenied() {
        // Denied settings show a GPS message with a retry that restores the loading state and
        // restarts location.
        loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled), view -> {
            loadingWrapper.getLoadingView().setLoading(true);
            locationHelper.start();
        });
    }

    @Override
    public void onLocationSettingsUnavailable() {

    }

    @Override
    public void onPermissionDenied() {
        // Same recovery as for denied settings: the retry restarts the helper.
        loadingWrapper.getLoadingView().set(false, getString(R.string.gps_disabled), view -> {
            loadingWrapper.getLoadingView().setLoading(true);
            locationHelper.start();
        });
    }
    //endregion

    //region Actions
    @SuppressWarnings("unused")
    @OnClick(R.id.main_book_now_button)
    public void onBookNow() {
        // asap is stored before any asynchronous address creation, so afterAddressPick can read it
        // later.
        asap = true;
        String addressString = addressTextView.getText().toString();
        // With no pickup, or the invalid caption shown, the user types an address; the empty
        // placeholder plus needRedirection lead on to the order screen once createNewAddress
        // succeeds at the current centre.
        if (pickupAddress == null || addressString.equals(getString(R.string.invalid_address))) {
            /*Creating this empty temp address so it will proceed to Order after it's created*/
            pickupAddress = new Address();
            needRedirection = true;
            displayAddressAddDialog(new Callback() {
                @Override
                public void onAddressPick(String address) {
                    createNewAddress(address, center.latitude, center.longitude);
                }

                @Override
                public void onDateTimePick(String stringDate) {

                }
            }, TYPE_PICKUP_ADDRESS);
        } else {
            // Book now passes the current date-time string as the booking time.
            redirectToOrder(asap, pickupAddress, getCurrentDateTime(), arrivalDetails);
        }
    }

    private String getCurrentDateTime() {
        // Joins the date and time patterns from resources with a space and formats in English, so
        // digits and month names do not follow the device locale.
        return new SimpleDateFormat(getString(R.string.date_format) + " " +
                getString(R.string.time_format), Locale.ENGLISH).format(new Date());
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.main_pick_date_button)
    public void onBookLater() {
        // Same address check as book now, but with asap false so afterAddressPick passes no time.
        asap = false;
        String addressString = addressTextView.getText().toString();
        if (pickupAddress == null || addressString.equals(getString(R.string.invalid_address))) {
            /*Creating this empty temp address so it will proceed to Order after it's created*/
            pickupAddress = new Address();
            needRedirection = true;
            displayAddressAddDialog(new Callback() {
                @Override
                public void onAddressPick(String address) {
                    createNewAddress(address, center.latitude, center.longitude);
                }

                @Override
                public void onDateTimePick(String stringDate) {

                }
            }, TYPE_PICKUP_ADDRESS);
        } else {
            // The displayed caption is written into the pickup before the hand-off, so the order
            // screen shows what the user saw.
            pickupAddress.setCaption(addressString);
            redirectToOrder(asap, pickupAddress, null, arrivalDetails);
        }
    }

    private void afterAddressPick() {
        // asap comes from whichever book button started the address flow.
        if (asap) {
            redirectToOrder(true, pickupAddress, getCurrentDateTime(), arrivalDetails);
        } else {
            redirectToOrder(false, pickupAddress, null, arrivalDetails);
        }
    }

    private void redirectToOrder(boolean asap, Address pickAddress, String dateTime, ArrivalDetailsUgo arrivalDetails) {
        // All booking data travels to the order screen through its intent factory.
        startActivity(OrderActivity.newIntent(this, asap, pickAddress, dateTime, arrivalDetails));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false for the favourite marker lets the map's default click handling (info
        // window) run.
        if (favMarker != null && marker.getId().equals(favMarker.getId())) {
            return false;
        }
        // The stored index selects the driver's booking, because markers were added in
        // bookingsWithDrivers order.
        int position = driverMarkers.get(marker.getId());
        //Marker positions follow the list of bookings with drivers
        displayDriverInfo(this, bookingsWithDrivers.get(position).getDriver(), position);
        // Returning true consumes the click so the map does not also run its default behaviour.
        return true;
    }

    @Override
    public void onDetails(Driver driver, int position) {
        // The list may have been replaced by a newer poll while the driver dialog was open, so the
        // index is bounds-checked.
        if (bookingsWithDrivers != null && position < bookingsWithDrivers.size()) {
            startActivity(BookingDetailsActivity.newIntent(this, bookingsWithDrivers.get(position)));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.main_center_image)
    public void onCenterClicked() {
        // The multi-result search runs only when a valid pickup with an id is already set;
        // otherwise the tap does nothing.
        if (pickupAddress == null || pickupAddress.getAddressId() == null) {

        } else {
            fetchAddressAtCenter(FETCH_ADDRESS_LIST);
        }
    }

    @SuppressWarnings("unchecked")
    private void fetchAddressAtCenter(final int operation) {
        // The field is reset on each call, and only LIST mode creates a dialog; getDelay also
        // passes this field to its subscriber.
        progressDialog = null;
        String limit;
        switch (operation) {
            case FETCH_SINGLE_ADDRESS:
                // A new single lookup cancels the ETA request for the old address and clears the
                // pickup, so the book buttons cannot use a stale address while the lookup runs.
                if (delaySubscription != null && !delaySubscription.isUnsubscribed()) {
                    delaySubscription.unsubscribe();
                }
                pickupAddress = null;
                limit = "1";
                fetchProgress.setVisibility(View.VISIBLE);
                break;
            case FETCH_ADDRESS_LIST:
                // LIST asks for up to 5 nearby addresses and blocks the screen with a loading
                // dialog.
                limit = "5";
                progressDialog = DialogUtils.showLoadingDialog(this);
                break;
            default:
                return;
        }
        // The search sends coordinates and the range constant as strings, centred on the current
        // map centre.
        addRxSubscription(apiService
                .searchAddressesByPosition(new SearchAddressByPositionBody(Double.toString(center.latitude),
                        Double.toString(center.longitude), ADDRESS_ACCURACY_RANGE_STRING, limit))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService,
                        appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                break;
                            case FETCH_ADDRESS_LIST:
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                break;
                        }
                        // Any failure marks the address invalid, so the next book press opens the
                        // address dialog.
                        addressTextView.setText(R.string.invalid_address);
                        Snackbar.make(addressTextView, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the same lookup reruns.
                        fetchAddressAtCenter(operation);
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        // The dialog exists only in LIST mode.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ArrayList<Address> list = addressesResponse.getAddresses();
                        switch (operation) {
                            case FETCH_SINGLE_ADDRESS:
                                fetchProgress.setVisibility(View.INVISIBLE);
                                // Example: an empty list, or a first result without an address id,
                                // gives the invalid caption, a null pickup and the unselected
                                // centre icon.
                                pickupAddress = null;
                                //Check if we have an address or not
                                if (list != null && list.size() != 0) {
                                    pickupAddress = list.get(0);
                                }
                                if (pickupAddress == null || pickupAddress.getAddressId() == null) {//no address found
                                    addressTextView.setText(R.string.invalid_address);
                                    pickupAddress = null;
                                    centerImage.setImageResource(R.mipmap.main_location);
                                } else {//address found
                                    String address = pickupAddress.getCaption();
                                    // An empty caption is treated as no address too; getDelay runs
                                    // only for a pickup with both an id and a caption.
                                    if (!address.equals("")) {
                                        addressTextView.setText(address);

                                        centerImage.setImageResource(R.mipmap.main_location_selected);

                                        getDelay();
                                    } else {
                                        addressTextView.setText(R.string.invalid_address);
                                        pickupAddress = null;
                                        centerImage.setImageResource(R.mipmap.main_location);
                                    }
                                }
                                break;
                            case FETCH_ADDRESS_LIST:
                                if (list != null && list.size() != 0) {
                                    //There might be some addresses without ids, remove them (such addresses cannot be booked for pickup)
                                    for (int position = 0; position < list.size(); position++) {
                                        if (TextUtils.isEmpty(list.get(position).getAddressId())) {
                                            list.remove(position);
                                            position--;
                                        }
                                    }
                                    // A choice in this dialog comes back through onAddressPick.
                                    displayAddressListDialog(MainActivity.this, MainActivity.this, list);
                                }
                                break;
                        }
                    }
                }));
    }
    //endregion

    //region Actions
    @SuppressWarnings("unused")
    @OnClick(R.id.main_address_card_view)
    public void onCardViewClick() {
        // Opening the chooser from the card never forwards to the order screen after the result.
        needRedirection = false;
        startActivityForResult(ChooseAddressActivity.newIntent(MainActivity.this, TYPE_PICKUP_ADDRESS),
                CHOOSE_ADDRESS_REQUEST);
    }

    @Override
    public void onAddressPick(Address address) {
        // The chosen list address becomes the pickup, and its caption is shown.
        pickupAddress = address;
        addressTextView.setText(address.getCaption());
    }

    @SuppressWarnings("ConstantConditions")
    private void createNewAddress(final String caption, final double lat, final double lng) {
        // The same dialog is passed to the subscriber and dismissed on both outcomes.
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        // Sends the typed caption at the given coordinates as a "General" address, with the first
        // default source type and the current user type; the server's stored address comes back in
        // the response.
        final BookBody bookBody = new BookBody(prefUtils.getUserType().get(), new FavoriteAddressShort(null,
                "General", lat, lng, FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0),
                caption, null));
        addRxSubscription(apiService.addAddress(bookBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter,
                        prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        progressDialog.dismiss();
                        Snackbar.make(addressTextView, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        createNewAddress(caption, lat, lng);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        FavoriteAddress address = addressResponse.getAddress();
                        // The pickup is rebuilt from the response, including its address id, and
                        // then flow continues to the order screen according to asap.
                        pickupAddress = new Address(address.getAddressId(), address.getFavouriteName(), address.getLatitude(),
                                address.getLongitude(), address.getSource(), address.getData());
                        progressDialog.dismiss();
                        afterAddressPick();
                    }
                }));
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.locate_me_fab)
    public void onLocateMeClick() {
        // Ignored until a first fix exists, because centerToMyLocation reads location directly.
        if (location != null) {
            centerToMyLocation(false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.home_favorites, R.id.general_favorites, R.id.work_favorites})
    public void onFabClick(FloatingActionButton fab) {
        // Each FAB opens the favourites screen for one category string; the result is handled in
        // the CHOOSE_FAV_ADDRESS_REQUEST branch.
        switch (fab.getId()) {
            case R.id.home_favorites:
                startActivityForResult(FavoritesActivity.newIntent(this, "Home"), CHOOSE_FAV_ADDRESS_REQUEST);
                break;
            case R.id.work_favorites:
                startActivityForResult(FavoritesActivity.newIntent(this, "Work"), CHOOSE_FAV_ADDRESS_REQUEST);
                break;
            case R.id.general_favorites:
                startActivityForResult(FavoritesActivity.newIntent(this, "General"), CHOOSE_FAV_ADDRESS_REQUEST);
                break;
            default:
                break;
        }
    }
    //endregion

    //region Create Booking
    final void createNewBooking() {
        // The loading view stays until setupDriverPosition or getDriverPositions shows the
        // content, or an error replaces it.
        loadingWrapper.getLoadingView().setLoading(true);
        addRxSubscription(apiService.startBookingCreation()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<StartBookingResponse>(this, apiService,
                        appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        // On error the message is shown with a retry that requests a new booking
                        // id.
                        loadingWrapper.getLoadingView().set(false, appError.getMessage(), view -> {
                            createNewBooking();
                        });
                    }

                    @Override
                    public void onRefreshToken() {
                        // After a token refresh the start request is sent again.
                        createNewBooking();
                    }

                    @Override
                    public void onNext(StartBookingResponse startBookingResponse) {
                        /*Start the flow*/
                        initBooking(startBookingResponse.getRequestId());
                        // Driver loading starts only after the request id is set, so polling
                        // follows booking setup.
                        setupDriverPosition();
                    }
                }));
    }

    /**
     * Resets the shared booking and fills request id, service, customer type and operation;
     * buildDelayBody reads these fields, so this must run before getDelay.
     */
    final void initBooking(String requestId) {
        booking.clear();
        booking.setRequestId(requestId);
        booking.setService(dataStore.getService());
        booking.setCustomerType(prefUtils.getUserType().get());
        booking.setOperationType("CREATE");
        // Contact data comes from saved preferences; without a phone number no contact is
        // attached.
        String mobilePhone = prefUtils.getPhoneNumber().get();
        String nickname = prefUtils.getUsername().get();
        String email = prefUtils.getEmail().get();
        /*Set the contact if a phone number is saved*/
        if (!TextUtils.isEmpty(mobilePhone)) {
            // The stored name is the contact's first name; last name and individualId stay empty.
            FullContact contact = new FullContact(nickname, "",
                    mobilePhone, email, "");
            booking.setContact(contact);
        }
    }
    //endregion

    //region Get delay for taxi arrival
    @SuppressWarnings("ConstantConditions")
    private CalculateDelayBody buildDelayBody() {
        // The pickup stop uses the current pickupAddress and arrivalDetails, with an empty string
        // for the third argument.
        StopUgo pickStop = new StopUgo(null, pickupAddress, "", arrivalDetails);
        return new CalculateDelayBody.Builder()
                .customerType(booking.getCustomerType())
                .operationType(booking.getOperationType())
                .requestId(booking.getRequestId())
                .pickupStop(pickStop)
                .service(booking.getService())
                .build();
    }

    @SuppressWarnings("ConstantConditions")
    private void getDelay(){
        // Without arrival details the plain delay endpoint is used, otherwise the arrival-delay
        // one; both write the formatted minutes into the ETA label.
        if (arrivalDetails == null) {
            // Stored in delaySubscription so a later single-address fetch or onDestroy can cancel
            // it.
            delaySubscription = apiService.calculateDelay(buildDelayBody())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<DelayResponse>(this, apiService, appErrorConverter,
                            prefUtils, progressDialog, accessToken) {
                        @Override
                        public void onError(AppError appError) {
                            Snackbar.make(drawerLayout, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                            // On failure the label shows the unknown-time text instead of leaving
                            // the cleared value.
                            timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                        }

                        @Override
                        public void onRefreshToken() {
                            // After a token refresh the delay is requested again through the same
                            // endpoint choice.
                            getDelay();
                        }

                        @Override
                        public void onNext(DelayResponse delayResponse) {
                            // The delay value is inserted into the localised time template.
                            timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), delayResponse.getDelay()));
                        }
                    });
        } else {
            delaySubscription = apiService.calculateArrivalDelay(buildDelayBody())
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<DelayArrivalResponse>(this, apiService, appErrorConverter,
                            prefUtils, progressDialog, accessToken) {
                        @Override
                        public void onError(AppError appError) {
                            Snackbar.make(drawerLayout, appError.getMessage(), Snackbar.LENGTH_LONG).show();
                            timeNeededToPickup.setText(R.string.unknown_time_needed_for_arrival);
                        }

                        @Override
                        public void onRefreshToken() {
                            // The arrival branch retries the same way after a token refresh.
                            getDelay();
                        }

                        @Override
                        public void onNext(DelayArrivalResponse delayResponse) {
                            // Same label formatting as the plain delay branch.
                            timeNeededToPickup.setText(String.format(getString(R.string.time_needed_for_arrival), delayResponse.getDelay()));
                        }
                    });
        }
    }
    //endregion
}
