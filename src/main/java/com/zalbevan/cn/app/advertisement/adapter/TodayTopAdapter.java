/*
 * Shows advertisement entries in a RecyclerView, one row per element of a list it holds by
 * reference, so whoever changes that list must call a notify method afterwards. Rows are inflated
 * from one layout into TwoHolder, whose fields ButterKnife fills. onBindViewHolder reads the entry
 * at a position, toggles a badge by its type, loads a circle-cropped avatar with Glide, fills the
 * texts, colours the heat count and lights zero to five heat icons from heat divided by 500. A
 * click listener is attached only if one was set before the row is bound.
 */
package com.zalbevan.cn.app.advertisement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.bean.AdvHomeBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

public class TodayTopAdapter extends RecyclerView.Adapter<TodayTopAdapter.TwoHolder> {
    /**
     * Holds only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View view;
    private Context context;
    private List<AdvHomeBean.DataBean.ListBean> list;
    private OnItemClick onItemClick;

    public TodayTopAdapter(Context context, List<AdvHomeBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Rows bound while no listener is set get no click handler until they are bound again.
     */
    public void setOnClickListener(OnItemClick onClickListener) {
        this.onItemClick = onClickListener;
    }

    /**
     * 创建viewHolder
     */
    @Override
    public TwoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.advertisement_two_item, parent, false);
        TwoHolder viewholder = new TwoHolder(view);
        return viewholder;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(@NonNull TwoHolder holder, final int position) {
        // position must be below list.size(); getItemCount reports that size, which keeps it in
        // range.
        AdvHomeBean.DataBean.ListBean bean = list.get(position);
        String topType = bean.getType();
        // Type "1" shows the badge and every other value hides it; both branches are needed
        // because a recycled holder keeps the visibility set for its previous entry.
        if (topType.equals("1")) {
            holder.ivTodayTop.setVisibility(View.VISIBLE);
        } else {
            holder.ivTodayTop.setVisibility(View.GONE);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.bitmapTransform(new CircleCrop()).
                error(R.mipmap.user_default);//该占位图不能放网络引用，只针对本地资源文件
        Glide.with(context).load(bean.getAvatar())
                .apply(requestOptions)
                .into(holder.userHeadIcon);
        holder.tvNick.setText(bean.getNickName());
        holder.tvTime.setText(bean.getPublishTime());
        holder.tvTitle.setText(bean.getAdvTitle());
        holder.tvContent.setText(bean.getAdvContent());
        String text = bean.getHeat();
        String strnum = text + "人看过";
        SpannableString msp = new SpannableString(strnum);
        // The span ends three characters before the end, which excludes the three-character suffix
        // so only the number is coloured, e.g. heat "1234" gives a length of 7 and a span over 0
        // to 4.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7F00")), 0, strnum.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvNum.setText(msp);
        // heat must parse as a number. Example: "1234" / 500 = 2.468, printed "2.468", whose part
        // before the dot is "2", so two icons are lit.
        String result = String.valueOf(Double.valueOf(text) / 500);//除以500
        String[] split = result.split("\\.");
        // Integer parts "0" to "4" light that many icons; anything else, such as "5" for heat
        // 2500, falls to default and lights all five.
        switch (split[0]) {//按除以500后的整数部分决定点亮几个热度图标
            // Every case sets all five icons, because a recycled holder still shows the icons of
            // the entry it last displayed.
            case "0":
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon_gray);
                break;
            case "1":
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon_gray);
                break;
            case "2":
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon_gray);
                break;
            case "3":
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon_gray);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon_gray);
                break;
            case "4":
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon_gray);
                break;
            default:
                holder.ivone.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivtwo.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivthree.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivfour.setImageResource(R.mipmap.adv_hot_icon);
                holder.ivfive.setImageResource(R.mipmap.adv_hot_icon);
                break;
        }

        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // follows moves since binding; the fragment's listener turns it into a list
                    // index by subtracting one.
                    onItemClick.OnItemClickListener(holder.itemView, holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return (list == null ? 0 : list.size());
    }

    public class TwoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userHeadIcon)
        ImageView userHeadIcon;
        @BindView(R.id.tvNick)
        TextView tvNick;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivTodayTop)
        ImageView ivTodayTop;
        @BindView(R.id.ivone)
        ImageView ivone;
        @BindView(R.id.ivtwo)
        ImageView ivtwo;
        @BindView(R.id.ivthree)
        ImageView ivthree;
        @BindView(R.id.ivfour)
        ImageView ivfour;
        @BindView(R.id.ivfive)
        ImageView ivfive;


        public TwoHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through TodayTopAdapter$TwoHolder_ViewBinding; the
            // returned Unbinder is not kept, so these bindings are never released here.
            ButterKnife.bind(this, itemView);
        }
    }

}
