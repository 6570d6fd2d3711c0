/*
 * Adapts two parallel arrays, titles and image resource ids, into a RecyclerView of cards, one
 * card per title. A click on a card is passed to the OnItemClick set through setOnClickListener,
 * along with the card's current position.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;

/**
 * 首页功能卡片
 */
public class HomeCardadapter extends RecyclerView.Adapter<HomeCardadapter.MyHolder> {

    private Context context;
    /**
     * titles drives getItemCount, so images must hold at least as many entries, or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] titles;
    private int[] images;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public HomeCardadapter(Context context, String[] titles, int[] images) {
        this.context = context;
        this.titles = titles;
        this.images = images;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_card_item, parent, false);
        return new MyHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        holder.iv.setImageResource(images[position]);
        holder.title.setText(titles[position]);
        // The listener is attached only during binding, so one set after cards are bound reaches
        // them only when they are bound again.
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time instead of using the bound
                    // position, so it follows later moves; it is NO_POSITION (-1) once the item is
                    // gone.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title;

        public MyHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            title = itemView.findViewById(R.id.title);
        }
    }
}
