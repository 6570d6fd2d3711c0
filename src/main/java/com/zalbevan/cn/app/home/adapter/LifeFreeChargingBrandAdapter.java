/*
 * Displays brand images in a RecyclerView, reusing the home_brand_item layout, with each image's
 * height scaled to a 690:200 ratio of the usable width and its content loaded through Glide. A
 * click callback set with setOnClickListener gets the row view and its position at click time.
 * Rows bound while no callback is set get no listener.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.LifeBrandShowBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class LifeFreeChargingBrandAdapter extends RecyclerView.Adapter<LifeFreeChargingBrandAdapter.MyHolder> {

    private Context context;

    private OnItemClick onItemClick;
    /**
     * Must be set before rows are bound, because onBindViewHolder attaches the listener only when
     * this is non-null.
     */
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    private List<LifeBrandShowBean.DataBean.ListBean> list;
    private int widthPixels;

    public LifeFreeChargingBrandAdapter(Context context, List<LifeBrandShowBean.DataBean.ListBean> list) {
        this.context = context;
        // Usable width is the display width less 20dp, fixed when the adapter is created.
        widthPixels = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 20);
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_brand_item, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Example: widthPixels = 700 gives scale ≈ 0.986, so the height is (int) 202.8 = 202 px.
        float scale = (float) (690 / (widthPixels * 1.0));
        // The row layout must place the image directly in a LinearLayout or this cast fails.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
        layoutParams.height= (int) (200.0/scale);
        holder.iv.setLayoutParams(layoutParams);
        // Glide loads the URL of the entry at this position asynchronously into the resized view.
        Glide.with(context).load(list.get(position).getImageUrl()).into(holder.iv);
        if (onItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click position is read at click time, and it is NO_POSITION if the row
                    // is mid-update.
                    onItemClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        public MyHolder(View itemView) {
            super(itemView);
            // Fills iv from itemView; onBindViewHolder resizes it, so this must succeed first.
            ButterKnife.bind(this, itemView);
        }
    }

}
