/*
 * Two-slot holder whose meaning comes from the constructor used, and each method casts the slots
 * to the types that one constructor stored. getStringByName needs the Context constructor and
 * putCache the no-argument one. getName and getMap need a String in the first slot or a Map in the
 * second. createMarker needs a name plus an object whose field b is a directory, and e needs the
 * two-argument form with a Bundle second. Calling a method on an instance built for another
 * purpose throws a cast or null exception.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import app.cache.ClassKey;

import com.metro.foodbasics.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds two values whose meaning depends on the constructor that was used.
 */
public class ResourceHolder implements m8.a_2 {
    public final Object primaryValue;
    public Object secondaryValue;

    /**
     * @param resourceName The resource name to obtain as a string
     * @return The {@link String} content of the resource identified with {@code resourceName} or
     * null if it's not found
     */
    @Nullable
    public String getStringByName(String resourceName) {
        Resources resources = (Resources) primaryValue;
        int id = resources.getIdentifier(
                resourceName,
                "string",
                (String) secondaryValue);

        // getIdentifier returns 0 when no string of that name exists in the package held in
        // secondaryValue, so a missing name yields null rather than an exception from getString.
        if (id == 0) return null;
        return resources.getString(id);
    }

    public void putCache(Class firstClass, Class secondClass, Class thirdClass, List cacheEntry) {
        // The write happens while holding the map's own monitor, and the key is built from all
        // three classes.
        synchronized ((androidx.collection.a_2) secondaryValue) {
            ((androidx.collection.a_2) secondaryValue).put(new ClassKey(firstClass, secondClass, thirdClass), cacheEntry);
        }
    }

    public String getName() {
        return (String) primaryValue;
    }

    public Map getMap() {
        return (Map) secondaryValue;
    }

    public void createMarker() {
        String name = (String) primaryValue;
        try {
            ma.e_2 fileStore = (ma.e_2) secondaryValue;
            // Creates an empty file named by primaryValue in directory b of secondaryValue; an
            // existing file is left alone since createNewFile then returns false, and I/O failures
            // are logged, not thrown.
            new File(fileStore.b, name).createNewFile();
        } catch (IOException exception) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, exception);
        }
    }

    /**
     * secondaryValue stays null with this constructor.
     */
    public ResourceHolder(String autoId) {
        this.primaryValue = autoId;
    }

    public ResourceHolder(Context context) {
        l7.m_2.i(context);
        primaryValue = context.getResources();
        // Stores the package that owns a known string resource; getStringByName passes it to
        // getIdentifier.
        secondaryValue = ((Resources) primaryValue).getResourcePackageName(
                R.string.common_google_play_services_unknown_issue);
    }

    public ResourceHolder() {
        // Creates the map that putCache locks and fills.
        primaryValue = new AtomicReference<>();
        secondaryValue = new androidx.collection.a_2<>();
    }

    public ResourceHolder(Object primaryValue, Object secondaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    // When the result carries a "google.messenger" entry, the request is sent again
    @Override
    public Object e(m8.g task) {
        h7.c_2 ipc = (h7.c_2) primaryValue;
        Bundle data = (Bundle) secondaryValue;
        // Returns the incoming task unchanged unless task.n() is true and task.j() is a Bundle
        // with that key; then ipc.a is called again with the stored Bundle and the chained task is
        // returned instead.
        if (task.n()) {
            Bundle result = (Bundle) task.j();
            if (result != null && result.containsKey("google.messenger")) {
                task = ipc.a(data).o(Runnable::run, a1.d_2.B);
            }
        }
        return task;
    }

    /**
     * Exactly one slot is filled, chosen by the binder's descriptor: a Messenger in primaryValue
     * for the platform interface, the other wrapper in secondaryValue for the compat one. Any
     * other descriptor is logged and rejected with RemoteException.
     */
    public ResourceHolder(IBinder binder) throws RemoteException {
        String descriptor = binder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(descriptor)) {
            primaryValue = new Messenger(binder);
            secondaryValue = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(descriptor)) {
            secondaryValue = new h7.h_2(binder);
            primaryValue = null;
        } else {
            String valueOf = String.valueOf(descriptor);
            if (valueOf.length() != 0) {
                valueOf = "Invalid interface descriptor: ".concat(valueOf);
            } else {
                valueOf = new String("Invalid interface descriptor: ");
            }
            Log.w("MessengerIpcClient", valueOf);
            throw new RemoteException();
        }
    }
}
