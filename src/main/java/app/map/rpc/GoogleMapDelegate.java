/*
 * Remote interface to the map itself. Its listener setters each take a relay object that receives
 * one kind of event. Its other methods add and remove markers, move or animate the camera with a
 * WrappedObject update, toggle my-location, and fetch UI settings, projection and camera position.
 * Only getUiSettings, removeMarker, addMarker, getProjection and getCameraPosition declare
 * RemoteException.
 */
package app.map.rpc;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import ipc.MarkerDelegate;
import mapapi.CameraCallbackRelay;
import mapapi.CameraMoveRelay;
import mapapi.CameraMoveStartedRelay;
import mapapi.CircleClickRelay;
import mapapi.GroundOverlayClickRelay;
import mapapi.InfoWindowClickRelay;
import mapapi.InfoWindowCloseRelay;
import mapapi.InfoWindowLongClickRelay;
import mapapi.MapClickRelay;
import mapapi.MarkerClickRelay;
import mapapi.MarkerDragRelay;
import mapapi.MarkerEventRelay;
import mapapi.MyLocationButtonRelay;
import mapapi.MyLocationChangeRelay;
import mapapi.PoiClickRelay;
import shapes.MarkerRef;
import shapes.MarkerSpec;
import wrap.WrappedObject;

public interface GoogleMapDelegate extends IInterface {
    void setOnCameraIdleListener(MarkerClickRelay listener);

    UiSettingsDelegate getUiSettings() throws RemoteException;

    void setOnMapLongClickListener(InfoWindowClickRelay listener);

    void setOnMapClickListener(MapClickRelay listener);

    boolean removeMarker(MarkerRef marker) throws RemoteException;

    /**
     * Returns the same MarkerDelegate type that the marker stubs wrap in MarkerHandle.
     */
    MarkerDelegate addMarker(MarkerSpec spec) throws RemoteException;

    void setOnCircleClickListener(CircleClickRelay listener);

    void setOnGroundOverlayClickListener(GroundOverlayClickRelay listener);

    void moveCamera(WrappedObject update);

    void setOnInfoWindowLongClickListener(InfoWindowLongClickRelay listener);

    ProjectionDelegate getProjection() throws RemoteException;

    void setOnMarkerDragListener(MarkerDragRelay listener);

    void setOnPoiClickListener(PoiClickRelay listener);

    CameraPosition getCameraPosition() throws RemoteException;

    void setOnCameraMoveStartedListener(CameraMoveStartedRelay listener);

    void setOnMyLocationChangeListener(MyLocationChangeRelay listener);

    void setOnMyLocationButtonClickListener(MyLocationButtonRelay listener);

    void setMyLocationEnabled(boolean enabled);

    void setOnInfoWindowCloseListener(InfoWindowCloseRelay listener);

    void setOnCameraMoveListener(CameraMoveRelay listener);

    void animateCamera(WrappedObject update);

    /**
     * Same as animateCamera, but the callback relay is passed along with the update.
     */
    void animateCameraWithCallback(WrappedObject update, CameraCallbackRelay callback);

    void setOnMarkerClickListener(MarkerEventRelay listener);
}
