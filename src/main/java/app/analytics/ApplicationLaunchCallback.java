package app.analytics;

import com.calsato.evretec2.model.response.DIResponse;

import java.util.ArrayList;
import java.util.HashMap;

import logging.AnalyticsLogger;

public final class ApplicationLaunchCallback extends android.support.v4.media.a_2 {

	@Override
	public final void B(DIResponse response) {
		AnalyticsLogger.info("sendApplicationLaunch send successful");
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
		// A successful send resets the stored launch data to an empty JSON list.
		Prefs.setPref("pushLaunchData", new lb.i_2().h(arrayList));
	}

	@Override
	public final void m(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
	}
}
