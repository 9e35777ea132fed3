/*
 * The constructor assigns the activity's logo and progress bar from views under source. unbind
 * nulls both and the target, after which another unbind throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the splash logo and its progress bar; both views are required.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or has another view type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo_ugo, "field 'logo'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This check stops a second unbind from running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logo = null;
    target.progressBar = null;

    this.target = null;
  }
}
