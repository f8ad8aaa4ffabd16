/*
 * Handles ground overlay clicks. It decodes the clicked overlay's binder into a
 * GroundOverlayDelegate, wraps it in a new GroundOverlayHandle and scans the map screen's ground
 * overlay collections in order until one holds that handle as a key. The matching item is not used
 * further. The stub replies with an empty success in every code-1 case, matched or not.
 */
package app.map.rpc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import collection.GroundOverlayCollection;
import ipc.BinderStub;
import ipc.GroundOverlayDelegate;
import ipc.GroundOverlayDelegateProxy;
import ipc.ParcelUtil;
import item.GroundOverlayItem;
import map.MapScreen;
import mapapi.GroundOverlayClickRelay;
import shapes.GroundOverlayHandle;

public abstract class GroundOverlayClickStub extends BinderStub {
    public GroundOverlayClickStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            IBinder binder = parcel.readStrongBinder();
            GroundOverlayDelegate delegate;
            // With no binder in the parcel the delegate stays null, and a handle is still built
            // around it.
            if (binder == null) {
                delegate = null;
            } else {
                // A local binder yields the in-process delegate directly; a remote one is wrapped
                // in GroundOverlayDelegateProxy.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
                delegate = (localInterface instanceof GroundOverlayDelegate) ? (GroundOverlayDelegate) localInterface : new GroundOverlayDelegateProxy(binder);
            }
            ParcelUtil.checkFullyRead(parcel);
            GroundOverlayClickRelay relay = (GroundOverlayClickRelay) this;
            GroundOverlayHandle overlay = new GroundOverlayHandle(delegate);
            // Look for the collection that holds the clicked ground overlay.
            for (GroundOverlayCollection overlayCollection : (ArrayList<GroundOverlayCollection>) ((MapScreen.GroundOverlayClickHandler) relay.listener).this$0.groundOverlayCollections) {
                HashMap items = overlayCollection.items;
                int found;
                // Matching depends on GroundOverlayHandle's equals and hashCode, because the
                // handle was just created and cannot be the stored key by identity.
                if (items.containsKey(overlay)) {
                    GroundOverlayItem item = (GroundOverlayItem) items.get(overlay);
                    found = 1;
                } else {
                    found = 0;
                }
                if (found != 0) {
                    break;
                }
            }
            // The reply carries no result value, so the sender cannot tell whether any collection
            // held the overlay.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
