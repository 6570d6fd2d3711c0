/*
 * Connects the views of an inflated MineFragment layout to the fragment's fields and click
 * handler, and later disconnects them. The constructor looks up each id under the source view and
 * stores the result on the fragment. For nineteen of those views it also attaches a debouncing
 * click listener that forwards to the fragment's onViewClicked, and keeps the view in a private
 * field of its own. unbind reverses this: it clears the fragment's bound fields, detaches each
 * stored listener and drops the references. It can run only once per binding and throws on any
 * later call.
 */
package com.zalbevan.cn.app.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalbevan.cn.app.R;

/**
 * Each instance ties one fragment to one view hierarchy. A new instance is needed for each
 * inflation, since unbind leaves this one unusable.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the binding as already
     * released, and unbind checks for it first.
     */
    private MineFragment target;

    /**
     * Each clickable view is kept here as well as on the fragment. unbind nulls the fragment
     * fields first and still needs these references afterwards to detach the listeners.
     */
    private View viewUserHeadIcon;
    private View viewIvLevel;
    private View viewIvSet;
    private View viewIvSweetDetail;
    private View viewLlRealName;
    private View viewLlTeam;
    private View viewLlInvite;
    private View viewReMsg;
    private View viewReOnlineChat;
    private View viewReDealOrder;
    private View viewReShopOrder;
    private View viewReDaren;
    private View viewReCityUnion;
    private View viewReAboutUs;
    private View viewReOfferManager;
    private View viewReJiedan;
    private View viewReWallet;
    private View viewReProp;
    private View viewReHuanleduobao;

    /**
     * source is the root searched for ids. Every lookup is required, so a layout that lacks any of
     * these ids makes the constructor throw, and the fragment fields assigned before that point
     * stay set.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so that one object can be cast onto the fragment field,
        // saved for unbind and given a listener.
        View view;
        // Non-clickable views are looked up and cast in one step. The quoted text appears only in
        // the exception message if the id is absent or the view has another type.
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        // For clickable views the lookup and the cast are split, so the uncast view can be stored
        // and wired up. The description names both the field and the method for error reporting.
        view = Utils.findRequiredView(source, R.id.userHeadIcon, "field 'userHeadIcon' and method 'onViewClicked'");
        // castView fails if the view found under this id is not an ImageView, so the layout's
        // widget type and the declared field type must agree.
        target.userHeadIcon = Utils.castView(view, R.id.userHeadIcon, "field 'userHeadIcon'", ImageView.class);
        viewUserHeadIcon = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances.
        // After one click, further clicks on any of these views are dropped until a task posted to
        // the main-thread queue re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every handler passes the clicked view itself, so onViewClicked receives the view
                // and must branch on it to know which of the nineteen sources was tapped.
                target.onViewClicked(v);
            }
        });
        // userLevel sits between two clickable images but gets no listener, so it is not saved in
        // a private field for unbind.
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivLevel, "field 'ivLevel' and method 'onViewClicked'");
        target.ivLevel = Utils.castView(view, R.id.ivLevel, "field 'ivLevel'", ImageView.class);
        viewIvLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSet, "field 'ivSet' and method 'onViewClicked'");
        target.ivSet = Utils.castView(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
        viewIvSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // sweetBigBg is cast to the RoundedImageView library type, so the layout must use that
        // widget and not a plain ImageView.
        target.sweetBigBg = Utils.findRequiredViewAsType(source, R.id.sweetBigBg, "field 'sweetBigBg'", RoundedImageView.class);
        target.tvTotalSweetNum = Utils.findRequiredViewAsType(source, R.id.tvTotalSweetNum, "field 'tvTotalSweetNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivSweetDetail, "field 'ivSweetDetail' and method 'onViewClicked'");
        target.ivSweetDetail = Utils.castView(view, R.id.ivSweetDetail, "field 'ivSweetDetail'", ImageView.class);
        viewIvSweetDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvActiveNum = Utils.findRequiredViewAsType(source, R.id.tvActiveNum, "field 'tvActiveNum'", TextView.class);
        target.tvZalbevanNum = Utils.findRequiredViewAsType(source, R.id.tvZalbevanNum, "field 'tvZalbevanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.llRealName, "field 'llRealName' and method 'onViewClicked'");
        target.llRealName = Utils.castView(view, R.id.llRealName, "field 'llRealName'", LinearLayout.class);
        viewLlRealName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llTeam, "field 'llTeam' and method 'onViewClicked'");
        target.llTeam = Utils.castView(view, R.id.llTeam, "field 'llTeam'", LinearLayout.class);
        viewLlTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llInvite, "field 'llInvite' and method 'onViewClicked'");
        target.llInvite = Utils.castView(view, R.id.llInvite, "field 'llInvite'", LinearLayout.class);
        viewLlInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reMsg, "field 'reMsg' and method 'onViewClicked'");
        target.reMsg = Utils.castView(view, R.id.reMsg, "field 'reMsg'", RelativeLayout.class);
        viewReMsg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reOnlineChat, "field 'reOnlineChat' and method 'onViewClicked'");
        target.reOnlineChat = Utils.castView(view, R.id.reOnlineChat, "field 'reOnlineChat'", RelativeLayout.class);
        viewReOnlineChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reDealOrder, "field 'reDealOrder' and method 'onViewClicked'");
        target.reDealOrder = Utils.castView(view, R.id.reDealOrder, "field 'reDealOrder'", RelativeLayout.class);
        viewReDealOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reShopOrder, "field 'reShopOrder' and method 'onViewClicked'");
        target.reShopOrder = Utils.castView(view, R.id.reShopOrder, "field 'reShopOrder'", RelativeLayout.class);
        viewReShopOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reDaren, "field 'reDaren' and method 'onViewClicked'");
        target.reDaren = Utils.castView(view, R.id.reDaren, "field 'reDaren'", RelativeLayout.class);
        viewReDaren = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reCityUnion, "field 'reCityUnion' and method 'onViewClicked'");
        target.reCityUnion = Utils.castView(view, R.id.reCityUnion, "field 'reCityUnion'", RelativeLayout.class);
        viewReCityUnion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reAboutUs, "field 'reAboutUs' and method 'onViewClicked'");
        target.reAboutUs = Utils.castView(view, R.id.reAboutUs, "field 'reAboutUs'", RelativeLayout.class);
        viewReAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No type is given, so viewHeight is bound as a plain View. Its id is view_Height while
        // the field is viewHeight, so a search by one name will not find the other.
        target.viewHeight = Utils.findRequiredView(source, R.id.view_Height, "field 'viewHeight'");
        view = Utils.findRequiredView(source, R.id.reOfferManager, "field 'reOfferManager' and method 'onViewClicked'");
        target.reOfferManager = Utils.castView(view, R.id.reOfferManager, "field 'reOfferManager'", RelativeLayout.class);
        viewReOfferManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reJiedan, "field 'reJiedan' and method 'onViewClicked'");
        target.reJiedan = Utils.castView(view, R.id.reJiedan, "field 'reJiedan'", RelativeLayout.class);
        viewReJiedan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reWallet, "field 'reWallet' and method 'onViewClicked'");
        target.reWallet = Utils.castView(view, R.id.reWallet, "field 'reWallet'", RelativeLayout.class);
        viewReWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reProp, "field 'reProp' and method 'onViewClicked'");
        target.reProp = Utils.castView(view, R.id.reProp, "field 'reProp'", RelativeLayout.class);
        viewReProp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last clickable binding. Adding another one needs a new private field, a listener here
        // and a matching detach step in unbind, or its listener stays attached after unbind.
        view = Utils.findRequiredView(source, R.id.reHuanleduobao, "field 'reHuanleduobao' and method 'onViewClicked'");
        target.reHuanleduobao = Utils.castView(view, R.id.reHuanleduobao, "field 'reHuanleduobao'", RelativeLayout.class);
        viewReHuanleduobao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the binding already counts as released even if a later
        // step fails.
        this.target = null;

        // Fragment fields are nulled so the fragment no longer holds views from this hierarchy.
        // All twenty-six bound fields, clickable or not, are cleared here.
        target.smartrefreshlayout = null;
        target.userHeadIcon = null;
        target.userLevel = null;
        target.ivLevel = null;
        target.ivSet = null;
        target.sweetBigBg = null;
        target.tvTotalSweetNum = null;
        target.ivSweetDetail = null;
        target.tvActiveNum = null;
        target.tvZalbevanNum = null;
        target.llRealName = null;
        target.llTeam = null;
        target.llInvite = null;
        target.reMsg = null;
        target.reOnlineChat = null;
        target.reDealOrder = null;
        target.reShopOrder = null;
        target.reDaren = null;
        target.reCityUnion = null;
        target.reAboutUs = null;
        target.viewHeight = null;
        target.reOfferManager = null;
        target.reJiedan = null;
        target.reWallet = null;
        target.reProp = null;
        target.reHuanleduobao = null;

        // Detaching uses the private copies because the fragment's fields were already nulled
        // above. Each listener captures the target, so leaving it set would keep the fragment
        // reachable from the view.
        viewUserHeadIcon.setOnClickListener(null);
        viewUserHeadIcon = null;
        viewIvLevel.setOnClickListener(null);
        viewIvLevel = null;
        viewIvSet.setOnClickListener(null);
        viewIvSet = null;
        viewIvSweetDetail.setOnClickListener(null);
        viewIvSweetDetail = null;
        viewLlRealName.setOnClickListener(null);
        viewLlRealName = null;
        viewLlTeam.setOnClickListener(null);
        viewLlTeam = null;
        viewLlInvite.setOnClickListener(null);
        viewLlInvite = null;
        viewReMsg.setOnClickListener(null);
        viewReMsg = null;
        viewReOnlineChat.setOnClickListener(null);
        viewReOnlineChat = null;
        viewReDealOrder.setOnClickListener(null);
        viewReDealOrder = null;
        viewReShopOrder.setOnClickListener(null);
        viewReShopOrder = null;
        viewReDaren.setOnClickListener(null);
        viewReDaren = null;
        viewReCityUnion.setOnClickListener(null);
        viewReCityUnion = null;
        viewReAboutUs.setOnClickListener(null);
        viewReAboutUs = null;
        viewReOfferManager.setOnClickListener(null);
        viewReOfferManager = null;
        viewReJiedan.setOnClickListener(null);
        viewReJiedan = null;
        viewReWallet.setOnClickListener(null);
        viewReWallet = null;
        viewReProp.setOnClickListener(null);
        viewReProp = null;
        // Each view given a listener in the constructor is handled here in the same order. The
        // private field is nulled after detaching, so this binding keeps no view references.
        viewReHuanleduobao.setOnClickListener(null);
        viewReHuanleduobao = null;
    }
}
