/*
 * Robolectric tests of the load-more footer that RecyclerViewTailAdapter adds after a three-row
 * list. RecyclerViewStateUtils sets the footer's state through the RecyclerView, and the footer
 * takes a retry click only in the network-error state. A finished or null Activity, or an
 * unwrapped adapter, gets no footer. Other tests check that a header shifts the inner rows down by
 * one and that header and footer fill a whole row of a two-column grid through
 * HeaderSpanSizeLookup. The last checks that RecyclerViewTailOnScrollListener asks for the next
 * page only when scrolling stops with the footer on screen.
 */
package com.aldenex.lib.recyclerview.tail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenex.lib.recyclerview.tail.utils.RecyclerViewStateUtils;
import com.aldenex.lib.recyclerview.tail.weight.LoadingFooter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The load-more footer of paged lists: its states, the retry click and the end-of-list call. */
@RunWith(RobolectricTestRunner.class)
public class PagingFooterTest {

    private Activity activity;
    private RecyclerView recyclerView;
    private ItemAdapter items;
    private RecyclerViewTailAdapter tail;

    /**
     * Three rows of 100 pixels, short enough that the whole list and its footer fit on the
     * 1920-pixel screen used by layout.
     */
    static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        items = new ItemAdapter();
        // As AbstractLoadingActivity.initRecyclerViewTailAdapter does.
        tail = new RecyclerViewTailAdapter(items);
        recyclerView.setAdapter(tail);
        activity.setContentView(recyclerView);
    }

    /**
     * Null until some call creates the footer.
     */
    private LoadingFooter footer() {
        return (LoadingFooter) tail.getFooterView();
    }

    /**
     * Measures and lays out at a fixed 1080 by 1920, so child positions and widths can be checked
     * without waiting for a frame.
     */
    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
    }

    @Test
    public void footerGoesThroughLoadingEndAndFailureStates() {
        // Before canLoading there is no footer, and the state reads as Normal.
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        assertNull(tail.getFooterView());

        RecyclerViewStateUtils.canLoading(activity, recyclerView);
        // Three rows plus the footer.
        assertEquals(4, tail.getItemCount());
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));

        RecyclerViewStateUtils.setLoading(activity, recyclerView);
        assertEquals(LoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        RecyclerViewStateUtils.stayCanLoading(recyclerView);
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        RecyclerViewStateUtils.endLoading(activity, recyclerView);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(recyclerView));
        RecyclerViewStateUtils.stayEndLoading(recyclerView);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(recyclerView));

        // Only one footer, whatever the number of calls.
        assertEquals(4, tail.getItemCount());
        assertEquals(1, tail.getFooterViewsCount());
    }

    @Test
    public void onlyTheFailedFooterRetriesOnClick() {
        final int[] retries = {0};
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retries[0]++;
            }
        };
        // stayFailLoading alone creates the footer here, in the NetWorkError state, with the retry
        // listener.
        RecyclerViewStateUtils.stayFailLoading(recyclerView, retry);
        assertEquals(LoadingFooter.State.NetWorkError, footer().getState());
        assertTrue(footer().isClickable());
        footer().performClick();
        assertEquals(1, retries[0]);

        RecyclerViewStateUtils.setLoading(activity, recyclerView);
        // Switching to Loading makes the footer unclickable, so the second click is not counted.
        assertFalse(footer().isClickable());
        footer().performClick();
        assertEquals(1, retries[0]);
    }

    @Test
    public void finishedScreenOrPlainAdapterIsLeftAlone() {
        // Once the Activity is finishing, canLoading adds nothing, and a null Activity does the
        // same.
        activity.finish();
        RecyclerViewStateUtils.canLoading(activity, recyclerView);
        assertNull(tail.getFooterView());
        RecyclerViewStateUtils.canLoading(null, recyclerView);
        assertNull(tail.getFooterView());

        RecyclerView plain = new RecyclerView(activity);
        plain.setAdapter(new ItemAdapter());
        // Without a RecyclerViewTailAdapter the call leaves the list at three rows and the state
        // reads Normal.
        RecyclerViewStateUtils.stayFailLoading(plain, null);
        assertEquals(3, plain.getAdapter().getItemCount());
        assertEquals(LoadingFooter.State.Normal, RecyclerViewStateUtils.getFooterViewState(plain));
    }

    @Test
    public void headerShiftsItemsAndHeaderAndFooterSpanTheRow() {
        View header = new View(activity);
        tail.addHeaderView(header);
        RecyclerViewStateUtils.canLoading(activity, recyclerView);
        // Header, three rows, footer: the header at 0, rows at 1 to 3, the footer at 4.
        assertEquals(5, tail.getItemCount());
        assertTrue(tail.isHeader(0));
        assertFalse(tail.isHeader(1));
        assertTrue(tail.isFooter(4));
        assertFalse(tail.isFooter(3));

        // With 2 spans, header and footer get both spans and each inner row gets one.
        HeaderSpanSizeLookup lookup = new HeaderSpanSizeLookup(tail, 2);
        assertEquals(2, lookup.getSpanSize(0));
        assertEquals(1, lookup.getSpanSize(1));
        assertEquals(1, lookup.getSpanSize(3));
        assertEquals(2, lookup.getSpanSize(4));

        layout();
        // The header view itself is the first child, and inner row 0 is shown as child 1.
        assertSame(header, recyclerView.getChildAt(0));
        assertEquals("a", ((TextView) recyclerView.getChildAt(1)).getText().toString());

        // A change in the inner list reaches the screen one row lower.
        items.data.set(0, "A");
        items.notifyItemChanged(0);
        layout();
        assertEquals("A", ((TextView) recyclerView.getChildAt(1)).getText().toString());
        items.data.add("d");
        items.notifyItemInserted(3);
        // The inserted row grows the total to 6 and pushes the footer to position 5.
        assertEquals(6, tail.getItemCount());
        assertTrue(tail.isFooter(5));
    }

    @Test
    public void headerAndFooterTakeTheWholeRowOfTheTwoColumnGrid() {
        View header = new View(activity);
        header.setMinimumHeight(50);
        tail.addHeaderView(header);
        RecyclerViewStateUtils.canLoading(activity, recyclerView);
        // endLoading leaves a footer in TheEnd, so the grid holds header, three rows and footer.
        RecyclerViewStateUtils.endLoading(activity, recyclerView);
        // As the grid screens (WorksFragment, MyWorksActivity, ...) set it up.
        ExStaggeredGridLayoutManager manager = new ExStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The lookup is built from the adapter the RecyclerView holds and the manager's span
        // count, 2.
        manager.setSpanSizeLookup(new HeaderSpanSizeLookup((RecyclerViewTailAdapter) recyclerView.getAdapter(), manager.getSpanCount()));
        recyclerView.setLayoutManager(manager);
        layout();

        // Header and footer take the full width, and each inner row half of 1080.
        assertEquals(1080, header.getWidth());
        assertEquals(1080, footer().getWidth());
        assertEquals(540, recyclerView.getChildAt(1).getWidth());
        assertEquals(540, recyclerView.getChildAt(2).getWidth());
    }

    @Test
    public void scrollStoppingWithTheFooterInViewAsksForTheNextPage() {
        final List<View> calls = new ArrayList<>();
        RecyclerViewTailOnScrollListener listener = new RecyclerViewTailOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                calls.add(view);
            }
        };
        RecyclerViewStateUtils.canLoading(activity, recyclerView);
        layout();
        // A dragging state asks for nothing; the call comes only on IDLE.
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING);
        assertTrue(calls.isEmpty());
        // With three short rows the footer is on screen after layout, so stopping asks once and
        // passes the RecyclerView.
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls.size());
        assertSame(recyclerView, calls.get(0));

        // With more rows than fit, stopping at the top asks for nothing.
        for (int i = 0; i < 40; i++) {
            items.data.add("x" + i);
        }
        // 43 rows of 100 pixels overflow 1920, so at the top the footer is off screen.
        items.notifyDataSetChanged();
        layout();
        listener.onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls.size());
    }
}
