package swipe;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the open/closed state and the drag lock of each row's swipe layout by the row's key, so a
 * recycled view is restored to its item's state on bind.
 */
public final class SwipeStateHelper {
    /**
     * Synchronized wrappers make single calls atomic, but iterating still needs the map's lock.
     */
    public final Map<String, Integer> states = Collections.synchronizedMap(new HashMap<String, Integer>());
    public final Map<String, SwipeRevealLayout> layouts = Collections.synchronizedMap(new HashMap<String, SwipeRevealLayout>());
    public final Set<String> lockedKeys = Collections.synchronizedSet(new HashSet<String>());

    /** When set, opening one row closes every other open row. */
    public volatile boolean openOnlyOne = false;

    /** Records the row as closed and closes its layout when one is attached. */
    public final void closeLayout(String key) {
        // Recorded even without an attached layout, so the row is bound closed later.
        states.put(key, SwipeRevealLayout.STATE_CLOSE);
        SwipeRevealLayout layout = layouts.get(key);
        if (layout != null) {
            layout.close(true);
        }
    }

    /** Locks or unlocks dragging of the row. */
    public final void setLocked(boolean locked, String key) {
        if (locked) {
            lockedKeys.add(key);
        } else {
            lockedKeys.remove(key);
        }
        // The lock is kept in lockedKeys for later binds even when no layout is attached now.
        SwipeRevealLayout layout = layouts.get(key);
        if (layout != null) {
            layout.setLockDrag(locked);
        }
    }

    /** Closes every attached row other than the given one. */
    public final void closeOthers(String key, SwipeRevealLayout current) {
        // Iterating a synchronized map must hold its lock; otherwise a concurrent put can throw
        // ConcurrentModificationException.
        synchronized (layouts) {
            for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
                // Skips the given key and any other entry holding the same layout object.
                if (!entry.getKey().equals(key) && entry.getValue() != current) {
                    states.put(entry.getKey(), SwipeRevealLayout.STATE_CLOSE);
                    entry.getValue().close(true);
                }
            }
        }
    }
}
