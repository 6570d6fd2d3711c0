/*
 * Displays treasure-draw items from a list of HappyBabyBean list beans, one row each. A row has a
 * picture loaded by Glide, a title, a stage line and a quota line whose labels are drawn in grey.
 * Tapping the participation image reports that view and the row's current position to an
 * OnItemClick listener, if one was set before the rows were bound.
 */
package com.zalbevan.cn.app.mine.adapter;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.HappyBabyBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 夺宝适配器
 */
public class DuoBaoAdapter extends RecyclerView.Adapter<DuoBaoAdapter.DuoBaoHolder> {
    private Context context;
    private List<HappyBabyBean.DataBean.ListBean> list;
    private OnItemClick onItemClick;

    /**
     * Only rows bound after this call get the click handler, because onBindViewHolder checks this
     * field at bind time.
     */
    public void setOnItemClickListener(OnItemClick onItemClick) {
        this.onItemClick= onItemClick;
    }

    public DuoBaoAdapter(Context context, List<HappyBabyBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DuoBaoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.duobao_item, parent, false);
        return new DuoBaoHolder(v);
    }

    @Override
    public void onBindViewHolder(DuoBaoHolder holder, int position) {
        HappyBabyBean.DataBean.ListBean listBean = list.get(position);
         Glide.with(context).load(listBean.getPicture()).into(holder.iv);
         holder.tvTitle.setText(listBean.getTitle());
        // Example: stage code 12 gives "期数：12期". The span below greys characters 0 to 3, which is
        // the three-character label, and leaves the number and suffix in the default color.
        String text1="期数："+listBean.getStageCode()+"期";
        SpannableString span1=new SpannableString(text1);
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTimes.setText(span1);
        // The label "参与份额：" is five characters long, which matches the 0 to 5 span below.
        String text2="参与份额："+listBean.getQuota();
        SpannableString span2=new SpannableString(text2);
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")),0,5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvshare.setText(span2);
        // When no listener has been set, this bind attaches no click handler to the participation
        // image.
        if(onItemClick!=null){
            holder.ivParticipation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the index follows inserts and
                    // removals made after binding. It can be RecyclerView.NO_POSITION once the row
                    // has been removed.
                    onItemClick.OnItemClickListener(holder.ivParticipation,holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class DuoBaoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivParticipation)
        ImageView ivParticipation;
        @BindView(R.id.tvshare)
        TextView tvshare;
        @BindView(R.id.tvTimes)
        TextView tvTimes;

        public DuoBaoHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
