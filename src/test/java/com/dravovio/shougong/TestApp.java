package com.dravovio.shougong;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.WindowManagerGlobal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Engine;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.request.target.ViewTarget;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.util.Executors;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/**
 * The app's BaseApp as a new process starts it. Robolectric keeps one class loader across tests,
 * so what a process holds in statics is cleared first: Glide's once-per-process view tag (set in
 * BaseApp.onCreate), the EventBus that earlier tests' screens are still registered on, the stack
 * of open screens, FileProvider's roots (this test's folders) and the singletons that keep an
 * earlier screen as their context. Robolectric ends the process after each test with
 * {@link #onTerminate()}, which stops the process's worker threads as a real process end would.
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        // A device has been up for a while before the app starts; Robolectric's clock starts at
        // 0.1 s, within the app's one-second double-tap window. What an earlier test's workers
        // posted after Robolectric emptied the main looper would fall due then; a new process
        // has none of it.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        queue.reset();
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 60_000);
        Schedulers.start();
        set(ViewTarget.class, "tagId", null);
        set(ViewTarget.class, "isTagUsedAtLeastOnce", Boolean.FALSE);
        set(EventBus.class, "defaultInstance", null);
        set(AppManager.class, "instance", null);
        NotificationJumpController.Companion.setController(null);
        BlacklistUtils.Companion.setBlacklistUtils(null);
        set(FileProvider.class, "sCache", new HashMap<String, Object>());
        super.onCreate();
    }

    /**
     * Worker threads outlive a test in one JVM: the SMS countdown's ticks (every login starts one),
     * Glide's decodes and the cart's sums would post into the next test's start and lay out an
     * earlier test's screens before it has an application. They are stopped and awaited here,
     * before Robolectric clears the main looper.
     */
    @Override
    public void onTerminate() {
        // Robolectric forgets the test's windows without closing them, so a late layout request
        // would still lay one out in the next test; they close as a process end closes them.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
        Schedulers.shutdown();
        for (ThreadPoolExecutor pool : glidePools()) {
            pool.shutdownNow();
        }
        set(Glide.class, "glide", null);
        set(RequestManagerRetriever.class, RequestManagerRetriever.get(), "applicationManager", null);
        awaitIdle((ThreadPoolExecutor) get(Executors.class, null, "threadPoolExecutor"));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("RxComputationScheduler-") || name.startsWith("fifo-pool-thread-")) {
                try {
                    thread.join(TimeUnit.SECONDS.toMillis(10));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        super.onTerminate();
    }

    /** Glide's disk-cache and source pools, none before the first picture. */
    static List<ThreadPoolExecutor> glidePools() {
        List<ThreadPoolExecutor> pools = new ArrayList<>();
        Object glide = get(Glide.class, null, "glide");
        if (glide != null) {
            Object jobs = get(Engine.class, get(Glide.class, glide, "engine"), "engineJobFactory");
            for (String name : new String[]{"diskCacheService", "sourceService"}) {
                pools.add((ThreadPoolExecutor) get(jobs.getClass(), jobs, name));
            }
        }
        return pools;
    }

    /** Returns once every task handed to the pool has ended. */
    static boolean awaitIdle(ThreadPoolExecutor pool) {
        boolean busy = pool.getCompletedTaskCount() < pool.getTaskCount();
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.yield();
        }
        return busy;
    }

    private static Object get(Class<?> owner, Object instance, String name) {
        try {
            return field(owner, name).get(instance);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> owner, String name, Object value) {
        set(owner, null, name, value);
    }

    private static void set(Class<?> owner, Object instance, String name, Object value) {
        try {
            field(owner, name).set(instance, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
