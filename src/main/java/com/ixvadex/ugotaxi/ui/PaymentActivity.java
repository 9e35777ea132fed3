/*
 * Lets the user choose how a booking is paid and attach a promo or voucher code, and changes the
 * shared booking only when Save is pressed. onCreate seeds the local promoCode, creditCard and
 * voucher fields from the booking, adds one radio button per available payment type, and fetches
 * saved cards from the API when a CREDIT_CARD type is offered. Checking a type shows or hides the
 * card and discount panels and refills the discount field. Save reconciles the typed code with the
 * local fields, writes them back to the booking and returns flags telling the caller which code
 * changed and needs validating.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.CreditCard;
import com.ixvadex.ugotaxi.data.model.PaymentType;
import com.ixvadex.ugotaxi.data.model.Voucher;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.data.model.body.UserPaymentType;
import com.ixvadex.ugotaxi.data.model.response.LoadCreditCardResponse;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaymentActivity extends BaseActivity {

    /**
     * Keys of boolean result extras; their values come from validatePromoCode and validateVoucher
     * as left by checkDiscountCode.
     */
    public static final String KEY_VALIDATE_PROMO_CODE = "validate_promo_code";
    public static final String KEY_VALIDATE_VOUCHER = "validate_voucher";

    private static final int REQUEST_ADD_CREDIT_CARD = 0;

    @BindView(R.id.payment_radio_group)
    RadioGroup paymentRadioGroup;
    @BindView(R.id.credit_card_layout)
    View creditCardLayout;
    @BindView(R.id.discount_layout)
    View discountLayout;
    @BindView(R.id.discount_radio_group)
    RadioGroup discountRadioGroup;
    @BindView(R.id.promo_code)
    RadioButton promoCodeView;
    @BindView(R.id.voucher_code)
    RadioButton voucherView;
    @BindView(R.id.discount_code)
    EditText discountCodeView;
    @BindView(R.id.message)
    TextView messageView;
    @BindView(R.id.credit_card_separator)
    View ccSeparator;
    @BindView(R.id.credit_cards_radio_group)
    RadioGroup creditCardRadioGroup;

    /**
     * Working selection, written to the booking only in onSaveClick, so pressing back leaves the
     * booking as it was.
     */
    private CreditCard creditCard;
    /**
     * Stays null until one of the payment type radio buttons becomes checked.
     */
    private UserPaymentType paymentType;
    private Voucher voucher;
    private String promoCode;

    /**
     * Reset to false at the start of each checkDiscountCode run and set only when the typed code
     * differs from the one already held; INVOICE never runs that method, so both stay at their
     * earlier values.
     */
    private boolean validatePromoCode = false;
    private boolean validateVoucher = false;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment, true, true, R.layout.toolbar_default);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Seed local state from the booking so the discount field and card list can preselect what
        // was chosen before.
        promoCode = booking.getPromoCode();
        if (booking.getCreditCard() != null)
            creditCard = new CreditCard(booking.getCreditCard());
        if (booking.getVoucher() != null)
            voucher = new Voucher(booking.getVoucher());


        ArrayList<PaymentType> paymentTypes = dataStore.getPaymentTypes();
        // A screen with no payment type could never produce a valid selection, so it fails at
        // once.
        if (paymentTypes == null || paymentTypes.size() == 0)
            throw new IllegalStateException("There should be at least one payment type available");

        RadioButton tempRadioButton;

        PaymentType pType;

        boolean creditCardPresent = false;


        for (int i = 0, ptSize = paymentTypes.size(); i < ptSize; i++) {
            pType = paymentTypes.get(i);


            tempRadioButton = (RadioButton) getLayoutInflater().inflate(R.layout.view_radio_button, paymentRadioGroup, false);
            tempRadioButton.setText(pType.getName());
            // The list index gives each button a distinct id within the group, which RadioGroup
            // needs to keep only one button checked.
            tempRadioButton.setId(i);
            // The tag carries the PaymentType so the shared listener can recover it from the
            // button alone.
            tempRadioButton.setTag(pType);
            tempRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                if (isChecked) {
                    paymentType = (PaymentType) compoundButton.getTag();
                    onPaymentTypeSelected();
                }
            });
            // Checking fires the listener above, so paymentType and the panel visibility match the
            // booking's current type before the screen is shown.
            if (booking.getPaymentType().equals(pType)) {
                tempRadioButton.setChecked(true);
            }
            paymentRadioGroup.addView(tempRadioButton);

            // Any type coded CREDIT_CARD means saved cards must be fetched before the content is
            // shown.
            if (pType.getCode().equals("CREDIT_CARD")) {
                creditCardPresent = true;
            }
        }

        if (creditCardPresent) { //If credit card is present load it
            loadCreditCards();
        } else {
            loadingWrapper.showContentView();
        }

    }

    @OnClick(R.id.save_button)
    void onSaveClick() {

        // CASH drops the card but keeps discounts; CREDIT_CARD needs a chosen card, otherwise a
        // snackbar appears and nothing is saved; INVOICE clears card, promo and voucher. A code
        // matching no case saves the fields unchanged.
        switch (paymentType.getCode()) {
            case "CASH": {
                creditCard = null;
                checkDiscountCode();
                break;
            }
            case "CREDIT_CARD": {
                if (creditCard == null) {
                    Snackbar.make(creditCardLayout, R.string.select_credit_card, Snackbar.LENGTH_LONG).show();
                    return;
                }
                checkDiscountCode();
                break;
            }
            case "INVOICE": {
                creditCard = null;
                promoCode = null;
                voucher = null;
                break;
            }
        }

        // The booking is only changed here, after every per-type rule has run.
        booking.setPaymentType(paymentType);
        booking.setCreditCard(creditCard);
        booking.setVoucher(voucher);
        booking.setPromoCode(promoCode);

        Intent result = new Intent();
        result.putExtra(KEY_VALIDATE_PROMO_CODE, validatePromoCode);
        result.putExtra(KEY_VALIDATE_VOUCHER, validateVoucher);

        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Shows the panels that fit the checked type and hides any earlier message.
     */
    private void onPaymentTypeSelected() {
        messageView.setVisibility(View.GONE);
        switch (paymentType.getCode()) {
            case "CASH": {
                creditCardLayout.setVisibility(View.GONE);
                discountLayout.setVisibility(View.VISIBLE);
                fillDiscountInfo();
                break;
            }
            case "CREDIT_CARD": {
                creditCardLayout.setVisibility(View.VISIBLE);
                discountLayout.setVisibility(View.VISIBLE);
                fillDiscountInfo();
                break;
            }
            case "INVOICE": {
                creditCardLayout.setVisibility(View.GONE);
                discountLayout.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Matches the trimmed field text against the held code for whichever discount radio is
     * checked. For example, with promoCode "ABC" and the promo radio checked, text "ABC" leaves
     * validatePromoCode false, while "XYZ" sets it true and stores "XYZ"; either way the voucher
     * is dropped. Empty text clears both codes; text with neither radio checked changes nothing.
     */
    private void checkDiscountCode() {
        validatePromoCode = false;
        validateVoucher = false;

        String discountCode = discountCodeView.getText().toString().trim();
        if (!TextUtils.isEmpty(discountCode)) { //If promo code is not empty check if it has changed
            if (promoCodeView.isChecked()) { //promo code is checked
                if (!discountCode.equals(promoCode)) { //check if promo code has changed
                    validatePromoCode = true;
                    promoCode = discountCode;
                }
                voucher = null;
            } else if (voucherView.isChecked()) { //voucher code is checked
                // A voucher is created here when none exists, so a new number can be stored on it.
                if (voucher == null) voucher = new Voucher();
                if (!discountCode.equals(voucher.getNumber())) {
                    validateVoucher = true;
                    voucher.setNumber(discountCode);
                }
                promoCode = null;
            }
        } else { //Discount code is empty
            promoCode = null;
            voucher = null;
        }
    }

    /**
     * A promo code wins over a voucher when both are set; with neither, the field keeps whatever
     * text it already had.
     */
    private void fillDiscountInfo() {
        String discountCode = null;

        if (promoCode != null) {
            discountCode = promoCode;
            promoCodeView.setChecked(true);
        } else if (voucher != null) {
            discountCode = voucher.getNumber();
            voucherView.setChecked(true);
        }

        if (discountCode != null) {
            discountCodeView.setText(discountCode);
        }
    }

    /**
     * Shows the loading view, requests the user's cards on a new thread and handles the reply on
     * the main thread, where views may be touched.
     */
    private void loadCreditCards() {
        loadingWrapper.getLoadingView().setLoading(true);
        loadingWrapper.showLoadingView();
        addRxSubscription(apiService.loadCreditCards(new CustomerTypesBody(dataStore.getUserType()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<LoadCreditCardResponse>(this, apiService, appErrorConverter, prefUtils, null, accessToken) {

                    @Override
                    public void onNext(LoadCreditCardResponse response) {
                        loadingWrapper.showContentView();
                        // Each card gets a radio button; a null or empty list only hides the
                        // separator.
                        ArrayList<CreditCard> creditCards = response.getCreditCards();
                        if (creditCards != null && creditCards.size() > 0)
                            for (CreditCard c : creditCards)
                                addCreditCardUI(c, false);
                        else
                            ccSeparator.setVisibility(View.GONE);

                    }

                    @Override
                    public void onRefreshToken() {
                        loadCreditCards();
                    }

                    @Override
                    public void onError(AppError appError) {
                        // Shows the error text with a retry action that starts the same load
                        // again.
                        loadingWrapper.getLoadingView().set(false, appError.getMessage(), (v) -> loadCreditCards());
                    }
                }));
    }

    /**
     * The listener is attached before the check below, so checking the button also sets
     * this.creditCard. A card is preselected when its id matches the current selection or when
     * check is true.
     */
    private void addCreditCardUI(CreditCard creditCard, boolean check) {
        RadioButton tempRadioButton = (RadioButton) getLayoutInflater().inflate(R.layout.row_credit_card, creditCardRadioGroup, false);
        tempRadioButton.setText(creditCard.getNumber());
        tempRadioButton.setTag(creditCard);
        tempRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked)
                this.creditCard = creditCard;
        });
        if ((this.creditCard != null && this.creditCard.getId().equals(creditCard.getId())) || check) {
            tempRadioButton.setChecked(true);
        }
        creditCardRadioGroup.addView(tempRadioButton);
    }

    @OnClick(R.id.add_credit_card)
    void onAddCreditCardClick() {
        startActivityForResult(new Intent(this, AddCreditCardActivity.class), REQUEST_ADD_CREDIT_CARD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A newly added card is appended and checked, which makes it the selected card.
        if (requestCode == REQUEST_ADD_CREDIT_CARD && resultCode == RESULT_OK) {
            CreditCard creditCard = data.getParcelableExtra(AddCreditCardActivity.KEY_CREDIT_CARD);
            addCreditCardUI(creditCard, true);
        }
    }
}
