/*
 * Stores and replays pending requests. Each pending file holds an operation name on its first line
 * and a JSON body after it; the callbacks' error handlers write these files through writeFile.
 * FileSender runs on a worker thread, reads the files in the order given and sends each one with a
 * blocking Retrofit call. A file is deleted only when its response check passes, so failed files
 * stay for a later batch. At the end of the batch it clears the manager's sending flag.
 */
package app.analytics;

import android.app.Application;
import android.os.StrictMode;

import com.calsato.evretec2.model.push.ApplicationLaunchesPushModel;
import com.calsato.evretec2.model.push.GetGuidPushModel;
import com.calsato.evretec2.model.push.PushReceptionsPushModel;
import com.calsato.evretec2.model.push.SetTokenPushModel;
import com.calsato.evretec2.model.push.UpdateContactPushModel;
import com.calsato.evretec2.model.response.DIResponse;
import com.calsato.evretec2.model.response.DIResponseWithGuid;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import api.ApiClient;
import logging.AnalyticsLogger;
import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Response;

public class FileUtils {

	/**
	 * Get the directory where pending request files are saved. If it does not exist, it is created.
	 * @param context Context
	 * @return Pending files directory, or null if it is not available
	 */
	public static File getStorageDirectory(final Application context) {
		if (context == null) {
			AnalyticsLogger.error("Context is null");
			return null;
		}
		if (context.getFilesDir() == null) {
			AnalyticsLogger.error("Context.getFileDir() is null");
			return null;
		}
		final File folder = new File(context.getFilesDir().getAbsolutePath() + "/DI_Analitycs");
		if (!folder.exists()) {
			// mkdir creates only this last folder level; on failure callers get null and neither
			// store nor send.
			if (!folder.mkdir()) {
				return null;
			}
		}
		return folder;
	}

	/**
	 * Writes the content to the file, replacing an existing one.
	 * @param file              File to be written
	 * @param content           Object Content to write.
	 */
	public static void writeFile(File file, String content) {
		try {
			// If the old file cannot be removed, nothing is written and the old content stays.
			if (file.exists()) {
				if (!file.delete()) {
					AnalyticsLogger.error("The file cannot be deleted");
					return;
				}
			}
			AnalyticsLogger.info("object content : " + content);

			FileOutputStream fos = new FileOutputStream(file);
			// Uses the platform default charset, the same one FileSender.run reads with.
			OutputStreamWriter osw = new OutputStreamWriter(fos);

			osw.write(content);
			osw.flush();

			osw.close();
			AnalyticsLogger.info("file closed");

		} catch (Exception e) {
			// Write errors are printed and swallowed, so callers get no signal of failure.
			e.printStackTrace();
		}
	}

	/**
	 * The synchronized send methods lock this instance, and run calls them one file at a time.
	 */
	public static final class FileSender implements Runnable {

		public final File[] files;

		public FileSender(final File[] files) {
			super();
			this.files = files;
		}

		/**
		 * There are three outcomes. A successful response with a body returns true, so the file is
		 * deleted. An unsuccessful response whose body error code is not "500" returns false, and
		 * the file is kept. A null response, a null body or code "500" throws a RuntimeException,
		 * which the send methods catch and log, and the file is also kept.
		 */
		public static boolean checkResponse(Response response) {
			if (response != null && response.body() != null && response.isSuccessful()) {
				return true;
			} else if (response != null && response.body() != null && !((DIResponse) response.body()).getErrorCode().equals("500")) {
				return false;
			}
			if (response != null) {
				if (response.body() != null) {
					DIResponse body = (DIResponse) response.body();
					if (body.getErrorCode().equals("500")) {
						AnalyticsLogger.info("Error code : " + body.getErrorCode());
					} else {
						AnalyticsLogger.info(body.getErrorMessage());
					}
				} else {
					AnalyticsLogger.info("response.body() == null");
				}
			} else {
				AnalyticsLogger.info("response == null");
			}
			throw new RuntimeException("Error from server");
		}

