/*
 * Shows CellPhoneBean entries as photo cells, each loaded by Glide from the bean's URL, with a
 * mark chosen by the bean's checked flag. Each cell's height comes from the width computed once in
 * the constructor. Taps on a cell go to the OnItemClick listener with the current adapter
 * position. The mark is read from the bean on each bind, so a change to a bean's checked flag
 * shows only once that row is bound again.
 */
package com.zalbevan.cn.app.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.task.bean.CellPhoneBean;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class CellPhonePhotosAdapter extends RecyclerView.Adapter<CellPhonePhotosAdapter.CellPhonePhotosHolder> {
    private Context context;
    private List<CellPhoneBean> list;
    /**
     * This value is computed once in the constructor and is not recomputed if the display width
     * changes while the adapter exists.
     */
    private final int width;
    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public CellPhonePhotosAdapter(Context context, List<CellPhoneBean> list) {
        this.context = context;
        this.list = list;
        // The remaining pixels are divided by 4 with integer division. For example, with
        // widthPixels 1080 and dip2px returning 9, width is 1071 / 4 = 267.
        width = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(context, 3)) / 4;
    }

    @NonNull
    @Override
    public CellPhonePhotosHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cellphonephotosadapter, parent, false);
        return new CellPhonePhotosHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final CellPhonePhotosHolder holder, int position) {
        // The cast requires iv's parent in the cellphonephotosadapter layout to be a
        // RelativeLayout; any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        layoutParams.height = width;
        holder.iv.setLayoutParams(layoutParams);
        CellPhoneBean bean = list.get(position);
        Glide.with(context).load(bean.getUrl()).into(holder.iv);
        // Both branches set an image, so a recycled cell never keeps the previous item's mark.
        if (bean.isChecked()) {
            holder.iv_checked.setImageResource(R.mipmap.icon_xuanzhong);
        } else {
            holder.iv_checked.setImageResource(R.mipmap.icon_weixuan_no);
        }
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class CellPhonePhotosHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.iv_checked)
        ImageView iv_checked;

        public CellPhonePhotosHolder(View holder) {
            super(holder);
            ButterKnife.bind(this, holder);
        }
    }
}
