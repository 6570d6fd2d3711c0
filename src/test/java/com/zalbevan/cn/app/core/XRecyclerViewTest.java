/*
 * Robolectric tests of an XRecyclerView set up through XRecyclerViewUtil, with pull refresh off
 * and one added header. list() builds, measures and lays out the view at 480x300 by hand so rows
 * exist without a real window. With 20 rows of 50 px only some fit on screen, which leaves room to
 * scroll to the end. The tests check that click positions are offset by the refresh header and the
 * added header, and that loadMoreComplete and setNoMore control when onLoadMore fires.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.cn.app.util.XRecyclerViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XRecyclerViewTest {

    /** The app's adapters report holder.getAdapterPosition(); callers subtract 1 + header count. */
    static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Adapter positions recorded by clicks, in click order.
         */
        final List<Integer> clicked = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item" + position);
            // The position is read at click time from the holder, so it is the position in the
            // adapter the RecyclerView actually holds, header offset included.
            holder.itemView.setOnClickListener(v -> clicked.add(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return 20;
        }
    }

    /**
     * calls[0] counts onRefresh and calls[1] counts onLoadMore, so the test can check both after
     * driving the list.
     */
    private XRecyclerView list(Adapter adapter, int[] calls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView xrv = new XRecyclerView(activity);
        xrv.setLayoutManager(new LinearLayoutManager(activity));
        XRecyclerViewUtil.setView(xrv);
        xrv.setPullRefreshEnabled(false);
        xrv.setAdapter(adapter);
        xrv.addHeaderView(new TextView(activity));
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
            }

            @Override
            public void onLoadMore() {
                calls[1]++;
            }
        });
        // Measure and layout are forced so that child views and view holders exist for
        // findViewHolderForAdapterPosition and scrollBy.
        activity.setContentView(xrv, new ViewGroup.LayoutParams(480, 300));
        xrv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        xrv.layout(0, 0, 480, 300);
        return xrv;
    }

    @Test
    public void itemPositionsAreShiftedByRefreshHeaderAndHeaders() {
        Adapter adapter = new Adapter();
        XRecyclerView xrv = list(adapter, new int[2]);
        // Adapter position 2 is the first item. Position 0 is the refresh header, which stays even
        // with pull refresh off, and position 1 is the added header.
        RecyclerView.ViewHolder first = xrv.findViewHolderForAdapterPosition(2);
        assertEquals("item0", ((TextView) first.itemView).getText().toString());
        first.itemView.performClick();
        // The click reports 2, so a caller indexing its data list subtracts 2 here: 1 for the
        // refresh header plus 1 for the header.
        assertEquals(Integer.valueOf(2), adapter.clicked.get(0)); // caller: list.get(position - 2)
    }

    @Test
    public void loadMoreFiresOnceAtTheEndUntilCompleteAndNeverAfterNoMore() {
        int[] calls = new int[2];
        XRecyclerView xrv = list(new Adapter(), calls);
        // Idle at the top: the last row isn't visible, so nothing loads.
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("not at the end yet", 0, calls[1]);

        // Scrolling 5000 px, far past 20 rows of 50 px, reaches the end. The second idle must not
        // fire again while the first load is still open.
        xrv.scrollBy(0, 5000);
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, calls[1]);

        // loadMoreComplete re-arms the trigger, so the next idle at the end fires a second time.
        xrv.loadMoreComplete();
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, calls[1]);

        xrv.loadMoreComplete();
        // After setNoMore(true), an idle at the end no longer calls onLoadMore.
        xrv.setNoMore(true);
        xrv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(2, calls[1]);
        assertEquals("pull refresh is off", 0, calls[0]);
    }
}
