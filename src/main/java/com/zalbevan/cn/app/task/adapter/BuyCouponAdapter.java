/*
 * Lists coupons from CouponBean.DataBean entries, one propadapter row each, with a background and
 * button colour chosen by type, a name and a price line. A tap on the row's right TextView goes to
 * the OnItemClick listener with that view and the holder's current adapter position. Set the
 * listener before rows are bound, because binding attaches the click handler only when a listener
 * exists.
 */
package com.zalbevan.cn.app.task.adapter;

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
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.bean.CouponBean;

import java.util.List;

public class BuyCouponAdapter extends RecyclerView.Adapter<BuyCouponAdapter.BuyCouponHolder> {
    private Context context;
    private List<CouponBean.DataBean> data;
    private OnItemClick onItemClick;

    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public BuyCouponAdapter(Context context, List<CouponBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public BuyCouponHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.propadapter, parent, false);
        return new BuyCouponHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final BuyCouponHolder holder, int position) {
        // The button text is reset on every bind. The background and colour are set only for types
        // 1 and 2, so other types keep what a recycled holder showed before.
        holder.right.setText("立即兑换");
        CouponBean.DataBean bean = data.get(position);

        switch (bean.getType()) {
            case 1://刷新
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_refresh);
                // The colours are ARGB ints with full alpha in the top byte.
                holder.right.setTextColor(0xFFFCB41D);
                break;
            case 2://置顶
                holder.reCoupon.setBackgroundResource(R.mipmap.daoju_zhiding);
                holder.right.setTextColor(0xFFFC7E1F);
                break;
        }
        holder.tvType.setText(bean.getCouponName());
        holder.time.setText("价格：" + bean.getPrice() + "糖果");
        if (onItemClick != null) {
            holder.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the index stays correct after
                    // items above it are inserted or removed without a rebind. It returns -1 if
                    // the item has been removed.
                    onItemClick.OnItemClickListener(holder.right, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class BuyCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.right)
        TextView right;
        @BindView(R.id.reCoupon)
        RelativeLayout reCoupon;

        public BuyCouponHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
