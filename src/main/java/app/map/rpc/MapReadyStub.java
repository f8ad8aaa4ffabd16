/*
 * Delivers the ready map. It reads the map's binder, resolves it to a GoogleMapDelegate (the
 * in-process object or a GoogleMapDelegateProxy), wraps it in a MapHandle and passes that to the
 * relay listener's onReady. It then writes an empty success reply. This is the callback path for
 * MapViewDelegate.getMapAsync, which takes a MapReadyRelay.
 */
package app.map.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ipc.BinderStub;
import ipc.ParcelUtil;
import mapapi.MapHandle;
import mapapi.MapReadyRelay;

public abstract class MapReadyStub extends BinderStub {
    public MapReadyStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder binder = parcel.readStrongBinder();

            GoogleMapDelegate delegate;

            // A null binder still reaches onReady, as a MapHandle wrapping a null delegate.
            if (binder == null) {
                delegate = null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
                delegate = localInterface instanceof GoogleMapDelegate ? (GoogleMapDelegate) localInterface : new GoogleMapDelegateProxy(binder);
            }
            // The parcel is checked before the listener runs, so onReady is only called after the
            // read has been validated.
            ParcelUtil.checkFullyRead(parcel);
            MapReadyRelay relay = (MapReadyRelay) this;
            MapHandle map = new MapHandle(delegate);
            relay.listener.onReady(map);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
