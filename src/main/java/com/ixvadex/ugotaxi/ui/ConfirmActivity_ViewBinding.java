/*
 * Connects ConfirmActivity's layout to its fields and handlers. The constructor looks up the
 * resend label and the pin entry by id, stores them in the activity, and gives the confirm button
 * a debouncing listener that calls onConfirm. unbind undoes all of this by clearing the fields,
 * detaching the listener and dropping the target, and it may run only once.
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

import me.philio.pinentry.PinEntryView;

public class ConfirmActivity_ViewBinding<T extends ConfirmActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the confirm button so unbind can detach its click listener.
   */
  private View view2131296367;

  @UiThread
  public ConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The required lookups fail, naming the field, if the id is missing or the view has another
    // type.
    target.resend = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resend'", TextView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pin_view, "field 'pinView'", PinEntryView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirm'");
    view2131296367 = view;
    // Debouncing ignores a quick repeat tap, so onConfirm is not called twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resend = null;
    target.pinView = null;

    view2131296367.setOnClickListener(null);
    view2131296367 = null;

    this.target = null;
  }
}
