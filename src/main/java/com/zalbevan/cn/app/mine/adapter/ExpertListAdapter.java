/*
 * Shows expert reward levels from a list of ExpertAwardBean data beans. Each row prints the level
 * code and detail text, and turns the get view into a status button whose label and background
 * depend on the bean's integer status. Taps on that button go to the OnItemClick listener together
 * with the row's current position.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.ExpertAwardBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 达人奖励适配器
 */
public class ExpertListAdapter extends RecyclerView.Adapter<ExpertListAdapter.MyHolder> {
    private Context context;
    private List<ExpertAwardBean.DataBean> list;
    private OnItemClick onItemClick;

    /**
     * Rows bound before this call get no click handler, since binding checks the field at that
     * time.
     */
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public ExpertListAdapter(Context context, List<ExpertAwardBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.expertlistadapter, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The handler is attached whatever the status, so taps on "已领取" or "未开放" rows also reach
        // the listener; the receiver has to check the row's status itself.
        if (onItemClick != null) {
            holder.get.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // move and is NO_POSITION for a removed row.
                    onItemClick.OnItemClickListener(holder.get, holder.getAdapterPosition());
                }
            });
        }
        ExpertAwardBean.DataBean dataBean = list.get(position);
        holder.level.setText(dataBean.getLevelCode());
        holder.content.setText(dataBean.getDetail());


        // Example: status 0 shows "领取" on lingqubg, status 1 shows "已领取" on weilingqubg, and any
        // other value, such as 2 or -1, shows "未开放" on weikaifang.
        switch (dataBean.getStatus()) {
            case 0:
                holder.get.setText("领取");
                holder.get.setBackgroundResource(R.drawable.lingqubg);
                break;
            case 1:
                holder.get.setText("已领取");
                holder.get.setBackgroundResource(R.drawable.weilingqubg);
                break;
            default:
                holder.get.setText("未开放");
                holder.get.setBackgroundResource(R.drawable.weikaifang);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.get)
        TextView get;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.content)
        TextView content;

        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
