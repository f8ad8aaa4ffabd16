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
 * Answer of PUT me for the preferences: the signed-in profile takes the two e-mail preferences
 * and the returned token, is saved, and is posted as the result; a failure posts the server's
 * message.
 */
public final class UpdatePreferencesCallback implements Callback<Token> {
    public final boolean newsletter;
    public final boolean eReceipt;
    public final FormLiveDataObserver state;

    public UpdatePreferencesCallback(boolean newsletter, boolean eReceipt, FormLiveDataObserver state) {
        this.newsletter = newsletter;
        this.eReceipt = eReceipt;
        this.state = state;
    }

    @Override
    public void onResponse(Call<Token> call, Response<Token> response) {
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        // The signed-in profile is changed in place. The preferences apply only after the server
        // accepted them.
        UserProfile profile = App.getUserProfile();
        profile.setNewsletter(newsletter);
        profile.setEReceipt(eReceipt);
        // A missing token is not a failure here. The profile then keeps its current token.
        if (response.body().getToken() != null) {
            profile.setToken(response.body().getToken());
        }
        App.saveUserProfile(profile);
        state.postLoading(Boolean.FALSE);
        // The whole profile is posted as the result, not the token.
        state.postData(profile);
    }

    @Override
    public void onFailure(Call<Token> call, Throwable t) {
        state.postLoading(Boolean.FALSE);
        state.postMessage(DILogger.toMessage(t));
    }
}
