/*
 * Runs one test that follows the app's own chain of started screens. Each started intent is built
 * into a live activity; show() prints it, drive() acts on it, and the next started intent is read
 * from the activity's shadow. show() and dump() only report, while drive() alone moves the
 * looper's clock. The backend is stopped in finally, whether or not a step throws.
 */
package com.dravovio.shougong;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import server.BackendServer;

/**
 * Starts the app on the JVM, Robolectric being its host: the backend stand-in on a free port of
 * 127.0.0.1, then the launcher intent (BaseApp, WelcomeActivity), following each screen that the
 * app itself starts: the guide on a first run (paged to its end, start tapped), the splash timer
 * otherwise, until MainActivity. Prints each screen's views; with native graphics also a PNG.
 *   mvn -B test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Drobolectric.graphicsMode=NATIVE]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Port 0 leaves the choice to the server. api.url is set from the address it reports
        // before any activity is built.
        BackendServer backend = BackendServer.start(0);
        System.setProperty("api.url", backend.baseUrl());
        try {
            Context context = RuntimeEnvironment.getApplication();
            // This is null when the manifest has no launcher activity, which the assert turns into
            // a clear failure.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertNotNull("no MAIN/LAUNCHER activity in the manifest", intent);
            Activity activity = null;
            // At most five screens are followed. The loop stops early once a screen starts
            // nothing.
            for (int step = 0; step < 5 && intent != null; step++) {
                Class<? extends Activity> cls =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // visible() attaches the window, so views get real sizes for the dump and the
                // bitmap.
                activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
                show(activity);
                drive(activity);
                // getNextStartedActivity removes the intent it returns. A null result ends the
                // loop.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            backend.stop();
        }
    }

    /** Does what a person does on the start screens: waits out the splash, pages the guide. */
    private static void drive(Activity activity) {
        // A screen counts as the guide only when it has both a goto_main view and a ViewPager with
        // the id page. Every other screen takes the timer branch.
        View start = activity.findViewById(R.id.goto_main);
        View page = activity.findViewById(R.id.page);
        if (start != null && page instanceof ViewPager) {
            ViewPager pager = (ViewPager) page;
            // Jumps straight to the last page without smooth scrolling, then idles so the page
            // change settles before the tap.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            idle();
            System.out.println("=== tap " + ((TextView) start).getText());
            start.performClick();
        } else {
            // Moves the main looper's clock forward 3.5 s, running any delayed messages that fall
            // due within it.
            shadowOf(Looper.getMainLooper()).idleFor(3500, TimeUnit.MILLISECONDS);
        }
        // Runs the work posted by the tap or the timer, so the next started intent is recorded
        // before the loop reads it.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(Activity activity) throws Exception {
        // Idles first so that posted layout work has run and the sizes printed are current.
        idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(root, "");
        // Only native graphics mode draws real pixels. In any other mode the text dump is all that
        // is produced.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return;
        }
        // The decor view must already have a nonzero size, which visible() and the idle provide,
        // since createBitmap refuses zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir system property overrides the default target/screenshots folder.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        // Files are named by the activity's simple class name, so a screen reached twice
        // overwrites its earlier image.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: " + png.getAbsolutePath());
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            // Generated ids have no entry name, and for them getResourceEntryName throws.
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // left and top are relative to the parent view, not to the screen.
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of depth adds two spaces, so the printed lines show the tree.
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
