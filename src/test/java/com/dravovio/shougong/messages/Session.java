package com.dravovio.shougong.messages;

import static com.dravovio.shougong.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dravovio.shougong.Backend;
import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.ConversationActivity;
import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.activity.MainActivity;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.util.AccountUtil;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;
import com.dravovio.shougong.works.Shop;
import com.pay.utils.wepay.WePayUtils;
import com.teltavel.share.utils.ShareUtils;

import java.lang.reflect.Field;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What a person does around the message screens: log in, type, swipe, read the toast. */
final class Session {

    /** Accounts registered in this JVM, by name. */
    private static final Map<String, String> phones = new HashMap<>();

    /** The main screen of this process: one task, so a later start reaches it through onNewIntent. */
    private static ActivityController<MainActivity> main;

    private Session() {
    }

    /** A new process: no jump controller, WeChat or share helper holding a screen of an earlier test. */
    static void newProcess() {
        main = null;
        NotificationJumpController.Companion.setController(null);
        WePayUtils.wePayUtils = null;
        try {
            Field share = ShareUtils.class.getDeclaredField("shareUtils");
            share.setAccessible(true);
            share.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        pause();
    }

    /**
     * A person's pause between taps: the screens drop a tap within a second (of wall time) of
     * the last one, so the guards are told that the last tap is long past.
     */
    static void pause() {
        try {
            for (Class<?> c : new Class<?>[]{BaseActivity.class, BaseFragment.class}) {
                Field f = c.getDeclaredField("lastClickTime");
                f.setAccessible(true);
                f.setLong(null, 0L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the login screen by SMS code (registering the account the first time). */
    static String logIn(String name) {
        pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(login.findViewById(R.id.fragment_login_code));
        boolean register = !phones.containsKey(name);
        if (register) {
            phones.put(name, "17" + String.format("%09d", Math.abs(System.nanoTime()) % 1000000000L));
        }
        String phone = phones.get(name);
        type(login, R.id.fragment_login_phone, phone);
        Backend.click(login.findViewById(R.id.fragment_send_code));
        type(login, R.id.fragment_login_code, Backend.smsCode(phone));
        BaseApp.init().offLine();
        Backend.click(login.findViewById(R.id.login));
        if (register) {
            type(login, R.id.register_nickname, name);
            type(login, R.id.register_password1, "secret12");
            type(login, R.id.register_password2, "secret12");
            pause();
            Backend.click(login.findViewById(R.id.register));
        }
        if (TextUtils.isEmpty(AccountUtil.getUserId())) {
            throw new AssertionError("not logged in as " + name);
        }
        toMain();
        return AccountUtil.getUserId();
    }

    /** The main screen that a login starts (and that connects the IM), the other starts dropped. */
    static MainActivity toMain() {
        Intent intent = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && MainActivity.class.getName().equals(i.getComponent().getClassName())) {
                intent = i;
            }
        }
        if (intent == null) {
            throw new AssertionError("the main screen was not started");
        }
        if (main == null || main.get().isFinishing()) {
            main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        } else {
            Backend.reuse(main, intent);
        }
        Backend.idle();
        return main.get();
    }

    /** The main screen of this process, as the last login left it. */
    static MainActivity mainScreen() {
        return main.get();
    }

    /** Publishes a for-sale work (one SKU) as the logged-in user, as the publish screen sends it. */
    static String publishWork(String title, long price) {
        return Shop.publishWork(title, "", price, 5);
    }

    /** Orders one piece of a work as the logged-in buyer, as the confirm screen submits it (unpaid). */
    static String placeOrder(String workId) {
        return Shop.placeOrder(workId);
    }

    /**
     * Marks an order paid in the backend stand-in's store. Payment itself always answers unpaid;
     * only this test code stands for a completed payment.
     */
    static void setPaid(String orderNumber) throws ReflectiveOperationException {
        Shop.setPaid(orderNumber);
    }

    /** Idles the main looper until a worker thread of the app (the Alipay task) has posted its answer. */
    static void await(BooleanSupplier done) {
        Shop.await(done);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Lays the window out, as a frame does, so list rows exist. */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** A finger drawn leftwards across a list row. */
    static void swipeLeft(RecyclerView list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = row.getWidth() - 20;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, x - 600, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /** The latest activity start (earlier ones are dropped), or null. */
    static Intent started() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Opens the latest started activity, implicit intents resolved as the system does. */
    static Activity openStarted() {
        Intent intent = started();
        if (intent == null) {
            throw new AssertionError("nothing was started");
        }
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            Backend.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the intent names, created and shown. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.idle();
        return activity;
    }

    /** Types a line into the chat's input and taps send. */
    static void send(ConversationActivity chat, String text) {
        View window = chat.getWindow().getDecorView();
        first(window, EditText.class).setText(text);
        Backend.click(first(window, Button.class));
    }

    /** The first view of the type in the tree, depth first. */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
