/*
 * Handles the reply to a push-reception send: a success is only logged, while an error saves a
 * pending request file that FileSender later replays.
 */
package app.analytics;

import android.app.Application;

import com.calsato.evretec2.model.response.DIResponse;

import java.io.File;

import api.DICallback;
import com.google.gson.Gson;
import logging.AnalyticsLogger;

public final class PushReceptionsCallback extends DICallback<DIResponse> {

	@Override
	public final void onSuccess(DIResponse response) {
		AnalyticsLogger.info("sendPushReceptions successful");
	}

	@Override
	public final void onError(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
		String operation = "mobile.ashx?method=TrackPushReceptions";
		Application context = AnalyticsManager.getApplication();
		// Serializes the manager's pushReceptions as they are when this runs.
		String pusModel = new Gson().toJson(AnalyticsManager.getInstance().pushReceptions);
		// The operation name comes first and the JSON after a newline, the layout FileSender.run
		// splits on.
		String param = java.lang.String.format("%s\n%s", operation, pusModel);

		AnalyticsLogger.info("createNewFile");
		File appDir = FileUtils.getStorageDirectory(context);

		File folder;
		if (appDir != null) {
			AnalyticsLogger.info("folder != null");
			// Named by the current time in milliseconds, so each failure adds its own file.
			folder = new File(appDir.getAbsolutePath() + "/" + System.currentTimeMillis());
			AnalyticsLogger.info("file created");
			FileUtils.writeFile(folder, param);
		}
	}
}
