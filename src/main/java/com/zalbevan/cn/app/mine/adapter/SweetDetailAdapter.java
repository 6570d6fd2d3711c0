/*
 * Shows SweetDetailBean entries in a RecyclerView, one row per element of the list passed in.
 * onCreateViewHolder inflates the sweetdetailadapter layout, and MyHolder's constructor has
 * ButterKnife bind its num, title and time views. onBindViewHolder then fills them from the
 * element at that position. The list is stored by reference, so a caller that changes it must
 * notify the adapter to refresh the rows.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.SweetDetailBean;
import com.zalbevan.cn.app.util.DateUtils;

import java.util.List;

/**
 * 蜜糖明细的适配器
 */
public class SweetDetailAdapter extends RecyclerView.Adapter<SweetDetailAdapter.MyHolder> {

    private Context context;
    private List<SweetDetailBean.DataBean.ListBean> list;

    public SweetDetailAdapter(Context context, List<SweetDetailBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SweetDetailAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sweetdetailadapter,parent,false);
        return new SweetDetailAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SweetDetailAdapter.MyHolder holder, int position) {
        SweetDetailBean.DataBean.ListBean listBean = list.get(position);
        holder.title.setText(listBean.getDetail());
        String value = listBean.getValue();
        // The value is shown as is when it already holds a minus sign, otherwise it gets a plus
        // sign: "-5" stays "-5", "5" becomes "+5", and null or empty shows "0".
        if (!TextUtils.isEmpty(value)){
            if (value.contains("-")){
                holder.num.setText(value);
            }else {
                holder.num.setText("+"+value);
            }
        }else {
            holder.num.setText("0");
        }

        String createTime = listBean.getCreateTime();
        // createTime must be a decimal long string, since Long.valueOf throws
        // NumberFormatException otherwise; when it is null or empty the time view is not written.
        if (!TextUtils.isEmpty(createTime)){
            holder.time.setText("时间："+ DateUtils.getTimeFormatOne(Long.valueOf(createTime)));
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.time)
        TextView time;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
