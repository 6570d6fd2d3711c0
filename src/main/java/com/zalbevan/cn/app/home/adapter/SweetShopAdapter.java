/*
 * Shows one row per shop type, with an icon loaded by Glide and the type's name, followed by a
 * single extra row that uses a separate layout. getItemCount and getItemViewType together append
 * that extra row after the last type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder fills the type rows and wires two separate click callbacks, one for type rows
 * and one for the extra row.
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
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.shop.bean.SweetShopTypeBean;

import java.util.List;

public class SweetShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SweetShopTypeBean.DataBean.ListBean> typeList;
    /**
     * Holds only the most recently inflated row, since each onCreateViewHolder call overwrites it.
     */
    private View view;
    private OnItemClick onItemClick, onItemAddressClick;
    private Context context;

    public SweetShopAdapter(Context context, List<SweetShopTypeBean.DataBean.ListBean> typeList) {
        this.context = context;
        this.typeList = typeList;
    }

    /**
     * View type ids; they are only compared with each other, so they just need to differ.
     */
    private int NORMAL_TYPE = 0x01;
    private int LAST_TYPE = 0x02;

    public void setOnAddressClickListener(OnItemClick onItemClick) {
        this.onItemAddressClick = onItemClick;
    }

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LAST_TYPE) {
            view = LayoutInflater.from(context).inflate(R.layout.sweetshopadapter_last, parent, false);
            return new LastHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sweetshopadapter, parent, false);
            return new MyHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.title.setText(typeList.get(position).getName());
            Glide.with(context)
                    .load(typeList.get(position).getIcon())
                    .into(myHolder.iv);

            if (onItemClick != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, and for type rows it indexes typeList.
                        onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                });
            }

        } else if (holder instanceof LastHolder) {
            if (onItemAddressClick != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the extra row, the reported position equals typeList.size(), or 0
                        // when the list is null.
                        onItemAddressClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // One more than the number of types, so the extra row is always present, even for a null
        // or empty list. For example, three types give four rows.
        return typeList != null ? typeList.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With three types, positions 0 to 2 are type rows and position 3, equal to the size, is
        // the extra row. A null list makes the only row the extra one.
        if (typeList == null || position == typeList.size()) {
            return LAST_TYPE;
        } else {
            return NORMAL_TYPE;
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title)
        TextView title;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LastHolder extends RecyclerView.ViewHolder {

        public LastHolder(View itemView) {
            super(itemView);
            // The extra row declares no annotated fields, so there is nothing for this bind to
            // set.
            ButterKnife.bind(this, itemView);
        }
    }
}
