/*
 * Robolectric tests of the first-start flow. Starting the splash activity and idling the main
 * looper leads to the guide. The guide has one dot per pager page, and its last page opens the
 * main menu either through its begin button or through a leftward drag. startGuide is the setup
 * both tests run first. The first test then starts the splash again in the same test and expects
 * the main menu, so the first pass must leave stored state behind.
 */
package com.cynetia.D10.arabic.food.recipe.dubai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.cynetia.D10.arabic.food.recipe.dubai.Host;
import com.cynetia.D10.arabic.food.recipe.dubai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private CynetiaGuideActivity startGuide() {
        Host.launch(CynetiaMainActivity.class);
        // Idling the main looper for three seconds runs any work the splash posted with a delay,
        // so the next activity has been started by the time follow looks for it.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return Host.follow(CynetiaGuideActivity.class);
    }

    private static int dot(CynetiaGuideActivity guide, int i) {
        // Compares resource ids through the Robolectric shadow rather than Drawable objects: the
        // id is the drawable resource each dot's background was inflated from.
        return shadowOf(guide.dots[i].getBackground()).getCreatedFromResId();
    }

    @Test
    public void firstRunShowsGuideAndLaterRunsTheMainMenu() {
        CynetiaGuideActivity guide = startGuide();
        assertEquals(3, guide.dots.length);
        assertEquals(R.drawable.icon_dot_select, dot(guide, 0));

        // Jumping from page 0 to page 2 must reset the old dot as well as select the new one.
        guide.viewPager.setCurrentItem(2);
        assertEquals(R.drawable.icon_dot_default, dot(guide, 0));
        assertEquals(R.drawable.icon_dot_select, dot(guide, 2));
        View begin = null;
        // The loop asserts that at most one begin button is visible; if none were, begin would
        // stay null and the click below would throw a NullPointerException.
        for (int i = 0; i < guide.viewPager.getChildCount(); i++) {
            View button = guide.viewPager.getChildAt(i).findViewById(R.id.item_btn_begin);
            if (button.getVisibility() == View.VISIBLE) {
                assertEquals(null, begin);
                begin = button;
            }
        }
        begin.performClick();
        assertTrue(guide.isFinishing());
        Host.follow(CynetiaMainMenuActivity.class);

        // The guide has now been completed, so a second splash start must skip it.
        Host.launch(CynetiaMainActivity.class);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Host.follow(CynetiaMainMenuActivity.class);
    }

    @Test
    public void leftSwipeOnTheLastPageOpensTheMainMenu() {
        CynetiaGuideActivity guide = startGuide();
        // A 120-pixel leftward drag (x 400 to 280) on the first page must start nothing, because
        // the swipe only counts on the last page.
        guide.onTouch(guide.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
        guide.onTouch(guide.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 280, 300, 0));
        assertEquals(null, Host.nextStarted());

        guide.viewPager.setCurrentItem(2);
        guide.onTouch(guide.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 300, 0));
        guide.onTouch(guide.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 280, 300, 0));
        // The drag goes on to x 240, 160 pixels in all, after which the guide must be finishing.
        guide.onTouch(guide.viewPager, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 240, 300, 0));
        assertTrue(guide.isFinishing());
        Host.follow(CynetiaMainMenuActivity.class);
        // Although two move events passed the drag's start, only one main menu may be started.
        assertEquals(null, Host.nextStarted());
    }
}
