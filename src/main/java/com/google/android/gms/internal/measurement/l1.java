/*
 * Wraps the default executor thread factory so every thread it creates is named
 * "ScionFrontendApi". Creation itself is delegated.
 */
package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class l1 implements ThreadFactory {

    public final ThreadFactory p = Executors.defaultThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.p.newThread(runnable);
        newThread.setName("ScionFrontendApi");
        return newThread;
    }
}
