/*
 * Lists the user's trade orders; each row shows unit price, quantity, posting time, a status label
 * and an action button. The status code chooses the label, whether the button shows and what it
 * reads. A tap on the button goes to the OnItemClick listener set through setOnClickListen, along
 * with the row's current position. That listener must be set before rows are bound, because bind
 * attaches a button listener only when one is present.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.change.bean.MyDealListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DateUtils;

import java.util.List;

public class DealOrderAdapter extends RecyclerView.Adapter<DealOrderAdapter.DealHolder> {
    private Context context;
    private List<MyDealListBean.DataBean.ListBean> list;
    /**
     * Null until setOnClickListen is called; rows bound while it is null get no button listener.
     */
    private OnItemClick onItemClick;

    public void setOnClickListen(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public DealOrderAdapter(Context context, List<MyDealListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public DealHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.dealorderadapter, parent, false);
        return new DealHolder(v);
    }

    @Override
    public void onBindViewHolder(final DealHolder holder, int position) {
        MyDealListBean.DataBean.ListBean listBeanX = list.get(position);

        holder.danjia.setText("单价："+listBeanX.getPrice());
        holder.shuliang.setText("数量："+listBeanX.getNum());

        String tradeStatus = listBeanX.getTradeStatus();
        String orderTime = listBeanX.getOrderTime();

        // A null or empty orderTime skips the time line. Otherwise it must be a numeric string:
        // Long.valueOf parses it and DateUtils.getTimeHour formats it, and a non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        if (!TextUtils.isEmpty(orderTime)) {
            String timeHour = DateUtils.getTimeHour(Long.valueOf(orderTime));
            holder.time.setText("发布时间："+timeHour);
        }

        // Codes "1", "2", "3" and "6" show the button, with a cancel label for "1" and a
        // view-details label for the others. "4" and "5" hide the button. Any other code hides it
        // and clears the status text. A String switch compares with equals, so " 2" falls to
        // default.
        switch (tradeStatus) {
            case "1":
                holder.commit.setVisibility(View.VISIBLE);
                holder.commit.setText("取消");
                holder.status.setText("待匹配");
                break;
            case "2":
                holder.commit.setVisibility(View.VISIBLE);
                holder.commit.setText("查看详情");
                holder.status.setText("待付款");
                break;
            case "3":
                holder.commit.setVisibility(View.VISIBLE);
                holder.commit.setText("查看详情");
                holder.status.setText("待确认");
                break;
            case "6":
                holder.commit.setVisibility(View.VISIBLE);
                holder.commit.setText("查看详情");
                holder.status.setText("申诉中");
                break;
            case "5":
                holder.commit.setVisibility(View.GONE);
                holder.status.setText("已取消");
                break;
            case "4":
                holder.commit.setVisibility(View.GONE);
                holder.status.setText("已完成");
                break;
            default:
                holder.commit.setVisibility(View.GONE);
                holder.status.setText("");
        }

        if (onItemClick!=null) {
            holder.commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind, so the reported
                    // index stays correct after items shift; it can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    onItemClick.OnItemClickListener(holder.commit, holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class DealHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.danjia)
        TextView danjia;
        @BindView(R.id.shuliang)
        TextView shuliang;
        @BindView(R.id.commit)
        TextView commit;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.status)
        TextView status;
        public DealHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
