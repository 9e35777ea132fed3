/*
 * Shows a paged tutorial with a circle indicator and a skip action in the menu. onCreate binds the
 * views and then links the pager to its adapter and the indicator to the pager. Skipping clears
 * the new-user flag and opens the main screen only when the flag was still set; in every case it
 * closes the tutorial.
 */
package com.ixvadex.ugotaxi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.f2prateek.rx.preferences.Preference;
import com.ixvadex.ugotaxi.AppComponent;
import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.adapter.TutorialViewPagerAdapter;
import com.ixvadex.ugotaxi.data.Injector;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.tutorial_viewpager)
    ViewPager vPager;

    @BindView(R.id.title_page_indicator)
    CirclePageIndicator titlePageIndicator;

    @Override
    protected void inject() {
        Injector.obtain(getApplication(), AppComponent.class).inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial, false, true, R.layout.toolbar_default);
        ButterKnife.bind(this);
        // Has to run after ButterKnife.bind, because vPager and titlePageIndicator are still null
        // until then.
        setupViewPager();
    }

    private void setupViewPager() {
        TutorialViewPagerAdapter adapter = new TutorialViewPagerAdapter(this, getSupportFragmentManager());
        vPager.setAdapter(adapter);
        // The pager gets its adapter before the indicator is attached, because ViewPagerIndicator
        // refuses a pager that has no adapter.
        titlePageIndicator.setViewPager(vPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_help, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.help_skip) {
            // If the flag is already false, as when the tutorial is opened again later, skipping
            // just closes this screen without starting MainActivity.
            Preference<Boolean> isNewUser = prefUtils.isNewUser();
            if (isNewUser.get()) {
                isNewUser.set(false);
                startActivity(new Intent(TutorialActivity.this, MainActivity.class));
            }
            finish();
        }

        // Other items, and the skip item too, are passed on to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
