/*
 * Touch listener that lets touches on a dialog's content pass through and hands the rest to the
 * dialog as outside touches. The content bounds are the content view's position and size, shifted
 * by the rect's left and top. The constructor captures that offset along with the window touch
 * slop.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View content = view.findViewById(android.R.id.content);
        int left = content.getLeft() + this.left;
        int top = content.getTop() + this.top;
        // With content at (0, 0) sized 300 by 200 and a rect at (16, 24), the bounds run from 16
        // to 316 across and from 24 to 224 down.
        RectF rectF = new RectF(left, top, content.getWidth() + left, content.getHeight() + top);
        if (rectF.contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // An ACTION_UP outside the content becomes ACTION_OUTSIDE.
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the event is rewritten as ACTION_DOWN at a point just past the slop, for
        // example (-9, -9) with a slop of 8, which places it outside the window.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int slop = this.touchSlop;
            obtain.setLocation(-slop - 1, -slop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
