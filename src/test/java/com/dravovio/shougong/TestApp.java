package com.dravovio.shougong;

import com.bumptech.glide.request.target.ViewTarget;
import com.dravovio.shougong.base.BaseApp;

import java.lang.reflect.Field;

/**
 * The app's BaseApp as a new process starts it. Robolectric keeps one class loader across tests,
 * so Glide's once-per-process view tag (set in BaseApp.onCreate) is cleared first.
 */
public class TestApp extends BaseApp {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
