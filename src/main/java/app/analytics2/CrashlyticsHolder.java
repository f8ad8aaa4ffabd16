/*
 * Keeps one CrashReporter reference for later use by its holder.
 */
package app.analytics2;

import reporting.CrashReporter;

public final class CrashlyticsHolder {

    public final CrashReporter settings;

    public CrashlyticsHolder(CrashReporter settings) {
        this.settings = settings;
    }
}
