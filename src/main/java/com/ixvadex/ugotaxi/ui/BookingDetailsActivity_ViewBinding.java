/*
 * Binds BookingDetailsActivity's seven text views and its cancel button from a view tree, and
 * wires the button to onCancel; unbind undoes all of it. The constructor fails at once through
 * Utils if a required id is missing or has the wrong type. unbind may run only once, because a
 * second call finds target null and throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

public class BookingDetailsActivity_ViewBinding<T extends BookingDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel button's view so that unbind can still remove its click listener after the
   * target's field has been cleared.
   */
  private View view2131296328;

  @UiThread
  public BookingDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.username = Utils.findRequiredViewAsType(source, R.id.active_username, "field 'username'", TextView.class);
    target.pickup = Utils.findRequiredViewAsType(source, R.id.active_pickup_address, "field 'pickup'", TextView.class);
    target.dropoff = Utils.findRequiredViewAsType(source, R.id.active_dropoff_address, "field 'dropoff'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.active_date, "field 'date'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.active_service, "field 'service'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.active_price, "field 'price'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.active_status, "field 'status'", TextView.class);
    // The button is looked up untyped first and then cast, because the same view serves both the
    // cancelButton field and the onCancel click handler.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
    view2131296328 = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a double tap normally
    // starts only one request for the cancellation charge.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.username = null;
    target.pickup = null;
    target.dropoff = null;
    target.date = null;
    target.service = null;
    target.price = null;
    target.status = null;
    target.cancelButton = null;

    view2131296328.setOnClickListener(null);
    view2131296328 = null;

    this.target = null;
  }
}
