package com.dravovio.shougong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dravovio.shougong.activity.LoginActivity;
import com.dravovio.shougong.base.BaseActivity;
import com.dravovio.shougong.base.BaseFragment;
import com.dravovio.shougong.util.AccountUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.lang.reflect.Field;
import java.io.PrintStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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

    /**
     * Registers a new user as a person does: code login with the SMS code the stand-in printed,
     * then the register form. The app is then logged in; the login screen is returned.
     */
    public static LoginActivity register(String phone, String nickname, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.fragment_login_code));
        ((EditText) login.findViewById(R.id.fragment_login_phone)).setText(phone);
        click(login.findViewById(R.id.fragment_send_code));
        ((EditText) login.findViewById(R.id.fragment_login_code)).setText(smsCode(phone));
        click(login.findViewById(R.id.login));
        ((EditText) login.findViewById(R.id.register_nickname)).setText(nickname);
        ((EditText) login.findViewById(R.id.register_password1)).setText(password);
        ((EditText) login.findViewById(R.id.register_password2)).setText(password);
        click(login.findViewById(R.id.register));
        if (!AccountUtil.isOnline(login)) {
            throw new AssertionError("not logged in; last toast: " + toast());
        }
        return login;
    }

    /** A picture file in the app's files, as a picker hands one back (base64 PNG bytes). */
    public static File pictureFile(String png) {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode(png));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /** The text of the newest toast, plain or the app's NToast (its text in its own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null && view.findViewById(R.id.dialog_alert_message) != null) {
            return ((TextView) view.findViewById(R.id.dialog_alert_message)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The screen the activity started next, checked to be the expected one. */
    public static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("nothing started, expected " + expected.getSimpleName());
        }
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + ", started " + intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Every view in the tree under root whose text is the given one. */
    public static List<View> withText(View root, String text) {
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
}
