/*
 * Shows a list of award entries as rows, each with an icon loaded by Glide from the entry's URL,
 * the prize name, and a status button whose text and background come from the entry's status code.
 * onCreateViewHolder inflates a row and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills the row from the list element at that position. A listener given to
 * setOnClickListener receives taps on the status button along with the row's current adapter
 * position.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.MyAwardListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 我的奖励
 */
public class MyAwardListAdapter extends RecyclerView.Adapter<MyAwardListAdapter.MyAwardHolder> {
    /**
     * This is read at bind time, so it must be set before rows are bound if it is to reach those
     * rows.
     */
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private Context context;
    private List<MyAwardListBean.DataBean.ListBean> list;

    public MyAwardListAdapter(Context context, List<MyAwardListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyAwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.myawardlistadapter, parent, false);
        return new MyAwardHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyAwardHolder holder, int position) {
        MyAwardListBean.DataBean.ListBean listBean = list.get(position);
        Glide.with(context).load(listBean.getIconUrl()).into(holder.iv);
        // Each branch sets both the text and the background, so a recycled row never keeps the
        // look of the entry it showed before. Status 1 is the only claimed state, and any value
        // other than 0 or 1 is drawn like 0.
        switch (listBean.getStatus()) {
            case 0:
                //未领取
                holder.status.setText("领取");
                holder.status.setBackgroundResource(R.drawable.award_lingqu_bg);
                break;
            case 1:
                //已领取
                holder.status.setText("已领取");
                holder.status.setBackgroundResource(R.drawable.award_no_lingqu_bg);
                break;
            default:
                //未领取
                holder.status.setText("领取");
                holder.status.setBackgroundResource(R.drawable.award_lingqu_bg);
                break;
        }
        holder.name.setText(listBean.getPrizesName());

        if (onItemClick != null) {
            holder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens rather than captured at bind time,
                    // so it stays correct after items above this row are inserted or removed.
                    onItemClick.OnItemClickListener(holder.status, holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class MyAwardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.iv)
        ImageView iv;

        public MyAwardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
