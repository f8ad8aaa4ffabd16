/*
 * Handles the reply to an asynchronous contact update. A success with a non-empty Guid stores it
 * on the contact and under contactGUID, and an empty one leaves the current Guid in place. An
 * error saves the request model to a pending file that FileSender replays under its UpdateContact
 * operation.
 */
package app.analytics;

import android.app.Application;

import com.calsato.evretec2.model.push.UpdateContactPushModel;
import com.calsato.evretec2.model.response.DIResponse;
import com.calsato.evretec2.model.response.DIResponseWithGuid;

import java.io.File;

import api.DICallback;
import com.google.gson.Gson;
import logging.AnalyticsLogger;

public final class UpdateContactCallback extends DICallback<DIResponseWithGuid> {
	/**
	 * The request that was sent, kept so that a failure can store it unchanged.
	 */
	public final UpdateContactPushModel model;

	public UpdateContactCallback(UpdateContactPushModel model) {super();
		this.model = model;
	}

	@Override
	public final void onSuccess(DIResponse abstractResponse) {
		String guid = ((DIResponseWithGuid) abstractResponse).Guid;
		AnalyticsLogger.info("UpdateContact successful");
		// Guid must be non-null for this check.
		if (!guid.isEmpty()) {
			AnalyticsLogger.info("Guid is: " + guid);
			AnalyticsManager.getInstance().contact.contactGuid = guid;
			Prefs.setPref("contactGUID", guid);
			Prefs.setPref("contactGUID", guid);
		}
	}

	@Override
	public final void onError(String errorMessage) {
		AnalyticsLogger.error(errorMessage);
		String operation = "mobile.ashx?method=UpdateContact";
		Application context = AnalyticsManager.getApplication();
		String pusModel = new Gson().toJson(model);
		String param = String.format("%s\n%s", operation, pusModel);

		AnalyticsLogger.info("createNewFile");
		File appDir = FileUtils.getStorageDirectory(context);

		File folder;
		if (appDir != null) {
			AnalyticsLogger.info("folder != null");
			// The file name is fixed and writeFile replaces any existing file, so only the latest
			// failed update stays pending.
			folder = new File(appDir.getAbsolutePath() + "/UpdateContact");
			AnalyticsLogger.info("file created");
			FileUtils.writeFile(folder, param);
		}
	}}