		/**
		 * Gives the same outcomes as checkResponse, reading the body as DIResponseWithGuid.
		 */
		public static boolean checkGuidResponse(Response response) {
			if (response != null && response.body() != null && response.isSuccessful()) {
				return true;
			} else if (response != null && response.body() != null && !((DIResponseWithGuid) response.body()).getErrorCode().equals("500")) {
				return false;
			}
			if (response != null) {
				if (response.body() != null) {
					DIResponse body = (DIResponseWithGuid) response.body();
					if (body.getErrorCode().equals("500")) {
						AnalyticsLogger.info("Error code : " + body.getErrorCode());
					} else {
						AnalyticsLogger.info(body.getErrorMessage());
					}
				} else {
					AnalyticsLogger.info("response.body() == null");
				}
			} else {
				AnalyticsLogger.info("response == null");
			}

			throw new RuntimeException("Error from server");
		}

		public synchronized void sendGuidRequest(File file, String content) {
			final Gson gson = new Gson();
			// fromJson runs before the try, so a malformed body throws out to run, which then
			// stops the batch.
			GetGuidPushModel data = (GetGuidPushModel) gson.fromJson(content, GetGuidPushModel.class);

			Call<DIResponseWithGuid> call = ApiClient.getInstance().getGuid(data);
			try {
				Response response = call.execute();

				// The file is deleted only after the check returns true; network errors and thrown
				// check failures are logged and the file is left for the next batch.
				if (checkGuidResponse(response) && !file.delete()) {
					AnalyticsLogger.error("File could not be deleted");
				}
			} catch (IOException e) {
				AnalyticsLogger.error(e.getMessage());
			} catch (RuntimeException e) {
				AnalyticsLogger.error(e.getMessage());
			}
		}

		public synchronized void sendSetTokenRequest(File file, String content) {
			final Gson gson = new Gson();
			AnalyticsLogger.info(content);
			SetTokenPushModel data = (SetTokenPushModel) gson.fromJson(content, SetTokenPushModel.class);

			Call<DIResponse> call = ApiClient.getInstance().setToken(data);
			try {
				Response response = call.execute();

				// The same rule applies as in sendGuidRequest, using checkResponse for a plain
				// DIResponse.
				if (checkResponse(response) && !file.delete()) {
					AnalyticsLogger.error("File could not be deleted");
				}
			} catch (IOException e) {
				AnalyticsLogger.error(e.getMessage());
			} catch (RuntimeException e) {
				AnalyticsLogger.error(e.getMessage());
			}
		}

		public synchronized void sendApplicationLaunchRequest(File file, String content) {
			final Gson gson = new Gson();
			ApplicationLaunchesPushModel data = (ApplicationLaunchesPushModel) gson.fromJson(content, ApplicationLaunchesPushModel.class);

			Call<DIResponse> call = ApiClient.getInstance().trackApplicationLaunches(data);
			try {
				Response response = call.execute();

				if (checkResponse(response) && !file.delete()) {
					AnalyticsLogger.error("File could not be deleted");
				}
			} catch (IOException e) {
				AnalyticsLogger.error(e.getMessage());
			} catch (RuntimeException e) {
				AnalyticsLogger.error(e.getMessage());
			}
		}

		public synchronized void sendPushReceptionsRequest(File file, String content) {
			final Gson gson = new Gson();
			PushReceptionsPushModel data = (PushReceptionsPushModel) gson.fromJson(content, PushReceptionsPushModel.class);

			Call<DIResponse> call = ApiClient.getInstance().trackPushReceptions(data);
			try {
				Response response = call.execute();

				if (checkResponse(response) && !file.delete()) {
					AnalyticsLogger.error("File could not be deleted");
				}
			} catch (IOException e) {
				AnalyticsLogger.error(e.getMessage());
			} catch (RuntimeException e) {
				AnalyticsLogger.error(e.getMessage());
			}
		}

