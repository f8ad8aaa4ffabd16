package api;

import com.calsato.evretec2.model.response.DIResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of the analytics SDK's calls: a successful answer with a body goes to onSuccess,
 * anything else to onError with a message.
 */
public abstract class DICallback<T extends DIResponse> implements Callback<T> {

	public abstract void onSuccess(DIResponse response);

	public abstract void onError(String errorMessage);

	@Override
	public void onResponse(Call<T> call, Response<T> response) {
		T body = response.body();
		if (response.isSuccessful() && body != null) {
			onSuccess(body);
		} else {
			// Without a body the message is the HTTP status and reason, e.g. "500 Internal Server
			// Error".
			onError(body != null ? body.getErrorMessage() : response.code() + " " + response.message());
		}
	}

	@Override
	public void onFailure(Call<T> call, Throwable t) {
		// Network and conversion failures land here; the message may be null.
		onError(t.getMessage());
	}
}
