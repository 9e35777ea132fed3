/*
 * Lets the user type an address query, sends it to the API and lists the matches, then returns the
 * tapped address to the caller. A submitted query goes from the search view in the options menu to
 * searchAddressesByString. That method's subscriber fills the adapter on the main thread. Tapping
 * a row calls select, which puts the address into the result intent and finishes the activity.
 * Loading feedback depends on whether the list is empty: the first search uses a full-screen
 * loading view, and later searches show a dialog over the existing results.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.SearchAddressesAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.Address;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.ugotaxi.data.model.response.AddressesResponse;
import com.ixvadex.ugotaxi.ui.widget.DividerItemDecoration;
import com.ixvadex.ugotaxi.util.DialogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchAddressActivity extends BaseActivity {

  /**
   * Sent as a string in every search request body.
   */
  private static final String ADDRESSES_LIMIT = "10";
  /**
   * Extra keys in the result intent. select always sets the string-flag extra to false.
   */
  public static final String KEY_ADDRESS = "key_address";
  public static final String KEY_IS_ADDRESS_FROM_STRING = "key_is_address_from_string";

  SearchAddressesAdapter adapter;
  @BindView(R.id.recycler_view) RecyclerView recyclerView;
  /**
   * Created only when a search starts while results are already listed. It stays null if every
   * search began with an empty list.
   */
  ProgressDialog progressDialog;

  public static Intent newIntent(Context c, int requestCode) {
    return new Intent(c, SearchAddressActivity.class);
  }

  @Override protected void inject() {
    Injector.obtain(getApplication(), AppComponent.class).inject(this);
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_address, true, true, R.layout.toolbar_default);
    // Binding must follow setContentView so that recyclerView can be found in the inflated layout.
    ButterKnife.bind(this);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setupUI();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_search_address, menu);
    final MenuItem item = menu.findItem(R.id.action_search);
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
    // The unlimited max width lets the field span the toolbar, and turning off iconified mode
    // keeps it expanded so the user can type at once.
    searchView.setMaxWidth(Integer.MAX_VALUE);
    searchView.setQueryHint(getString(R.string.search));
    searchView.setIconifiedByDefault(false);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

      // Only submitting sends a request, and typing alone does nothing. Returning false leaves the
      // search view's default submit handling in place.
      @Override public boolean onQueryTextSubmit(final String query) {
        searchAddressesByString(query);
        return false;
      }

      @Override public boolean onQueryTextChange(final String query) {
        return false;
      }
    });
    searchView.setFocusable(true);
    searchView.requestFocusFromTouch();

    EditText searchEditText =
        searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
    // Reflection replaces TextView's private cursor drawable with a custom one. Any failure, such
    // as the field not existing, is only logged, and the default cursor stays.
    try {
      Field mCursorDrawableRes =
          TextView.class.getDeclaredField("mCursorDrawableRes");
      mCursorDrawableRes.setAccessible(true);
      mCursorDrawableRes.set(searchEditText, R.drawable.custom_search_cursor);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return super.onCreateOptionsMenu(menu);
  }

  private void setupUI() {
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(this, R.drawable.recycler_separator)));
    adapter = new SearchAddressesAdapter(a -> SearchAddressActivity.this.select(a), null);
    recyclerView.setAdapter(adapter);
    // Starts on the content view, so the empty list shows until the first search.
    loadingWrapper.showContentView();
  }

  final void searchAddressesByString(final String searchString) {
    // An empty adapter means no results yet, so the whole content area switches to the loading
    // view. Otherwise a dialog goes over the current results, and one already on screen is reused.
    if (adapter.getItemCount() == 0) {
      loadingWrapper.showLoadingView();
    } else {
      if (progressDialog == null || !progressDialog.isShowing()) {
        progressDialog = DialogUtils.showLoadingDialog(this);
      }
    }

    // The request runs on a new thread, and results are delivered on the main thread. The
    // subscriber receives progressDialog as it is at this moment, which may be null.
    addRxSubscription(apiService.searchAddressesByString(new SearchAddressByStringBody(searchString, ADDRESSES_LIMIT))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<AddressesResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
          @Override public void onError(AppError error) {
            if (adapter.getItemCount() == 0) {
              loadingWrapper.showContentView();
            } else {
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
            }
            // The snackbar stays until acted on, and its retry action repeats the same query.
            Snackbar.make(recyclerView, error.getMessage(), Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry, v -> searchAddressesByString(searchString))
                .show();
          }

          @Override public void onRefreshToken() {
            // Reruns the whole search with the same query, including the loading feedback.
            searchAddressesByString(searchString);
          }

          @Override public void onNext(AddressesResponse addressesResponse) {
            // Undoes whichever loading indicator the start of the request chose, using the same
            // empty-list test.
            if (adapter.getItemCount() == 0) {
              loadingWrapper.showContentView();
            } else {
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
            }

            ArrayList<Address> addresses = addressesResponse.getAddresses();

            //remove addresses without an address id
            if (addresses != null) {
              // Removes entries in place and steps i back so the element shifted into slot i is
              // checked too. For example, ids [a, empty, empty, b] end as [a, b].
              for (int i = 0; i < addresses.size(); i++) {
                Address address = addresses.get(i);
                if (TextUtils.isEmpty(address.getAddressId())) {
                  addresses.remove(i);
                  i--;
                }
              }
            }

            // Replaces the whole list with the filtered results. addresses may be null here if the
            // response had none.
            adapter.replaceAddresses(addresses);
          }
        }));
  }

  private void select(Address selectedAddress) {
    // Ignores taps on entries without an address id, the same rule the search filter applies.
    if (selectedAddress == null || TextUtils.isEmpty(selectedAddress.getAddressId())) {
      return;
    }

    Intent data = new Intent();
    data.putExtra(KEY_ADDRESS, selectedAddress);
    data.putExtra(KEY_IS_ADDRESS_FROM_STRING, false);
    // The result must be set before finish so that the caller receives it.
    setResult(RESULT_OK, data);
    finish();
  }
}
