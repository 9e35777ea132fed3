/*
 * Supplies the three pages of the tutorial pager. Each page is a HelpFragment built from an
 * explanation string and an image, and each has a matching title.
 */
package com.ixvadex.ugotaxi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ui.HelpFragment;

public class TutorialViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Must equal the number of cases in getItem and getPageTitle; the pager asks only for
     * positions 0 to NUM_ITEMS - 1.
     */
    private static int NUM_ITEMS = 3;
    private Context context;

    public TutorialViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_1),
                        R.mipmap.help_one);
            case 1:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_2),
                        R.mipmap.help_two);
            case 2:
                return HelpFragment.newInstance(context.getString(R.string.tutorial_explanation_3),
                        R.mipmap.help_three);
            // Not reached while getCount stays at 3.
            default:
                return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0: {
                return context.getString(R.string.help_1);
            }
            case 1: {
                return context.getString(R.string.help_2);
            }
            case 2: {
                return context.getString(R.string.help_3);
            }
        }
        // A position with no title case gets an empty title.
        return "";
    }
}
