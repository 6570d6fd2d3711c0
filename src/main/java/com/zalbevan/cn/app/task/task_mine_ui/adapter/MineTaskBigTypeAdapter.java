/*
 * Shows a list of published tasks in a RecyclerView, one row per TaskListBean.DataBean.ListBean in
 * the list given to the constructor. onCreateViewHolder inflates the row layout, and the holder
 * fills its view fields through ButterKnife. onBindViewHolder then fills those views from the
 * bean: an icon chosen by the type code, the name and publish time, colored count lines, and
 * button texts chosen by status and top status. Five optional OnItemClick callbacks receive the
 * tapped view and the row's current adapter position. They must be set before rows are bound,
 * because listeners are attached only during binding.
 */
package com.zalbevan.cn.app.task.task_mine_ui.adapter;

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

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.TaskListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

//我发布的任务大类别
public class MineTaskBigTypeAdapter extends RecyclerView.Adapter<MineTaskBigTypeAdapter.MineTaskBigTypeHolder> {
    /**
     * context is used only to get a LayoutInflater. The list is stored as passed, not copied, and
     * it is read on every bind and every item count.
     */
    private Context context;
    private List<TaskListBean.DataBean.ListBean> list;

    //任务的状态信息
    private SpannableString spannableString,daitijiao_content,daishenhe_content,success_content,appeal_content;
    /**
     * Each callback stays null until its setter runs. A callback that is null at bind time gets no
     * click listener on its view.
     */
    private  OnItemClick xiajiaItem, zhidingItem, shuanxinItem,onItemClick,onBaseClick;

    public void setOnBasicClickListener(OnItemClick onBaseClick) {
        this.onBaseClick = onBaseClick;
    }
    public void setOnXiaJiaClickListener(OnItemClick xiajiaItem) {
        this.xiajiaItem = xiajiaItem;
    }
    public void setOnZhiDingClickListener(OnItemClick zhidingItem) {
        this.zhidingItem = zhidingItem;
    }
    public void setOnShuanXinClickListener(OnItemClick shuanxinItem) {
        this.shuanxinItem = shuanxinItem;
    }

    /**
     * The callback stored here is the one attached to tvShenhei in onBindViewHolder.
     */
    public void setOnShenHeClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    public MineTaskBigTypeAdapter(Context context, List<TaskListBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MineTaskBigTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView adds the row itself. parent is still passed
        // so the layout params from the row XML are applied.
        View view=LayoutInflater.from(context).inflate(R.layout.minetaskbigtypeadapter,parent,false);
        MineTaskBigTypeHolder holder=new MineTaskBigTypeHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MineTaskBigTypeHolder holder , int position) {
        TaskListBean.DataBean.ListBean taskListBean = list.get(position);
        //任务类型
         switch (taskListBean.getType()) {
             // The type is a String, so a null type throws NullPointerException at the switch. Any
             // code other than these six sets no image, so a reused ImageView keeps whatever it
             // showed last.
             case "10":
                 holder.iv.setImageResource(R.drawable.xiazairenzheng);
                 break;
             case "20":
                 holder.iv.setImageResource(R.drawable.kaihubangka);
                 break;
             case "30":
                 holder.iv.setImageResource(R.drawable.gzhaorenzheng);
                 break;
             case "40":
                 holder.iv.setImageResource(R.drawable.dianshantuiguang);
                 break;
             case "50":
                 holder.iv.setImageResource(R.drawable.bangkanjia);
                 break;
             case "60":
                 holder.iv.setImageResource(R.drawable.faqaunrenwu);
                 break;
         }
        holder.name.setText(taskListBean.getTaskName());
        holder.time.setText(taskListBean.getPublishTime());

        //任务 总库存,剩余库存
        String surplusNum = taskListBean.getSurplusNum();
        String totalNum = taskListBean.getTotalNum();
        // Only the length of residueString is used, to find where the span ends.
        String residueString = "剩余数量："+surplusNum+"/"+totalNum;
        spannableString = new SpannableString("剩余数量："+surplusNum+"/"+totalNum);
        // The span starts after the five-character prefix and ends before the slash. For surplus
        // "3" and total "10" the text is 9 characters long, so the end is 9 - 2 - 1 = 6 and only
        // "3" is colored. String.valueOf yields "null" for a null total, the same text that
        // concatenation inserts, so the arithmetic still holds in that case.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2599FF")), 5, residueString.length()-String.valueOf(totalNum).length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvResidueNum.setText(spannableString);

        //任务 待提交count
        String waitSubmitCount = taskListBean.getWaitSubmitCount();
        // The four count lines follow one pattern: a four-character label, then the count, colored
        // from index 4 to the end so that only the number changes color. These SpannableString
        // fields are rebuilt on every bind and hold only the last bound row's text.
        daitijiao_content = new SpannableString("待提交："+waitSubmitCount);
        daitijiao_content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),4,daitijiao_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.daitijiao.setText(daitijiao_content);

