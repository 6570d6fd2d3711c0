/*
 * Shows a list of coupon items in a RecyclerView, one inflated propadapter row per DataBean.
 * onBindViewHolder picks the row background from the item type, fills the name and count, and
 * hooks the row's right view to an optional OnItemClick callback. The holder gets its view fields
 * through ButterKnife, so the layout must contain every id the holder binds.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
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
import com.zalbevan.cn.app.mine.bean.UnusedCouponBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

public class PropAdapter extends RecyclerView.Adapter<PropAdapter.PropHolder>  {
    private Context context;
    private List<UnusedCouponBean.DataBean> data;
    public PropAdapter(Context context, List<UnusedCouponBean.DataBean> data){
        this.context = context;
        this.data = data;
    }
    /**
     * Read at bind time, so call setOnItemClickListener before rows are bound, or already bound
     * rows stay without a click listener.
     */
    private OnItemClick onItemClick;
    public void setOnItemClickListener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public PropHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.propadapter, viewGroup, false);
        PropHolder propHolder = new PropHolder(inflate);
        return propHolder;
    }

    @Override
    public void onBindViewHolder(final PropHolder holder, int i) {
        UnusedCouponBean.DataBean dataBean = data.get(i);
      int  dataType = dataBean.getType();
        // Only types 1 and 2 set a background; any other type leaves reCoupon's background as it
        // already was.
        switch (dataType){
            case 1:
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_refresh);
                break;
            case 2:
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_zhiding);
                break;
        }
        holder.tvType.setText(dataBean.getCouponName());
        // The count is shown with an "x" prefix, for example a couponNum of 3 shows "x3".
        holder.time.setText("x"+dataBean.getCouponNum());
        if (onItemClick!=null){
            holder.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the click happens, so the reported position
                    // follows later inserts or removals rather than the index i captured at bind
                    // time.
                    onItemClick.OnItemClickListener(holder.right,holder.getAdapterPosition());
                }
            });

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be created before data arrives.
        return data == null ? 0 : data.size();
    }
    public class PropHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.reCoupon)
        RelativeLayout reCoupon;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.right)
        TextView right;
        public PropHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
