package app.map.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

import wrap.WrappedObject;

/**
 * Converts a map coordinate into a wrapped screen location.
 */
public interface ProjectionDelegate extends IInterface {
    WrappedObject toScreenLocation(LatLng latLng) throws RemoteException;
}
