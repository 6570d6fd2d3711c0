/*
 * Shows a list of draw results, one text row per entry, with each entry formatted as its name
 * followed by " *" and its count. Rows are inflated from a single layout, and each holder binds
 * its text view while it is being built.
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
import com.zalbevan.cn.app.home.bean.ChouJiangResultBean;

import java.util.List;

public class Award100ResultAdapter extends RecyclerView.Adapter<Award100ResultAdapter.Award100ResultHolder> {
    /**
     * Stored as given; later changes to the caller's list show up once the adapter is notified.
     */
    private List<ChouJiangResultBean.DataBean.ListBean> data;
    private Context context;



    public Award100ResultAdapter(Context context, List<ChouJiangResultBean.DataBean.ListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Award100ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.award100resultadapter, parent, false);
        return new Award100ResultHolder(v);
    }

    @Override
    public void onBindViewHolder(Award100ResultHolder holder, int position) {
        ChouJiangResultBean.DataBean.ListBean listBeanX = data.get(position);
        // For the name "Gold" and a count of 3, this gives "Gold *3".
        String s = listBeanX.getName()+" *"+listBeanX.getCount(); //奖品名称
        // A type -1 entry shows only when its count is at most 1: type -1 with count 2 is hidden,
        // and with count 1 it shows as "name *1". Entries of any other type always show.
        if (listBeanX.getType() == -1) {//无
            if (listBeanX.getCount()>1) {//数量大于1则隐藏
                // The hidden branch leaves the old text in place while it is invisible; visibility
                // is set again on every bind, so a reused row does not stay hidden.
                holder.name.setVisibility(View.GONE);
            }
            else {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(s);
            }
        }else {
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(s);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class Award100ResultHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;
        public Award100ResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
