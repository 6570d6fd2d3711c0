/*
 * Lists the steps of a task from TaskDetailBean step beans. Each row shows a 1-based step number,
 * the process name and, when the bean has images, a horizontal nested RecyclerView of them driven
 * by TaskLookImageOneAdapter. Tapping an image opens MoreImagesLookActivity on the full image set
 * at the tapped index. Long-pressing the title copies the process name to the clipboard and shows
 * a toast.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.change.ui.MoreImagesLookActivity;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.bean.TaskDetailBean;
import com.zalbevan.cn.app.task.itemdecoration.TaskOneImageItemDecoration;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;
import com.zalbevan.cn.app.util.DensityUtils;
import com.zalbevan.cn.app.util.ToastUtils;

import java.util.List;

public class TaskDetailOfListAdapter extends RecyclerView.Adapter<TaskDetailOfListAdapter.TaskDetailOfHolder> {
    private TaskDetailActivity activity;
    private List<TaskDetailBean.DataBean.Step2ListBean> step2List;

    /**
     * The activity serves as context for inflating, layout managers, starting activities and
     * getting the clipboard service.
     */
    public TaskDetailOfListAdapter(List<TaskDetailBean.DataBean.Step2ListBean> step2List,TaskDetailActivity activity) {
        this.activity = activity;
        this.step2List = step2List;
    }

    @Override
    public TaskDetailOfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.taskdetailoflistadapter,parent,false);
        return new TaskDetailOfHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskDetailOfHolder holder, int position) {
        final TaskDetailBean.DataBean.Step2ListBean step2ListBean = step2List.get(position);
        holder.tvTitle.setText(step2ListBean.getProcessName());
        // 0xff2599FF is an opaque ARGB colour used for any links shown in the title.
        holder.tvTitle.setLinkTextColor(0xff2599FF);
        // Addition runs left to right, so position 0 computes 0+1=1 first and then appends ".",
        // giving "1.".
        holder.tvStep.setText(position+1+".");

        final String imgUrlPrefix = step2ListBean.getImgUrlPrefix();
        String processImg = step2ListBean.getProcessImg();

        if (!TextUtils.isEmpty(processImg)) {
            // processImg is a comma-separated list of image names or paths, for example
            // "a.jpg,b.jpg" splits into two entries; the prefix is passed separately so the nested
            // adapter and the viewer can build full addresses.
            final String[] split = processImg.split(",");
            holder.recyclerview.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerview.setLayoutManager(manager);
            // Holders are recycled, so without this count check each rebind would add another
            // decoration and the 10dp gaps between images would keep growing.
            if (holder.recyclerview.getItemDecorationCount() == 0) {
                holder.recyclerview.addItemDecoration(new TaskOneImageItemDecoration(DensityUtils.dip2px(activity,10)));
            }

            // A new nested adapter is built on every bind because each step has its own image
            // array.
            TaskLookImageOneAdapter taskLookImageOneAdapter = new TaskLookImageOneAdapter(activity,imgUrlPrefix, split);
            holder.recyclerview.setAdapter(taskLookImageOneAdapter);

            taskLookImageOneAdapter.setOnClickListener(new OnItemClick() {
                @Override
                public void OnItemClickListener(View view, int position) {
                    Intent intent = new Intent(activity, MoreImagesLookActivity.class);
                    intent.putExtra("imagesList", split);
                    intent.putExtra("imgUrlPrefix", imgUrlPrefix);
                    intent.putExtra("position", position);
                    // The viewer receives the whole array plus the tapped index so it can open at
                    // that image and page through the rest.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            });

        } else {
            // Removing the adapter clears images left over from a previous step when this holder
            // is reused for a step without any.
            holder.recyclerview.setAdapter(null);
        }

        holder.tvTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", step2ListBean.getProcessName());
                // "Label" is only the clip's description; the copied text is the step's process
                // name.
                cm.setPrimaryClip(mClipData);
                ToastUtils.showBackgroudCenterToast(activity,"复制成功");
                // Returning true consumes the long press, so no ordinary click is delivered
                // afterwards.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null step list yields zero rows.
        return step2List == null ? 0 : step2List.size();
    }

    public class TaskDetailOfHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvStep)
        TextView tvStep;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.recyclerview)
        RecyclerView recyclerview;
        public TaskDetailOfHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
