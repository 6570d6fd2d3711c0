/*
 * Shows a row of images, each loaded with Glide from imgUrlPrefix plus one entry of names, and
 * reports taps to an optional OnItemClick. The item count follows the names array and is 0 when it
 * is null.
 */
package com.zalbevan.cn.app.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;

public class TaskLookImageOneAdapter extends RecyclerView.Adapter<TaskLookImageOneAdapter.TaskLookImageHolder> {
    /**
     * Serves both as the inflater context and as the Glide lifecycle owner.
     */
    private TaskDetailActivity activity;
    private String imgUrlPrefix;
    private String[] names;

    public TaskLookImageOneAdapter(TaskDetailActivity activity, String imgUrlPrefix, String[] names) {
        this.activity = activity;
        this.imgUrlPrefix = imgUrlPrefix;
        this.names = names;
    }

    @Override
    public TaskLookImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.tasklookimageoneadapter, parent, false);
        return new TaskLookImageHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskLookImageHolder holder, int position) {
        // A plain string join: prefix "p/" and name "a.jpg" load "p/a.jpg".
        Glide.with(activity).load(imgUrlPrefix + names[position]).into(holder.iv);
        // The listener is attached only if it was set before this row is bound; rows bound earlier
        // get none until they rebind.
        if (onItemClick != null) {
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the row's position at tap time, not at bind time.
                    onItemClick.OnItemClickListener(holder.iv, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.length;
    }

    public class TaskLookImageHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        public TaskLookImageHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
        }
    }

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
