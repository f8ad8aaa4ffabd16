/*
 * Remote interface for a map view. Its methods mirror the host's lifecycle callbacks, from create
 * and view creation through resume, pause, stop and destroy, plus saving state, low memory and
 * ambient mode. getMapAsync hands over a MapReadyRelay, which later receives the map. Only
 * onCreate and onCreateView declare RemoteException.
 */
package app.map.rpc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import mapapi.MapReadyRelay;
import wrap.ObjectHolder;
import wrap.WrappedObject;

public interface MapViewDelegate extends IInterface {
    void initialize(ObjectHolder holder, GoogleMapOptions googleMapOptions, Bundle bundle);

    void onResume();

    void onPause();

    void onCreate(Bundle bundle) throws RemoteException;

    void onSaveInstanceState(Bundle bundle);

    void onDestroy();

    /**
     * The inflater and container are passed as ObjectHolder values, and the created view comes
     * back as a WrappedObject.
     */
    WrappedObject onCreateView(ObjectHolder inflater, ObjectHolder container, Bundle bundle) throws RemoteException;

    void onStart();

    void onStop();

    void onLowMemory();

    void onEnterAmbient();

    void getMapAsync(MapReadyRelay callback);
}
