/*
 * Binds the tutorial pager and its indicator into a TutorialActivity and later clears them. The
 * constructor looks up each view by id under source and casts it, and the lookup fails if the view
 * is missing or has another type. unbind sets both fields and the target to null, so calling it a
 * second time throws IllegalStateException.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public TutorialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vPager = Utils.findRequiredViewAsType(source, R.id.tutorial_viewpager, "field 'vPager'", ViewPager.class);
    target.titlePageIndicator = Utils.findRequiredViewAsType(source, R.id.title_page_indicator, "field 'titlePageIndicator'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released while the activity object is still held
    // elsewhere.
    target.vPager = null;
    target.titlePageIndicator = null;

    this.target = null;
  }
}
