/*
 * Lists team members in a RecyclerView, each row showing avatar, nickname, registration time, team
 * counts, level and a verification label. onCreateViewHolder inflates the teamlistadapter layout
 * into a TeamHolder whose fields ButterKnife binds, and onBindViewHolder copies one MyTeamBean
 * list element into them. A caller-supplied OnItemClick receives taps on the call icon together
 * with the row's current adapter position. The listener is attached only during binding, so
 * setOnClickListener has to be called before rows are bound for the icons to react.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.MyTeamBean;
import com.zalbevan.cn.app.port_inner.OnItemClick;
import com.zalbevan.cn.app.util.DateUtils;

import java.util.List;

/**
 * 我的--我的团队
 */
public class TeamListAdapter extends RecyclerView.Adapter<TeamListAdapter.TeamHolder> {

    private Context context;
    private List<MyTeamBean.DataBean.ListBean> list;

    private OnItemClick onItemClick;

    public void setOnClickListener(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public TeamListAdapter(Context context, List<MyTeamBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TeamHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.teamlistadapter, parent, false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamHolder holder, int position) {
        //打电话
        if (onItemClick != null) {
            holder.ivcallphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time rather than captured from position,
                    // so the callback gets the row's index after any inserts or moves; it is
                    // RecyclerView.NO_POSITION (-1) if the row was removed and not yet rebound.
                    onItemClick.OnItemClickListener(holder.ivcallphone ,holder.getAdapterPosition());
                }
            });
        }
        MyTeamBean.DataBean.ListBean listBean = list.get(position);
        RequestOptions options = new RequestOptions();
        options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.user_default);
        // Glide loads the avatar into userHeadIcon cropped to a circle, showing the user_default
        // image if the load fails.
        Glide.with(context).load(listBean.getAvatar()).apply(options).into(holder.userHeadIcon);

        holder.tvNick.setText(listBean.getNickName());

        String registerTime = listBean.getRegisterTime();
        // An empty or null registerTime clears tvTime, so a reused holder does not keep the
        // previous member's time; otherwise the value must parse as a long for
        // DateUtils.getTimeFormatOne.
        if (!TextUtils.isEmpty(registerTime)){
            String time = DateUtils.getTimeFormatOne(Long.valueOf(registerTime));
            holder.tvTime.setText(time);
        } else {
            holder.tvTime.setText("");
        }

        holder.teamActive.setText(listBean.getTeamActive());
        holder.teamNum.setText(listBean.getTeamNum());
        holder.teamLevel.setText(listBean.getLevel());
        // status must be non-null; only the exact string "0" shows 未认证, and any other value,
        // including empty, shows 已认证.
        String status = listBean.getPrimaryAuthStatus();
        if (status.equals("0")){
            holder.authenticationStatus.setText("未认证");
        }else {
            holder.authenticationStatus.setText("已认证");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class TeamHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivcallphone)
        ImageView ivcallphone;
        @BindView(R.id.userHeadIcon)
        ImageView userHeadIcon;
        @BindView(R.id.tvNick)
        TextView tvNick;
        @BindView(R.id.authenticationStatus)
        TextView authenticationStatus;
        @BindView(R.id.teamNum)
        TextView teamNum;
        @BindView(R.id.teamActive)
        TextView teamActive;
        @BindView(R.id.teamLevel)
        TextView teamLevel;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public TeamHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
