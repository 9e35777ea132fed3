/*
 * Connects a ChooseAddressActivity to its views: the constructor fills the two view fields and
 * routes four clicks to the activity's handlers, keeping each clicked view so unbind can detach
 * its listener later. unbind then nulls the fields, removes the listeners and drops target, and
 * throws if called a second time.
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
 * Binds the recent-address list, the tell-driver choice and the search, map, airport and
 * tell-driver clicks. unbind clears them all.
 */
public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept here only so unbind can remove their listeners.
   */
  private View searchView;

  private View mapView;

  private View airportView;

  private View tellDriverView;

  @UiThread
  public ChooseAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_address, "method 'onSearch'");
    searchView = view;
    // A debouncing listener ignores a click that comes right after another, so a quick double tap
    // starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_on_map, "method 'onPickOnMap'");
    mapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickOnMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.airport, "method 'onAirport'");
    airportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAirport();
      }
    });
    // This view is both the target's tellDriver field and a click source, so the error message
    // names both.
    view = Utils.findRequiredView(source, R.id.tell_driver, "field 'tellDriver' and method 'onTellDriver'");
    target.tellDriver = view;
    tellDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTellDriver();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tellDriver = null;

    // Listeners go before the fields are nulled, since each removal needs its view; afterwards no
    // tap reaches the activity.
    searchView.setOnClickListener(null);
    searchView = null;
    mapView.setOnClickListener(null);
    mapView = null;
    airportView.setOnClickListener(null);
    airportView = null;
    tellDriverView.setOnClickListener(null);
    tellDriverView = null;

    // Cleared last, so a repeated unbind throws at the check above.
    this.target = null;
  }
}
