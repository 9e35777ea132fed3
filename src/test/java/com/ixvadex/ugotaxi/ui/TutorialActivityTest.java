/*
 * Robolectric tests of the tutorial screen and the "new_user" flag in the default shared
 * preferences. The first test signs in against the local booking server, lets the splash screen
 * pick the next activity, and builds the tutorial from that exact intent. It then checks each of
 * the three pages' text, image and page-indicator position. It also checks that skip opens the
 * main screen, clears the flag and makes a later launch bypass the tutorial. The second test shows
 * that skip for a returning user only finishes the activity.
 */
package com.ixvadex.ugotaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvadex.ugotaxi.R;
import com.ixvadex.ugotaxi.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void aNewUserPagesThroughTheTutorialAndSkipsToMainForGood() throws Exception {
        backend.signIn();
        // commit() writes synchronously, unlike apply(), so the flag is stored before the splash
        // screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("new_user", true).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent intent = ServerRule.awaitStartedActivity(10000);
        // Building from the captured intent carries over whatever extras the splash put on it.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, intent).setup().get();

        int[] texts = {R.string.tutorial_explanation_1, R.string.tutorial_explanation_2, R.string.tutorial_explanation_3};
        int[] images = {R.mipmap.help_one, R.mipmap.help_two, R.mipmap.help_three};
        assertEquals(3, tutorial.vPager.getAdapter().getCount());
        for (int page = 0; page < 3; page++) {
            // smoothScroll false jumps straight to the page; idling the looper afterwards lets the
            // indicator and the page fragment's views settle before the checks.
            tutorial.vPager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // Reads the indicator's mCurrentPage field by reflection to confirm it followed the
            // pager.
            assertEquals(page, (int) ReflectionHelpers.getField(tutorial.titlePageIndicator, "mCurrentPage"));
            // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<item
            // id>", and the item id defaults to the position, so this finds page number page.
            Fragment help = tutorial.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.tutorial_viewpager + ":" + page);
            assertEquals(tutorial.getString(texts[page]),
                    ((TextView) help.getView().findViewById(R.id.help_text)).getText().toString());
            // The drawable's shadow records the resource id it was created from, so the image is
            // compared by id rather than by pixels.
            assertEquals(images[page], shadowOf(((ImageView) help.getView().findViewById(R.id.help_image))
                    .getDrawable()).getCreatedFromResId());
        }

        // Sends the help_skip item straight to the activity's options-item handling, with no menu
        // view needed.
        shadowOf(tutorial).clickMenuItem(R.id.help_skip);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());
        // Skip must persist the flag as false, which is what makes the later splash launch go to
        // the main screen.
        assertFalse(tutorial.prefUtils.isNewUser().get());

        // A later start goes straight to the main screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The flag is now false, so this second splash launch should lead to MainActivity rather
        // than to the tutorial.
        assertEquals(MainActivity.class.getName(),
                ServerRule.awaitStartedActivity(10000).getComponent().getClassName());
    }

    @Test
    public void skipOfAReturningUserOnlyClosesTheTutorial() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("new_user", false).commit();
        // No server sign-in or splash is needed here; the tutorial is built directly, without an
        // intent from the splash.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();

        shadowOf(tutorial).clickMenuItem(R.id.help_skip);
        // A null result means skip started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(tutorial.isFinishing());
    }
}
