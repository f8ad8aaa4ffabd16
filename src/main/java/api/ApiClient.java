/*
 * Builds one Retrofit client for the analytics SDK's server and hands out one request per call.
 * Each public method only wraps the matching Service method and returns a Call that has not run
 * yet. The caller runs it, for instance with enqueue and a DICallback. Request bodies are written
 * as JSON and answers are read from JSON through Gson.
 */
package api;

import com.calsato.evretec2.model.push.ApplicationLaunchesPushModel;
import com.calsato.evretec2.model.push.GetGuidPushModel;
import com.calsato.evretec2.model.push.PushReceptionsPushModel;
import com.calsato.evretec2.model.push.SetTokenPushModel;
import com.calsato.evretec2.model.push.UpdateContactPushModel;
import com.calsato.evretec2.model.response.DIResponse;
import com.calsato.evretec2.model.response.DIResponseWithGuid;

import app.analytics.AnalyticsManager;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Client of the analytics SDK's endpoint (AnalyticsManager.getBaseUrl), one request per
 * mobile.ashx method; the file names in FileUtils are these paths.
 */
public final class ApiClient {
	/**
	 * Guarded by the class lock, since getInstance is a static synchronized method.
	 */
	private static ApiClient instance;
	private final Service service;

	interface Service {
		/**
		 * Each path is relative to the base URL, so every request goes to mobile.ashx and the
		 * requests differ only in the method query parameter.
		 */
		@POST("mobile.ashx?method=GetGuid")
		Call<DIResponseWithGuid> getGuid(@Body GetGuidPushModel model);

		@POST("mobile.ashx?method=SetToken")
		Call<DIResponse> setToken(@Body SetTokenPushModel model);

		@POST("mobile.ashx?method=UpdateContact")
		Call<DIResponseWithGuid> updateContact(@Body UpdateContactPushModel model);

		@POST("mobile.ashx?method=TrackApplicationLaunches")
		Call<DIResponse> trackApplicationLaunches(@Body ApplicationLaunchesPushModel model);

		@POST("mobile.ashx?method=TrackPushReceptions")
		Call<DIResponse> trackPushReceptions(@Body PushReceptionsPushModel model);
	}

	private ApiClient() {
		// Retrofit's baseUrl rejects a URL whose path does not end in a slash, so that failure
		// shows up from getInstance.
		service = new Retrofit.Builder()
				.baseUrl(AnalyticsManager.getBaseUrl())
				.addConverterFactory(GsonConverterFactory.create())
				.build()
				.create(Service.class);
	}

	/**
	 * Built on first use, so the SDK's server URL must be set before.
	 */
	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * A Retrofit Call can run only once, so a retry needs call.clone() or a fresh call from this
	 * method.
	 */
	public Call<DIResponseWithGuid> getGuid(GetGuidPushModel model) {
		return service.getGuid(model);
	}

	public Call<DIResponse> setToken(SetTokenPushModel model) {
		return service.setToken(model);
	}

	public Call<DIResponseWithGuid> updateContact(UpdateContactPushModel model) {
		return service.updateContact(model);
	}

	public Call<DIResponse> trackApplicationLaunches(ApplicationLaunchesPushModel model) {
		return service.trackApplicationLaunches(model);
	}

	public Call<DIResponse> trackPushReceptions(PushReceptionsPushModel model) {
		return service.trackPushReceptions(model);
	}
}
