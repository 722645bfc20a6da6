/*
 * Robolectric tests of app start-up. WelcomeActivity sends a first run to GuideActivity and a
 * later run to MainActivity after a delay, and BaseApp rebuilds a cached login in onCreate.
 * MainActivity opens on the tab named in its intent. The main looper stays paused, so each step
 * that posts work is followed by idle or idleFor before its result is checked. The first test
 * needs an empty use count, and the second saves a count of 1 before it launches.
 */
package com.dravovio.shougong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dravovio.shougong.R;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.fragment.market.kotlin.MarketsFragment;
import com.dravovio.shougong.fragment.me.MeFragment;
import com.dravovio.shougong.model.UserInfo;
import com.dravovio.shougong.model.UserInfoData;
import com.dravovio.shougong.model.UserModel;
import com.dravovio.shougong.sharedPerference.SPUtils;
import com.flyco.tablayout.widget.ScrollViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launch, process start, main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs every task already queued on the paused main looper without moving the clock, so posted
     * clicks and page changes are done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRunGoesThroughTheGuideAndCountsTheUse() {
        // With no saved use count, setup() is expected to start the guide at once rather than
        // after a delay.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent guide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        android.support.v4.view.ViewPager page = activity.findViewById(R.id.page);
        // Jumps to the last page with no animation, because the start button is expected to be
        // visible only there.
        page.setCurrentItem(page.getAdapter().getCount() - 1, false);
        idle();
        View start = activity.findViewById(R.id.goto_main);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertTrue(start.performClick());
        idle();

        // The tap on the last guide page stores the first use as a count of 1 before it opens
        // MainActivity.
        assertEquals(1, SPUtils.getUseAppCount(activity));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunWaitsOutTheSplashAndBackCancelsIt() {
        // A saved count of 1 marks a returning user, so WelcomeActivity must wait out its delay
        // instead of opening the guide.
        SPUtils.saveUseAppCount(RuntimeEnvironment.getApplication(), 1);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing has started right after setup, which shows the start is delayed and not
        // immediate.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Advancing the paused clock by 3 seconds fires the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // -1 is the fallback value, so a missing "position" extra fails this check.
        assertEquals(1, main.getIntExtra("position", -1));

        WelcomeActivity backed = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back before the delay ends must cancel the pending start. Idling 5 seconds, well past
        // the 3-second wait, shows nothing fires later.
        backed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertNull(shadowOf(backed).getNextStartedActivity());
    }

    @Test
    public void cachedLoginIsRestoredOnlyWhenBothObjectsExist() {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        UserInfoData info = new UserInfoData();
        info.TUser = new UserInfo();
        // Only the user info is cached. offLine ends the live session, so the next onCreate has to
        // rebuild it from the cache alone.
        BaseApp.set(info);
        app.offLine();
        // Calling onCreate again on the same application object reruns its restore step.
        app.onCreate();
        assertFalse("user info alone must not log in", app.isOnLine());

        // With both the token model and the user info cached, onCreate is expected to restore the
        // session.
        BaseApp.setToken(new UserModel());
        BaseApp.set(info);
        app.onCreate();
        assertTrue(app.isOnLine());
        assertNotNull(app.getUserModel());
    }

    @Test
    public void stayPositionSelectsTheTabAndTapsSwitchPages() {
        // stay_position picks the tab that is shown first, which is checked through the pager's
        // current item and the fragment that was added.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("stay_position", MainActivity.TAB_ME);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        ScrollViewPager pager = main.findViewById(R.id.page_container);
        assertEquals(MainActivity.TAB_ME, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment));

        // a tap on the market tab
        assertTrue(((ViewGroup) main.menu.getChildAt(0)).getChildAt(MainActivity.TAB_MARKET).performClick());
        // Lets the tab tap's page switch and fragment transaction run.
        idle();
        assertEquals(MainActivity.TAB_MARKET, pager.getCurrentItem());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MarketsFragment));

        // The publish button shows this overlay parent, and a tap on the overlay hides it again.
        View overlayParent = main.findViewById(R.id.popup_window_parent);
        assertTrue(main.findViewById(R.id.publish).performClick());
        idle();
        assertEquals(View.VISIBLE, overlayParent.getVisibility());
        assertTrue(main.findViewById(R.id.overlay).performClick());
        idle();
        assertEquals(View.GONE, overlayParent.getVisibility());
    }
}
