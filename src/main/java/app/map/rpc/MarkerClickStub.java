/*
 * Handles marker clicks and reports back whether the click was consumed. The marker binder becomes
 * a MarkerHandle, and the map screen's marker collections are tried in list order. The reply
 * carries 1 if some collection both holds the marker and returns true from handleClick, otherwise
 * 0.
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
import mapapi.MarkerClickRelay;
import shapes.MarkerHandle;

public abstract class MarkerClickStub extends BinderStub {
    public MarkerClickStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Stays 0 unless a collection consumes the click, so a missing marker or an empty list
        // both reply 0.
        int handled = 0;
        if (code == 1) {
            MarkerDelegate delegate = MarkerDelegateStub.asInterface(parcel.readStrongBinder());
            ParcelUtil.checkFullyRead(parcel);
            MarkerClickRelay relay = (MarkerClickRelay) this;
            MarkerHandle marker = new MarkerHandle(delegate);
            // The first collection that holds the marker and consumes the click ends the search.
            for (MarkerCollection markerCollection : (ArrayList<MarkerCollection>) ((MapScreen.MarkerClickHandler) relay.listener).this$0.markerCollections) {
                HashMap items = markerCollection.items;
                // Because of short-circuiting, handleClick runs only for collections that hold the
                // marker. For example, if the marker is in the second of three collections and its
                // handleClick returns false, the loop moves on to the third.
                if ((items.containsKey(marker) && markerCollection.handleClick(marker, (MarkerItem) items.get(marker)) ? 1 : 0) != 0) {
                    handled = 1;
                    break;
                }
            }
            reply.writeNoException();
            // The int must follow writeNoException, because the caller reads the status before the
            // result.
            reply.writeInt(handled);
            return true;
        }
        return false;
    }
}
