package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the five input and layout pairs and the add-card click handler, and unbind nulls each of
 * them.
 */
public class AddCreditCardActivity_ViewBinding<T extends AddCreditCardActivity> implements Unbinder {
  protected T target;

  private View view2131296292;

  @UiThread
  public AddCreditCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every binding here is required, so a layout missing one of these ids fails at bind time.
    // Otherwise onCreate or the click handler would later dereference a null field.
    target.cardHolderNameLayout = Utils.findRequiredViewAsType(source, R.id.card_holder_name_layout, "field 'cardHolderNameLayout'", TextInputLayout.class);
    target.cardHolderNameView = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'cardHolderNameView'", EditText.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", TextInputLayout.class);
    target.cardNumberView = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumberView'", EditText.class);
    target.cardExpiryMonthLayout = Utils.findRequiredViewAsType(source, R.id.card_expiry_month_layout, "field 'cardExpiryMonthLayout'", TextInputLayout.class);
    target.cardExpiryMonthView = Utils.findRequiredViewAsType(source, R.id.card_expiry_month, "field 'cardExpiryMonthView'", EditText.class);
    target.cardExpiryYearLayout = Utils.findRequiredViewAsType(source, R.id.card_expiry_year_layout, "field 'cardExpiryYearLayout'", TextInputLayout.class);
    target.cardExpiryYearView = Utils.findRequiredViewAsType(source, R.id.card_expiry_year, "field 'cardExpiryYearView'", EditText.class);
    target.cardSecurityCodeLayout = Utils.findRequiredViewAsType(source, R.id.card_cvv_layout, "field 'cardSecurityCodeLayout'", TextInputLayout.class);
    target.cardSecurityCodeView = Utils.findRequiredViewAsType(source, R.id.card_cvv, "field 'cardSecurityCodeView'", EditText.class);
    view2131296292 = Utils.findRequiredView(source, R.id.add_credit_card, "method 'onAddCreditCardClick'");
    // Debouncing ignores repeat taps until the main thread re-enables the listener, so a fast
    // double tap does not start two saves.
    view2131296292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditCardClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardHolderNameLayout = null;
    target.cardHolderNameView = null;
    target.cardNumberLayout = null;
    target.cardNumberView = null;
    target.cardExpiryMonthLayout = null;
    target.cardExpiryMonthView = null;
    target.cardExpiryYearLayout = null;
    target.cardExpiryYearView = null;
    target.cardSecurityCodeLayout = null;
    target.cardSecurityCodeView = null;

    // Removing the listener drops the anonymous handler's reference to target.
    view2131296292.setOnClickListener(null);
    view2131296292 = null;

    this.target = null;
  }
}
