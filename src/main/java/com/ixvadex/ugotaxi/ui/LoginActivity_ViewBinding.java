/*
 * Connects a LoginActivity's form widgets and login button to views found under a source view, and
 * later undoes that. The constructor looks up each required view by id, stores it on the target
 * and sends the login button's clicks to onLoginClick. unbind clears those fields and the
 * listener, and it can run only once, because it leaves target null.
 */
package com.ixvadex.ugotaxi.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the login button so that unbind can remove its click listener; the widget fields on the
   * target are cleared separately.
   */
  private View view2131296510;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is of another class; the
    // quoted text names the field in that error message.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameTextInputLayout'", TextInputLayout.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
    target.phoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_number_input, "field 'phoneTextInputLayout'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'phoneEditText'", EditText.class);
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
    target.corpNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.corp_name_input, "field 'corpNameTextInputLayout'", TextInputLayout.class);
    target.corpNameEditText = Utils.findRequiredViewAsType(source, R.id.corp_name, "field 'corpNameEditText'", EditText.class);
    target.corpPassInputLayout = Utils.findRequiredViewAsType(source, R.id.corp_pass_input, "field 'corpPassInputLayout'", TextInputLayout.class);
    target.corpPassEditText = Utils.findRequiredViewAsType(source, R.id.corp_pass, "field 'corpPassEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onLoginClick'");
    view2131296510 = view;
    // The debouncing listener drops a second click made before the first has been handled and
    // re-enabled, so one quick double tap does not reach onLoginClick twice; the anonymous class
    // captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner = null;
    target.nameTextInputLayout = null;
    target.nameEditText = null;
    target.phoneTextInputLayout = null;
    target.phoneEditText = null;
    target.emailTextInputLayout = null;
    target.emailEditText = null;
    target.corpNameTextInputLayout = null;
    target.corpNameEditText = null;
    target.corpPassInputLayout = null;
    target.corpPassEditText = null;

    // The listener holds target, so removing it stops the button from keeping the activity
    // reachable.
    view2131296510.setOnClickListener(null);
    view2131296510 = null;

    this.target = null;
  }
}
