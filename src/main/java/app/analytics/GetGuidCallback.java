package app.analytics;

import com.calsato.evretec2.model.response.DIResponse;
import com.calsato.evretec2.model.response.DIResponseWithGuid;

import listeners.GuidListener;
import logging.AnalyticsLogger;

public final class GetGuidCallback extends android.support.v4.media.a_2 {

	public final GuidListener listener;

	public GetGuidCallback(GuidListener listener){
		super();
		this.listener = listener;
	}

	@Override
	public final void B(DIResponse abstractResponse) {
		// Unlike UpdateContactCallback, an empty Guid is stored too.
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
	public final void m(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
		// The listener always gets a call; an empty string signals failure.
		listener.onGuidReceived("");
	}
}
