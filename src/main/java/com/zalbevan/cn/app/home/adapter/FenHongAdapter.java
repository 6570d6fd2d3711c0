/*
 * Shows a list of bonus records in a RecyclerView with one row per entry: an avatar image, the
 * mobile as the name, a count and a formatted amount. onCreateViewHolder inflates the
 * fenhongadapter layout into a FenHongHolder whose views ButterKnife binds. onBindViewHolder then
 * reads the entry at the given position and fills those views. The adapter keeps the list it is
 * given rather than a copy.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.custom_view.CircleImageView;
import com.zalbevan.cn.app.home.bean.RecordListBean;
import com.zalbevan.cn.app.util.MoneyFormatUtil;

import java.util.List;

public class FenHongAdapter extends RecyclerView.Adapter<FenHongAdapter.FenHongHolder> {
    private Context context;

    /**
     * Read directly by position in onBindViewHolder and sized in getItemCount; may be null.
     */
    private List<RecordListBean.DataBean.BonusListBean> bonusList;

    public FenHongAdapter(Context context, List<RecordListBean.DataBean.BonusListBean> bonusList) {
        this.context = context;
        this.bonusList = bonusList;
    }

    @Override
    public FenHongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.fenhongadapter, parent, false);
        FenHongHolder fenHongHolder = new FenHongHolder(inflate);
        return fenHongHolder;
    }

    @Override
    public void onBindViewHolder(FenHongHolder holder, int position) {
        RecordListBean.DataBean.BonusListBean bonusListBean = bonusList.get(position);
        // Glide fetches the avatar asynchronously, and a new into() on a recycled holder replaces
        // that view's earlier request.
        Glide.with(context).load(bonusListBean.getAvatar()).into(holder.iv);
        holder.tvName.setText(bonusListBean.getMobile());
        holder.num.setText(bonusListBean.getNum());
        // The raw amount goes through MoneyFormatUtil before display, so the row never shows the
        // unformatted value.
        holder.tvMoney.setText(MoneyFormatUtil.StringFormatWithYuan(bonusListBean.getAmt()));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so RecyclerView never calls onBindViewHolder with it.
        if (bonusList == null) {
            return 0;
        } else {
            return bonusList.size();
        }
    }


    public class FenHongHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.iv)
        CircleImageView iv;

        public FenHongHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from itemView; they stay null until this runs, and
            // onBindViewHolder depends on them.
            ButterKnife.bind(this, itemView);
        }
    }
}
