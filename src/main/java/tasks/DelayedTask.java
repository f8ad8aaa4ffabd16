package tasks;

import app.analytics.ContactSyncTask;

/**
 * Runnable posted to the main handler by AnalyticsManager.scheduleContactUpdate; kind 1 runs the
 * contact sync once the one-minute window since the last sync is over.
 */
public final class DelayedTask implements Runnable {
	public final int kind;

	public DelayedTask(int kind) {
		this.kind = kind;
	}

	@Override
	public void run() {
		// Other kinds do nothing.
		switch (kind) {
			case 1:
				// A new task is made on every run, so nothing is carried between runs.
				new ContactSyncTask(0).run();
				break;
			default:
				break;
		}
	}
}
