/*
 * Shows the chosen image paths as thumbnails, each with a delete icon, followed by an add tile
 * while fewer than MAX are chosen. Taps on the add tile and on delete icons go to two separate
 * optional callbacks with the tapped position. The adapter never changes the list itself; the
 * caller edits it and refreshes.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.content.Context;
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
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.ArrayList;

/**
 * 发布广告：已选图片，末尾为添加按钮（最多5张）
 */
public class GoodDetailAdapter extends RecyclerView.Adapter<GoodDetailAdapter.PhotoHolder> {
    /**
     * Cap on chosen images; once the list holds MAX entries, the add tile disappears.
     */
    private static final int MAX = 5;
    private Context context;
    /**
     * Image sources handed to Glide; the constructor keeps the caller's list reference rather than
     * a copy.
     */
    private ArrayList<String> list;
    private OnItemClick onAddClick;
    private OnItemClick onDeleteClick;

    public GoodDetailAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
    }

    public void addOnClickListener(OnItemClick onAddClick) {
        this.onAddClick = onAddClick;
    }

    public void setOnDeleteClickListener(OnItemClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gooddetailadapter, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PhotoHolder holder, int position) {
        // A position equal to list.size() is the trailing add tile, which exists only while the
        // list is below MAX.
        if (position == list.size()) {
            holder.iv.setImageResource(R.mipmap.add_photo);
            // A recycled holder may have shown a photo, so the delete icon is hidden here.
            holder.ivDelete.setVisibility(View.GONE);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onAddClick != null) {
                        onAddClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            Glide.with(context).load(list.get(position)).into(holder.iv);
            // Clears an add-tile listener left on a recycled holder, so tapping a photo thumbnail
            // does nothing.
            holder.iv.setOnClickListener(null);
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteClick != null) {
                        onDeleteClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 paths give 4 items with the add tile at position 3; 5 paths give 5 items and
        // no add tile.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    public class PhotoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.ivDelete)
        ImageView ivDelete;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
