/*
 * Handles camera-move calls: on code 1 it reads nothing from the parcel and hands the
 * CameraTracker behind the relay its own view and state, then writes an empty success reply.
 */
package app.map.rpc;

import android.os.Parcel;

import ipc.BinderStub;
import mapapi.CameraMoveRelay;
import tracking.CameraTracker;

public abstract class CameraMoveStub extends BinderStub {
    public CameraMoveStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }

    @Override 
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // The listener must be a CameraTracker, or this cast throws ClassCastException.
            CameraTracker tracker = (CameraTracker) ((CameraMoveRelay) this).listener;
            // A disabled tracker skips handleMove, but the reply is still written.
            if (tracker.isEnabled()) {
                tracker.handleMove(tracker.view, tracker.state);
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
