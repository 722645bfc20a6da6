/*
 * Feeds OnMultiTouchListener made-up MotionEvents on a plain View and records each count it
 * reports. Time moves only when Robolectric's main looper is idled. tap() waits 100 ms after a
 * tap, and settle() waits one second, by which point a pending report has been delivered. The
 * listener returns false from onTouch for both down and up.
 */
package com.aldenex.lib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The banner's like gesture: quick taps and extra fingers are counted, drags are not. */
@RunWith(RobolectricTestRunner.class)
public class OnMultiTouchListenerTest {

    private final List<Integer> counts = new ArrayList<>();
    private final View banner = new View(RuntimeEnvironment.getApplication());
    /**
     * Records the count of every report in order, so a test can check both how many reports were
     * made and their values.
     */
    private final OnMultiTouchListener listener = new OnMultiTouchListener() {
        @Override
        public void onMultiTouch(View v, MotionEvent event, int count) {
            counts.add(count);
        }
    };

    private boolean touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, y is fixed at 10, and the meta state is
        // 0. Only the action and x vary between calls.
        return listener.onTouch(banner, MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private void tap() {
        assertFalse(touch(MotionEvent.ACTION_DOWN, 10));
        assertFalse(touch(MotionEvent.ACTION_UP, 10));
        // A gap of 100 ms is short enough for the next tap to join the same series, as the first
        // test shows with two taps counted as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void quickTapsAreReportedOnceWithTheirCount() {
        tap();
        tap();
        // Nothing is reported while the series could still grow. The report waits until looper
        // time passes its delay.
        assertEquals(Collections.emptyList(), counts);
        settle();
        assertEquals(Collections.singletonList(2), counts);

        tap();
        settle();
        // The list accumulates, and a later single tap starts a new series counted from 1.
        assertEquals(Arrays.asList(2, 1), counts);
    }

    @Test
    public void twoFingerTouchCountsTwo() {
        touch(MotionEvent.ACTION_DOWN, 10);
        // Pointer index 1 is placed in the bits above ACTION_POINTER_INDEX_SHIFT, so this is a
        // second finger going down within the same gesture.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10);
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10);
        touch(MotionEvent.ACTION_UP, 10);
        settle();
        assertEquals(Collections.singletonList(2), counts);
    }

    @Test
    public void dragIsNotATap() {
        touch(MotionEvent.ACTION_DOWN, 10);
        // A move of 190 pixels along x turns the gesture into a drag, so nothing is reported even
        // after settling.
        touch(MotionEvent.ACTION_MOVE, 200);
        touch(MotionEvent.ACTION_UP, 200);
        settle();
        assertEquals(Collections.emptyList(), counts);
    }
}
