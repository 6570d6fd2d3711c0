/*
 * Lists verification entries in a RecyclerView, one realnamelistadapter row per DataBean. The
 * constructor stores the usable row width once, and each bind sizes the banner image from it so it
 * keeps one fixed aspect ratio on every screen. The auth id picks a banner and a pair of status
 * badges; the status picks which badge of the pair shows. A click on the badge goes to an optional
 * OnItemClick callback with the row's current position.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.AuthenticationListBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DensityUtils;

import java.util.List;

public class RealNameListAdapter extends RecyclerView.Adapter<RealNameListAdapter.RealNameHolder> {
    private Context context;
    private List<AuthenticationListBean.DataBean> list;
    /**
     * Screen width in pixels minus whatever DensityUtils.dip2px returns for 20, computed once when
     * the adapter is created.
     */
    private final int widthPixels;
    public RealNameListAdapter(Context context,List<AuthenticationListBean.DataBean> list){
        this.context = context;
        this.list = list;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        widthPixels = outMetrics.widthPixels- DensityUtils.dip2px(context,20+0);
    }
    private OnItemClick onItemClick;
    public void setOnClickListener(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    @NonNull
    @Override
    public RealNameHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.realnamelistadapter, viewGroup, false);
        RealNameHolder realNameHolder = new RealNameHolder(inflate);
        return realNameHolder;
    }

    @Override
    public void onBindViewHolder(final RealNameHolder holder, int i) {
        AuthenticationListBean.DataBean dataBean = list.get(i);
        // ivScale is the factor from 1035 design pixels to the available width, and the height is
        // 432 divided by it, which keeps a 1035:432 ratio. For example, a width of 690 gives
        // ivScale 1.5 and a height of 288, and a width of 1035 gives a height of 432.
        float  ivScale = (float)(1035.0 / (1.0 * widthPixels));
        // The cast requires the iv view to sit inside a RelativeLayout in the row layout, or it
        // throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.iv.getLayoutParams();
        lp.height = (int) (432.0 / ivScale);
        holder.iv.setLayoutParams(lp);
        holder.tvType.setText(dataBean.getAuthName());
        String authNameId = dataBean.getAuthId();
        String status = dataBean.getAuthStatus();

        // With a null or empty status, neither image is set, and the row keeps whatever images the
        // holder already showed. When status is present, authId must be non-null, because a switch
        // on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(status)){
            switch (authNameId){
                case "1":
                    holder.iv.setImageResource(R.drawable.approve_putong);
                    // Status "0" picks the first badge of the pair; any other non-empty status
                    // picks the second.
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.ptrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.ptyrz);
                    }
                    break;
                case "2":
                    holder.iv.setImageResource(R.drawable.approve_chuji);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.cjrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.cjyrz);
                    }
                    break;
                case "3":
                    holder.iv.setImageResource(R.drawable.approve_share);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.fxrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.fxyrz);
                    }
                    break;
                case "4":
                    holder.iv.setImageResource(R.drawable.approve_gaoji);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.gjrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.gjyrz);
                    }
                    break;
                case "5":
                    holder.iv.setImageResource(R.drawable.approve_shangjia);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.sjrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.sjyrz);
                    }
                    break;
                case "6":
                    holder.iv.setImageResource(R.drawable.approve_fuwushang);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.fwsrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.fwsyrz);
                    }
                    break;
                // Unknown auth ids fall back to the same banner and badges as id "1".
                default:
                    holder.iv.setImageResource(R.drawable.approve_putong);
                    if (status.equals("0")){
                        holder.ivAuthentication.setImageResource(R.drawable.ptrz);
                    }else{
                        holder.ivAuthentication.setImageResource(R.drawable.ptyrz);
                    }
                    break;
            }
        }
        // Turns each two-character backslash-n sequence in the text into a real line break, so
        // "a\nb" as sent shows on two lines. getDetail must not return null.
        String detail = dataBean.getDetail().replace("\\n", "\n");
        holder.tvDetail.setText(detail);
        if (onItemClick!=null){
            holder.ivAuthentication.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // in the adapter.
                    onItemClick.OnItemClickListener(holder.ivAuthentication,holder.getAdapterPosition());

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return list == null ? 0 : list.size();
    }
    public class RealNameHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.ivAuthentication)
        ImageView ivAuthentication;
        public RealNameHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
