package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds appVersion and the four social-link click handlers, and unbind reverses each of these
 * assignments.
 */
public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  private View view2131296482;

  private View view2131296442;

  private View view2131296458;

  private View view2131296714;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A layout without one of these ids fails here at bind time, with the field or method name in
    // the message.
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
    view2131296482 = Utils.findRequiredView(source, R.id.instagram_website, "method 'onInstagramClick'");
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap opens one tab.
    view2131296482.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramClick();
      }
    });
    view2131296442 = Utils.findRequiredView(source, R.id.facebook_website, "method 'onFacebookClick'");
    view2131296442.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view2131296458 = Utils.findRequiredView(source, R.id.google_website, "method 'onGoogleClick'");
    view2131296458.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleClick();
      }
    });
    view2131296714 = Utils.findRequiredView(source, R.id.twitter_website, "method 'onTwitterClick'");
    view2131296714.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appVersion = null;

    // Clearing the listeners means the views no longer reach target through the anonymous click
    // handlers.
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;

    this.target = null;
  }
}
