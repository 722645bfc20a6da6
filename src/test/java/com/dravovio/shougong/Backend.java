package com.dravovio.shougong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseFragment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import butterknife.internal.DebouncingOnClickListener;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import server.BackendServer;

/**
 * The backend stand-in for the tests: one per test JVM on a free port of 127.0.0.1, with the app
 * pointed at it (api.url). Requests run at once on the calling thread, so a tap's answers are in
 * after {@link #idle()}; the stand-in's log is read as a tester reads it (the SMS codes).
 */
public final class Backend {

    private static BackendServer server;
    private static final StringBuffer log = new StringBuffer();

    private Backend() {
    }

    /** Call in @Before; pair with {@link #finish()} in @After. */
    public static synchronized void start() {
        if (server == null) {
            final PrintStream out = System.out;
            System.setOut(new PrintStream(new OutputStream() {
                @Override
                public void write(int b) {
                    out.write(b);
                    log.append((char) b);
                }
            }, true));
            server = BackendServer.start(0);
        }
        System.setProperty("api.url", server.baseUrl());
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    public static void finish() {
        RxJavaHooks.reset();
    }

    /** The newest SMS code that the stand-in printed for this phone. */
    public static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d+)").matcher(log);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        if (code == null) {
            throw new AssertionError("no SMS code was sent to " + phone);
        }
        return code;
    }

    /** Lets Glide's workers load every picture asked for, and runs what they hand to the screen. */
    public static void awaitPictures() {
        boolean busy = true;
        while (busy) {
            idle();
            busy = false;
            for (ThreadPoolExecutor pool : TestApp.glidePools()) {
                busy |= TestApp.awaitIdle(pool);
            }
        }
    }

    /** Runs what the main looper has queued (answers, posted UI work). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands a screen's start call to the copy of that screen that is already open, as Android does
     * for a singleTask or singleTop screen (Robolectric keeps no task stack); fails where the
     * manifest's launch mode would open a new copy instead.
     */
    public static void reuse(ActivityController<?> open, Intent started) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(started.getComponent(), 0);
            if (info.launchMode == ActivityInfo.LAUNCH_MULTIPLE) {
                throw new AssertionError(info.name + " opens a new copy instead of the open one");
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        open.newIntent(started);
    }

    /** A tap as a person makes it, a moment after the last one; idling releases ButterKnife's debounce. */
    public static void click(View view) {
        releaseClickGuards();
        if (!view.performClick()) {
            throw new AssertionError("click not handled: " + view);
        }
        idle();
    }

    /**
     * The screens drop a tap within a second of the last one, timed by a static field that outlives
     * a test, and ButterKnife's guard stays shut when a tap's view was detached before it idled;
     * this lets the next tap through, as a person's pause would.
     */
    public static void releaseClickGuards() {
        try {
            for (Class<?> c : new Class<?>[]{BaseActivity.class, BaseFragment.class}) {
                Field last = c.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, 0L);
            }
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
