/*
 * Connects AdvertisementFragment's annotated fields to views in the inflated layout and routes
 * clicks to its onViewClicked. The constructor looks up each id in source and casts the view to
 * the field's type. For the four clickable views, it also keeps the view in a field and sets a
 * debouncing click listener that passes the view on. unbind clears the fragment's view fields,
 * removes those listeners, and may be called only once.
 */
package com.zalbevan.cn.app.advertisement;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AdvertisementFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, which marks the binding as
     * cleared.
     */
    private AdvertisementFragment target;

    /**
     * The four clickable views are kept so that unbind can detach their listeners.
     */
    private View view2131297320;
    private View view2131296742;
    private View view2131296736;
    private View view2131296738;

    public AdvertisementFragment_ViewBinding(final AdvertisementFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type, so a layout change fails at bind time rather than later.
        target.ivbanner = Utils.findRequiredViewAsType(source, R.id.ivbanner, "field 'ivbanner'", ImageView.class);
        target.viewHeight = Utils.findRequiredView(source, 2131297348, "field 'viewHeight'");
        target.edsearch = Utils.findRequiredViewAsType(source, R.id.edsearch, "field 'edsearch'", EditText.class);
        // The description names both the field and the click method, so an error for a missing
        // view mentions both uses.
        view = Utils.findRequiredView(source, R.id.tvsearch, "field 'tvsearch' and method 'onViewClicked'");
        target.tvsearch = Utils.castView(view, R.id.tvsearch, "field 'tvsearch'", TextView.class);
        view2131297320 = view;
        // DebouncingOnClickListener filters rapid repeat taps, then forwards the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rebanner = Utils.findRequiredViewAsType(source, R.id.rebanner, "field 'rebanner'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivbannerlobby, "field 'ivbannerlobby' and method 'onViewClicked'");
        target.ivbannerlobby = Utils.castView(view, R.id.ivbannerlobby, "field 'ivbannerlobby'", ImageView.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivdav, "field 'ivdav' and method 'onViewClicked'");
        target.ivdav = Utils.castView(view, R.id.ivdav, "field 'ivdav'", ImageView.class);
        view2131296742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivbrand, "field 'ivbrand' and method 'onViewClicked'");
        target.ivbrand = Utils.castView(view, R.id.ivbrand, "field 'ivbrand'", ImageView.class);
        view2131296738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llrighttu = Utils.findRequiredViewAsType(source, R.id.llrighttu, "field 'llrighttu'", LinearLayout.class);
        target.lltu = Utils.findRequiredViewAsType(source, R.id.lltu, "field 'lltu'", LinearLayout.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        AdvertisementFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding no longer holds the fragment.
        this.target = null;

        target.ivbanner = null;
        target.viewHeight = null;
        target.edsearch = null;
        target.tvsearch = null;
        target.rebanner = null;
        target.ivbannerlobby = null;
        target.ivdav = null;
        target.ivbrand = null;
        target.llrighttu = null;
        target.lltu = null;
        target.tablayout = null;
        target.viewpager = null;

        // Removing the listeners stops the kept views from calling into the fragment after unbind.
        view2131297320.setOnClickListener(null);
        view2131297320 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131296742.setOnClickListener(null);
        view2131296742 = null;
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
    }
}
