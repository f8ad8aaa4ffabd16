/*
 * Receives camera-move-started calls for the maps listener descriptor, reads a single int from the
 * parcel and forwards it to the relay's listener before writing an empty success reply.
 */
package app.map.rpc;

import android.os.Parcel;

import ipc.BinderStub;
import ipc.ParcelUtil;
import mapapi.CameraMoveStartedRelay;

public abstract class CameraMoveStartedStub extends BinderStub {
    public CameraMoveStartedStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Only transaction code 1 is handled; any other code returns false and nothing is read or
        // written.
        if (code == 1) {
            int readInt = parcel.readInt();
            ParcelUtil.checkFullyRead(parcel);
            ((CameraMoveStartedRelay) this).listener.onMoveStarted(readInt);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
