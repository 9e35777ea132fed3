/*
 * Binds PickAddressFromMapActivity's views and click handlers to its layout. The constructor looks
 * up five views into the target's fields, then attaches debounced click listeners to four more
 * views, and each listener forwards to one target method. Each clicked view is also kept in a
 * field so that unbind can detach its listener later. unbind works only once: a second call finds
 * target already null and throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

public class PickAddressFromMapActivity_ViewBinding<T extends PickAddressFromMapActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Holds the pick-address button so unbind can detach its listener. The next three fields do the
   * same for the other clickable views.
   */
  private View view2131296566;

  private View view2131296328;

  private View view2131296508;

  private View view2131296571;

  @UiThread
  public PickAddressFromMapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing from the layout or the view is not of the
    // given type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.addressTypeTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTypeTitle'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.pick_address, "field 'addressTextView'", TextView.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.fetchProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'fetchProgress'", ProgressBar.class);
    // The view is stored before its listener is set. The debouncing listener drops a rapid repeat
    // click before it forwards to the target.
    view = Utils.findRequiredView(source, R.id.pick_address_button, "method 'onPickAddress'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_fab, "method 'onCenterToMyLocation'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterToMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.pin_location_clickable, "method 'onCenterClicked'");
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCenterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Refuses to clear twice, so unbind must follow exactly one successful construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.addressTypeTitle = null;
    target.addressTextView = null;
    target.centerImage = null;
    target.fetchProgress = null;

    // Removing each listener drops the anonymous class, along with its captured target, so the
    // views no longer keep the activity reachable.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;

    this.target = null;
  }
}
