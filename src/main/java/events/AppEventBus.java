package events;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * App-wide maintenance events: true while the app is in maintenance, false when it ends. The last
 * state is replayed to each new subscriber, so an activity started later still learns it.
 */
public final class AppEventBus {
    /**
     * No initial value: subscribers before the first post receive nothing.
     */
    public static final BehaviorSubject<Boolean> maintenance = BehaviorSubject.create();

    /**
     * hide() stops subscribers from casting back to the subject and posting their own events.
     */
    public static final Observable<Boolean> observable = maintenance.hide();

    private AppEventBus() {
    }

    public static void post(boolean inMaintenance) {
        maintenance.onNext(inMaintenance);
    }
}
