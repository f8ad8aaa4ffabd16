/*
 * Tracks a lifecycle for a SavedStateRegistry: the registry's f field is set true on ON_START and
 * false on ON_STOP. Every other event leaves the field as it is.
 */
package savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import util.Preconditions;

public final class SavedStateObserver implements LifecycleEventObserver {

    public final SavedStateRegistry savedStateOwner;

    public SavedStateObserver(SavedStateRegistry savedStateOwner) {
        this.savedStateOwner = savedStateOwner;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        SavedStateRegistry owner = this.savedStateOwner;
        // Fails fast on a null registry before its field is written.
        Preconditions.checkNotNullParameter(owner, "this$0");

        if (event == Lifecycle.Event.ON_START) {
            owner.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            owner.f = false;
        }
    }
}
