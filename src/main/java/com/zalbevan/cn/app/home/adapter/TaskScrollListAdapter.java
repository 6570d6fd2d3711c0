/*
 * Shows a RecyclerView of equipment cards with a fixed aspect ratio; each card's background and
 * exchange-button style depend on the entry's equip id. The constructor stores the usable width
 * once. Every bind resizes the card to the 1035 by 582 ratio, sets the bottom panel's margins and
 * fills six text fields from the bean. It then picks the backgrounds and whether the bottom panel
 * is visible. A handler set through setConversionClick receives clicks on the conversion view, but
 * only for rows bound after it was set.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.TaskScrollBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class TaskScrollListAdapter extends RecyclerView.Adapter<TaskScrollListAdapter.Myholder> {
    private Context context;
    private List<TaskScrollBean.DataBean> list;
    /**
     * Screen width in pixels minus DensityUtils.dip2px(context, 20); the card height is scaled
     * from this value.
     */
    private int widthPixels;

    private OnItemClick onItemClick;

    public void setConversionClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick ;
    }

    public TaskScrollListAdapter(Context context , List<TaskScrollBean.DataBean> list){
        this.context = context ;
        this.list = list ;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int dp20 = DensityUtils.dip2px(context,20) ;
        widthPixels = dm.widthPixels-dp20 ;
    }

    @NonNull
    @Override
    public Myholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.taskscrolllistadapter , parent , false );
        Myholder holder = new Myholder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Myholder holder, int position) {
        //图宽1035、高582，按可用宽度等比计算高度
        float widthRe = (float)(1035 / (widthPixels * 1.0));

        // widthRe is image pixels per screen pixel. With widthPixels 1020, widthRe is about
        // 1.0147, and the height below is 582 / 1.0147, about 573.56, truncated to 573; this
        // matches 582 * 1020 / 1035.
        ViewGroup.LayoutParams layoutParams = holder.reParent.getLayoutParams();
        layoutParams.height = (int) (582.0 / widthRe) ;
        holder.reParent.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.reBottom.getLayoutParams();
        // These margins are in pixels, not dp, so their size on screen varies with density; the
        // cast above needs reBottom's parent to be a RelativeLayout.
        layoutParams1.setMargins(50 ,0 , 50, 42);
        holder.reBottom.setLayoutParams(layoutParams1);

        if(onItemClick!=null){
            holder.conversion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the conversion view rather than the whole row, with the position
                    // read at click time; that position is NO_POSITION if the row was removed.
                    onItemClick.OnItemClickListener(holder.conversion, holder.getAdapterPosition());
                }
            });
        }

        TaskScrollBean.DataBean dataBean = list.get(position);
        holder.tv_title.setText(dataBean.getEquipName());
        holder.tv_time.setText(dataBean.getPeriod());
        holder.tv_day_num.setText(dataBean.getProfit());
        holder.tv_active.setText(dataBean.getEquipActive());
        holder.tv_total_num.setText(dataBean.getTotalProfit());
        // Builds one label from both costs, the sweets count and the points count, each followed
        // by its unit text.
        holder.tv_duihuan_num.setText("兑换所需："+dataBean.getNeedSweets()+"糖果"+"/"+dataBean.getNeedPoints()+"悦点值");

        //1：试炼神器；2：锤击神器；3：中击神器；4:高击神器；5：超击神器；6：王者神器；7：至尊神器；8：试炼神器
        switch (dataBean.getEquipId()){
            // Every branch sets reBottom's visibility explicitly because holders are reused, so a
            // card hidden for one id would otherwise stay hidden for the next. Switching on a
            // String throws NullPointerException if getEquipId() returns null.
            case "1":
                holder.reParent.setBackgroundResource(R.mipmap.shilian_scroll);
                // Id 1 hides the bottom panel and leaves the conversion background as it was.
                holder.reBottom.setVisibility(View.GONE);
                break;
            case "2":
                holder.reParent.setBackgroundResource(R.mipmap.chuiji_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg);
                break;
            case "3":
                holder.reParent.setBackgroundResource(R.mipmap.zhongji_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_third);
                break;
            case "4":
                holder.reParent.setBackgroundResource(R.mipmap.gaoji_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_forth);
                break;
            case "5":
                holder.reParent.setBackgroundResource(R.mipmap.chaoji_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_super);
                break;
            case "6":
                holder.reParent.setBackgroundResource(R.mipmap.wangzhe_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_six);
                break;
            case "7":
                holder.reParent.setBackgroundResource(R.mipmap.zhizun_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_seven);
                break;
            case "8":
                // Id 8 reuses the card background of id 1 but, unlike id 1, shows the bottom panel
                // with its own button style.
                holder.reParent.setBackgroundResource(R.mipmap.shilian_scroll);
                holder.reBottom.setVisibility(View.VISIBLE);
                holder.conversion.setBackgroundResource(R.drawable.scroll_conversion_bg_eight);
                break;
            default:
                // Any id not listed falls back to the id 1 look, with the bottom panel hidden.
                holder.reParent.setBackgroundResource(R.mipmap.shilian_scroll);
                holder.reBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called against it.
        return list==null?0:list.size();
    }

    public class  Myholder extends RecyclerView.ViewHolder{

        @BindView(R.id.reParent)
          RelativeLayout reParent;
        @BindView(R.id.reBottom)
          RelativeLayout reBottom;
        @BindView(R.id.reTop)
          RelativeLayout reTop;
        @BindView(R.id.conversion)
          TextView conversion;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_day_num)
        TextView tv_day_num;
        @BindView(R.id.tv_active)
        TextView tv_active;
        @BindView(R.id.tv_total_num)
        TextView tv_total_num;
        @BindView(R.id.tv_duihuan_num)
        TextView tv_duihuan_num;


        public Myholder(View inflate) {
            super(inflate);
            // Fills the annotated fields from this row's view; reTop, reParent and every other
            // bound view must exist in the taskscrolllistadapter layout, or binding fails.
            ButterKnife.bind(this , inflate);

        }
    }
}
