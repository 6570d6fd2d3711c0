// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview), written from the app's calls:
// a RecyclerView whose adapter is wrapped with a pull-refresh header (always adapter position 0),
// the added header views (positions 1..n) and a load-more footer, so the app's adapter positions
// arrive shifted by 1 + header count; onLoadMore fires when the list is scrolled to its end.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_BASE = 10002;

    private final List<View> headerViews = new ArrayList<>();
    private final View refreshHeader;
    private final TextView footView;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean isRefreshing;
    private float downY = -1;
    private String loadingHint = "Loading...";
    private String noMoreHint = "No more";

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull-refresh header in this stub is a blank view of zero height that never grows, so
        // a pull shows no arrow or spinner and nothing is visible while refreshing. The library's
        // header follows the finger and animates.
        refreshHeader = new View(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The footer here is plain text (loadingHint or noMoreHint) with no progress indicator,
        // where the library shows a spinning loading footer.
        footView = new TextView(context);
        footView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        footView.setPadding(pad, pad, pad, pad);
        footView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        showFoot(false);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootViewText(String loading, String noMore) {
        loadingHint = loading;
        noMoreHint = noMore;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void refreshComplete() {
        isRefreshing = false;
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        showFoot(isNoMore);
    }

    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        footView.setText(noMoreHint);
        showFoot(noMore);
    }

    private void showFoot(boolean show) {
        ViewGroup.LayoutParams lp = footView.getLayoutParams();
        lp.height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        footView.setLayoutParams(lp);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isItem(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || isLoadingData || isNoMore
                || !loadingMoreEnabled || isRefreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // In this stub only a LinearLayoutManager, which includes a GridLayoutManager, can trigger
        // onLoadMore. The library also finds the last position under a StaggeredGridLayoutManager,
        // so a staggered list never loads more here.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (layoutManager.getChildCount() > 0 && lastVisible >= wrapAdapter.offset() + wrapAdapter.adapter.getItemCount() - 1
                && layoutManager.getItemCount() > layoutManager.getChildCount()) {
            isLoadingData = true;
            footView.setText(loadingHint);
            showFoot(true);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A refresh fires on release only if the list was at its top at ACTION_DOWN and
                // the finger then moved more than 60 dp down, for example more than 180 px at
                // density 3. The library instead decides from how far its header was pulled open.
                boolean pulled = downY >= 0 && e.getY() - downY > refreshHeader.getResources().getDisplayMetrics().density * 60;
                downY = -1;
                if (pulled && pullRefreshEnabled && !isRefreshing && loadingListener != null) {
                    isRefreshing = true;
                    loadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Positions: 0 refresh header, then header views, then the app's items, then the footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + offset(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headerViews.size();
        }

        boolean isItem(int position) {
            return position >= offset() && position < offset() + adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + adapter.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            if (isItem(position)) {
                return adapter.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(footView);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headerViews.size()) {
                return new SimpleHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(holder, position, new ArrayList<Object>());
        }
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
