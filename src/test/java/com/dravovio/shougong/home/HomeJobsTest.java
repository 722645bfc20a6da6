package com.dravovio.shougong.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.activity.search.SearchActivity;
import com.dravovio.shougong.fragment.home.HomeLeadingFragment;
import com.dravovio.shougong.net.Api;
import com.dravovio.shougong.util.AccountUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J16-J26: the home feed and the screens its sections open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeJobsTest {

    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 10000));

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.finish();
    }

    /** Registers a new user through the code login screen; the app is then logged in. */
    private static String login() {
        String phone = "139" + String.format("%08d", PHONES.incrementAndGet());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(login.findViewById(R.id.fragment_login_code));
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText(phone);
        Backend.click(login.findViewById(R.id.fragment_send_code));
        ((EditText) login.findViewById(R.id.fragment_login_code)).setText(Backend.smsCode(phone));
        Backend.click(login.findViewById(R.id.login));
        ((EditText) login.findViewById(R.id.register_nickname)).setText("手作" + phone.substring(7));
        ((EditText) login.findViewById(R.id.register_password1)).setText("abc12345");
        ((EditText) login.findViewById(R.id.register_password2)).setText("abc12345");
        Backend.click(login.findViewById(R.id.register));
        assertTrue(AccountUtil.isOnline(login));
        return phone;
    }

    /** Publishes a take-photo as the logged-in user, as the publish screen sends it. */
    private static void publishTakePhoto(String title) {
        Api.connOnKotlin().publishTakePicture(AccountUtil.getUserId(), "", title, "内容" + title,
                "[\"pic:" + title + "\"]", "0").toBlocking().first();
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Backend.idle();
        return main;
    }

    private static HomeLeadingFragment home(MainActivity main) {
        return (HomeLeadingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeLeadingFragment).findFirst().get();
    }

    /** Every view in the tree under root whose text is the given one. */
    private static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withText(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return found;
    }

    /** A finger pulling the list down by 400 px. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y = 150; y <= 500; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    @Test
    public void j16HomeFeedShowsSectionsAndPullRefreshReloadsAndEnds() {
        login();
        publishTakePhoto("晨光");
        MainActivity main = openHome();
        HomeLeadingFragment home = home(main);
        View root = home.getView();
        assertFalse(withText(root, "达人推荐").isEmpty());
        assertFalse(withText(root, "晨光").isEmpty());

        publishTakePhoto("晚霞");
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        pullDown(refresh);
        assertFalse("the refresh never ends", refresh.isRefreshing());
        assertFalse(withText(root, "晚霞").isEmpty());

        Backend.click(main.findViewById(R.id.titlebar_right));
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
