/*
 * Lists image URLs from a caller-owned list, each row with an image and a cancel button. An image
 * tap opens ClickBigImageViewActivity with that URL. A cancel tap passes the row's current
 * position to an optional delete listener. The adapter never edits the list, so removing the entry
 * and notifying is left to that listener.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

public class TwoImagesAdapter extends RecyclerView.Adapter<TwoImagesAdapter.OneImagesHolder> {
    private Context context;
    /**
     * Kept by reference, so the owner's edits show after a notify call; the item count is 0 while
     * it is null.
     */
    private List<String> oneImagesList;

    public TwoImagesAdapter(Context context, List<String> oneImagesList) {
        this.context = context;
        this.oneImagesList = oneImagesList;
    }

    @Override
    public OneImagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.oneimage_view,parent,false);
        return new OneImagesHolder(view);
    }

    @Override
    public void onBindViewHolder(final OneImagesHolder holder, final int position) {
        // Glide loads each string as given, whether it is a remote URL or a local path.
        Glide.with(context).load(oneImagesList.get(position)).into(holder.iv);

        // Rows bound before setOnDeleteClickListener is called get no delete handler until they
        // rebind.
        if (onDeleteClick != null) {
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reports where the row sits at tap time.
                    onDeleteClick.OnItemClickListener(holder.cancel,holder.getAdapterPosition());
                }
            });
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClickBigImageViewActivity.class);
                // The position here is the one captured when the row was bound.
                intent.putExtra("url",oneImagesList.get(position));
                // Starting an activity from a context that may not be an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return oneImagesList == null ? 0 : oneImagesList.size();
    }

    public class OneImagesHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.cancel)
        ImageView cancel;

        public OneImagesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClick onDeleteClick;
    public void setOnDeleteClickListener(OnItemClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }
}
