/*
 * Binds TestWebview's webview field to the view with id R.id.webview and clears that field on
 * unbind. The lookup starts from the window's decor view unless another root view is passed in.
 */
package com.zalbevan.cn.app.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalbevan.cn.app.R;

public class TestWebview_ViewBinding implements Unbinder {
    private TestWebview target;

    public TestWebview_ViewBinding(TestWebview target) {
        this(target, target.getWindow().getDecorView());
    }

    public TestWebview_ViewBinding(TestWebview target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        TestWebview target = this.target;
        // A second unbind() call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
