package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.model.Profile;
import com.ixvadex.ugotaxi.data.model.body.Authentication;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.Device;
import com.ixvadex.ugotaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.ugotaxi.data.model.body.NewProfileBody;
import com.ixvadex.ugotaxi.data.model.body.PhoneBody;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.base.UserInputUtils;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Login screen. The spinner picks retail or corporate and shows that type's fields. A retail login
 * has the server send an SMS code and opens ConfirmActivity for the number; a corporate login
 * signs in at once and restarts at the splash screen.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Spinner positions, in the order of the user_types array.
     */
    private static final int RETAIL = 0;
    private static final int CORPORATE = 1;

    @BindView(R.id.spinner)
    AppCompatSpinner spinner;
    @BindView(R.id.name_input)
    TextInputLayout nameTextInputLayout;
    @BindView(R.id.name)
    EditText nameEditText;
    @BindView(R.id.mobile_number_input)
    TextInputLayout phoneTextInputLayout;
    @BindView(R.id.mobile_number)
    EditText phoneEditText;
    @BindView(R.id.email_input)
    TextInputLayout emailTextInputLayout;
    @BindView(R.id.email)
    EditText emailEditText;
    @BindView(R.id.corp_name_input)
    TextInputLayout corpNameTextInputLayout;
    @BindView(R.id.corp_name)
    EditText corpNameEditText;
    @BindView(R.id.corp_pass_input)
    TextInputLayout corpPassInputLayout;
    @BindView(R.id.corp_pass)
    EditText corpPassEditText;

    private UserInputUtils uiUtils;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        uiUtils = new UserInputUtils(this);
        uiUtils.setupMandatory(nameTextInputLayout, phoneTextInputLayout, emailTextInputLayout,
                corpNameTextInputLayout, corpPassInputLayout);
        setupSpinner();
    }

    private void setupSpinner() {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.user_types,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showInputs(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Starts on the type stored last, which is retail on a fresh install. The inputs are set
        // here too, because the listener only hears of the selection after the next layout.
        int userType = CustomerTypesBody.CUSTOMER_TYPE_CORPORATE.equals(prefUtils.getUserType().get()) ? CORPORATE : RETAIL;
        spinner.setSelection(userType);
        showInputs(userType);
    }

    private void showInputs(int userType) {
        int retail = userType == RETAIL ? View.VISIBLE : View.GONE;
        int corporate = userType == CORPORATE ? View.VISIBLE : View.GONE;
        nameTextInputLayout.setVisibility(retail);
        phoneTextInputLayout.setVisibility(retail);
        emailTextInputLayout.setVisibility(retail);
        corpNameTextInputLayout.setVisibility(corporate);
        corpPassInputLayout.setVisibility(corporate);
    }

    /**
     * Only the fields of the selected type are checked; an empty one stops the login before any
     * request.
     */
    @OnClick(R.id.login_button)
    public void onLoginClick() {
        hideKeyboard();
        if (spinner.getSelectedItemPosition() == CORPORATE) {
            if (uiUtils.validateMandatory(corpNameTextInputLayout, corpPassInputLayout)) {
                loginCorporate(corpNameEditText.getText().toString(), corpPassEditText.getText().toString());
            }
        } else if (uiUtils.validateMandatory(nameTextInputLayout, phoneTextInputLayout, emailTextInputLayout)) {
            // ConfirmActivity sends the name and email as the profile once the code is accepted.
            prefUtils.getUsername().set(nameEditText.getText().toString());
            prefUtils.getEmail().set(emailEditText.getText().toString());
            prefUtils.getUserType().set(CustomerTypesBody.CUSTOMER_TYPE_RETAIL);
            requestPassword(phoneEditText.getText().toString());
        }
    }

    /**
     * A number the server does not know (USER_NOT_FOUND) is registered first with the typed name
     * and email. Then the server sends the SMS code and the code screen opens.
     */
    private void requestPassword(String phone) {
        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        Observable<ApiResponse> registered = apiService.isRegistered(new PhoneBody(phone))
                .onErrorResumeNext(e -> {
                    if (ApiResponse.Status.USER_NOT_FOUND.equals(appErrorConverter.convert(e).getCode())) {
                        return apiService.registerRetailUser(new NewProfileBody(phone,
                                new Profile(prefUtils.getUsername().get(), prefUtils.getEmail().get())));
                    }
                    return Observable.error(e);
                });
        addRxSubscription(registered.flatMap(response -> apiService.getPassword(new PhoneBody(phone)))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();
                    startActivity(ConfirmActivity.newIntent(this, phone));
                }, e -> {
                    progressDialog.dismiss();
                    Snackbar.make(spinner, appErrorConverter.convert(e).getMessage(), Snackbar.LENGTH_LONG).show();
                })
        );
    }

    /**
     * No token comes back: the corporate session rides on the session cookie that the API client
     * keeps.
     */
    private void loginCorporate(String name, String password) {
        ArrayList<Authentication> authentication = new ArrayList<>();
        authentication.add(new Authentication("USERNAME", name));
        authentication.add(new Authentication("PASSWORD", password));

        ProgressDialog progressDialog = DialogUtils.showLoadingDialog(this);

        addRxSubscription(apiService.loginCorporate(new LoginCorporateBody(authentication, Device.getDevice(getActivity())))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();
                    prefUtils.getUserType().set(CustomerTypesBody.CUSTOMER_TYPE_CORPORATE);
                    startActivity(SplashActivity.newIntent(this, true));
                    finish();
                }, e -> {
                    progressDialog.dismiss();
                    Snackbar.make(spinner, appErrorConverter.convert(e).getMessage(), Snackbar.LENGTH_LONG).show();
                })
        );
    }
}
