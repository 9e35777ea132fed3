/*
 * Hosts the settings screen. After the base class injects and sets up, it inflates the layout with
 * the default toolbar and enables the up button. It then places a new SettingsFragment, which
 * supplies the preference list, into the settings frame.
 */
package com.ixvadex.ugotaxi.ui;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.data.Injector;

public class SettingsActivity extends BaseActivity {

  @Override protected void inject() {
    Injector.obtain(getApplication(), AppComponent.class).inject(this);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings, false, true, R.layout.toolbar_default);
    ButterKnife.bind(this);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    SettingsFragment settingsFragment = new SettingsFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.settings_frame, settingsFragment).commit();
  }
}
