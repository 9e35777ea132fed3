/*
 * Finds the ArrivalDetailsActivity's input views inside a given root view, stores them in the
 * activity's fields, and wires the pickup-delay field and the OK and Cancel buttons to the
 * activity's handlers; unbind reverses all of it. The constructor fails if a required id is
 * missing or has the wrong view type. The three clickable views are also kept in this object's own
 * fields, so that unbind can still detach their listeners after it has cleared the activity's
 * fields.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

public class ArrivalDetailsActivity_ViewBinding<T extends ArrivalDetailsActivity> implements Unbinder {
  /**
   * Cleared at the end of unbind; its being null is what marks the binding as already undone.
   */
  protected T target;

  /**
   * Holds the same view as target.pickupDelay, typed as View, so unbind can remove the listener
   * after the activity's field has been nulled.
   */
  private View pickupDelayView;

  private View okView;

  private View cancelView;

  @UiThread
  public ArrivalDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextInputEditText.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextInputEditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", TextInputLayout.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextInputEditText.class);
    target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_layout, "field 'fromLayout'", TextInputLayout.class);
    target.flightNumber = Utils.findRequiredViewAsType(source, R.id.flight_number, "field 'flightNumber'", TextInputEditText.class);
    target.flightNumberLayout = Utils.findRequiredViewAsType(source, R.id.flight_number_layout, "field 'flightNumberLayout'", TextInputLayout.class);
    // pickupDelay needs both a field and a click handler, so it is found once as a plain View and
    // then cast to EditText; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.pickup_delay, "field 'pickupDelay' and method 'onPickupDelayClick'");
    target.pickupDelay = Utils.castView(view, R.id.pickup_delay, "field 'pickupDelay'", EditText.class);
    pickupDelayView = view;
    // The debouncing listener keeps a fast double tap from running onPickupDelayClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickupDelayClick();
      }
    });
    target.airlineSpinner = Utils.findRequiredViewAsType(source, R.id.airline, "field 'airlineSpinner'", SearchableSpinner.class);
    // ok and cancel have no field in the activity, only click handlers, so they are looked up
    // without a type cast.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onOk'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOk();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.date = null;
    target.dateLayout = null;
    target.time = null;
    target.timeLayout = null;
    target.from = null;
    target.fromLayout = null;
    target.flightNumber = null;
    target.flightNumberLayout = null;
    target.pickupDelay = null;
    target.airlineSpinner = null;

    // The listeners are dropped so these views no longer hold a reference to the activity through
    // the anonymous listener classes.
    pickupDelayView.setOnClickListener(null);
    pickupDelayView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Cleared last, so a failure in the steps above leaves the binding marked as still active.
    this.target = null;
  }
}
