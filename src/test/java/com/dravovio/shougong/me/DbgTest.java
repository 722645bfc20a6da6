package com.dravovio.shougong.me;

import com.dravovio.shougong.Backend;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Before public void setUp() { Backend.start(); }
    @After public void tearDown() { Backend.finish(); }
    @Test public void a() { System.out.println("DBG a t=" + System.currentTimeMillis() + " sc=" + android.os.SystemClock.uptimeMillis()); MeSteps.login("甲1"); org.robolectric.Robolectric.buildActivity(com.dravovio.shougong.activity.MainActivity.class, new android.content.Intent().putExtra("stay_position", 4)).setup().visible(); Backend.idle(); }
    @Test public void b() { System.out.println("DBG b t=" + System.currentTimeMillis()+ " sc=" + android.os.SystemClock.uptimeMillis()); org.robolectric.shadows.ShadowLog.stream = System.out; try { MeSteps.login("乙1"); } finally { System.out.println("DBG online=" + com.dravovio.shougong.base.BaseApp.init().isOnLine() + " sp=" + com.dravovio.shougong.util.AccountUtil.getUserId()); } }
}
