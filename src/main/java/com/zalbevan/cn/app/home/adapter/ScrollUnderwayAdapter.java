/*
 * Lists task entries still in progress as cards shaped like those in the finished list, with one
 * more line showing the entry's end time. The constructor fixes the usable width as the screen
 * width less 20 dp. onBindViewHolder sizes the card root to a 1035 by 582 proportion of that width
 * and places the time text. It then fills the name, period, profit, active and total profit
 * fields, picks a background by equipment id, and formats the end time through DateUtils.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.TaskScrollBean;
import com.zalbevan.cn.app.util.DateUtils;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class ScrollUnderwayAdapter extends RecyclerView.Adapter<ScrollUnderwayAdapter.Myholder> {
    private List<TaskScrollBean.DataBean> list;
    private Context context;
    private int widthPixels;

    public ScrollUnderwayAdapter(Context context, List<TaskScrollBean.DataBean> list) {
        this.list = list;
        this.context = context;
        widthPixels = context.getResources().getDisplayMetrics().widthPixels- DensityUtils.dip2px(context,20);
    }

    @Override
    public Myholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scrollunderwayadapter, parent, false);
        return new Myholder(view);
    }

    @Override
    public void onBindViewHolder(Myholder holder, int position) {

            // Uses the same proportion as the finished list: a width of 1000 px scales 582 by
            // 1000/1035 to about 562.3, which truncates to 562 px. Only the root is resized here,
            // since this layout has no separate background view.
            double pixels = (float) (1035.0 / (widthPixels * 1.0));
            int heightPixels = (int) (582.0 / pixels);
            ViewGroup.LayoutParams params = holder.reParent.getLayoutParams();
            params.height = heightPixels;
            holder.reParent.setLayoutParams(params);
        holder.reParent.setBackgroundResource(R.mipmap.chuiji_scroll);

        // The cast needs the time view's layout params to be RelativeLayout ones. setMargins takes
        // raw pixels, so the 100 px left and 50 px bottom offsets are not scaled by screen
        // density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.time.getLayoutParams();
            layoutParams.setMargins(100,0,0,50);
            holder.time.setLayoutParams(layoutParams);

        TaskScrollBean.DataBean dataBean = list.get(position);
        holder.name.setText(dataBean.getEquipName());
        holder.period.setText(dataBean.getPeriod());
        holder.day_num.setText(dataBean.getProfit());
        holder.active.setText(dataBean.getEquipActive());
        holder.total_num.setText(dataBean.getTotalProfit());
        // Ids 1 to 7 map to their own card images, and any other id uses the image for id 1.
        switch (dataBean.getEquipId()) {
            case "1":
                //失联者
                holder.reParent.setBackgroundResource(R.mipmap.shilian_scroll);
                break;
            case "2":
                //初级
                holder.reParent.setBackgroundResource(R.mipmap.chuiji_scroll);
                break;
            case "3":
                //中级
                holder.reParent.setBackgroundResource(R.mipmap.zhongji_scroll);
                break;
            case "4":
                //高级
                holder.reParent.setBackgroundResource(R.mipmap.gaoji_scroll);
                break;
            case "5":
                //超级
                holder.reParent.setBackgroundResource(R.mipmap.chaoji_scroll);
                break;
            case "6":
                //王者
                holder.reParent.setBackgroundResource(R.mipmap.wangzhe_scroll);
                break;
            case "7":
                //至尊
                holder.reParent.setBackgroundResource(R.mipmap.zhizun_scroll);
                break;
            default:
                holder.reParent.setBackgroundResource(R.mipmap.shilian_scroll);
                break;
        }

        // The end time is a number held as a string. Long.valueOf throws NumberFormatException if
        // the string holds any other text, while a null or empty value skips parsing.
        if (!TextUtils.isEmpty(dataBean.getEndTime())){
            String data = DateUtils.getTimeYearType(Long.valueOf(dataBean.getEndTime()));
            holder.time.setText("截止时间："+data);
        } else {
            // Clearing the text matters because holders are recycled; without it, an entry with no
            // end time would show the deadline of the row last bound to this holder.
            holder.time.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class Myholder extends RecyclerView.ViewHolder {
        @BindView(R.id.reParent)
        RelativeLayout reParent;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.period)
        TextView period;
        @BindView(R.id.day_num)
        TextView day_num;
        @BindView(R.id.active)
        TextView active;
        @BindView(R.id.total_num)
        TextView total_num;

        public Myholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
