/*
 * Wires a MainActivity's drawer, toolbar, navigation, address text, buttons layout, centre image,
 * progress bar, services list and pickup-time text to views under a source view, sets click
 * handlers on eight views and reads a map padding dimension. Each clickable view is also kept in
 * one of eight view fields so that unbind can detach its listener. unbind then nulls the target's
 * view fields and these, and a second call throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.ixvadex.ugotaxi.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These eight fields hold only the clickable views. unbind dereferences every one of them, which
   * works because each constructor lookup is required and so each field is set before the
   * constructor returns.
   */
  private View view2131296316;

  private View view2131296315;

  private View view2131296571;

  private View view2131296344;

  private View view2131296508;

  private View view2131296466;

  private View view2131296730;

  private View view2131296456;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in declaration order; the first missing or mistyped id throws, leaving the
    // earlier target fields set and the later ones unset.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", NavigationView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.pickup_address, "field 'addressTextView'", TextView.class);
    target.buttonsNormalLayout = Utils.findRequiredViewAsType(source, R.id.buttons_normal_layout, "field 'buttonsNormalLayout'", LinearLayout.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.fetchProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'fetchProgress'", ProgressBar.class);
    target.recyclerViewServices = Utils.findRequiredViewAsType(source, R.id.recycler_view_services, "field 'recyclerViewServices'", RecyclerView.class);
    target.timeNeededToPickup = Utils.findRequiredViewAsType(source, R.id.time_needed_to_address, "field 'timeNeededToPickup'", TextView.class);
    // The local view is reused for each clickable lookup: it is read, stored in its own field, and
    // then given a listener that calls one handler with no arguments.
    view = Utils.findRequiredView(source, R.id.book_now_button, "method 'onBookNow'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.book_later_button, "method 'onBookLater'");
    view2131296315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookLater();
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
    view = Utils.findRequiredView(source, R.id.cardview, "method 'onCardViewClick'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_fab, "method 'onLocateMeClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateMeClick();
      }
    });
    // The home, work and general favourites buttons all call onFabClick with the clicked view, so
    // that handler must tell them apart from its argument.
    view = Utils.findRequiredView(source, R.id.home_favorites, "method 'onFabClick'");
    view2131296466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to FloatingActionButton and throws if it is some other
        // class; the names and indexes passed only feed its error message.
        target.onFabClick(
          Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onFabClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.work_favorites, "method 'onFabClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(
          Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onFabClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.general_favorites, "method 'onFabClick'");
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick(
          Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onFabClick", 0));
      }
    });

    // getDimension returns the map_padding dimension as a float in pixels for the current display;
    // it is a value, not a view, so unbind leaves it alone.
    target.mapPadding = source.getResources().getDimension(R.dimen.map_padding);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled only at the very end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.drawerLayout = null;
    target.toolbar = null;
    target.navigationView = null;
    target.addressTextView = null;
    target.buttonsNormalLayout = null;
    target.centerImage = null;
    target.fetchProgress = null;
    target.recyclerViewServices = null;
    target.timeNeededToPickup = null;

    // Detaching each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity alive.
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296315.setOnClickListener(null);
    view2131296315 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296466.setOnClickListener(null);
    view2131296466 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;

    this.target = null;
  }
}
