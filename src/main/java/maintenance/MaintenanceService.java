package maintenance;

import events.AppEventBus;

import prefs.SharedPrefs;

/**
 * Tells the app whether it is in maintenance. The application calls onStart each time the process
 * comes to the foreground; the stored maintenance state is then posted on the app event bus,
 * where BaseActivity opens the maintenance screen and MaintenanceActivity closes once it ends.
 */
public final class MaintenanceService {
    public final SharedPrefs prefs;

    public MaintenanceService(SharedPrefs prefs) {
        this.prefs = prefs;
    }

    /**
     * Posts on every call, even when unchanged. The value is false when preferences are not yet
     * available.
     */
    public final void onStart() {
        AppEventBus.post(prefs.isMaintenance());
    }
}
