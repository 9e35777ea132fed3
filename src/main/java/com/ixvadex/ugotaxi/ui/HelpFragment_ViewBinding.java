/*
 * The constructor looks up the page's image and text under source and assigns them to the
 * fragment. unbind nulls both and the target, so a second unbind throws.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds a tutorial page's image and text to views found under the fragment's own view.
 */
public class HelpFragment_ViewBinding<T extends HelpFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Binding fails if either id is missing from the layout or names a view of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.text = null;

    // Clearing target is what makes a later unbind throw.
    this.target = null;
  }
}
