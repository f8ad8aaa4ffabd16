/*
 * Gives a collapsible layout's accessibility node a labelled click action. The label reads as show
 * while the layout is collapsed and as hide while it is expanded.
 */
package app.storefront.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.metro.foodbasics.R;

import accessibility.AccessibilityNodeWrapper;

public final class CollapsibleAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CollapsibleLayout collapsibleLayout;

    public CollapsibleAccessibilityDelegate(CollapsibleLayout collapsibleLayout) {
        super();
        this.collapsibleLayout = collapsibleLayout;
    }

    @Override // android.view.View.AccessibilityDelegate
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        CollapsibleLayout collapsibleLayout = this.collapsibleLayout;
        // The label comes from the expanded flag each time the node is initialized, so it follows
        // the current state without the delegate keeping a copy.
        CharSequence text = !collapsibleLayout.expanded ? collapsibleLayout.getResources().getText(R.string.AND_storefront_collapsible_layout_show) : collapsibleLayout.getResources().getText(R.string.AND_storefront_collapsible_layout_hide);
        // Id 16 equals AccessibilityNodeInfo.ACTION_CLICK, so the chosen label is attached to the
        // standard click action.
        accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) new AccessibilityNodeWrapper.Action(16, text).action);
    }
}
