/*
 * Runs one of three jobs, picked by an integer mode, with the target and payload cast to whatever
 * types that mode needs. Mode 0 moves a store map's camera to a store's location. Mode 1 runs a
 * wrapped task and hands any exception to an error handler before letting it escape. Any other
 * mode asks the transport runtime for an immediate highest-priority upload and then releases a
 * waiting latch.
 */
package app.store;

import android.database.SQLException;
import android.util.Log;

import com.allara.foodbasics.feature.store.StoreMapFragment;
import com.allara.foodbasics.model.Store;

import common.GeoUtils;

import concurrent.TaskFuture;

import logging.LogTags;

import map.StoreMapBase;

import report.EventPayload;

import reporting.EventSender;

import runtime.EventJob;
import runtime.TransportImpl;
import runtime.TransportRuntime;

import transport.Priority;
import transport.Transport;

import java.util.concurrent.CountDownLatch;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 and 1 have their own cases, and every other value takes the
     * upload branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public DispatchRunnable(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }
    @Override
        public final void run() {
            switch (this.mode) {
                case 0: {
                    // Centers the map on the store.
                    StoreMapBase mapFragment = (StoreMapFragment)this.target;
                    Store store = (Store)this.payload;
                    // A store without a geolocation leaves the camera where it is; otherwise the
                    // view is centred on it at zoom 16.
                    if (store.getGeolocation() != null) {
                        mapFragment.map.moveCamera(GeoUtils.cameraUpdate(store.getGeolocation(), 16.0F));
                    }
                    return;
                }
                case 1: {
                    // Runs the task and reports a failure before rethrowing it.
                    Runnable runnable = (Runnable)this.target;
                    TaskFuture.TaskCallback callback = (TaskFuture.TaskCallback)this.payload;
                    try {
                        runnable.run();
                        return;
                    } catch (Exception e) {
                        ((TaskFuture.TaskErrorHandler) callback).onError(e);
                        throw e;
                    }
                }
                default: {
                    // Forces an upload of pending events at the highest priority, then releases the latch.
                    EventSender sender = (EventSender)this.target;
                    CountDownLatch latch = (CountDownLatch)this.payload;
                    try {
                        Transport<EventPayload> transport = sender.transport;
                        Priority priority = Priority.HIGHEST;
                        // Only a TransportImpl exposes a transport context to reprioritise; any
                        // other transport is logged at warning level and nothing is uploaded.
                        if (transport instanceof TransportImpl) {
                            EventJob job = ((TransportImpl) transport).transportContext.withPriority(priority);
                            TransportRuntime.getInstance().uploader.upload(job, 1);
                        } else {
                            String tag = LogTags.getTag("ForcedSender");
                            if (Log.isLoggable(tag, 5)) {
                                Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                            }
                        }
                    } catch (SQLException e) {}
                    // Releases the thread waiting on the latch whether or not an upload actually
                    // ran.
                    latch.countDown();
                    return;
                }
            }
        }
}
