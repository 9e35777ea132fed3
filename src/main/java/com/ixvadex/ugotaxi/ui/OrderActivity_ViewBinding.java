/*
 * Binds an OrderActivity's six text fields, which cover pickup and drop-off address, time,
 * payment, time to pickup and price, to views under a source view. It also routes clicks on six
 * buttons to the activity's choose, note and confirm handlers. Each button view is held in a field
 * so that unbind can strip its listener. unbind then nulls the text and button fields and marks
 * the binding as spent by clearing target.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

public class OrderActivity_ViewBinding<T extends OrderActivity> implements Unbinder {
  protected T target;

  /**
   * These fields hold the buttons for unbind; all of them are assigned in the constructor, because
   * every button lookup is required.
   */
  private View view2131296355;

  private View view2131296353;

  private View view2131296356;

  private View view2131296354;

  private View view2131296542;

  private View view2131296368;

  @UiThread
  public OrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView, naming
    // the field from its description string.
    target.pickupAddress = Utils.findRequiredViewAsType(source, R.id.pickup_address, "field 'pickupAddress'", TextView.class);
    target.dropoffAddress = Utils.findRequiredViewAsType(source, R.id.dropoff_address, "field 'dropoffAddress'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.order_date_time, "field 'time'", TextView.class);
    target.payment = Utils.findRequiredViewAsType(source, R.id.order_payment, "field 'payment'", TextView.class);
    target.timeNeededToPickup = Utils.findRequiredViewAsType(source, R.id.time_needed_to_address, "field 'timeNeededToPickup'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // Each of the six buttons goes through the same steps: look it up, remember it in its field,
    // and attach a debouncing listener that calls one no-argument handler on target.
    view = Utils.findRequiredView(source, R.id.choose_pickup_address_button, "method 'onChoosePickupAddress'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePickupAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_dropoff_address_button, "method 'onChooseDropoffAddress'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChooseDropoffAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_pickup_time_button, "method 'onChoosePickupTime'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePickupTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_payment_button, "method 'onChoosePayment'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoosePayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.note_driver_button, "method 'onDriverNote'");
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverNote();
      }
    });
    // Confirm uses the same debouncing, which drops a second tap made before the first has been
    // handled and the listener re-enabled.
    view = Utils.findRequiredView(source, R.id.confirm_booking_button, "method 'onConfirm'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pickupAddress = null;
    target.dropoffAddress = null;
    target.time = null;
    target.payment = null;
    target.timeNeededToPickup = null;
    target.price = null;

    // Each listener is cleared before its field is nulled, so the call never runs on null; this
    // also removes the captured target from the buttons.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;

    // Cleared last; after this, any further unbind call hits the guard above.
    this.target = null;
  }
}
