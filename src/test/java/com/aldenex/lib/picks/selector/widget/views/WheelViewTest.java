/*
 * Robolectric tests of WheelView with a six-row text adapter. A slow drag moves the pick row by
 * row and stops at the first row. setCurrentItem clamps into the data, and a shrinking data set
 * pulls the pick onto its new last row. Each change is recorded as old>new by the listener set up
 * in setUp.
 */
package com.aldenex.lib.picks.selector.widget.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenex.lib.picks.selector.widget.adapters.WheelViewAdapter;
import com.aldenex.lib.picks.selector.widget.listeners.OnWheelChangedListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address wheel: dragging picks a row, the pick stays inside the data and is reported. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    private Activity activity;
    private WheelView wheel;
    private TextAdapter adapter;
    private final List<String> changes = new ArrayList<>();

    /**
     * Minimal adapter: every row is a 60-pixel TextView, reusing convertView when it is one, and
     * the exposed observable lets a test announce a data change to the wheel.
     */
    static class TextAdapter implements WheelViewAdapter {
        final DataSetObservable observable = new DataSetObservable();
        List<String> items;

        TextAdapter(String... items) {
            this.items = Arrays.asList(items);
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setHeight(60);
            view.setText(items.get(index));
            return view;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheel = new WheelView(activity);
        adapter = new TextAdapter("北京", "上海", "广东", "浙江", "江苏", "四川");
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);
        // Records every reported change as old>new, in order.
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + ">" + newValue);
            }
        });
        activity.setContentView(wheel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Runs pending main-thread work so the wheel is laid out before a test reads its height.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Slow drag by dy pixels (negative is up), then release and let the wheel settle. */
    private void drag(int dy) {
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Twenty moves 200 ms apart spread the drag over four seconds, keeping the release speed
        // low.
        for (int i = 1; i <= 20; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, 50, y + dy * i / 20f, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4200, MotionEvent.ACTION_UP, 50, y + dy, 0));
        // Two seconds of main-looper time for whatever scrolling or settling the wheel posts after
        // the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void wheelShowsFiveRowsAndDragUpPicksLaterRows() {
        // Five visible rows of 60 pixels give 300.
        assertEquals(300, wheel.getHeight());
        drag(-130);   // a little over two rows: snaps to two rows down
        assertEquals(2, wheel.getCurrentItem());
        // One change is reported for each row passed, not one for the whole drag.
        assertEquals(Arrays.asList("0>1", "1>2"), changes);
        drag(1000);   // far past the top: stops at the first row
        assertEquals(0, wheel.getCurrentItem());
    }

    @Test
    public void pickStaysInsideTheData() {
        wheel.setCurrentItem(10);
        // There are six items, so 10 clamps to the last index, 5, and -1 clamps to 0.
        assertEquals(5, wheel.getCurrentItem());
        wheel.setCurrentItem(-1);
        assertEquals(0, wheel.getCurrentItem());

        wheel.setCurrentItem(4);
        changes.clear();
        // A shorter list (another province's cities) moves the pick onto its last row.
        adapter.items = Arrays.asList("杭州", "宁波");
        adapter.observable.notifyChanged();
        assertEquals(1, wheel.getCurrentItem());
        // The wheel registered through registerDataSetObserver, so notifyChanged alone moves the
        // pick: index 4 does not exist in two rows, so it becomes 1 and one change is reported.
        assertEquals(Arrays.asList("4>1"), changes);
    }
}