        //任务 待审核count
        String waitCheckCount = taskListBean.getWaitCheckCount();
        daishenhe_content = new SpannableString("待审核："+waitCheckCount);
        // This count uses #2599FF, like the remaining quantity, while the other three counts use
        // #333333.
        daishenhe_content.setSpan(new ForegroundColorSpan(Color.parseColor("#2599FF")),4,daishenhe_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.daishenhe.setText(daishenhe_content);

        //任务 已通过count
        String successCount = taskListBean.getSuccessCount();
        success_content = new SpannableString("已通过："+successCount);
        success_content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),4,success_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.yitongguo.setText(success_content);

        //任务 申诉中count
        String appealCount = taskListBean.getAppealCount();
        appeal_content = new SpannableString("申诉中："+appealCount);
        appeal_content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),4,appeal_content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.shensu.setText(appeal_content);

        //任务 下架,状态
        switch (taskListBean.getStatus()) {
            // Status codes "0" and "1" produce the same text. A null status throws at the switch,
            // and any unlisted code leaves xiajia showing its previous text.
            case "0":
                holder.xiajia.setText("下架");
                break;
            case "1":
                holder.xiajia.setText("下架");
                break;
            case "2":
                holder.xiajia.setText("已完成");
                break;
            case "3":
                holder.xiajia.setText("已下架");
                break;
        }
        //任务置顶状态
        switch (taskListBean.getTopStatus()) {
            // Only "0" and "1" are handled. Any other top-status code keeps whatever zhiding
            // showed before.
            case "0":
                holder.zhiding.setText("置顶");
                break;
            case "1":
                holder.zhiding.setText("已置顶");
                break;

        }
        // Each click reads getAdapterPosition at tap time rather than capturing position, so the
        // index stays correct after items move. If the row is being removed, the value is
        // RecyclerView.NO_POSITION (-1), and the callback receives it unchanged.
        if(onItemClick!=null){
            holder.tvShenhei.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnItemClickListener(holder.tvShenhei,holder.getAdapterPosition());
                }
            });
        }
        if(xiajiaItem!=null){
            holder. xiajia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xiajiaItem.OnItemClickListener(holder. xiajia,holder.getAdapterPosition());
                }
            });
        }
        if(zhidingItem!=null){
            holder. zhiding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zhidingItem.OnItemClickListener(holder. zhiding,holder.getAdapterPosition());
                }
            });
        }
        if(shuanxinItem!=null){
            holder. shuanxin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shuanxinItem.OnItemClickListener(holder. shuanxin,holder.getAdapterPosition());
                }
            });
        }
        // onBaseClick listens on the row's root view. It fires for taps anywhere on the row except
        // on child views that have their own click listeners.
        if(onBaseClick!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBaseClick.OnItemClickListener(holder.itemView,holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with a null list.
        return list == null ? 0 : list.size();
    }
    public class MineTaskBigTypeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tvResidueNum)
        TextView tvResidueNum;
        @BindView(R.id.daitijiao)
        TextView daitijiao;
        @BindView(R.id.daishenhe)
        TextView daishenhe;
        @BindView(R.id.yitongguo)
        TextView yitongguo;
        @BindView(R.id.shensu)
        TextView shensu;
        @BindView(R.id.xiajia)
        TextView xiajia;
        @BindView(R.id.zhiding)
        TextView zhiding;
        @BindView(R.id.shuanxin)
        TextView shuanxin;
        @BindView(R.id.tvShenhei)
        TextView tvShenhei;
        public MineTaskBigTypeHolder(View view) {
            super(view);
            // This call runs the matching _ViewBinding constructor, which fills the fields above
            // from view. The returned Unbinder is discarded.
            ButterKnife.bind(this, view);

        }
    }
}
