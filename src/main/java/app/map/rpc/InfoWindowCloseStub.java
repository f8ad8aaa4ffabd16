/*
 * Handles info-window close events the same way as clicks. The marker binder becomes a
 * MarkerDelegate and then a new MarkerHandle, and the map screen's marker collections are scanned
 * in list order until one contains it. The item looked up is discarded, and the reply is an empty
 * success in all code-1 cases.
 */
package app.map.rpc;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;

import collection.MarkerCollection;
import ipc.BinderStub;
import ipc.MarkerDelegate;
import ipc.MarkerDelegateStub;
import ipc.ParcelUtil;
import item.MarkerItem;
import map.MapScreen;
import mapapi.InfoWindowCloseRelay;
import shapes.MarkerHandle;

public abstract class InfoWindowCloseStub extends BinderStub {
    public InfoWindowCloseStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code == 1) {
            // The binder-to-delegate conversion happens in MarkerDelegateStub.asInterface, not
            // inline as in the circle and overlay stubs.
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelUtil.checkFullyRead(parcel);
            InfoWindowCloseRelay relay = (InfoWindowCloseRelay) this;
            MarkerHandle marker = new MarkerHandle(delegate);
            // Look for the collection that holds the marker.
            for (MarkerCollection markerCollection : (ArrayList<MarkerCollection>) ((MapScreen.InfoWindowCloseHandler) relay.listener).this$0.markerCollections) {
                HashMap items = markerCollection.items;
                int found;
                // The lookup relies on MarkerHandle's equals and hashCode, because each call
                // builds a new handle.
                if (items.containsKey(marker)) {
                    MarkerItem item = (MarkerItem) items.get(marker);
                    found = 1;
                } else {
                    found = 0;
                }
                if (found != 0) {
                    break;
                }
            }
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
