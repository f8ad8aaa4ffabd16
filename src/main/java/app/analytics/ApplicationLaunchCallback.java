/*
 * Handles the result of an application-launch send: a success replaces the stored pushLaunchData
 * list with an empty JSON array, while an error is only logged and the stored launches remain.
 */
package app.analytics;

import com.calsato.evretec2.model.response.DIResponse;

import java.util.ArrayList;
import java.util.HashMap;

import api.DICallback;
import com.google.gson.Gson;
import logging.AnalyticsLogger;

public final class ApplicationLaunchCallback extends DICallback<DIResponse> {

	@Override
	public final void onSuccess(DIResponse response) {
		AnalyticsLogger.info("sendApplicationLaunch send successful");
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
		Prefs.setPref("pushLaunchData", new Gson().toJson(arrayList));
	}

	@Override
	public final void onError(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
	}
}
