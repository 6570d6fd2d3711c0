/*
 * Gives a RecyclerView one row per ListBean showing the buyer's name and phone, unit price,
 * quantity and total. Taps on a row's sell button are forwarded to the OnItemClick set through
 * setOnClickListener. Rows get their views from ChangeHolder through ButterKnife.
 */
package com.zalbevan.cn.app.change.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.change.bean.TrandingCenterListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 交易中心：求购单，点击卖出
 */
public class ChangeListAdapter extends RecyclerView.Adapter<ChangeListAdapter.ChangeHolder> {
    private Context context;
    /**
     * The list is held by reference, not copied, so whoever changes it must notify the adapter.
     */
    private List<TrandingCenterListBean.DataBean.ListBean> list;
    private OnItemClick onItemClick;

    public ChangeListAdapter(Context context, List<TrandingCenterListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ChangeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.changelistadapter, parent, false);
        return new ChangeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChangeHolder holder, int position) {
        TrandingCenterListBean.DataBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getNickName() + "  " + bean.getMobile());
        holder.tvPrice.setText("单价：¥" + bean.getPrice());
        holder.tvNum.setText("数量：" + bean.getNum());
        holder.tvTotal.setText("总价：¥" + bean.getTotalPrice());
        // Each bind sets a new listener, replacing the one left from the row's previous item.
        holder.tvSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    // The position is read at click time, so it follows later inserts and
                    // removals. It can be RecyclerView.NO_POSITION (-1) if the row was removed.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public class ChangeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvSell)
        TextView tvSell;

        public ChangeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
