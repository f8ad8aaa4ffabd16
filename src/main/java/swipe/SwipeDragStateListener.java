package swipe;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Records a row's drag state under its key; when only one row may be open, a row starting to move
 * closes the others.
 */
public final class SwipeDragStateListener implements SwipeRevealLayout.DragStateChangeListener {
    public final SwipeStateHelper helper;
    public final String key;
    public final SwipeRevealLayout layout;

    public SwipeDragStateListener(SwipeStateHelper helper, String key, SwipeRevealLayout layout) {
        this.helper = helper;
        this.key = key;
        this.layout = layout;
    }

    @Override
    public final void onDragStateChanged(int state) {
        // Every state is stored, so a rebound row shows its last state.
        helper.states.put(key, state);
        // Opening or dragging closes the other rows. Closing states do not, so a row closing never
        // closes its neighbours.
        if (helper.openOnlyOne && state != SwipeRevealLayout.STATE_CLOSE && state != SwipeRevealLayout.STATE_CLOSING) {
            helper.closeOthers(key, layout);
        }
    }
}
