/*
 * Wires the views of a HomeFragment's layout into its fields and sends clicks on five of them to
 * the fragment's single onViewClicked handler. The constructor finds each required view in the
 * given root, casts it to the field's type and stores it on the fragment. Views that take clicks
 * are also kept in private fields so unbind can detach their listeners later. unbind undoes the
 * constructor: it may run once per binding, nulls every fragment field the constructor filled and
 * removes the listeners.
 */
package com.zalbevan.cn.app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills; unbind sets it to null, which marks the
     * binding as cleared.
     */
    private HomeFragment target;

    /**
     * Click-target views kept only so unbind can remove their listeners; each one is assigned in
     * the constructor next to its matching fragment field.
     */
    private View view7f0901c8;
    private View view7f0902c8;
    private View view7f0903ae;
    private View view7f0903e5;
    private View view7f090218;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, so a layout without any of
        // these views fails here at bind time instead of later with a null field.
        target.viewHight = Utils.findRequiredView(source, R.id.viewHight, "field 'viewHight'");
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.recyclerviewOne = Utils.findRequiredViewAsType(source, R.id.recyclerviewOne, "field 'recyclerviewOne'", RecyclerView.class);
        target.recyclerviewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerviewTwo, "field 'recyclerviewTwo'", RecyclerView.class);
        // A view that is both a field and a click target is found once, cast for the field, kept
        // for unbind and then given a listener.
        view = Utils.findRequiredView(source, R.id.ivToStart, "field 'ivToStart' and method 'onViewClicked'");
        target.ivToStart = Utils.castView(view, R.id.ivToStart, "field 'ivToStart'", ImageView.class);
        view7f0901c8 = view;
        // The debounced listener drops rapid repeat clicks and passes the clicked view through,
        // since one handler serves all five views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reMsg, "field 'reMsg' and method 'onViewClicked'");
        target.reMsg = Utils.castView(view, R.id.reMsg, "field 'reMsg'", RelativeLayout.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        view7f0903ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSweetNum, "field 'tvSweetNum' and method 'onViewClicked'");
        target.tvSweetNum = Utils.castView(view, R.id.tvSweetNum, "field 'tvSweetNum'", TextView.class);
        view7f0903e5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ivChange gets no listener here; llChange, bound next, is the click target.
        target.ivChange = Utils.findRequiredViewAsType(source, R.id.ivChange, "field 'ivChange'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llChange, "field 'llChange' and method 'onViewClicked'");
        target.llChange = Utils.castView(view, R.id.llChange, "field 'llChange'", LinearLayout.class);
        view7f090218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.task_iv = Utils.findRequiredViewAsType(source, R.id.task_iv, "field 'task_iv'", ImageView.class);
        target.gonggaoNotice = Utils.findRequiredViewAsType(source, R.id.gonggaoNotice, "field 'gonggaoNotice'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind fails here, because target is set to null right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewHight = null;
        target.smartrefreshlayout = null;
        target.recyclerviewOne = null;
        target.recyclerviewTwo = null;
        target.ivToStart = null;
        target.reMsg = null;
        target.tvAddress = null;
        target.tvSweetNum = null;
        target.ivChange = null;
        target.llChange = null;
        target.task_iv = null;
        target.gonggaoNotice = null;

        // Removing each listener drops the anonymous listener's reference to the fragment, so the
        // views no longer keep the fragment reachable.
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f0903ae.setOnClickListener(null);
        view7f0903ae = null;
        view7f0903e5.setOnClickListener(null);
        view7f0903e5 = null;
        view7f090218.setOnClickListener(null);
        view7f090218 = null;
    }
}