		public synchronized void sendUpdateContactRequest(File file, String content) {
			final Gson gson = new Gson();
			UpdateContactPushModel data = (UpdateContactPushModel) gson.fromJson(content, UpdateContactPushModel.class);

			// Checked with checkGuidResponse because updateContact replies with a
			// DIResponseWithGuid.
			Call<DIResponseWithGuid> call = ApiClient.getInstance().updateContact(data);
			try {
				Response response = call.execute();

				if (checkGuidResponse(response) && !file.delete()) {
					AnalyticsLogger.error("File could not be deleted");
				}
			} catch (IOException e) {
				AnalyticsLogger.error(e.getMessage());
			} catch (RuntimeException e) {
				AnalyticsLogger.error(e.getMessage());
			}
		}

		@Override
		public void run() {
			File[] pendingFiles = this.files;

			File currentFile = null;
			AnalyticsLogger.error("length : " + pendingFiles.length);
			// StrictMode policies apply per thread; permitting all on this worker lets its
			// blocking disk and network calls run without violations.
			StrictMode.ThreadPolicy policy = (new StrictMode.ThreadPolicy.Builder()).permitAll().build();
			StrictMode.setThreadPolicy(policy);

			for (File file : pendingFiles) {
				currentFile = file;
				String fileContent = null;
				try {
					if (currentFile != null && currentFile.isFile()) {
						if (currentFile.isFile() && currentFile.canRead()) {
							FileInputStream input = new FileInputStream(currentFile);
							BufferedReader reader = new BufferedReader(new InputStreamReader(input));
							StringBuilder stringBuilder = new StringBuilder();
							String testString = null;

							// Every line, including the last, gets a trailing newline, so any file
							// with at least one line contains a newline.
							while ((testString = reader.readLine()) != null) {
								stringBuilder.append(testString);
								stringBuilder.append("\n");
							}

							reader.close();
							fileContent = stringBuilder.toString();
							input.close();
						}
					} else {
						fileContent = null;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}


				AnalyticsLogger.info("fileContent : " + fileContent);
				// Unreadable files, non-regular entries and empty files are skipped and left on
				// disk.
				if (fileContent == null || fileContent.indexOf("\n") < 0) {
					AnalyticsLogger.error("File not valid");
					continue;
				}
				// The first line names the request, the rest is its JSON body
				String operation = fileContent.substring(0, fileContent.indexOf("\n"));
				// replace removes every occurrence of the operation text, e.g.
				// "mobile.ashx?method=SetToken\n{...}\n" leaves "\n{...}\n", and Gson skips the
				// leading newline as whitespace.
				String data = fileContent.replace(operation, "");

				try {
					switch (operation) {
						case "mobile.ashx?method=GetGuid":
							sendGuidRequest(currentFile, data);
							break;
						case "mobile.ashx?method=SetToken":
							sendSetTokenRequest(currentFile, data);
							break;
						case "mobile.ashx?method=TrackApplicationLaunches":
							sendApplicationLaunchRequest(currentFile, data);
							break;
						case "mobile.ashx?method=UpdateContact":
							sendUpdateContactRequest(currentFile, data);
							break;
						case "mobile.ashx?method=TrackPushReceptions":
							sendPushReceptionsRequest(currentFile, data);
							break;
						default:
							// Files with an unknown operation are logged and kept.
							AnalyticsLogger.error("File not valid");
							break;
					}
				} catch (RuntimeException ex) {
					AnalyticsLogger.error(ex.getMessage());
					break;
				}
			}
			AnalyticsLogger.info("File sent");
			// Reached whether the loop finished or broke out, so a later sendAllFilesToServer call
			// can start a new batch.
			synchronized (AnalyticsManager.class) {
				AnalyticsManager.getInstance().setSending(false);
			}
		}
	}
}
