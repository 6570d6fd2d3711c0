/*
 * Shows the user's taken orders in a RecyclerView, one row per
 * TaskOrderListBean.DataBean.ListBean. onBindViewHolder fills each row in turn: an icon from the
 * numeric type, the name, a time built from the createTime string, the label, and an amount
 * prefixed with ¥. The status then decides whether the row shows the abandon/commit button area or
 * a fixed status text. Clicks on abandon and commit go to two optional callbacks with the row's
 * current adapter position, and those callbacks must be set before rows are bound.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.task_mine_ui.bean.TaskOrderListBean;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.MoneyFormatUtil;

import java.util.List;

//我的接单
public class MyJieDanAdapter extends RecyclerView.Adapter<MyJieDanAdapter.MyJieDanHolder> {
    private Context context;
    private List<TaskOrderListBean.DataBean.ListBean> list;

    /**
     * Both callbacks start as null. A callback that is null during binding leaves its button
     * without a listener.
     */
    private  OnItemClick commitClick,abandonClick;
    public void setOnAbandonClickListener(OnItemClick abandonClick) {
        this.abandonClick = abandonClick;
    }
    public void setOnCommitClickListener(OnItemClick commitClick) {
        this.commitClick = commitClick;
    }

    public MyJieDanAdapter(Context context, List<TaskOrderListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyJieDanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.myjiedanadapter,parent,false);
        MyJieDanHolder holder=new MyJieDanHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyJieDanHolder holder , int position) {
        TaskOrderListBean.DataBean.ListBean taskListBean = list.get(position);
        //任务图片 类型
        switch (taskListBean.getType()) {
            // Here the type is numeric rather than a String, but the same six codes map to the
            // same icons. Any other value sets no image, so a reused row keeps its previous icon.
            case 10:
                holder.iv.setImageResource(R.drawable.xiazairenzheng);
                break;
            case 20:
                holder.iv.setImageResource(R.drawable.kaihubangka);
                break;
            case 30:
                holder.iv.setImageResource(R.drawable.gzhaorenzheng);
                break;
            case 40:
                holder.iv.setImageResource(R.drawable.dianshantuiguang);
                break;
            case 50:
                holder.iv.setImageResource(R.drawable.bangkanjia);
                break;
            case 60:
                holder.iv.setImageResource(R.drawable.faqaunrenwu);
                break;
        }
        //任务名
        holder.name.setText(taskListBean.getTaskName());
        String createTime = taskListBean.getCreateTime();
        //创建时间戳
         if(!TextUtils.isEmpty(createTime)){
             // createTime must be a decimal number string. Long.valueOf throws
             // NumberFormatException for anything else, for example "abc".
             String timeTypeTask = DateUtils.getTimeTypeTask(Long.valueOf(createTime));
             holder.time.setText(timeTypeTask);
         } else {
             // Clearing the text is needed because holders are reused. Without it, an empty
             // createTime would leave another row's time on screen.
             holder.time.setText("");
         }
        holder.label.setText(taskListBean.getLabel());
        String payAmt = taskListBean.getPayAmt();
        if(!TextUtils.isEmpty(payAmt)){
            holder.tvMoney.setText("¥"+ MoneyFormatUtil.StringFormatWithYuan(payAmt));
        } else {
            // An empty or null amount shows nothing, for the same reuse reason as the time.
            holder.tvMoney.setText("");
        }

        //订单状态
        switch (taskListBean.getStatus()) {
            // Statuses 1 and 3 show buttonParent and hide the status text. Statuses 2, 4, 5 and 6
            // do the reverse and set a fixed label. Any other value changes neither view, so a
            // reused row keeps the previous row's visibility and text.
            case 1:
                holder.buttonParent.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                break;
            //审核中
            case 2:
                holder.buttonParent.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("审核中");
                break;
            case 3:
                holder.buttonParent.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                break;
            //已完成
            case 4:
                holder.buttonParent.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已完成");
                break;
            //已取消
            case 5:
                holder.buttonParent.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已取消");
                break;
            //申诉中
            case 6:
                holder.buttonParent.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("申诉中");
                break;
        }
        // Clicks report getAdapterPosition at tap time. It can be RecyclerView.NO_POSITION (-1)
        // for a row that is being removed, and the callback receives that value unchanged.
        if(abandonClick!=null){
            holder. abandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    abandonClick.OnItemClickListener(holder. abandon,holder.getAdapterPosition());
                }
            });
        }
        if(commitClick!=null){
            holder. commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitClick.OnItemClickListener(holder. commit,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    public class MyJieDanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;//任务类型图标
        @BindView(R.id.name)
        TextView name;//标题
        @BindView(R.id.time)
        TextView time;//时间
        @BindView(R.id.label)
        TextView label;//分类
        @BindView(R.id.tvMoney)
        TextView tvMoney;//金额
        @BindView(R.id.status)
        TextView status;//接单状态
        @BindView(R.id.abandon)
        TextView abandon;//放弃
        @BindView(R.id.commit)
        TextView commit;//提交
        @BindView(R.id.buttonParent)
        LinearLayout buttonParent;

        public MyJieDanHolder(View view) {
            super(view);
            // This call fills the annotated fields through
            // MyJieDanAdapter$MyJieDanHolder_ViewBinding. The row layout must contain every bound
            // id, or construction throws.
            ButterKnife.bind(this, view);

        }
    }
}
