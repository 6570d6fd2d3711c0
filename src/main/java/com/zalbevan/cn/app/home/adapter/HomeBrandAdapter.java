/*
 * Shows advertising images in a RecyclerView, sizing each one's height so it keeps a 690:200 ratio
 * against the usable screen width, and loading it with Glide. An optional OnItemClick, set through
 * setOnClickListener, receives the row view and its current adapter position. The listener is
 * attached only while rows are bound, so it must be set before the rows appear.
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
import com.zalbevan.cn.app.home.bean.HomeBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class HomeBrandAdapter extends RecyclerView.Adapter<HomeBrandAdapter.MyHolder> {

    private Context context;

    private OnItemClick onItemClick;
    /**
     * Read at bind time only, so setting it after rows are bound has no effect until they are
     * bound again.
     */
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    private List<HomeBean.DataBean.AdvertListBean> advertList;
    private final int widthPixels;

    public HomeBrandAdapter(Context context, List<HomeBean.DataBean.AdvertListBean> advertList) {
        this.context = context;
        this.advertList = advertList;
        // Screen width minus 20dp, computed once at construction, so later size changes are not
        // reflected.
        widthPixels = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 20);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.home_brand_item, parent, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // Example: widthPixels = 1080 gives scale = 690 / 1080 ≈ 0.639, so the height becomes 200
        // / 0.639 ≈ 313 px.
        float scale = (float) (690 / (widthPixels * 1.0));
        // The cast requires the image's parent in home_brand_item to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.iv.getLayoutParams();
        layoutParams.height= (int) (200.0/scale);
        holder.iv.setLayoutParams(layoutParams);
        Glide.with(context).load(advertList.get(position).getImageUrl()).into(holder.iv);
        if (onItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is taken at click time, so it follows later inserts and
                    // removals; during a pending layout update it can be RecyclerView.NO_POSITION.
                    onItemClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        if (advertList == null) {
            return 0;
        } else {
            return advertList.size();
        }
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
