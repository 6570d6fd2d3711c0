/*
 * Shows order history rows in a RecyclerView, using one shoporderadapter layout per ListBean. The
 * layout holds two groups of views. Type "10" shows the phone recharge group, and every other type
 * shows the shop order group, with the unused group hidden. Both groups turn tradeStatus into a
 * status label and text color. Two separate OnItemClick callbacks report clicks on the receive
 * button and on the product image, each with the row's current adapter position.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.bean.ShopOrderBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;

import java.util.List;

public class ShopOrderAdapter extends RecyclerView.Adapter<ShopOrderAdapter.MyHolder> {
    private Context context;
    private List<ShopOrderBean.DataBean.ListBean> list;

    public ShopOrderAdapter(Context context, List<ShopOrderBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Set before binding, or rows already bound have no listener. It gets clicks on tvShouHuo,
     * while onIvClick gets clicks on shop_iv.
     */
    private OnItemClick onItemClick;
    private OnItemClick onIvClick;
     public void setOnIvClickListener(OnItemClick onIvClick){
        this.onIvClick = onIvClick;
     }
    public void setOnItemClickListener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.shoporderadapter, viewGroup, false);
        MyHolder myHolder = new MyHolder(inflate);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int i) {
        ShopOrderBean.DataBean.ListBean listBean = list.get(i);
        String type = listBean.getType();
        String tradeStatus = listBean.getTradeStatus();
        // Each branch sets the visibility of both groups because holders are reused; otherwise a
        // row could show the other type's group. The type and tradeStatus values must be non-null,
        // since a switch on a null String throws.
        switch (type){
            case "10":
                holder.phone_ll_parent.setVisibility(View.VISIBLE);
                holder.shop_ll_parent.setVisibility(View.GONE);
                holder.phone_tvMoney.setText("¥"+listBean.getPrice());
                String rechargePhone = listBean.getRechargePhone();
                // Keeps the first three characters and everything from index 7 onward, so
                // "13812345678" shows as "138****5678". A non-empty number shorter than 7
                // characters makes substring throw StringIndexOutOfBoundsException.
                if (!TextUtils.isEmpty(rechargePhone)){
                    holder.phone_tvPhone.setText("充值号码："+rechargePhone.substring(0,3)+"****"+rechargePhone
                            .substring(7,rechargePhone.length()));
                } else {
                    holder.phone_tvPhone.setText("充值号码：");
                }

                holder.phone_tvDenomination.setText("充值面额："+listBean.getPrice()+"元");
                holder.phone_tvTime.setText("充值时间："+listBean.getTradeDate());
                // Status "1" (awaiting shipment) shows in opaque orange 0xffff9600, "2" and "3"
                // show in grey 0xff999999, and cancelled shows in dark grey 0xff333333. An
                // unlisted status leaves the label as it was.
                switch (tradeStatus){
                    case "1":
                        holder.phone_tv_type.setText("待发货");
                         holder.phone_tv_type.setTextColor(0xffff9600);
                        break;
                    case "2":
                        holder.phone_tv_type.setText("待收货");
                        holder.phone_tv_type.setTextColor(0xff999999);
                         break;
                    case "3":
                        holder.phone_tv_type.setText("已完成");
                        holder.phone_tv_type.setTextColor(0xff999999);
                         break;
                    // In this phone branch, cancelled is status "7"; in the shop branch below, it
                    // is "4".
                    case "7":
                        holder.phone_tv_type.setText("已取消");
                        holder.phone_tv_type.setTextColor(0xff333333);
                        break;
                }

                break;


            default:
                holder.phone_ll_parent.setVisibility(View.GONE);
                holder.shop_ll_parent.setVisibility(View.VISIBLE);
                holder.shop_tv_time.setText(listBean.getTradeDate());
                // Glide loads the picture in the background and places it in shop_iv when ready,
                // tied to this adapter's context.
                Glide.with(context).load(listBean.getProductPicture()).into(holder.shop_iv);
                holder.shopName.setText(listBean.getProductName());
                holder.shopNum.setText("数量：" + listBean.getNum());
                holder.shop_sweet_num.setText(listBean.getExpendSweets());
                // The receive button shows only for status "2" (awaiting receipt) and is hidden
                // for statuses 1, 3 and 4. An unlisted status keeps its earlier visibility.
                switch (tradeStatus) {
                    case "1":
                        holder.shop_tv_type.setText("待发货");
                        holder.shop_tv_type.setTextColor(0xffff9600);
                        holder.tvShouHuo.setVisibility(View.GONE);
                        break;
                    case "2":
                        holder.shop_tv_type.setText("待收货");
                        holder.shop_tv_type.setTextColor(0xff999999);
                        holder.tvShouHuo.setVisibility(View.VISIBLE);
                        break;
                    case "3":
                        holder.shop_tv_type.setText("已完成");
                        holder.shop_tv_type.setTextColor(0xff999999);
                        holder.tvShouHuo.setVisibility(View.GONE);
                        break;
                    case "4":
                        holder.shop_tv_type.setText("已取消");
                        holder.shop_tv_type.setTextColor(0xff333333);
                        holder.tvShouHuo.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // The listener is attached whatever the order type, but tvShouHuo is only made visible in
        // the shop branch.
        if (onItemClick!=null){
            holder.tvShouHuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick.OnItemClickListener(holder.tvShouHuo,holder.getAdapterPosition());
                }
            });

        }
        if (onIvClick!=null){
            holder.shop_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it tracks later changes to the list.
                    onIvClick.OnItemClickListener(holder.shop_iv,holder.getAdapterPosition());
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phone_ll_parent)
        LinearLayout phone_ll_parent;
        @BindView(R.id.phone_tv_type)
        TextView phone_tv_type;
        @BindView(R.id.phone_tvMoney)
        TextView phone_tvMoney;
        @BindView(R.id.phone_tvPhone)
        TextView phone_tvPhone;
        @BindView(R.id.phone_tvDenomination)
        TextView  phone_tvDenomination;
        @BindView(R.id.phone_tvTime)
        TextView phone_tvTime;

        @BindView(R.id.shop_ll_parent)
        LinearLayout shop_ll_parent;
        @BindView(R.id.shop_tv_time)
        TextView shop_tv_time;
        @BindView(R.id.shop_tv_type)
        TextView shop_tv_type;
        @BindView(R.id.shop_iv)
        RoundedImageView shop_iv;
        @BindView(R.id.shopName)
        TextView shopName;
        @BindView(R.id.shopNum)
        TextView shopNum;
        @BindView(R.id.shop_sweet_num)
        TextView shop_sweet_num;
        @BindView(R.id.tvShouHuo)
        TextView tvShouHuo;



        public MyHolder(final View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching binding class, which
            // throws if any id is missing.
            ButterKnife.bind(this, itemView);

        }
    }
}
