/*
 * Robolectric tests of the swipe-to-close gesture of BaseSwipeFinishActivity. A drag from the left
 * edge to 80% of the width finishes the screen. A drag that starts mid-screen, or any drag after
 * setEnableGesture(false), leaves it open.
 */
package com.aldenex.lib.sliding.close.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Every screen closes when dragged right from the left edge, unless the gesture is off. */
@RunWith(RobolectricTestRunner.class)
public class SwipeFinishTest {

    /**
     * Minimal screen: the AppCompat theme is set before super.onCreate, and a TextView with a
     * known id lets the test check that the content is still found after addSwipeFinishLayout.
     */
    public static class Screen extends BaseSwipeFinishActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            TextView content = new TextView(this);
            content.setId(android.R.id.text1);
            setContentView(content);
            // As BaseActivity.onCreate does right after setContentView.
            addSwipeFinishLayout();
        }
    }

    /**
     * Sends events to the decor view, so the whole window, including whatever addSwipeFinishLayout
     * added, sees them.
     */
    private static void drag(View decor, float fromX, float toX) {
        long downTime = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fromX, y, 0));
        // Ten evenly spaced moves 100 ms apart, with the release 100 ms after the last one.
        for (int i = 1; i <= 10; i++) {
            float x = fromX + (toX - fromX) * i / 10;
            decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 1100, MotionEvent.ACTION_UP, toX, y, 0));
        // Fifty 20 ms steps give one second of main-looper time, in small steps so frame-by-frame
        // animation can run to its end.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void dragFromLeftEdgeFinishesTheScreen() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertNotNull(screen.findViewById(android.R.id.text1));
        View decor = screen.getWindow().getDecorView();
        // Starts 2 pixels from the left edge.
        drag(decor, 2, decor.getWidth() * 0.8f);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noFinishWhenGestureIsOffOrDragStartsAwayFromEdge() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        drag(decor, decor.getWidth() / 2f, decor.getWidth() * 0.95f);
        assertFalse(screen.isFinishing());

        // With the gesture off, the same edge drag as in the first test leaves the screen open.
        screen.setEnableGesture(false);
        drag(decor, 2, decor.getWidth() * 0.8f);
        assertFalse(screen.isFinishing());
    }
}
