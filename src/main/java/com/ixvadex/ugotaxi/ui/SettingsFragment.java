/*
 * Shows the app's preference list and handles its actions: sharing the app, logging out, and
 * copying the push-notification switch into PrefUtils. Logout sends a request with the stored user
 * type. On success, or on any error other than a network error, it clears the access token and
 * restarts at SplashActivity in a fresh task. A network error keeps the session and shows a
 * snackbar. Change listening runs only between onResume and onPause, and each request subscription
 * is kept until onDestroy unsubscribes it.
 */
package com.ixvadex.ugotaxi.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.AccessToken;
import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.DataStore;
import com.ixvadex.ugotaxi.data.Injector;
import com.ixvadex.ugotaxi.data.api.ApiResponse;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.data.api.ApiSubscriber;
import com.ixvadex.ugotaxi.data.model.AppError;
import com.ixvadex.ugotaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.ugotaxi.util.DialogUtils;
import com.ixvadex.ugotaxi.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

  @Inject PrefUtils prefUtils;
  @Inject ApiService apiService;
  @Inject AppErrorConverter appErrorConverter;
  @Inject @AccessToken Preference<String> accessToken;
  @Inject DataStore dataStore;
  private List<Subscription> rxSubscriptions;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, where the preference screen is built, so the fields
    // are set before any preference handler exists.
    Injector.obtain(getActivity().getApplication(), AppComponent.class).inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    addPreferencesFromResource(R.xml.settings);
    // Both click handlers return true, which marks the click as handled.
    findPreference(getString(R.string.share_preference_key)).setOnPreferenceClickListener(preference -> shareApplication());
    findPreference(getString(R.string.logout_preference_key)).setOnPreferenceClickListener(preference -> onLogout());
  }

  @Override public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Only the push switch is mirrored into PrefUtils. A missing value reads as true.
    if (key.equals(getString(R.string.push_notification_preference_key))) {
      prefUtils.isPushEnabled().set(sharedPreferences.getBoolean(key, true));
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Registered here and removed in onPause, so changes are heard only while the fragment is
    // resumed.
    getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
  }

  @Override public void onPause() {
    super.onPause();
    getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
  }

  private boolean shareApplication() {
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_message_subject));
    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));
    // Sends the subject and text as plain text to whichever app handles ACTION_SEND.
    intent.setType("text/plain");
    getActivity().startActivity(intent);
    return true;
  }

  private boolean onLogout() {
    // The dialog is shown before the request starts and is dismissed in both onNext and onError.
    ProgressDialog progressDialog = DialogUtils.showLoadingDialog(getContext());
    addRxSubscription(apiService.logout(new CustomerTypesBody(dataStore.getUserType()))
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ApiSubscriber<ApiResponse>(getContext(), apiService, appErrorConverter, prefUtils, progressDialog, accessToken) {

          @Override public void onError(AppError error) {
            progressDialog.dismiss();
            // Any error code other than ERROR_NETWORK still clears the token and leaves, the same
            // as success. Only a network error keeps the user here with a message.
            if (!error.getCode().equals("ERROR_NETWORK")) {
              accessToken.set("");
              logout();
            } else {
              Snackbar.make(getView(), error.getMessage(), Snackbar.LENGTH_LONG).show();
            }
          }

          @Override public void onRefreshToken() {
            // Repeats the whole logout, including a new loading dialog.
            onLogout();
          }

          @Override public void onNext(ApiResponse apiResponse) {
            progressDialog.dismiss();

            accessToken.set("");
            logout();
          }
        }));
    return true;
  }

  private void logout() {
    Intent intent = new Intent(getActivity(), SplashActivity.class);
    // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return to the
    // logged-in screens.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    getActivity().finish();
  }

  private void addRxSubscription(Subscription subscription) {
    // The list is created on first use; its subscriptions end in onDestroy.
    if (rxSubscriptions == null) {
      rxSubscriptions = new ArrayList<>();
    }
    rxSubscriptions.add(subscription);
  }

  /**
   * Unsubscribing each request stops its callbacks from reaching this fragment after destruction.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (rxSubscriptions != null) {
      for (Subscription subscription : rxSubscriptions) subscription.unsubscribe();
    }
  }
}
