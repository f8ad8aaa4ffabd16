/*
 * Shows the "webUrl" argument in a WebView with JavaScript and pinch zoom turned on. onViewCreated
 * runs only after the bound fields are set. When the host is an AppCompatActivity, the toolbar
 * becomes its action bar, the "webTitle" argument becomes the screen title, and the logo appears
 * only when there is no title. Every step reads getArguments, so the fragment must be created with
 * an arguments bundle.
 */
package com.allara.foodbasics.feature.plus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.allara.foodbasics.base.fragment.BaseFragment;
import com.metro.foodbasics.R;

public class WebViewFragment extends BaseFragment {
    @BindView(R.id.web)
    WebView webView;
    @BindView(R.id.logo)
    View logo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(this.toolbar);
            // A null title shows the logo and leaves the title empty, and any non-null title hides
            // the logo.
            this.logo.setVisibility(getArguments().getString("webTitle") == null ? View.VISIBLE : View.GONE);
            getActivity().setTitle(getArguments().getString("webTitle"));
        }
        // The subtitle is cleared whatever the host type is.
        this.toolbar.setSubtitle(null);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (view != null) {
                    view.loadUrl(url);
                }
                return false;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // Built-in zoom stays on while its on-screen buttons are hidden, so zooming is by gesture
        // only.
        settings.setDisplayZoomControls(false);
        this.webView.loadUrl(getArguments().getString("webUrl"));
    }
}
