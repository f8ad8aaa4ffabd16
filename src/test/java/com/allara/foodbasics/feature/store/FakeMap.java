/*
 * Builds a GoogleMap whose delegate interfaces are all Java dynamic proxies answered by one
 * handler. readyOn installs proxies as the camera-update and bitmap-descriptor factories, then
 * hands the map to the fragment; from then on the handler writes the camera position and the
 * marker click listener into the fields, and each added marker becomes its own proxy holding its
 * options and a visibility flag. click hands a marker's delegate to the saved listener, so it
 * works only once the app has set a listener on the map.
 */
package com.allara.foodbasics.feature.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.os.Bundle;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.metro.foodbasics.R;

import java.lang.reflect.Proxy;

import org.robolectric.RuntimeEnvironment;

/**
 * Google Play services' map renderer does not run here (no Play services): this stands in for its
 * in-process side, so that GoogleMap, Marker, UiSettings, CameraUpdateFactory and Projection calls of
 * the app reach an object that keeps the markers (position, visibility), the camera and the marker
 * click listener.
 */
final class FakeMap {
    /**
     * Starting camera: target 0,0 at zoom 2, with no tilt or bearing. moveCamera and animateCamera
     * replace it, and newLatLng keeps its zoom, tilt and bearing.
     */
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    /**
     * Held as Object because it keeps whatever the listener-setting call passed; click casts it.
     */
    Object markerClickListener;
    final GoogleMap map;

    private FakeMap() {
        // The map proxy has no marker options; markers get their own proxies from addMarker.
        map = new GoogleMap((IGoogleMapDelegate) proxy(IGoogleMapDelegate.class, null));
    }

    /** The app's manifest meta-data of Play services (from its library manifest, not merged here). */
    static void declarePlayServices() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        // Copies the integer resource into the package's application meta-data under the key that
        // the library's manifest would declare.
        meta.putInt("com.google.android.gms.version", app.getResources().getInteger(R.integer.google_play_services_version));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
    }

    /** Gives the map to the fragment as Play services would once the map is ready. */
    static FakeMap readyOn(StoreMapFragment fragment) {
        FakeMap fake = new FakeMap();
        // The static factories are set before onMapReady, so camera updates and marker icons made
        // during that call already get proxies.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) fake.proxy(ICameraUpdateFactoryDelegate.class, null));
        BitmapDescriptorFactory.zza((zzi) fake.proxy(zzi.class, null));
        fragment.onMapReady(fake.map);
        return fake;
    }

    /** Taps a marker: the map's marker click listener gets it. */
    void click(Marker marker) throws Exception {
        // The marker's delegate is kept in a private field and is read by reflection.
        java.lang.reflect.Field delegate = Marker.class.getDeclaredField("zza");
        delegate.setAccessible(true);
        ((zzav) markerClickListener).zzb((zzah) delegate.get(marker));
    }

    private Object proxy(Class<?> type, MarkerOptions options) {
        // A one-element array lets the handler lambda change the flag; a marker starts with its
        // options' visibility, and any other proxy starts visible.
        boolean[] visible = {options == null || options.isVisible()};
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            String name = m.getName();
            // Marker proxies answer their own calls first: zzj gives the options' position, zzB
            // sets the flag, zzI reads it, and zzg and zzE use identity hash and identity
            // equality. Other names fall through to the shared cases.
            if (type == zzah.class) {
                switch (name) {
                    case "zzj": return options.getPosition();
                    case "zzB": visible[0] = (Boolean) args[0]; return null;
                    case "zzI": return visible[0];
                    case "zzg": return System.identityHashCode(p);
                    case "zzE": return p == args[0];
                    default: break;
                }
            }
            switch (name) {
                // Each added marker gets a new proxy around its own options, so position and
                // visibility are kept per marker.
                case "addMarker": return proxy(zzah.class, (MarkerOptions) args[0]);
                case "setOnMarkerClickListener": markerClickListener = args[0]; return null;
                case "getCameraPosition": return camera;
                // Example: newLatLngZoom at 43.6,-79.4 with zoom 15 wraps a position there with
                // tilt and bearing 0; moveCamera unwraps it into camera, and a later newLatLng
                // keeps zoom 15.
                case "moveCamera": case "animateCamera": camera = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) args[0]); return null;
                case "newCameraPosition": return ObjectWrapper.wrap(args[0]);
                case "newLatLng": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], camera.zoom, camera.tilt, camera.bearing));
                case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
                // Every projection lands on screen point 0,0.
                case "toScreenLocation": return ObjectWrapper.wrap(new Point());
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == args[0];
                default: break;
            }
            // Any other call gets a default chosen by its return type: a new proxy for an
            // interface, a wrapped blank object for IObjectWrapper, false, 0 or 0f for those
            // primitives, and null otherwise.
            Class<?> r = m.getReturnType();
            // IObjectWrapper is excluded here so the next line wraps a plain object instead of
            // proxying the interface.
            if (r.isInterface() && r != IObjectWrapper.class) return proxy(r, null);
            if (r == IObjectWrapper.class) return ObjectWrapper.wrap(new Object());
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            return null;
        });
    }
}
