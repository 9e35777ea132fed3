/*
 * Ties an AirportsActivity to its list view when constructed, and unbind breaks that link; a
 * binding can be unbound only once.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the airports list; the layout must hold a RecyclerView with id recycler_view.
 */
public class AirportsActivity_ViewBinding<T extends AirportsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public AirportsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the view with this id is absent or of another type, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    // With target gone, any later unbind throws, so a double unbind is caught rather than ignored.
    this.target = null;
  }
}
