/*
 * Remote factory for camera updates. Each method takes one kind of target and returns the update
 * as an opaque IObjectWrapper: a point with zoom, an x and y pair, bounds, a full camera position,
 * or a bare point. Any of these calls can throw RemoteException.
 */
package app.map.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface CameraUpdateDelegate extends IInterface {
    IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
    IObjectWrapper newXY(float x, float y) throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds bounds) throws RemoteException;

    IObjectWrapper newCameraPosition(CameraPosition position) throws RemoteException;

    IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;
}
