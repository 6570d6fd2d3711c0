/*
 * Lists a user's treasure-draw records from DuoBaoRecordBean list beans. Each row loads a picture
 * with Glide and fills the title, total quota, stage and own quota lines, whose labels are tinted
 * dark grey. The record's status string selects a result badge and decides whether the
 * winning-number line is shown. Tapping the own-quota text reports that view and the row's current
 * position to an OnItemClick listener set beforehand through setOnClickListener.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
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
import com.zalbevan.cn.app.mine.bean.DuoBaoRecordBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

/**
 * 夺宝记录适配器
 */
public class DuoBaoRecordAdapter extends RecyclerView.Adapter<DuoBaoRecordAdapter.RecordHolder> {
    private Context context;
    private List<DuoBaoRecordBean.DataBean.ListBean> list;
    private OnItemClick onItemClick;

    /**
     * Call this before rows are bound; rows bound while the field is null get no click handler.
     */
    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public DuoBaoRecordAdapter(Context context, List<DuoBaoRecordBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.duobaorecordadapter, parent, false);
        return new RecordHolder(v);
    }

    /**
     * Scratch values shared across binds. Each bind with status "8" or "1" overwrites both and
     * reads them back within that same call, so no value carries from one row to the next.
     */
    private String victoryNum;
    private android.text.SpannableString spannableVictory;

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        DuoBaoRecordBean.DataBean.ListBean listBean = list.get(position);
        Glide.with(context).load(listBean.getPicture()).into(holder.userHeadIcon);
        holder.tvTitle.setText(listBean.getTitle());
        // The label "总份额：" is four characters long, so the 0 to 4 span tints only the label and
        // the quota value keeps the default color.
        String total = "总份额：" + listBean.getTotalQuota();
        android.text.SpannableString spannableTotal = new android.text.SpannableString(total);
        spannableTotal.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#333333")), 0, 4, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTotal.setText(spannableTotal);
        // "期数：" takes three characters, matched by the 0 to 3 span.
        String stage = "期数：" + listBean.getStageCode();
        android.text.SpannableString spannableStage = new android.text.SpannableString(stage);
        spannableStage.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#333333")), 0, 3, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvTimes.setText(spannableStage);
        // "我的参与：" takes five characters, matched by the 0 to 5 span.
        String share = "我的参与：" + listBean.getQuota();
        android.text.SpannableString spannableShare = new android.text.SpannableString(share);
        spannableShare.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#333333")), 0, 5, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvCanyuNum.setText(spannableShare);
        // This switches on a String, so getStatus must not return null: a null selector throws
        // NullPointerException before any case is tried.
        switch (listBean.getStatus()) {
            // Status "8" shows the won badge together with the winning number.
            case "8":
                holder.awardStatus.setImageResource(R.mipmap.duobao_hava_award);
                victoryNum = "当期中奖号码：" + listBean.getVictoryNum();
                spannableVictory = new android.text.SpannableString(victoryNum);
                // "当期中奖号码：" is seven characters long, so the 0 to 7 span tints the whole label;
                // the "1" branch uses the same span.
                spannableVictory.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#333333")), 0, 7, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvCode.setText(spannableVictory);
                break;
            // Status "1" shows the not-won badge but still prints the winning number.
            case "1":
                holder.awardStatus.setImageResource(R.mipmap.duobao_no_award);
                victoryNum = "当期中奖号码：" + listBean.getVictoryNum();
                spannableVictory = new android.text.SpannableString(victoryNum);
                spannableVictory.setSpan(new android.text.style.ForegroundColorSpan(android.graphics.Color.parseColor("#333333")), 0, 7, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvCode.setText(spannableVictory);
                break;
            // Status "0" shows the not-yet-drawn badge. tvCode is emptied because a recycled
            // holder may still show a number from an earlier row.
            case "0":
                holder.awardStatus.setImageResource(R.mipmap.duobao_weikai_award);
                holder.tvCode.setText("");
                break;
            // Any other status clears both the badge and the number, so nothing from a recycled
            // row stays visible.
            default:
                holder.awardStatus.setImageDrawable(null);
                holder.tvCode.setText("");
                break;
        }
        // The handler goes on the own-quota text whatever the status, so every record row can be
        // tapped once a listener is set.
        if (onItemClick != null) {
            holder.tvCanyuNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later moves; it is
                    // RecyclerView.NO_POSITION once the row is removed.
                    onItemClick.OnItemClickListener(holder.tvCanyuNum, holder.getAdapterPosition());
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class RecordHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.userHeadIcon)
        RoundedImageView userHeadIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvTimes)
        TextView tvTimes;
        @BindView(R.id.tvCanyuNum)
        TextView tvCanyuNum;
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.awardStatus)
        ImageView awardStatus;

        public RecordHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
