/*
 * Lets the user rename or delete one saved favourite address, passed in as a parcelable extra, and
 * reports which happened to the caller. setupUI reads the address and puts its name into the text
 * field. The delete and save buttons each send one request through ApiSubscriber while a loading
 * dialog is shown. On success the activity returns RESULT_OK with KEY_OPERATION set to DELETED or
 * SAVED and finishes. On error it stays open and shows the message in a snackbar.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.BookBody;
import com.ixvadex.ugotaxi.data.model.body.DeleteAddressBody;
import com.ixvadex.ugotaxi.data.model.response.AddressResponse;
import com.ixvadex.ugotaxi.data.model.response.FavoriteAddress;
import com.ixvadex.ugotaxi.util.DialogUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteDetailsActivity extends BaseActivity {

    private static final String KEY_FAVORITE_ADDRESS = "key_favorite_address";
    /**
     * Public so the calling screen can read the operation from the result intent.
     */
    public static final String KEY_OPERATION = "key_operation";

    /**
     * Values placed under KEY_OPERATION: 0 means the address was removed, 1 means its new name was
     * stored.
     */
    public static final int DELETED = 0;
    public static final int SAVED = 1;

    public static Intent newIntent(Context context, FavoriteAddress favoriteAddress) {
        Intent intent = new Intent(context, FavoriteDetailsActivity.class);
        intent.putExtra(KEY_FAVORITE_ADDRESS, favoriteAddress);
        return intent;
    }

    @BindView(R.id.address)
    EditText address;

    /**
     * Set in setupUI and changed by save, so a retry after a token refresh sends the latest name.
     */
    private FavoriteAddress favAddress;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_details, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        setupUI();
    }

    private void setupUI() {
        // The extra must be present; without it favAddress is null and the next line cannot read a
        // name.
        favAddress = getIntent().getParcelableExtra(KEY_FAVORITE_ADDRESS);
        address.setText(favAddress.getFavouriteName());
    }

    @OnClick(R.id.delete)
    public void onDelete() {
        delete();
    }

    private void delete() {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        // The delete request carries only the user type from preferences and the address id.
        addRxSubscription(apiService.deleteAddress(new DeleteAddressBody(prefUtils.getUserType().get(), favAddress.getAddressId()))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<ApiResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                            @Override
                            public void onError(AppError error) {
                                progressDialog.dismiss();
                                Snackbar.make(address, error.getMessage(), Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRefreshToken() {
                                // Called by ApiSubscriber after a token refresh; the delete is
                                // rebuilt and resent with a new dialog.
                                delete();
                            }

                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                progressDialog.dismiss();
                                onFinish(DELETED);
                            }
                        })
        );
    }

    @OnClick(R.id.save)
    public void onSave() {
        save();
    }

    private void save() {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        // The typed name is copied into favAddress before sending; if the request fails, the
        // object still holds the edited name.
        favAddress.setFavouriteName(address.getText().toString());

        // The edited address is sent in its short form together with the user type; the
        // AddressResponse content is not read, only its arrival.
        addRxSubscription(apiService.editAddress(new BookBody(prefUtils.getUserType().get(), favAddress.convertToShort()))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<AddressResponse>(this, apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {
                            @Override
                            public void onError(AppError error) {
                                progressDialog.dismiss();
                                Snackbar.make(address, error.getMessage(), Snackbar.LENGTH_LONG).show();
                            }

                            @Override
                            public void onRefreshToken() {
                                // After a token refresh, save runs again and reads the text field
                                // afresh.
                                save();
                            }

                            @Override
                            public void onNext(AddressResponse addressResponse) {
                                progressDialog.dismiss();
                                onFinish(SAVED);
                            }
                        })
        );
    }

    /**
     * RESULT_OK is set for both outcomes, so only the KEY_OPERATION extra tells the caller which
     * one happened.
     */
    private void onFinish(int operation) {
        Intent intent = new Intent();
        intent.putExtra(KEY_OPERATION, operation);
        setResult(RESULT_OK, intent);
        finish();
    }
}
