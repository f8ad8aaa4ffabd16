/*
 * Binds the views of one item cell and turns raw touches on the cell into two gestures for
 * registered listeners. The constructor looks up the child views by id and sends the root view's
 * touches through a GestureDetector that calls back into this holder. Confirmed single taps and
 * long presses go to every entry in listeners in insertion order. The other gesture callbacks
 * decline the event or do nothing.
 */
package app.storefront.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrolor.sfml.views.SourceImageView;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemViewHolder extends RecyclerView.ViewHolder implements GestureDetector.OnDoubleTapListener, GestureDetector.OnGestureListener, View.OnTouchListener {
    public final SourceImageView image;
    public final TextView priceText;
    public final TextView salesStoryText;
    public final TextView nameText;
    public final TextView prePriceText;
    public final GestureDetector gestureDetector;
    /**
     * Callers add entries directly, and nothing in this class removes them.
     */
    public final ArrayList<ItemGestureListener> listeners = new ArrayList<>();

    public interface ItemGestureListener {
        /**
         * onLongPress ignores the returned value.
         */
        boolean onLongPressItem();

        void onTapConfirmed();
    }

    public ItemViewHolder(View view) {
        super(view);
        this.image = (SourceImageView) view.findViewById(R.id.item_cell_image);
        this.salesStoryText = (TextView) view.findViewById(R.id.item_cell_sales_story);
        this.priceText = (TextView) view.findViewById(R.id.item_cell_price_text);
        this.nameText = (TextView) view.findViewById(R.id.item_cell_name_text);
        this.prePriceText = (TextView) view.findViewById(R.id.item_cell_pre_price_text);
        // Since this holder also implements OnDoubleTapListener, the detector uses it for
        // double-tap callbacks too, which is how onSingleTapConfirmed gets called.
        this.gestureDetector = new GestureDetector(view.getContext(), this);
        // This sets the root view's touch listener, and the detector's result becomes the touch
        // handling result.
        view.setOnTouchListener(this);
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // Returning true claims the down event. Without that the view stops receiving the rest of
        // the gesture, and no tap or long press is ever reported.
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        Iterator<ItemGestureListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            // Each listener's boolean result is dropped, and all listeners are called regardless.
            it.next().onLongPressItem();
        }
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Runs only after the detector has ruled out a double tap, so it arrives later than
        // onSingleTapUp would.
        Iterator<ItemGestureListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onTapConfirmed();
        }
        return true;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
