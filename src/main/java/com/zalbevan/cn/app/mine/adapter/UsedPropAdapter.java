/*
 * Shows used props in a RecyclerView: each UsedCouponBean list element becomes one usedpropadapter
 * row with a background picked by its type, its coupon name and its use time. The holder's views
 * are bound by ButterKnife when onCreateViewHolder builds it, and onBindViewHolder fills them per
 * position.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.UsedCouponBean;
import com.zalbevan.cn.app.util.DateUtils;

import java.util.List;

/**
 * 已使用道具
 */
public class UsedPropAdapter extends RecyclerView.Adapter<UsedPropAdapter.UsedHolder> {

    private Context context;
    private List<UsedCouponBean.DataBean.ListBean> list;

    public UsedPropAdapter(Context context, List<UsedCouponBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public UsedPropAdapter.UsedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.usedpropadapter,parent,false);
        return new UsedPropAdapter.UsedHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UsedPropAdapter.UsedHolder holder, int position) {
        UsedCouponBean.DataBean.ListBean listBean = list.get(position);
        String type = listBean.getType();
        // type must be non-null, since a switch on a null String throws; "1" picks the
        // daoju_refresh background and "2" the daoju_zhiding one, while any other value leaves the
        // reCoupon background as it already was.
        switch (type){
            case "1"://刷新
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_refresh);
                break;
            case "2"://置顶
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_zhiding);
                break;
        }
        holder.tvType.setText(listBean.getCouponName());

        String updateTime = listBean.getUpdateTime();
        // updateTime is parsed as a long and formatted by DateUtils.getTimeTypeTask, then shown
        // after the 使用时间： prefix; null or empty clears the text.
        if (!TextUtils.isEmpty(updateTime)){
            String dateTypeTask = DateUtils.getTimeTypeTask(Long.valueOf(updateTime));
            holder.time.setText("使用时间："+dateTypeTask);
        } else {
            holder.time.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    public class UsedHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reCoupon)
        RelativeLayout reCoupon;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.time)
        TextView time;

        public UsedHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
