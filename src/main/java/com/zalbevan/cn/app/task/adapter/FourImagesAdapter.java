/*
 * Lists image URL strings in oneimage_view rows, the same row layout FiveImagesAdapter uses. Glide
 * loads each URL into the row's image. Tapping the cancel icon reports the row to the delete
 * listener and leaves the list to the caller. Tapping the image opens ClickBigImageViewActivity
 * with that URL under the extra key "url". The list is held by reference, and getItemCount returns
 * 0 for null.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

public class FourImagesAdapter extends RecyclerView.Adapter<FourImagesAdapter.FourImagesHolder> {
    private Context context;
    private List<String> data;
    private OnItemClick onDeleteClick;

    public void setOnDeleteClickListener(OnItemClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public FourImagesAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public FourImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.oneimage_view, parent, false);
        return new FourImagesHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final FourImagesHolder holder, final int position) {
        Glide.with(context).load(data.get(position)).into(holder.iv);
        // Binding attaches the cancel handler only when a delete listener exists at that moment,
        // so call setOnDeleteClickListener before the rows are first bound.
        if (onDeleteClick != null) {
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDeleteClick.OnItemClickListener(holder.cancel, holder.getAdapterPosition());
                }
            });
        }

        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ClickBigImageViewActivity.class);
                // The final position parameter captured at bind time selects the URL, so the entry
                // is whatever sits at that index when the tap happens.
                intent.putExtra("url", data.get(position));
                // This flag is needed when context is not an Activity; without it, starting the
                // activity from such a context fails.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class FourImagesHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.cancel)
        ImageView cancel;

        public FourImagesHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
