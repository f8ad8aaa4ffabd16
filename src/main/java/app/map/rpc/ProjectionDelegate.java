/*
 * Remote projection with one call that converts a LatLng into a screen location, returned as an
 * opaque IObjectWrapper.
 */
package app.map.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ProjectionDelegate extends IInterface {
    IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException;
}
