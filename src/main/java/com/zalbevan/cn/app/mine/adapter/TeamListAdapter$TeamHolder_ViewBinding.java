/*
 * Connects the eight view fields of a TeamListAdapter.TeamHolder row to views found by id in the
 * row view, and nulls them all on unbind so the holder no longer references them.
 */
package com.zalbevan.cn.app.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TeamListAdapter$TeamHolder_ViewBinding implements Unbinder {
    private TeamListAdapter.TeamHolder target;

    /**
     * ButterKnife.bind in the TeamHolder constructor locates this class by the holder's name and
     * calls this constructor with the row's itemView as source.
     */
    public TeamListAdapter$TeamHolder_ViewBinding(TeamListAdapter.TeamHolder target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of another type makes it throw, with
        // the quoted field name in the message.
        target.ivcallphone = Utils.findRequiredViewAsType(source, R.id.ivcallphone, "field 'ivcallphone'", ImageView.class);
        target.userHeadIcon = Utils.findRequiredViewAsType(source, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tvNick, "field 'tvNick'", TextView.class);
        target.authenticationStatus = Utils.findRequiredViewAsType(source, R.id.authenticationStatus, "field 'authenticationStatus'", TextView.class);
        target.teamNum = Utils.findRequiredViewAsType(source, R.id.teamNum, "field 'teamNum'", TextView.class);
        target.teamActive = Utils.findRequiredViewAsType(source, R.id.teamActive, "field 'teamActive'", TextView.class);
        target.teamLevel = Utils.findRequiredViewAsType(source, R.id.teamLevel, "field 'teamLevel'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TeamListAdapter.TeamHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind call fails at the check above
        // instead of touching the holder again.
        this.target = null;

        target.ivcallphone = null;
        target.userHeadIcon = null;
        target.tvNick = null;
        target.authenticationStatus = null;
        target.teamNum = null;
        target.teamActive = null;
        target.teamLevel = null;
        target.tvTime = null;
    }
}
