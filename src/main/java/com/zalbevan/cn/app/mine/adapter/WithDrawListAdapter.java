/*
 * Shows wallet records in a RecyclerView, one withdrawlistadapter row per WalletListBean list
 * element. onBindViewHolder picks the icon from the record type, builds the name from type and
 * status, hides or shows the amount, and writes the signed amount from profitStatus. The row's
 * itemView forwards taps to an optional OnItemClick with the current adapter position. The
 * listener is attached only during binding, so setOnClickListener must be called before rows are
 * bound for them to react.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.WalletListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.MoneyFormatUtil;

import java.util.List;

/**
 * 提现明细 适配器
 */
public class WithDrawListAdapter extends RecyclerView.Adapter<WithDrawListAdapter.WithDrawListHolder> {
    private Context context;
    private List<WalletListBean.DataBean.ListBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public WithDrawListAdapter(Context context, List<WalletListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WithDrawListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.withdrawlistadapter,parent,false);
        return new WithDrawListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithDrawListHolder holder, int position) {
        WalletListBean.DataBean.ListBean listBean = list.get(position);
        String type = listBean.getType();
        // type must be non-null; "10", "12" and "20" each have their own icon, while "11", "30"
        // and every other value share wallet_fanhui.
        switch (type){
            case "10":
                holder.iv.setImageResource(R.mipmap.wallet_fabu);
                break;
            case "11":
                holder.iv.setImageResource(R.mipmap.wallet_fanhui);
                break;
            case "12":
                holder.iv.setImageResource(R.mipmap.wallet_yongjin);
                break;
            case "20"://提现
                holder.iv.setImageResource(R.mipmap.wallet_tixian);
                break;
            case "30":
                holder.iv.setImageResource(R.mipmap.wallet_fanhui);
                break;
                default:
                    holder.iv.setImageResource(R.mipmap.wallet_fanhui);
                    break;
        }
        String status = listBean.getStatus();
        // For type "20", status "3" or "4" appends cashFailDesc in full-width parentheses to the
        // type text and hides the amount, status "1" shows 提现中, and other statuses show the type
        // text; status must be non-null in this branch.
        if (type.equals("20")){
            if (status.equals("3")|| status.equals("4") ){
                holder.name.setText(listBean.getTypeStr()+"（"+listBean.getCashFailDesc()+"）");
                holder.tvMoney.setVisibility(View.GONE);
            }else {
                if (status.equals("1")){
                    holder.name.setText("提现中");
                    holder.tvMoney.setVisibility(View.VISIBLE);
                }else {
                    holder.name.setText(listBean.getTypeStr());
                    holder.tvMoney.setVisibility(View.VISIBLE);
                }
            }
        }else {
            // Every other type shows its type text and makes the amount visible again, which a
            // reused holder needs after its amount was hidden.
            holder.name.setText(listBean.getTypeStr());
            holder.tvMoney.setVisibility(View.VISIBLE);
        }

        // payTime is shown as received, after the 时间： prefix.
        holder.time.setText("时间："+listBean.getPayTime());
        // profitStatus must be non-null; "1" puts a plus sign before the text
        // MoneyFormatUtil.StringFormatWithYuan returns and "2" adds no sign, both ending in 元,
        // while any other value leaves tvMoney's text unchanged.
        String profitStatus = listBean.getProfitStatus();
        String amt = listBean.getAmt();
        switch (profitStatus){
            case "1":
                holder.tvMoney.setText("+"+ MoneyFormatUtil.StringFormatWithYuan(amt)+"元");
                break;
            case "2":
                holder.tvMoney.setText(MoneyFormatUtil.StringFormatWithYuan(amt)+"元");
                break;
        }

        if (onItemClick != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it follows later moves of the
                    // row; it is RecyclerView.NO_POSITION (-1) for a removed row.
                    onItemClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return list == null ? 0 : list.size();
    }

    public class WithDrawListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tvMoney)
        TextView tvMoney;

        public WithDrawListHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
