/*
 * Handles the reply to a sign-up call: SignUpResponseHandler receives the token result and reports
 * through a form observer. A successful reply carrying a token leads to a second request for the
 * account info, authorized with that token and handled by TokenLoginRequest. That request gets the
 * same observer and the sign_up_fail message. Any other reply is turned into a failure.
 */
package app.account;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.Token;
import com.metro.foodbasics.R;

import errors.DILogger;

import login.TokenLoginRequest;

import app.network.FoodBasicsApi;

import repository.ApiRepository;

import retrofit.ApiResponse;
import retrofit.RetrofitCall;
import retrofit.RetrofitCallback;

import retrofit2.HttpException;

import viewmodel.FormLiveDataObserver;

public final class SignUpController extends ApiRepository {

    public final class SignUpResponseHandler implements RetrofitCallback<Token> {

        public final FormLiveDataObserver<String> observer;

        public SignUpResponseHandler(SignUpViewModel.SignUpFormObserver signUpFormObserver) {
            this.observer = signUpFormObserver;
        }

        @Override
        public final void onFailure(RetrofitCall<Token> retrofitCall, Throwable error) {
            Message message = DILogger.toMessage(error);
            FormLiveDataObserver<String> observer = this.observer;
            // A message derived from the error by DILogger wins; when it returns null, the generic
            // sign_up_fail text is shown instead.
            if (message != null) {
                observer.showError(message);
            } else {
                observer.showError(new Message(R.string.sign_up_fail));
            }
            observer.setLoading(Boolean.FALSE);
        }

        @Override
        public final void onResponse(RetrofitCall<Token> retrofitCall, ApiResponse<Token> apiResponse) {
            Token token;
            if (apiResponse.isSuccessful() && (token = apiResponse.body) != null && token.getToken() != null) {
                String tokenValue = token.getToken();
                // Loading is not cleared on this path; the observer goes on to the follow-up
                // request instead.
                SignUpController.this.getApi().getAccountInfo("Bearer " + tokenValue).enqueue(new TokenLoginRequest(null, tokenValue, this.observer, R.string.sign_up_fail));
                return;
            }
            // An unsuccessful status, an empty body or a null token string all end here, wrapped
            // as an HttpException.
            onFailure(retrofitCall, new HttpException(apiResponse));
        }
    }

    public SignUpController(FoodBasicsApi foodBasicsApi) {
        super(foodBasicsApi);
    }
}
