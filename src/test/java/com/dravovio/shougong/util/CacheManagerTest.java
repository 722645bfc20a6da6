/*
 * Checks that CacheManager keeps an object under a string key, reads it back, replaces it on a
 * second save and removes it on delete. It also checks how the maximum-age argument of readObject
 * decides whether a stored entry is still returned. Robolectric supplies the application Context,
 * so the cache writes to a real files directory.
 */
package com.dravovio.shougong.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dravovio.shougong.model.UserModel;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Objects kept by key, as the login cache uses them. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    /**
     * The Robolectric application gives the files directory whose object_cache folder the second
     * test ages by hand.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static UserModel model(String code) {
        UserModel model = new UserModel();
        model.code = code;
        model.message = "ok";
        return model;
    }

    @Test
    public void savedObjectReadsBackUntilDeleted() {
        // Nothing has been saved under this key yet, so the read yields null; a max age of 0 means
        // no age limit.
        assertNull(CacheManager.readObject(context, "cache_test", 0L));
        assertTrue(CacheManager.saveObject(context, model("3"), "cache_test"));

        UserModel read = (UserModel) CacheManager.readObject(context, "cache_test", 0L);
        assertNotNull(read);
        assertEquals("3", read.code);
        assertEquals("ok", read.message);

        // A second save replaces the first.
        CacheManager.saveObject(context, model("5"), "cache_test");
        assertEquals("5", ((UserModel) CacheManager.readObject(context, "cache_test", 0L)).code);

        assertTrue(CacheManager.deleteObject(context, "cache_test"));
        // After deleteObject reports success, a read under the same key finds nothing.
        assertNull(CacheManager.readObject(context, "cache_test", 0L));
    }

    @Test
    public void keysAreSeparateAndOldEntriesExpire() {
        CacheManager.saveObject(context, model("3"), "cache_a");
        CacheManager.saveObject(context, model("4"), "cache_b");
        assertEquals("3", ((UserModel) CacheManager.readObject(context, "cache_a", 0L)).code);
        assertEquals("4", ((UserModel) CacheManager.readObject(context, "cache_b", 0L)).code);

        // Age the entry to one hour.
        File file = new File(new File(context.getFilesDir(), "object_cache"), "cache_a");
        // Setting the modification time back by 3600000 ms, which is one hour, lets expiry be
        // tested without waiting.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 3600_000L));
        // 0 never expires; a two-hour limit keeps it; a one-minute limit drops it.
        assertNotNull(CacheManager.readObject(context, "cache_a", 0L));
        assertNotNull(CacheManager.readObject(context, "cache_a", 7200_000L));
        // A 60000 ms limit is shorter than the one-hour age, so the read returns null. As the next
        // assertion shows, this read also removes the file.
        assertNull(CacheManager.readObject(context, "cache_a", 60_000L));
        assertFalse(file.exists());
    }
}
