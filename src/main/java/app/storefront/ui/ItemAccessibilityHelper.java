/*
 * Exposes each item drawn in a SourceImageView as a virtual accessibility child, whose id is its
 * index in the content's item list. Hit testing maps touch coordinates back into content space and
 * picks an item whose bounds hold the point. The visible list keeps items whose rectangle, shifted
 * by the visible area's origin, overlaps that area. Node population builds a description,
 * optionally prefixed with a clip-state label, and adds click and long-click actions plus scaled
 * bounds. The populate methods cast the content to ItemListContent and index it directly, so ids
 * must come from that same list.
 */
package app.storefront.ui;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.fenrolor.sfml.views.SourceImageView;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Iterator;

import accessibility.AccessibilityNodeWrapper;
import model.ImageSize;
import model.ItemListContent;
import model.SourceItem;
import virtualview.VirtualViewHelper;

public final class ItemAccessibilityHelper extends VirtualViewHelper {
    public final SourceImageView sourceImage;

    public ItemAccessibilityHelper(SourceImageView sourceImageView, View view) {
        super(view);
        this.sourceImage = sourceImageView;
    }

    @Override // virtualview.VirtualViewHelper
    public final int getVirtualViewAt(float x, float y) {
        SourceImageView sourceImageView = this.sourceImage;
        ImageSize imageSize = sourceImageView.content;
        if (imageSize instanceof ItemListContent) {
            ArrayList items = ((ItemListContent) imageSize).items;
            if (!items.isEmpty()) {
                float width = ((ItemListContent) sourceImageView.content).bounds.width();
                float height = ((ItemListContent) sourceImageView.content).bounds.height();
                // Each scale factor is the view size divided by the content bounds size. For
                // example, bounds 200 wide shown in a 400-pixel view give scaleX 2, so touch x 100
                // maps to content x 50 plus bounds.left.
                float scaleX = sourceImageView.getWidth() / width;
                float scaleY = sourceImageView.getHeight() / height;
                float contentX = (x / scaleX) + ((ItemListContent) sourceImageView.content).bounds.left;
                float contentY = (y / scaleY) + ((ItemListContent) sourceImageView.content).bounds.top;
                Iterator it = items.iterator();
                int index = 0;
                while (it.hasNext()) {
                    // Items are tested in list order and the first match is returned, so where
                    // items overlap the lower index wins.
                    if (((SourceItem) it.next()).bounds.contains(contentX, contentY)) {
                        return index;
                    }
                    index++;
                }
            }
        }
        return -1;
    }

    @Override // virtualview.VirtualViewHelper
    public final void getVisibleVirtualViews(ArrayList virtualViewIds) {
        SourceImageView sourceImageView = this.sourceImage;
        ImageSize imageSize = sourceImageView.content;
        if (imageSize instanceof ItemListContent) {
            int index = 0;
            for (SourceItem sourceItem : (ArrayList<SourceItem>) ((ItemListContent) imageSize).items) {
                // itemRect is a field on the view that is reused for every item here and again in
                // onPopulateNodeForVirtualView.
                sourceImageView.getItemRect(sourceItem, sourceImageView.itemRect);
                RectF rectF = sourceImageView.itemRect;
                RectF visibleRect = sourceImageView.visibleRect;
                // The item rectangle is moved by the visible area's top-left before the overlap
                // test.
                rectF.offset(visibleRect.left, visibleRect.top);
                if (RectF.intersects(sourceImageView.itemRect, sourceImageView.visibleRect)) {
                    virtualViewIds.add(Integer.valueOf(index));
                }
                index++;
            }
        }
    }

    @Override // virtualview.VirtualViewHelper
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action) {
        // Returning false reports every action as not handled by this helper.
        return false;
    }

    @Override // virtualview.VirtualViewHelper
    public final void onPopulateEventForVirtualView(AccessibilityEvent accessibilityEvent, int virtualViewId) {
        // Only the plain description is set here; the node, by contrast, may get a clip-state
        // prefix.
        accessibilityEvent.setContentDescription(((SourceItem) ((ItemListContent) this.sourceImage.content).items.get(virtualViewId)).description);
    }

    @Override // virtualview.VirtualViewHelper
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeWrapper node) {
        SourceImageView sourceImageView = this.sourceImage;
        SourceItem sourceItem = (SourceItem) ((ItemListContent) sourceImageView.content).items.get(virtualViewId);
        SourceImageView.ClipStateProvider clipStateProvider = sourceImageView.clipStateProviderRef.get();
        // clipped stays null when there is no provider or when the item has no clip info, and that
        // null selects the unlabelled click action below.
        Boolean clipped = clipStateProvider != null && sourceItem.clipInfo != null ? clipStateProvider.isClipped(sourceItem.clipInfo) : null;
        String description = sourceItem.description;
        if (clipped != null && clipped.booleanValue()) {
            // The prefix is added only for clipped items and gives text of the form "<label>.
            // <description>".
            description = ((Object) sourceImageView.getClipStateLabel(clipped.booleanValue())) + ". " + description;
        }
        node.setContentDescription(description);
        if (clipped != null) {
            // 16 and 32 are AccessibilityNodeInfo's click and long-click ids. When the clip state
            // is known, the click action is labelled unclip or clip.
            node.addAction(new AccessibilityNodeWrapper.Action(16, (clipped.booleanValue() ? sourceImageView.getResources().getText(R.string.AND_storefront_item_accessibility_action_unclip) : sourceImageView.getResources().getText(R.string.AND_storefront_item_accessibility_action_clip)).toString()));
        } else {
            node.addActionId(16);
        }
        node.addActionId(32);
        sourceImageView.getItemRect(sourceItem, sourceImageView.itemRect);
        RectF rectF = sourceImageView.itemRect;
        float left = rectF.left;
        float scale = sourceImageView.scale;
        // Item bounds are multiplied by the view's scale, and roundOut then pushes fractional
        // edges outward: left 10.4 and right 20.2 become 10 and 21.
        rectF.set(left * scale, rectF.top * scale, rectF.right * scale, rectF.bottom * scale);
        Rect rect = new Rect();
        sourceImageView.itemRect.roundOut(rect);
        node.info.setBoundsInParent(rect);
    }
}
