/*
 * Connects a FavoriteDetailsActivity to its views: the constructor fills the address field and
 * sends delete and save clicks to the activity, keeping both clicked views. unbind nulls the
 * field, detaches both listeners and drops target; a second call throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the address caption field and the delete and save clicks. unbind clears all three.
 */
public class FavoriteDetailsActivity_ViewBinding<T extends FavoriteDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Hold the delete and save views so unbind can remove their listeners.
   */
  private View view2131296384;

  private View view2131296611;

  @UiThread
  public FavoriteDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails unless the view with this id exists and is an EditText.
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    view2131296384 = view;
    // Debouncing drops a click that comes right after another, so a double tap does not run
    // onDelete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSave'");
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address = null;

    // Each listener is removed before its reference is cleared, so the views stop calling into the
    // activity.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;

    this.target = null;
  }
}
