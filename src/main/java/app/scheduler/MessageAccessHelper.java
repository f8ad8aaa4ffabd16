/*
 * Static one-line wrappers over two platform calls: one marks a Message asynchronous, and the
 * other places an accessibility node after a given view in traversal order.
 */
package app.scheduler;

import android.os.Message;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class MessageAccessHelper {

    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }

    /**
     * Screen readers then visit the node's view after the given view.
     */
    public static void setTraversalAfter(View view, AccessibilityNodeInfo nodeInfo) {
        nodeInfo.setTraversalAfter(view);
    }
}
