/*
 * Wires FavoritesActivity to its layout. The constructor finds the required list and add button
 * under source and routes debounced clicks to onAdd. unbind reverses both and can run only once.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the favourites list and the add click. unbind clears both.
 */
public class FavoritesActivity_ViewBinding<T extends FavoritesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener set on it.
   */
  private View addView;

  @UiThread
  public FavoritesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_favorite, "method 'onAdd'");
    addView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // starts one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    addView.setOnClickListener(null);
    addView = null;

    this.target = null;
  }
}
