package callbacks;

import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;

import app.App;
import app.livedata.FormLiveDataObserver;
import errors.DILogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Answer of PUT me for an edited profile: the profile is saved as the signed-in one, with the
 * token the server returns, and that token is posted as the result; a failure posts the server's
 * message.
 */
public final class StoreUpdateCallback implements Callback<Token> {
    public final UserProfile profile;
    public final FormLiveDataObserver observer;

    public StoreUpdateCallback(UserProfile profile, FormLiveDataObserver observer) {
        this.profile = profile;
        this.observer = observer;
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        // A missing token also counts as a failure, so the saved profile always holds a token the
        // server returned.
        if (!response.isSuccessful() || response.body() == null || response.body().getToken() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // Set before saving, so the stored profile holds the new token rather than the edited
        // profile's old one.
        profile.setToken(response.body().getToken());
        App.saveUserProfile(profile);
        observer.postLoading(Boolean.FALSE);
        observer.postData(response.body().getToken());
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        observer.postLoading(Boolean.FALSE);
        observer.postMessage(DILogger.toMessage(t));
    }
}
