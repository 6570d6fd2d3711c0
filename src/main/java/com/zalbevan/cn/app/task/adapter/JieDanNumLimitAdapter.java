/*
 * Shows JieDanLimitBean entries as selectable rows from the jiedannumlimitadapter layout, each
 * showing the bean's getNum value with a background chosen by its checked flag. Row taps go to the
 * OnItemClick listener with the current adapter position. This adapter never changes the checked
 * flags itself, so a new selection shows only after the caller updates the beans and the rows are
 * bound again.
 */
package com.zalbevan.cn.app.task.adapter;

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
import com.zalbevan.cn.app.task.bean.JieDanLimitBean;

import java.util.List;

public class JieDanNumLimitAdapter extends RecyclerView.Adapter<JieDanNumLimitAdapter.JieDanViewHolder> {
    private Context context;
    private List<JieDanLimitBean> jieDanLimitBeanList;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public JieDanNumLimitAdapter(Context context, List<JieDanLimitBean> jieDanLimitBeanList) {
        this.context = context;
        this.jieDanLimitBeanList = jieDanLimitBeanList;
    }

    @NonNull
    @Override
    public JieDanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.jiedannumlimitadapter, parent, false);

        return new JieDanViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final JieDanViewHolder holder, int position) {
        holder.name.setText(jieDanLimitBeanList.get(position).getNum());
        // Every bind sets one of the two backgrounds, so a recycled row never keeps the previous
        // item's selected look.
        if (jieDanLimitBeanList.get(position).isChecked()) {
            holder.name.setBackgroundResource(R.drawable.login_bg);
        } else {
            holder.name.setBackgroundResource(R.drawable.jiedan_gray_bg);
        }
        // The click handler is attached only when a listener exists at bind time, so
        // setOnClickListener must be called before rows are bound for taps to be reported.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it follows items that moved without a
                    // rebind; it is -1 if the item has been removed.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return jieDanLimitBeanList == null ? 0 : jieDanLimitBeanList.size();
    }


    public class JieDanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        public JieDanViewHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);

        }
    }
}
