/*
 * Binds the tutorial activity's view pager and close label from a source view and attaches the
 * close-click handler. unbind reverses this and succeeds only once. The constructor throws through
 * findRequiredView if either id is missing from the source view. It also keeps the close view, so
 * unbind can still detach that view's listener after nulling the activity's fields.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class GroceryListTutorialActivity_ViewBinding implements Unbinder {
    public GroceryListTutorialActivity target;

    public View tutorialCloseView;

    public GroceryListTutorialActivity_ViewBinding(final GroceryListTutorialActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tutorialClose, "field 'tutorialClose' and method 'closeTutorial'");
        target.tutorialClose = Utils.castView(view, R.id.tutorialClose, "field 'tutorialClose'", TextView.class);
        tutorialCloseView = view;
        view.setOnClickListener(new CloseTutorialListener(target));
    }

    @Override
    public final void unbind() {
        GroceryListTutorialActivity target = this.target;
        if (target == null) {
            // A second unbind call lands here, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tutorialClose = null;

        tutorialCloseView.setOnClickListener(null);
        tutorialCloseView = null;
    }
}
