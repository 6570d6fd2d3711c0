/*
 * Shows announcements as rows with an always-visible title and a content text that opens and
 * closes when the row is tapped. A shared KeepOneHolder from ExpandableViewHoldersUtil drives the
 * expansion. Each holder gives it the content view as the part to expand, and rotates its icon as
 * the custom animation.
 */
package com.zalbevan.cn.app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.home.bean.AnnouncementBean;
import com.zalbevan.cn.app.recycleritemanim.ExpandableViewHoldersUtil;

import java.util.List;

public class CommonQuestionAdapter extends RecyclerView.Adapter<CommonQuestionAdapter.MyHolder> {
    private Context context;
    private List<AnnouncementBean.DataBean> list;
    /**
     * Set in each holder's constructor rather than in the adapter constructor; for any holder,
     * onCreateViewHolder runs before onBindViewHolder, so the field is set by the time bind uses
     * it.
     */
    private ExpandableViewHoldersUtil.KeepOneHolder keepOneHolder;


    public CommonQuestionAdapter(MyApplication context, List<AnnouncementBean.DataBean> dataList) {
        this.context = context;
        this.list = dataList;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.commonquestionadapter, parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        AnnouncementBean.DataBean dataBeanX = list.get(position);
        holder.title.setText(dataBeanX.getTitle());
        String content = dataBeanX.getContent();
        // Turns each backslash-n character pair into a real line break, so the content "a\nb"
        // written with a literal backslash shows on two lines.
        String replace = content.replace("\\n", "\n");
        holder.content.setText(replace);

        // Called on every bind, before the click listener is set, so a reused holder is reported
        // to the shared helper with its new position.
        keepOneHolder.bind(holder, position);
        holder.reParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepOneHolder.toggle(holder);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class MyHolder extends RecyclerView.ViewHolder implements ExpandableViewHoldersUtil.Expandable {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.reParent)
        RelativeLayout reParent;


        public MyHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            keepOneHolder = ExpandableViewHoldersUtil.getInstance().getKeepOneHolder();
            // Content starts hidden and fully transparent, so every new row begins collapsed.
            content.setVisibility(View.GONE);
            content.setAlpha(0);

        }

        @Override
        public View getExpandView() {
            return content;
        }

        @Override
        public void doCustomAnim(boolean isExpand) {
            // Expanding turns the icon from 180 to 0 degrees and collapsing turns it from 0 to
            // 180, so the two states mirror each other.
            if (isExpand) {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv, 180, 0);
            } else {
                ExpandableViewHoldersUtil.getInstance().rotateExpandIcon(iv, 0, 180);
            }
        }
    }
}
