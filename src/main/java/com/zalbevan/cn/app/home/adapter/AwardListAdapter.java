/*
 * Lists prize winners as "mobile    prize name" rows in a list that looks endless: the item count
 * is set to the largest int, and each position wraps onto the real list.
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

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.RecordListBean;

import java.util.List;

public class AwardListAdapter extends RecyclerView.Adapter<AwardListAdapter.AwardHolder> {
    private Context context;
    private List<RecordListBean.DataBean.PrizeListBean> prizeList;

    public AwardListAdapter(Context context, List<RecordListBean.DataBean.PrizeListBean> prizeList) {
        this.context = context;
        this.prizeList = prizeList;
    }

    @Override
    public AwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.awardlistadapter, parent, false);
        return new AwardHolder(v);
    }

    @Override
    public void onBindViewHolder(AwardHolder holder, int position) {
        if (!prizeList.isEmpty()) {
            // The position wraps by modulo, so with 3 prizes, position 7 shows prize 1. The empty
            // check guards this, because modulo by zero would throw.
            RecordListBean.DataBean.PrizeListBean prizeListBean = prizeList.get(position % prizeList.size());
            String moblie = prizeListBean.getMobile();
            String prizesName = prizeListBean.getPrizesName();
            String s = moblie + "    " + prizesName;
            holder.name.setText(s);

        }
    }


    @Override
    public int getItemCount() {
        // Any non-null list, even an empty one, reports Integer.MAX_VALUE rows; with an empty
        // list, bind sets nothing and the rows stay blank.
        return prizeList == null ? 0 : Integer.MAX_VALUE;
    }

    public class AwardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;

        public AwardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
