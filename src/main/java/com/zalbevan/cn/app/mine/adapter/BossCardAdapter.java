/*
 * Shows a list of card images from an array of drawable resource ids. Each image is stretched to
 * the screen width minus 30 dp, and its height keeps a 1035 by 270 ratio. The available width is
 * computed once in the constructor and reused for every bind.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.util.DensityUtils;

public class BossCardAdapter extends RecyclerView.Adapter<BossCardAdapter.BossCardHolder> {
   private int[] cards;
   private final int width;
   private Context context;
    public BossCardAdapter(Context context, int[] cards) {
        this.cards = cards;
        this.context = context;
        // Screen width in pixels minus 30 dp converted to pixels. It is fixed when the adapter is
        // built, so it does not follow later width changes.
        this.width=context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context,30);
    }

    @Override
    public BossCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.bosscardadapter, parent, false);
        return new BossCardHolder(v);
    }

    @Override
    public void onBindViewHolder(BossCardHolder holder, int position) {
        holder.iv.setImageResource(cards[position]);
        // 按 1035x270 的图片比例缩放到可用宽度
        double v = (float)(1035/(width*1.0));
        // The cast needs iv's parent in the item layout to be a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
              p.width=width;
        p.height= (int) (270/v);
        holder.iv.setLayoutParams(p);

    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of failing.
        return cards == null ? 0 : cards.length;
    }

    public class BossCardHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv)
        ImageView iv;

        public BossCardHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
