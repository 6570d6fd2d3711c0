/*
 * Fills task list rows from TaskHomeListBean list beans. Each bean's numeric type picks an icon.
 * The row also shows the task name, a label, the worker price followed by a currency character,
 * and a remaining/total count whose remaining part is coloured. A top marker appears only when
 * topStatus is 1. A row click reports its current position to the OnItemClick given to
 * setOnClickListener, which must be registered before rows bind.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.bean.TaskHomeListBean;

import java.util.List;

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.TaskListViewHolder> {
    private Context context;
    private List<TaskHomeListBean.DataBean.ListBean> list;

    public TaskListAdapter(Context context, List<TaskHomeListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public TaskListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tasklistadapter,parent,false);
        return new TaskListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskListViewHolder holder, final int position) {
        TaskHomeListBean.DataBean.ListBean listBean = list.get(position);

        int type = listBean.getType();
        // Only types 10, 20, 30, 40, 50 and 60 have icons; any other value leaves iv showing
        // whatever image it already had.
        switch (type) {
            case 10: holder.iv.setImageResource(R.drawable.xiazairenzheng);break;
            case 20: holder.iv.setImageResource(R.drawable.kaihubangka);break;
            case 30: holder.iv.setImageResource(R.drawable.gzhaorenzheng);break;
            case 40: holder.iv.setImageResource(R.drawable.dianshantuiguang);break;
            case 50: holder.iv.setImageResource(R.drawable.bangkanjia);break;
            case 60: holder.iv.setImageResource(R.drawable.faqaunrenwu);break;
        }
        holder.tvTaskName.setText(listBean.getTaskName());
        holder.label.setText(listBean.getLabel());
        // getWorkerPrice is concatenated as-is, so its string form decides the decimals shown
        // before the currency character.
        holder.tvMoney.setText(listBean.getWorkerPrice()+"元");
        int totalNum = listBean.getTotalNum();
        String string = "剩余数量：" + listBean.getSurplusNum() + "/" + totalNum;
        SpannableString span = new SpannableString(string);
        // The span starts after the five-character prefix and ends before the "/" and total. For
        // example, surplus 12 and total 100 give a string of length 5+2+1+3=11, so the end is
        // 11-3-1=7 and characters 5 to 7 colour just "12".
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#2599FF")),5,string.length()-String.valueOf(totalNum).length()-1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvResidueNum.setText(span);
        if (listBean.getTopStatus() == 1) {
            holder.ivUpdown.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE keeps the marker's space in the layout, so rows line up whether or not
            // they are marked.
            holder.ivUpdown.setVisibility(View.INVISIBLE);
        }

        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is taken at click time so the reported index matches the
                    // row's current place in the list.
                    onItemClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return list == null ? 0 : list.size();
    }

    public class TaskListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvTaskName)
        TextView tvTaskName;
        @BindView(R.id.label)
        TextView label;
        @BindView(R.id.tvResidueNum)
        TextView tvResidueNum;
        @BindView(R.id.ivUpdown)
        ImageView ivUpdown;

        public TaskListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClick onItemClick;
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
