package com.ixvadex.ugotaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.RecentAddressesAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.FullService;
import com.ixvadex.ugotaxi.data.model.body.AddressesBody;
import com.ixvadex.ugotaxi.data.model.body.ArrivalDetailsUgo;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.ui.widget.DividerItemDecoration;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Chooses a pickup or drop-off address: one of the recent addresses, or one found by text search,
 * on the map, or as an airport arrival; a drop-off may also be left to the passenger. Returns
 * RESULT_OK with the Address under KEY_ADDRESS_DATA and, for an airport, the arrival details under
 * KEY_ARRIVAL_DETAILS.
 */
public class ChooseAddressActivity extends BaseActivity implements RecentAddressesAdapter.RecentAdapterCallback {

    public static final String KEY_ADDRESS_DATA = PickAddressFromMapActivity.KEY_ADDRESS_DATA;
    public static final String KEY_ARRIVAL_DETAILS = ArrivalDetailsActivity.KEY_ARRIVAL_DETAILS;
    private static final String KEY_ADDRESS_TYPE = "key_address_type";

    private static final int SEARCH_ADDRESS_REQUEST = 0;
    private static final int ADDRESS_MAP_REQUEST = 1;
    private static final int AIRPORT_REQUEST = 2;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tell_driver)
    View tellDriver;

    private int addressType;
    private RecentAddressesAdapter adapter;

    /**
     * addressType is BaseActivity.TYPE_PICKUP_ADDRESS (0) or TYPE_DROPOFF_ADDRESS (1). It picks the
     * title, the recent list's header and the map picker's title.
     */
    public static Intent newIntent(Context context, int addressType) {
        Intent intent = new Intent(context, ChooseAddressActivity.class);
        intent.putExtra(KEY_ADDRESS_TYPE, addressType);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        addressType = getIntent().getIntExtra(KEY_ADDRESS_TYPE, TYPE_PICKUP_ADDRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(addressType == TYPE_DROPOFF_ADDRESS ? R.string.drop_off_address : R.string.pick_up_address);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
        // A drop-off may be left to the passenger, where the service takes an unknown destination.
        FullService service = dataStore.getService();
        tellDriver.setVisibility(addressType == TYPE_DROPOFF_ADDRESS && service != null
                && service.getRouteSettings().isDestinationUnknownAvailable() ? View.VISIBLE : View.GONE);
        fetchRecentAddresses();
    }

    /**
     * A failure only loses the recent list: the other ways to choose stay usable, with a retry in
     * a Snackbar.
     */
    final void fetchRecentAddresses() {
        loadingWrapper.getLoadingView().setLoading(true);
        loadingWrapper.showLoadingView();
        addRxSubscription(apiService.getRecentAddresses(new AddressesBody(
                CustomerTypesBody.getSingletonArrayForType(prefUtils.getUserType().get()), FavoriteAddressShort.SOURCE_TYPES_DEFAULT))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        loadingWrapper.showContentView();
                        Snackbar.make(recyclerView, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                                .setAction(R.string.retry, v -> fetchRecentAddresses())
                                .show();
                    }

                    @Override
                    public void onRefreshToken() {
                        fetchRecentAddresses();
                    }

                    @Override
                    public void onNext(AddressesResponse addressesResponse) {
                        adapter = new RecentAddressesAdapter(ChooseAddressActivity.this, addressesResponse.getAddresses(), addressType);
                        recyclerView.setAdapter(adapter);
                        loadingWrapper.showContentView();
                    }
                }));
    }

    /**
     * A tap on a recent address chooses it at once.
     */
    @Override
    public void onSelected() {
        returnAddress(adapter.getSelected(), null);
    }

    @OnClick(R.id.search_address)
    public void onSearch() {
        startActivityForResult(SearchAddressActivity.newIntent(this, SEARCH_ADDRESS_REQUEST), SEARCH_ADDRESS_REQUEST);
    }

    @OnClick(R.id.pick_on_map)
    public void onPickOnMap() {
        // The map picker saves an unknown spot under the favourite type in dataStore. Here that is
        // "General", as the main screen saves a typed address, not a type left from the
        // favourites screen.
        dataStore.setFavoriteType("General");
        startActivityForResult(PickAddressFromMapActivity.newIntent(this, addressType), ADDRESS_MAP_REQUEST);
    }

    @OnClick(R.id.airport)
    public void onAirport() {
        startActivityForResult(AirportsActivity.newIntent(this), AIRPORT_REQUEST);
    }

    /**
     * OrderActivity books a drop-off with this caption as a single stop, destination unknown.
     */
    @OnClick(R.id.tell_driver)
    public void onTellDriver() {
        Address address = new Address();
        address.setCaption(getString(R.string.tell_driver_value));
        returnAddress(address, null);
    }

    /**
     * Each way's result is turned into this screen's result; a cancelled one leaves this screen
     * open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case SEARCH_ADDRESS_REQUEST:
                returnAddress(data.getParcelableExtra(SearchAddressActivity.KEY_ADDRESS), null);
                break;
            case ADDRESS_MAP_REQUEST:
                returnAddress(data.getParcelableExtra(PickAddressFromMapActivity.KEY_ADDRESS_DATA), null);
                break;
            case AIRPORT_REQUEST:
                // The pickup is the terminal when the airport has one, else the airport itself.
                Address terminal = data.getParcelableExtra(ArrivalDetailsActivity.KEY_ADDRESS_AIRPORT_TERMINAL);
                Address airport = data.getParcelableExtra(ArrivalDetailsActivity.KEY_ADDRESS_AIRPORT);
                returnAddress(terminal != null ? terminal : airport, data.getParcelableExtra(KEY_ARRIVAL_DETAILS));
                break;
        }
    }

    /**
     * A null arrivalDetails is stored as a null extra, which tells the callers that this is not an
     * airport pickup.
     */
    private void returnAddress(Address address, ArrivalDetailsUgo arrivalDetails) {
        Intent data = new Intent();
        data.putExtra(KEY_ADDRESS_DATA, address);
        data.putExtra(KEY_ARRIVAL_DETAILS, arrivalDetails);
        setResult(RESULT_OK, data);
        finish();
    }
}
