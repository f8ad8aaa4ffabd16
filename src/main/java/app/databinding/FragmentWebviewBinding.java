/*
 * Binds the web view fragment layout. inflate builds the view tree, and bind looks up the logo,
 * the toolbar and the web view by id, storing them with the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.metro.foodbasics.R;

/**
 * View binding of fragment_webview: the toolbar with its logo and the web view.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView logo;
    public final Toolbar toolbar;
    public final WebView web;

    public FragmentWebviewBinding(LinearLayout root, ImageView logo, Toolbar toolbar, WebView web) {
        this.root = root;
        this.logo = logo;
        this.toolbar = toolbar;
        this.web = web;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the layout root, not the parent, reaches bind.
        View view = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root must be a LinearLayout or the cast throws. Each field holds what findViewById
     * returns, which is null for an id absent from the tree.
     */
    public static FragmentWebviewBinding bind(View view) {
        return new FragmentWebviewBinding((LinearLayout) view, view.findViewById(R.id.logo),
                view.findViewById(R.id.toolbar), view.findViewById(R.id.web));
    }
}
