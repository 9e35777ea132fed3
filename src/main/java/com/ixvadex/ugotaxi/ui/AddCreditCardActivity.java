package com.ixvadex.ugotaxi.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.CreditCard;
import com.ixvadex.ugotaxi.data.model.PaymentType;
import com.ixvadex.ugotaxi.data.model.RedirectInfo;
import com.ixvadex.ugotaxi.data.model.body.SaveCreditCardBody;
import com.ixvadex.ugotaxi.data.model.response.SaveCreditCardResponse;
import com.ixvadex.ugotaxi.util.base.DialogUtils;
import com.ixvadex.ugotaxi.util.base.UserInputUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects card details, checks mandatory fields and saves the card through apiService. The saved
 * card is returned under KEY_CREDIT_CARD, after the redirect page when the reply asks for one.
 */
public class AddCreditCardActivity extends BaseActivity {

    public static final String KEY_CREDIT_CARD = "credit_card";
    /**
     * Request code used when starting CreditCardRedirectActivity for a result.
     */
    public static final int REQUEST_CC_REDIRECT = 0;

    @BindView(R.id.card_holder_name)
    EditText cardHolderNameView;
    @BindView(R.id.card_holder_name_layout)
    TextInputLayout cardHolderNameLayout;
    @BindView(R.id.card_number)
    EditText cardNumberView;
    @BindView(R.id.card_number_layout)
    TextInputLayout cardNumberLayout;
    @BindView(R.id.card_expiry_month)
    EditText cardExpiryMonthView;
    @BindView(R.id.card_expiry_month_layout)
    TextInputLayout cardExpiryMonthLayout;
    @BindView(R.id.card_expiry_year)
    EditText cardExpiryYearView;
    @BindView(R.id.card_expiry_year_layout)
    TextInputLayout cardExpiryYearLayout;
    @BindView(R.id.card_cvv)
    EditText cardSecurityCodeView;
    @BindView(R.id.card_cvv_layout)
    TextInputLayout cardSecurityCodeLayout;

    private CreditCard creditCard;
    private UserInputUtils uiUtils;
    /**
     * Set once in onCreate from the booking's payment type and decides whether the CVV field is
     * mandatory.
     */
    private boolean cvvRequired = false;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_credit_card, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        uiUtils = new UserInputUtils(this);
        uiUtils.setupMandatory(cardHolderNameLayout, cardNumberLayout,
                cardExpiryMonthLayout, cardExpiryYearLayout);

        // The explicit cast means a payment type that is not a PaymentType throws
        // ClassCastException here.
        cvvRequired = ((PaymentType) booking.getPaymentType()).isCvcRequiredForNewCreditCards();

        // Clamps the expiry month into 1..12 as the user types. Calendar months start at zero, so
        // JANUARY + 1 is 1 and DECEMBER + 1 is 12: "0" becomes "1" and "13" becomes "12". setText
        // emits one more change, which is then in range and does nothing. Empty text is left as
        // entered, and so is non-numeric text, including digits too large for an int.
        addRxSubscription(RxTextView.textChanges(cardExpiryMonthView).subscribe(charSequence -> {
            if (charSequence != null && charSequence.length() > 0) {
                try {
                    int monthNumber = Integer.parseInt(charSequence.toString());
                    if (monthNumber < Calendar.JANUARY + 1) {
                        cardExpiryMonthView.setText("1");
                    } else if (monthNumber > Calendar.DECEMBER + 1) {
                        cardExpiryMonthView.setText("12");
                    }
                } catch (NumberFormatException ex) {
                    // non-numeric input is left unchanged
                }
            }
        }, Throwable::printStackTrace));

