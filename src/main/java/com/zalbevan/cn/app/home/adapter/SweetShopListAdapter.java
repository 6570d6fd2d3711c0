/*
 * Shows shop products in a RecyclerView, one row per list entry, each with a square picture, the
 * product name and the sweets it needs. The constructor works out the square's side once from the
 * screen width. Each bind sizes the picture to that side, loads getProductPicture() into it with
 * Glide and fills the two texts. A click handler set through setOnClickListener is attached to a
 * row only while binding, so it reaches only rows bound after it was set.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.shop.bean.SweetShopBean;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class SweetShopListAdapter extends RecyclerView.Adapter<SweetShopListAdapter.SweetHolder> {
    /**
     * Side length in pixels of each picture: half of what is left of the screen width after
     * subtracting DensityUtils.dip2px(context, 66). For example, with a screen 1080 px wide and
     * 198 returned, (1080 - 198) / 2 = 441.
     */
    private final int twoWidthPore;
    private Context context;
    private List<SweetShopBean.DataBean.ListBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onClickListener) {
        this.onItemClick = onClickListener;
    }

    public SweetShopListAdapter(Context context, List<SweetShopBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dp44 = DensityUtils.dip2px(context,66) ;
        twoWidthPore = (dm.widthPixels-dp44) / 2;
    }

    @NonNull
    @Override
    public SweetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //把我们写的xmlinflate成view
        View view = LayoutInflater.from(context).inflate(R.layout.sweetshoplistadapter, parent, false );//该处注意的是最后一参   是否绑定根布局  我们自己选择的是  false
        //创建ViewHolder对象
        SweetHolder sweetHolder = new SweetHolder(view);

        return sweetHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final SweetHolder holder, final int position) {
        SweetShopBean.DataBean.ListBean listBean = list.get(position);

        //根据布局参数来设置控件参数
        LinearLayout.LayoutParams layoutl = (LinearLayout.LayoutParams)holder.iv.getLayoutParams() ;
        // The cast above needs the picture's parent in the row layout to be a LinearLayout; width
        // and height get the same value so the picture is square.
        layoutl.width = layoutl.height=twoWidthPore;
        holder.iv.setLayoutParams(layoutl);

        Glide.with(context)
                .load(listBean.getProductPicture())
                .into(holder.iv) ;

        holder.content.setText(listBean.getProductName());
        holder.num.setText(listBean.getNeedSweets());

        if(onItemClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not captured at bind time, so
                    // it follows later moves; it is RecyclerView.NO_POSITION if the row has been
                    // removed.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return list == null ? 0 : list.size();
    }

    //创建内部类ViewHolder然后绑定view
    public class  SweetHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.num)
        TextView num;

        public SweetHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
