/*
 * Receives a callback when a fragment is created and when it is destroyed.
 */
package app.lifecycle;

import androidx.fragment.app.FragmentModeCallback;

public interface FragmentLifecycleListener {
    void onFragmentCreated(FragmentModeCallback f);
    void onFragmentDestroyed(FragmentModeCallback f);
}
