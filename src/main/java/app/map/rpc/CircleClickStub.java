/*
 * Handles circle clicks. It reads the clicked circle's binder, resolves it to a CircleDelegate and
 * wraps it in a new CircleHandle. It then walks the map screen's circle collections in list order
 * until one has that handle as a key in its item map. The item found is not passed anywhere, and
 * the reply is an empty success whether or not a collection matched.
 */
package app.map.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import app.map.markers.CircleCollection;
import ipc.BinderStub;
import ipc.CircleDelegate;
import ipc.CircleDelegateProxy;
import ipc.ParcelUtil;
import item.CircleItem;
import map.MapScreen;
import mapapi.CircleClickRelay;
import shapes.CircleHandle;

public abstract class CircleClickStub extends BinderStub {
    public CircleClickStub() {
        super("com.google.android.gms.maps.internal.IOnCircleClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder binder = parcel.readStrongBinder();


            CircleDelegate delegate;

            // A null binder still produces a CircleHandle, built around a null delegate.
            if (binder == null) {
                delegate = null;
            } else {
                // queryLocalInterface returns the in-process object when the binder is local;
                // otherwise a CircleDelegateProxy wraps the remote binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
                delegate = localInterface instanceof CircleDelegate ? (CircleDelegate) localInterface : new CircleDelegateProxy(binder);
            }
            ParcelUtil.checkFullyRead(parcel);
            CircleClickRelay relay = (CircleClickRelay) this;
            CircleHandle circle = new CircleHandle(delegate);
            // Look for the collection that holds the clicked circle.
            for (CircleCollection circleCollection : (ArrayList<CircleCollection>) ((MapScreen.CircleClickHandler) relay.listener).this$0.circleCollections) {
                HashMap items = circleCollection.markerItems;
                int found;
                // The handle is created fresh on every call, so this lookup can match only through
                // CircleHandle's equals and hashCode, never by identity.
                if (items.containsKey(circle)) {
                    CircleItem item = (CircleItem) items.get(circle);
                    found = 1;
                } else {
                    found = 0;
                }
                if (found != 0) {
                    break;
                }
            }
            // Written on every code-1 path, so the caller gets no signal about whether a match was
            // found.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
