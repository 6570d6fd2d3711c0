/*
 * Shows a list of ListBean records as RecyclerView rows, each with a status label and four lines
 * of text built from the bean's getters. The adapter holds the list by reference, so changes the
 * caller makes to it appear only after the adapter is notified. getItemCount treats a null list as
 * empty. Row views come from the browseradapter layout and are reached through BrowserHolder's
 * ButterKnife-bound fields.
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
import com.zalbevan.cn.app.task.bean.QuKuaiBean;

import java.util.List;

public class BrowserAdapter extends RecyclerView.Adapter<BrowserAdapter.BrowserHolder> {
    private Context context;
    private List<QuKuaiBean.DataBean.ListBean> list;

    public BrowserAdapter(Context context, List<QuKuaiBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BrowserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.browseradapter, parent, false);
        return new BrowserHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull BrowserHolder holder, int position) {
        QuKuaiBean.DataBean.ListBean bean = list.get(position);
        // Status codes 1 to 6 each select one fixed label. Any other code matches no case and
        // leaves the TextView with whatever text it already had, which for a recycled holder is
        // the previous row's label.
        switch (bean.getStatus()) {
            case 1:
                holder.status.setText("待提交");
                break;
            case 2:
                holder.status.setText("审核中");
                break;
            case 3:
                holder.status.setText("未通过");
                break;
            case 4:
                holder.status.setText("已通过");
                break;
            case 5:
                holder.status.setText("已取消");
                break;
            case 6:
                holder.status.setText("投诉中");
                break;
        }
        // Each line is a fixed prefix joined to a getter value by string concatenation, so a null
        // getter result shows as the text "null".
        holder.dizhi.setText("区块地址：" + bean.getBlockAddress());
        holder.zhu.setText("悬赏主：" + bean.getEmployerMobile());
        holder.fang.setText("接单方：" + bean.getWorkerMonbile());
        holder.gaodu.setText("区块高度：" + bean.getBlockHeight());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class BrowserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.gaodu)
        TextView gaodu;
        @BindView(R.id.fang)
        TextView fang;
        @BindView(R.id.zhu)
        TextView zhu;
        @BindView(R.id.dizhi)
        TextView dizhi;

        public BrowserHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
