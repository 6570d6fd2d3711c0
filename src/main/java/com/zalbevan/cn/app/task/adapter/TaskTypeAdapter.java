/*
 * Shows a grid of task types. Each row pairs the title at an index of names with the image
 * resource at the same index of images, and row taps go to an optional OnItemClick. ButterKnife
 * binds each holder's views when it is created.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.Context;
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

public class TaskTypeAdapter extends RecyclerView.Adapter<TaskTypeAdapter.TaskTypeHolder> {
    private Context context;
    private int[] images;
    private String[] names;

    /**
     * images must be at least as long as names, because the count comes from names while each
     * bound row also indexes images.
     */
    public TaskTypeAdapter(Context context, int[] images, String[] names) {
        this.names = names;
        this.context = context;
        this.images = images;
    }

    @Override
    public TaskTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.taskclassicadapter,parent,false);
        return new TaskTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskTypeHolder holder, final int position) {
        holder.title.setText(names[position]);
        holder.iv.setImageResource(images[position]);

        // Only rows bound after setOnClickListener get a tap handler, and it sits on the whole
        // itemView.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time through getAdapterPosition.
                    onItemClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.length;
    }

    public class TaskTypeHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.title)
        TextView title;

        public TaskTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClick onItemClick;
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
