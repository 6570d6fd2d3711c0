/*
 * Shows shipping addresses in a RecyclerView, one row per AddressListBean.DataBean, with name,
 * phone, region plus detail address, and a default marker. The list is held by reference, so the
 * owner changes it and then notifies the adapter. Row clicks and delete clicks go to the two
 * OnItemClick listeners with the row's current adapter position.
 */
package com.zalbevan.cn.app.setting.adapter;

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
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.setting.bean.AddressListBean;

import java.util.List;

/**
 * 收货地址列表的适配器
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.MyHolder> {

    private Context context;
    /**
     * Held by reference; a null list counts as empty in getItemCount.
     */
    private List<AddressListBean.DataBean> list;
    private OnItemClick onItemClick;
    private OnItemClick onDeleteClick;

    public AddressListAdapter(Context context, List<AddressListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Must be set before any row can be tapped, because the row click handler calls it directly.
     */
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The same rule applies to the delete button.
     */
    public void setOnDeleteClickListener(OnItemClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.addresslistadapter, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, int position) {
        AddressListBean.DataBean dataBean = list.get(position);
        holder.tvName.setText(dataBean.getName());
        holder.tvPhone.setText(dataBean.getContactPhone());
        // Region and detail address are joined with no separator, and a null part prints as
        // "null".
        holder.tvAddress.setText(dataBean.getRegion() + dataBean.getDetailAddress());
        // Only status "1" shows the default marker; any other value, including null, hides it.
        holder.tvDefault.setVisibility("1".equals(dataBean.getStatus()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind, so it stays right after
                // rows above are inserted or removed.
                onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvDefault)
        TextView tvDefault;
        @BindView(R.id.tvDelete)
        TextView tvDelete;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through AddressListAdapter$MyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
