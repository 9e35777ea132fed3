/*
 * Connects PaymentActivity's annotated fields to views found by id under a source view, and sends
 * clicks on the save and add-card buttons to onSaveClick and onAddCreditCardClick. The constructor
 * does every lookup and listener hookup at once, failing when a required view is missing. unbind
 * undoes it by nulling the fields, detaching both listeners and dropping the target, so a second
 * call throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

public class PaymentActivity_ViewBinding<T extends PaymentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set on this button.
   */
  private View view2131296599;

  private View view2131296292;

  @UiThread
  public PaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the id is missing or the
    // view has the wrong type.
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radio_group, "field 'paymentRadioGroup'", RadioGroup.class);
    target.creditCardLayout = Utils.findRequiredView(source, R.id.credit_card_layout, "field 'creditCardLayout'");
    target.discountLayout = Utils.findRequiredView(source, R.id.discount_layout, "field 'discountLayout'");
    target.discountRadioGroup = Utils.findRequiredViewAsType(source, R.id.discount_radio_group, "field 'discountRadioGroup'", RadioGroup.class);
    target.promoCodeView = Utils.findRequiredViewAsType(source, R.id.promo_code, "field 'promoCodeView'", RadioButton.class);
    target.voucherView = Utils.findRequiredViewAsType(source, R.id.voucher_code, "field 'voucherView'", RadioButton.class);
    target.discountCodeView = Utils.findRequiredViewAsType(source, R.id.discount_code, "field 'discountCodeView'", EditText.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.ccSeparator = Utils.findRequiredView(source, R.id.credit_card_separator, "field 'ccSeparator'");
    target.creditCardRadioGroup = Utils.findRequiredViewAsType(source, R.id.credit_cards_radio_group, "field 'creditCardRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onSaveClick'");
    view2131296599 = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not run onSaveClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_credit_card, "method 'onAddCreditCardClick'");
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddCreditCardClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paymentRadioGroup = null;
    target.creditCardLayout = null;
    target.discountLayout = null;
    target.discountRadioGroup = null;
    target.promoCodeView = null;
    target.voucherView = null;
    target.discountCodeView = null;
    target.messageView = null;
    target.ccSeparator = null;
    target.creditCardRadioGroup = null;

    // Listeners are removed so the buttons no longer hold a reference to the activity.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;

    this.target = null;
  }
}