        // CVV is added to the mandatory set only when the payment type requires it.
        if (cvvRequired) {
            uiUtils.setupMandatory(cardSecurityCodeLayout);
        }
    }

    @OnClick(R.id.add_credit_card)
    void onAddCreditCardClick() {
        ArrayList<TextInputLayout> requiredFields = new ArrayList<>();
        requiredFields.add(cardHolderNameLayout);
        requiredFields.add(cardNumberLayout);
        requiredFields.add(cardExpiryMonthLayout);
        requiredFields.add(cardExpiryYearLayout);
        if (cvvRequired) {
            requiredFields.add(cardSecurityCodeLayout);
        }
        // &= is used instead of && so every field is validated and shows its own error, not just
        // the first failing one.
        boolean valid = true;
        for (TextInputLayout textInputLayout : requiredFields) {
            valid &= uiUtils.validateMandatory(textInputLayout);
        }
        if (valid) {
            // The security number is read even when cvvRequired is false, so it may be empty.
            creditCard = new CreditCard.Builder()
                    .holderName(cardHolderNameView.getText().toString())
                    .number(cardNumberView.getText().toString())
                    .expiryMonth(cardExpiryMonthView.getText().toString())
                    .expiryYear(cardExpiryYearView.getText().toString())
                    .securityNumber(cardSecurityCodeView.getText().toString())
                    .build();
            saveCreditCard();
        }
    }

    private void saveCreditCard() {
        final ProgressDialog addingCCProgressDialog = DialogUtils.showLoadingDialog(this);
        // The request runs on a new thread, and results come back on the main thread, where the
        // dialog and activity are touched.
        addRxSubscription(apiService.saveCreditCard(new SaveCreditCardBody(booking.getCustomerType(), creditCard))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<SaveCreditCardResponse>(this,
                        apiService,
                        appErrorConverter,
                        prefUtils,
                        addingCCProgressDialog,
                        accessToken) {
                    @Override
                    public void onError(AppError appError) {
                        addingCCProgressDialog.dismiss();
                    }

                    // After a token refresh the whole save repeats with the same creditCard and
                    // shows a fresh loading dialog.
                    @Override
                    public void onRefreshToken() {
                        saveCreditCard();
                    }

                    @Override
                    public void onNext(SaveCreditCardResponse saveCreditCardResponse) {
                        addingCCProgressDialog.dismiss();

                        RedirectInfo redirectInfo = saveCreditCardResponse.getRedirectInfo();
                        // A null redirect means the card is saved, so it goes back to the caller
                        // with RESULT_OK.
                        if (redirectInfo == null) {
                            Intent intent = new Intent();
                            intent.putExtra(KEY_CREDIT_CARD, saveCreditCardResponse.getCreditCard());
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else {
                            // Joins params as key=value pairs in map iteration order and then
                            // drops the trailing '&': {a=1, b=2} gives "a=1&b=2&", trimmed to
                            // "a=1&b=2". Null or empty params give "".
                            String params = "";
                            if (redirectInfo.getParams() != null) {
                                for (Map.Entry param : redirectInfo.getParams().entrySet()) {
                                    params += param.getKey() + "=" + param.getValue() + "&";
                                }
                            }
                            String paramsSubstr = params;
                            if (params.length() > 0) {
                                paramsSubstr = params.substring(0, params.length() - 1);
                            }
                            Intent redirectIntent = CreditCardRedirectActivity.newIntent(
                                    AddCreditCardActivity.this.getActivity(),
                                    redirectInfo.getUrl(), paramsSubstr, redirectInfo.getMethod());
                            // Started for a result under REQUEST_CC_REDIRECT, and this activity is
                            // not finished here. The card the reply carries, if any, goes to the
                            // caller once the page is closed.
                            creditCard = saveCreditCardResponse.getCreditCard();
                            startActivityForResult(redirectIntent, REQUEST_CC_REDIRECT);
                        }
                    }
                }));
    }

    /**
     * Back from the redirect page, which sets no result: the saved card is returned with
     * RESULT_OK, or the page's own result when the reply carried no card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CC_REDIRECT) {
            Intent intent = new Intent();
            intent.putExtra(KEY_CREDIT_CARD, creditCard);
            setResult(creditCard != null ? Activity.RESULT_OK : resultCode, intent);
            finish();
        }
    }
}
