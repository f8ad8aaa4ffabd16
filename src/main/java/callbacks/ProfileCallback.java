package callbacks;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;

import app.App;
import app.livedata.FormLiveDataObserver;
import errors.DILogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Answer of GET me: the account is saved as the signed-in profile, with the token it was read
 * with, and the token is posted as the result; a failure posts the server's message.
 */
public final class ProfileCallback implements Callback<UpdateAccountInfoDTO> {
    public final String token;
    public final FormLiveDataObserver<String> observer;

    public ProfileCallback(String token, FormLiveDataObserver<String> observer) {
        this.token = token;
        this.observer = observer;
    }

    @Override
    public void onResponse(Call<UpdateAccountInfoDTO> call, Response<UpdateAccountInfoDTO> response) {
        // A 2xx answer with no body is treated as an error, so a profile is never built from null.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new HttpException(response));
            return;
        }
        UserProfile profile = ModelMapper.INSTANCE.toModel(response.body());
        // The token the request was made with is set before saving, so it is stored with the
        // profile.
        profile.setToken(token);
        App.saveUserProfile(profile);
        // Loading ends before the data is posted, so the form is idle when the result arrives.
        observer.postLoading(Boolean.FALSE);
        observer.postData(token);
    }

    @Override
    public void onFailure(Call<UpdateAccountInfoDTO> call, Throwable t) {
        observer.postLoading(Boolean.FALSE);
        observer.postMessage(DILogger.toMessage(t));
    }
}
