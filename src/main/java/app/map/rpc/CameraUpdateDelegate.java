package app.map.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import wrap.WrappedObject;

/**
 * Each factory returns a WrappedObject to pass to moveCamera or animateCamera.
 */
public interface CameraUpdateDelegate extends IInterface {
    WrappedObject newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;
    WrappedObject newXY(float x, float y) throws RemoteException;

    WrappedObject newLatLngBounds(LatLngBounds bounds) throws RemoteException;

    WrappedObject newCameraPosition(CameraPosition position) throws RemoteException;

    WrappedObject newLatLng(LatLng latLng) throws RemoteException;
}
