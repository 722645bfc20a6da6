package com.dravovio.shougong;

import android.support.v4.content.FileProvider;

import com.bumptech.glide.request.target.ViewTarget;
import com.dravovio.shougong.base.BaseApp;
import com.dravovio.shougong.util.kotlin.BlacklistUtils;
import com.dravovio.shougong.util.kotlin.NotificationJumpController;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The app's BaseApp as a new process starts it. Robolectric keeps one class loader across tests,
 * so what a process holds in statics is cleared first: Glide's once-per-process view tag (set in
 * BaseApp.onCreate), the EventBus that earlier tests' screens are still registered on, the stack
 * of open screens, FileProvider's roots (this test's folders) and the singletons that keep an
 * earlier screen as their context.
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        set(ViewTarget.class, "tagId", null);
        set(ViewTarget.class, "isTagUsedAtLeastOnce", Boolean.FALSE);
        set(EventBus.class, "defaultInstance", null);
        set(AppManager.class, "instance", null);
        NotificationJumpController.Companion.setController(null);
        BlacklistUtils.Companion.setBlacklistUtils(null);
        set(FileProvider.class, "sCache", new HashMap<String, Object>());
        super.onCreate();
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
