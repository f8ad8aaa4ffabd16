/*
 * Binds the toolbar, logo and web view of WebViewFragment's layout into its fields, and nulls them
 * on unbind. The toolbar and web view are checked against their widget types, while the logo is
 * taken as a plain View. Calling unbind twice throws because the target is already cleared.
 */
package com.allara.foodbasics.feature.plus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {
    protected T target;

    @UiThread
    public WebViewFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        t.logo = Utils.findRequiredView(view, R.id.logo, "field 'logo'");
        t.webView = Utils.findRequiredViewAsType(view, R.id.web, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.toolbar = null;
        t.logo = null;
        t.webView = null;
        this.target = null;
    }
}
