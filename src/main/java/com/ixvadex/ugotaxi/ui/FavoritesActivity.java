/*
 * Fetches the favourite addresses for the stored customer type, keeps those whose caption equals
 * the intent's type, and shows them in a list whose rows line up with the favorites field. A tap
 * offers select or details. Any RESULT_OK from the details screen, or from the map picker with a
 * spot it already saved, triggers a fresh fetch. An address the picker did not save goes through
 * saveFavorite first, which refetches on success. Both network calls run on a new thread and
 * deliver on the main thread, and both resend themselves when ApiSubscriber calls onRefreshToken.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.AddressListAdapter;
import com.ixvadex.ugotaxi.adapter.RecyclerItemClickListener;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.AddressesBody;
import com.ixvadex.ugotaxi.data.model.body.BookBody;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.FavoriteAddressShort;
import com.ixvadex.ugotaxi.data.model.response.AddressResponse;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddress;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddressResponse;
import com.ixvadex.ugotaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.ugotaxi.util.DialogUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists the favourites of one type ("Home", "Work" or "General"); the type travels in each
 * favourite's caption. Choosing one returns it under KEY_ADDRESS_DATA with RESULT_OK. Details
 * opens FavoriteDetailsActivity to rename or delete it, and add goes through the map picker.
 */
public class FavoritesActivity extends BaseActivity {

    /**
     * The key MainActivity reads the chosen favourite from.
     */
    public static final String KEY_ADDRESS_DATA = "key_adress_data";
    /**
     * Intent extra for the favourite type. newIntent writes it and onCreate reads it into type.
     */
    private static final String KEY_TYPE = "key_type";

    /**
     * Request codes that tell onActivityResult which screen returned. Only ADD_REQUEST gets the
     * unsaved-address check; any other OK result just refetches.
     */
    private static final int DETAILS_REQUEST = 0;
    private static final int ADD_REQUEST = 1;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set once in onCreate. It is the list filter, the toolbar title and the type given to a new
     * favourite in saveFavorite.
     */
    private String type;
    /**
     * Replaced on each successful fetch. The click listener indexes it by row position, so it must
     * stay in step with the rows handed to the adapter.
     */
    private ArrayList<FavoriteAddress> favorites = new ArrayList<>();

    public static Intent newIntent(Context context, String type) {
        Intent intent = new Intent(context, FavoritesActivity.class);
        intent.putExtra(KEY_TYPE, type);
        return intent;
    }

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra(KEY_TYPE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(type);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
        // The lambda reads the field favorites at click time, so it sees the list from the latest
        // fetch, not the one present when the listener was attached.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> onFavoriteClick(favorites.get(position))));
        fetchFavorites();
    }

    final void fetchFavorites() {
        // The loading view stays up until onNext switches to the content or onError replaces it
        // with a message and a retry action.
        loadingWrapper.getLoadingView().setLoading(true);
        loadingWrapper.showLoadingView();
        // The request names only the single stored customer type and the default source types. The
        // caption filter on type is applied in onNext.
        addRxSubscription(apiService.getFavoriteAddresses(new AddressesBody(
                CustomerTypesBody.getSingletonArrayForType(prefUtils.getUserType().get()), FavoriteAddressShort.SOURCE_TYPES_DEFAULT))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<FavoriteAddressResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        // The retry action calls fetchFavorites again, which restarts the loading
                        // view.
                        loadingWrapper.getLoadingView().set(false, error.getMessage(), view -> fetchFavorites());
                    }

                    @Override
                    public void onRefreshToken() {
                        // Repeats the whole fetch, loading view included, instead of delivering a
                        // result.
                        fetchFavorites();
                    }

                    @Override
                    public void onNext(FavoriteAddressResponse response) {
                        // Rows show each favourite's name, which convertToAddress puts in the
                        // caption. favorites keeps the same order, so a row's position finds its
                        // favourite.
                        favorites = new ArrayList<>();
                        ArrayList<Address> rows = new ArrayList<>();
                        // A null address list counts as empty, so the screen shows an empty list.
                        // Example: for type Work and captions Home, Work, Work, the second and
                        // third favourites become rows 0 and 1.
                        if (response.getAddresses() != null) {
                            for (FavoriteAddress favorite : response.getAddresses()) {
                                if (type.equals(favorite.getCaption())) {
                                    favorites.add(favorite);
                                    rows.add(favorite.convertToAddress());
                                }
                            }
                        }
                        // A new adapter is set on every fetch, so rows from the previous fetch
                        // never mix with the new ones.
                        recyclerView.setAdapter(new AddressListAdapter(rows));
                        loadingWrapper.showContentView();
                    }
                }));
    }

    private void onFavoriteClick(FavoriteAddress favorite) {
        new AlertDialog.Builder(this).setTitle(favorite.getFavouriteName())
                .setItems(new CharSequence[]{getString(R.string.select), getString(R.string.details)}, (dialogInterface, which) -> {
                    // which is 0 for Select and 1 for Details, in the order of the array above.
                    if (which == 0) {
                        Intent data = new Intent();
                        // The whole FavoriteAddress goes back, not the converted Address.
                        data.putExtra(KEY_ADDRESS_DATA, favorite);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // DETAILS_REQUEST has no branch of its own in onActivityResult, so any OK
                        // result from it just reloads the list.
                        startActivityForResult(FavoriteDetailsActivity.newIntent(this, favorite), DETAILS_REQUEST);
                    }
                })
                .show();
    }

    /**
     * The map picker saves a spot it does not recognise under the favourite type in dataStore.
     */
    @OnClick(R.id.add_favorite)
    public void onAdd() {
        dataStore.setFavoriteType(type);
        startActivityForResult(PickAddressFromMapActivity.newIntent(this, TYPE_FAVORITE_ADDRESS), ADD_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing and trigger no refetch, and data is not read for them.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == ADD_REQUEST) {
            Address address = data.getParcelableExtra(PickAddressFromMapActivity.KEY_ADDRESS_DATA);
            // A spot the picker saved comes back with the source it saves with. A recognised
            // address comes back unsaved, so it is saved here, named by its caption.
            if (!FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0).equals(address.getSource())) {
                // saveFavorite reloads the list itself on success, so the early return avoids a
                // second fetch.
                saveFavorite(address);
                return;
            }
        }
        // Reached for the details screen and for a picker spot with the default source; both only
        // need the list reloaded.
        fetchFavorites();
    }

    private void saveFavorite(Address address) {
        // The dialog is dismissed here in both onNext and onError, and it is also handed to
        // ApiSubscriber.
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);
        // The new favourite takes the list's type, the picked coordinates and data, the default
        // source and the address caption.
        addRxSubscription(apiService.addAddress(new BookBody(prefUtils.getUserType().get(),
                new FavoriteAddressShort(null, type, address.getLatitude(), address.getLongitude(),
                        FavoriteAddressShort.SOURCE_TYPES_DEFAULT.get(0), address.getCaption(), address.getData())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                    @Override
                    public void onError(AppError error) {
                        progressDialog.dismiss();
                        // On failure the list is left as it was and only a message is shown.
                        Snackbar.make(recyclerView, error.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onRefreshToken() {
                        // Sends the same save again with the same address, which also opens a new
                        // loading dialog.
                        saveFavorite(address);
                    }

                    @Override
                    public void onNext(AddressResponse addressResponse) {
                        progressDialog.dismiss();
                        // Reloads so the new favourite appears, provided its caption matches type.
                        fetchFavorites();
                    }
                }));
    }
}
