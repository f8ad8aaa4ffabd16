/*
 * Camera follow modes; nextMode cycles UNLOCKED, LOCKED, COMPASS, then back.
 */
package app.map.location;

public enum MapLockMode {
    UNLOCKED,
    LOCKED,
    COMPASS;
    public MapLockMode nextMode;

    static {
        UNLOCKED.nextMode = LOCKED;
        LOCKED.nextMode = COMPASS;
        COMPASS.nextMode = UNLOCKED;
    }
}
