/*
 * Lists announcements in two alternating row layouts: even positions use home_left_msg and odd
 * positions use home_right_msg. getItemViewType picks the type from the position parity, and
 * onCreateViewHolder inflates the matching layout into its holder. onBindViewHolder fills the
 * title and a time string derived from notifyTime through DateUtils, then wires a click that opens
 * AnnouncementDetailActivity. Left rows after the first are pulled up by 52dp so they overlap the
 * row above.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.AnnouncementBean;
import com.zalbevan.cn.app.home.ui.AnnouncementDetailActivity;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.Date;
import java.util.List;

public class HomeAnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AnnouncementBean.DataBean> list;
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * values must differ.
     */
    private int LEFTMODE = 1;
    private int RIGHTMODE = 2;
    /**
     * Overwritten on every bind; the click handlers do not read it but fetch the entry from list
     * again.
     */
    private AnnouncementBean.DataBean dataBean;
    private View view;

    public HomeAnnouncementAdapter(Context context, List<AnnouncementBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only LEFTMODE or RIGHTMODE for non-negative positions, so one
        // branch always replaces this null.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LEFTMODE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_left_msg, parent, false);
            viewHolder = new HomeLeftHolder(view);
        } else if (viewType == RIGHTMODE) {
            view = LayoutInflater.from(context).inflate(R.layout.home_right_msg, parent, false);
            viewHolder = new HomeRightHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        dataBean = list.get(position);
        String notifyTime = dataBean.getNotifyTime();
        String title = dataBean.getTitle();
        // notifyTime is parsed into a Date and then turned into a display string; both steps live
        // in DateUtils.
        Date dateTime = DateUtils.getDateTime(notifyTime);
        String time = DateUtils.getTimeType(dateTime);
        if (holder instanceof HomeLeftHolder) {
            ((HomeLeftHolder) holder).left_tontent.setText(title);
            ((HomeLeftHolder) holder).left_time.setText(time);
            // Holders are recycled, so both branches must set the margin; otherwise a holder
            // reused at position 0 would keep the negative offset of a later row.
            if (position == 0) {
                // The cast requires reLeftParent's parent to be a RelativeLayout, since the type
                // of getLayoutParams follows the parent.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((HomeLeftHolder) holder).reLeftParent.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                ((HomeLeftHolder) holder).reLeftParent.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((HomeLeftHolder) holder).reLeftParent.getLayoutParams();
                // Converts 52dp to pixels and uses it as a negative top margin, shifting the row
                // upward onto the previous one.
                layoutParams.setMargins(0, -DensityUtils.dip2px(context, 52), 0, 0);
                ((HomeLeftHolder) holder).reLeftParent.setLayoutParams(layoutParams);
            }
            ((HomeLeftHolder) holder).llleft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is fetched at click time using the position captured when this row
                    // was bound.
                    start(list.get(position));
                }
            });
        } else if (holder instanceof HomeRightHolder) {
            ((HomeRightHolder) holder).right_title.setText(title);
            ((HomeRightHolder) holder).right_time.setText(time);
            ((HomeRightHolder) holder).llright.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Right rows get the same detail navigation as left rows but no margin
                    // adjustment.
                    start(list.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Passes title, content and the raw notifyTime string as extras named title, content and time,
     * which the detail screen reads.
     */
    private void start(AnnouncementBean.DataBean dataBean) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("title", dataBean.getTitle());
        intent.putExtra("content", dataBean.getContent());
        intent.putExtra("time", dataBean.getNotifyTime());
        // NEW_TASK allows startActivity to succeed even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 3 gives 3 % 2 = 1, so the row is RIGHTMODE; position 4 gives 0, so it
        // is LEFTMODE.
        int i = position % 2;
        if (i == 0) {
            return LEFTMODE;
        } else if (i == 1) {
            return RIGHTMODE;
        }
        // Reached only for a negative position, where Java's remainder is -1.
        return super.getItemViewType(position);
    }

    public class HomeLeftHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reLeftParent)
        RelativeLayout reLeftParent;
        @BindView(R.id.left_time)
        TextView left_time;
        @BindView(R.id.left_iv)
        ImageView left_iv;
        @BindView(R.id.left_tontent)
        TextView left_tontent;
        @BindView(R.id.llleft)
        LinearLayout llleft;

        public HomeLeftHolder(View itemView) {
            super(itemView);
            // Populates the five annotated fields; onBindViewHolder needs them non-null.
            ButterKnife.bind(this, itemView);
        }
    }

    public class HomeRightHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.right_time)
        TextView right_time;
        @BindView(R.id.right_iv)
        ImageView right_iv;
        @BindView(R.id.right_title)
        TextView right_title;
        @BindView(R.id.re_right_parent)
        RelativeLayout re_right_parent;
        @BindView(R.id.llright)
        LinearLayout llright;

        public HomeRightHolder(View itemView) {
            super(itemView);
            // Populates the right-row fields used in onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

}
