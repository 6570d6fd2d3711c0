/*
 * A RecyclerView adapter for the user's task orders. Each row shows an icon chosen by the task
 * type, the task name, a formatted creation time, and either a status label or a detail link
 * chosen by a status code. The caller owns the list, and the adapter reads it by position. The
 * only interaction is a click on the detail link, which is passed to the OnItemClick set through
 * setOnDetailClickListener.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zalbevan.cn.app.task.task_mine_ui.bean.TaskOrderListBean;
import com.zalbevan.cn.app.util.DateUtils;

import java.util.List;

public class MyTaskListAdapter extends RecyclerView.Adapter<MyTaskListAdapter.MyTaskListHolder> {

    private Context context;
    /**
     * The constructor keeps the caller's list reference rather than a copy. Later changes to that
     * list appear once the caller notifies the adapter.
     */
    private List<TaskOrderListBean.DataBean.ListBean> list;
    private OnItemClick onItemClick;

    /**
     * The listener is attached only inside onBindViewHolder. Set it before rows are bound, or rows
     * bound earlier get no click handler until they are bound again.
     */
    public void setOnDetailClickListener(OnItemClick onDetailClickListener) {
        this.onItemClick = onDetailClickListener;
    }

    public MyTaskListAdapter(Context context, List<TaskOrderListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyTaskListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.mytasklistadapter, parent, false);
        MyTaskListHolder holder = new MyTaskListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyTaskListHolder holder, int position) {

        TaskOrderListBean.DataBean.ListBean bean = list.get(position);

        // Type codes 10 through 60, in steps of 10, each pick an icon. Any other value leaves the
        // ImageView unchanged, so a recycled holder keeps the icon of the row it showed before.
        switch (bean.getType()) {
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
        holder.name.setText(bean.getTaskName());
        // Only statuses 2 and 6 show the detail link, and status 6 also shows a label. Statuses 1,
        // 3, 4 and 5 show only the label. A code outside 1 to 6 leaves both views as the recycled
        // holder last set them.
        switch (
                bean.getStatus()) {

            case 1:
                holder.lookdetail.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("等待提交");
                break;
            case 2:
                holder.lookdetail.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.GONE);
                break;
            case 3:
                holder.lookdetail.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("未通过");
                break;
            case 4:
                holder.lookdetail.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已完成");
                break;
            case 5:
                holder.lookdetail.setVisibility(View.GONE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("已取消");
                break;
            case 6:
                holder.lookdetail.setVisibility(View.VISIBLE);
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText("申诉中");
                break;

        }
        String createTime = bean.getCreateTime();
        // createTime is parsed with Long.valueOf. A non-numeric string throws
        // NumberFormatException, while null or empty clears text left over from a recycled row.
        if (!TextUtils.isEmpty(createTime)) {
            String timeTypeTask = DateUtils.getTimeTypeTask(Long.valueOf(createTime));
            holder.time.setText(timeTypeTask);
        } else {
            holder.time.setText("");
        }


        if (onItemClick != null) {
            holder.lookdetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it follows later moves. It can be RecyclerView.NO_POSITION (-1)
                    // during a layout change.
                    onItemClick.OnItemClickListener(holder.lookdetail, holder.getAdapterPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be built before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * The fields are package-private because the generated binding class assigns them directly
     * from outside the holder.
     */
    public class MyTaskListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.lookdetail)
        TextView lookdetail;
        @BindView(R.id.status)
        TextView status;

        public MyTaskListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
