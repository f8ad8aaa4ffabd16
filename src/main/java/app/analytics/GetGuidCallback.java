/*
 * Completes a Guid request. A success stores the returned Guid on the manager's contact and under
 * contactGUID, the key Prefs.getContactGuid reads, then passes it to the listener. An error passes
 * an empty string instead, so listeners must treat "" as failure.
 */
package app.analytics;

import com.calsato.evretec2.model.response.DIResponse;
import com.calsato.evretec2.model.response.DIResponseWithGuid;

import listeners.GuidListener;
import api.DICallback;
import com.google.gson.Gson;
import logging.AnalyticsLogger;

public final class GetGuidCallback extends DICallback<DIResponseWithGuid> {

	public final GuidListener listener;

	public GetGuidCallback(GuidListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public final void onSuccess(DIResponse abstractResponse) {
		DIResponseWithGuid response = (DIResponseWithGuid) abstractResponse;
		String guid = response.Guid;
		AnalyticsLogger.info("GetGuid successful");
		AnalyticsLogger.info("Guid is: " + response.Guid);
		AnalyticsManager.getInstance().contact.contactGuid = guid;
		Prefs.setPref("contactGUID", guid);
		Prefs.setPref("contactGUID", guid);
		listener.onGuidReceived(guid);
	}

	@Override
	public final void onError(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
		listener.onGuidReceived("");
	}
}
