/*
 * Wraps the base map view in a frame that carries an info window layer, fills the map with store
 * markers once the map is ready, and keeps the last focused store across recreation.
 * showInfoWindow sets focusTarget each time, and savedFocusTarget holds the store restored from
 * state. Saving and the initial camera both use focusTarget first and fall back to the saved one.
 * The info window controller is built in onCreate, gets its container in onCreateView and its map
 * in setupMapListeners, in that order.
 */
package com.allara.foodbasics.feature.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import app.map.InfoWindowController;
import app.map.StoreMarker;
import app.map.markers.StoreMarkerCollection;

import com.allara.foodbasics.model.Store;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.metro.foodbasics.R;

import java.util.ArrayList;

import map.StoreMapBase;

/**
 * Map of the locator: one marker per store that has a location; a marker tap shows the store's
 * StoreInfoWindowFragment above it. Work that needs the map waits for it on key 60.
 */
public class StoreMapFragment extends StoreMapBase {

    public StoreMarkerCollection markerCollection;
    public InfoWindowController infoWindowController;
    /**
     * The store whose info window was last shown in this instance.
     */
    public Store focusTarget;
    /**
     * Restored from saved state, and used only while focusTarget is still null.
     */
    public Store savedFocusTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedFocusTarget = savedInstanceState.getParcelable("focusTarget");
        }
        infoWindowController = new InfoWindowController(getChildFragmentManager());
        // The holder is built from the same bundle that onSaveInstanceState writes the container
        // id into.
        infoWindowController.containerIds = infoWindowController.new ContainerIdHolder(savedInstanceState);
        infoWindowController.backgroundHolder = new InfoWindowController.BackgroundHolder(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);
        // The map sits in a frame that also holds the info window containers above it.
        TouchInterceptFrameLayout frame = new TouchInterceptFrameLayout(inflater.getContext());
        frame.addView(mapView);
        infoWindowController.container = frame;
        infoWindowController.infoWindowView = infoWindowController.createInfoWindow(frame);
        // Added after the map view, so the info window draws on top of it.
        frame.addView(infoWindowController.infoWindowView);
        return frame;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to the restored store, so a target survives repeated recreation even when no
        // marker was tapped in between.
        outState.putParcelable("focusTarget", focusTarget != null ? focusTarget : savedFocusTarget);
        outState.putInt("BundleKeyFragmentContainerIdProvider", infoWindowController.containerIds.containerId);
    }

    @Override
    public void setupMapListeners(GoogleMap map) {
        super.setupMapListeners(map);
        // The controller needs the map before any marker can show its info window.
        infoWindowController.map = map;
        // load stores into markers
        markerCollection = new StoreMarkerCollection(getContext(), map) {
            @Override
            public boolean shouldRenderMarker(Marker marker, Object item) {
                showInfoWindow(marker, (Store) item);
                return true;
            }
        };
        markerCollections.add(markerCollection);
        // A missing "stores" list leaves the map without markers.
        ArrayList<Store> stores = getArguments().getParcelableArrayList("stores");
        if (stores != null) {
            for (Store store : stores) {
                if (store.getGeolocation() != null) {
                    markerCollection.add(store);
                }
            }
        }
        Store target = focusTarget != null ? focusTarget : savedFocusTarget;
        if (target != null && target.getGeolocation() != null) {
            // Jumps to zoom 16 on the focus target without animation, after the markers are in
            // place.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target.getGeolocation(), 16.0F));
        }
    }

    /**
     * Shows the info window of the store above its marker.
     */
    public final void showInfoWindow(Marker marker, Store store) {
        focusTarget = store;
        StoreInfoWindowFragment fragment = new StoreInfoWindowFragment();
        // Relies on the new fragment already having an arguments bundle.
        fragment.getArguments().putParcelable("store", store);
        // getDimensionPixelSize turns the small_space dimension into whole pixels for the marker
        // tag.
        int offset = getResources().getDimensionPixelSize(R.dimen.small_space);
        infoWindowController.showInfoWindow(new StoreMarker(marker, new StoreMarker.MarkerTag(0, offset), fragment));
    }
}
