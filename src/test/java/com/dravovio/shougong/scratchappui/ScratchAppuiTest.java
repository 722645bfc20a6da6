package com.dravovio.shougong.scratchappui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dravovio.shougong.R;
import com.dravovio.shougong.activity.me.kotlin.NotificationActivity;
import com.dravovio.shougong.activity.publish.PublishMaterialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchAppuiTest {
    @Test
    public void notification() {
        NotificationActivity a = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(a.getSupportFragmentManager().findFragmentById(R.id.container));
        System.out.println("FRAG " + a.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    @Test
    public void material() {
        PublishMaterialActivity a = Robolectric.buildActivity(PublishMaterialActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.publish_frame_imme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("TITLE " + ((android.widget.TextView) a.findViewById(R.id.titlebar_title)).getText());
    }
}
