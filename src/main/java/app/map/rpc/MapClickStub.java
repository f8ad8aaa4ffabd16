/*
 * Handles map clicks. It reads an optional LatLng from the parcel, confirms the parcel is
 * consumed, and, if the CameraTracker behind the relay is enabled, calls handleClick with the
 * tracker's own view and state plus true. It then writes an empty success reply.
 */
package app.map.rpc;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import ipc.BinderStub;
import ipc.ParcelUtil;
import mapapi.MapClickRelay;
import tracking.CameraTracker;

public abstract class MapClickStub extends BinderStub {
    public MapClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        LatLng latLng = null;
        // Codes other than 1 return false before the parcel is read.
        if (code != 1) {
            return false;
        } else {
            Parcelable.Creator<LatLng> creator = LatLng.CREATOR;
            int flag = ParcelUtil.flag;
            // A leading int marks whether a LatLng follows; zero leaves latLng null and reads
            // nothing more.
            if (parcel.readInt() != 0) {
                latLng = (LatLng) creator.createFromParcel(parcel);
            }
            ParcelUtil.checkFullyRead(parcel);

            MapClickRelay relay = (MapClickRelay) this;
            CameraTracker tracker = (CameraTracker) relay.listener;
            // A disabled tracker skips handleClick, but the reply is still written.
            if (tracker.isEnabled()) {
                tracker.handleClick(tracker.view, tracker.state, true);
            }
            reply.writeNoException();
            return true;
        }
    }
}
