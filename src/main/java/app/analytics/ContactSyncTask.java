/*
 * Builds a contact update request and enqueues it without waiting; UpdateContactCallback handles
 * the reply. The request carries the manager's application id, the contact's data and token, two
 * stored preference values and the device language.
 */
package app.analytics;

import com.calsato.evretec2.model.push.UpdateContactPushModel;

import api.ApiClient;
import java.time.LocalDateTime;
import logging.AnalyticsLogger;

import java.util.Locale;

/**
 * Runnable posted to the main handler; type 0 pushes the contact to the server, any other type
 * does nothing.
 */
public final class ContactSyncTask implements Runnable {
	public final int type;

	public ContactSyncTask(int type) {this.type = type;}

	@Override
	public void run() {
		switch (type) {
			case 0:
				// Taken before enqueuing, so the stored sync time is when the request went out,
				// not when it finished.
				LocalDateTime newSynchronizeDate = LocalDateTime.now();
				AnalyticsLogger.info("Synchronizing...");

				UpdateContactPushModel updateContactPushModel = new UpdateContactPushModel(
						AnalyticsManager.getInstance().applicationId,
						AnalyticsManager.getInstance().contact.data,
						AnalyticsManager.getInstance().contact.pushToken,
						Prefs.getPref("3dEuiW86ITliPVH"),
						Locale.getDefault().getLanguage(),
						Prefs.getContactGuid());

				ApiClient.getInstance().updateContact(updateContactPushModel).enqueue(new UpdateContactCallback(updateContactPushModel));

				// Updated whether or not the request later succeeds; scheduleContactUpdate uses it
				// to keep syncs 60 seconds apart.
				AnalyticsManager.getInstance().lastSynchronizeDate = newSynchronizeDate;

				Prefs.setPref("lastSynchronizeDate", AnalyticsManager.getInstance().lastSynchronizeDate.toString());
				AnalyticsLogger.info("Updated synchronize time: " + newSynchronizeDate.toString());
				break;
			default:
				// Other types do nothing.
				break;
		}
	}
}
