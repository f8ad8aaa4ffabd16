package app.password;

import com.allara.foodbasics.model.Token;

import app.network.FoodBasicsApi;
import app.recycler.ApiRepository;
import errors.DILogger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Repository of the change-password screen, on the given API.
 */
public final class AccountRepository extends ApiRepository {

    /**
     * The API is passed on to ApiRepository; this class adds only the password-change callback
     * below.
     */
    public AccountRepository(FoodBasicsApi api) {
        super(api);
    }

    /**
     * Hands the answer of a password change to the view model: a 2xx answer is a success, any
     * other answer or a failure gives the server's message.
     */
    public static final class ResponseCallback implements Callback<Token> {
        /**
         * Each request gets its own callback, so each answer reaches the view model callback of
         * the request that sent it.
         */
        public final PasswordViewModel.ChangeCallback callback;

        public ResponseCallback(PasswordViewModel.ChangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResponse(Call<Token> call, Response<Token> response) {
            if (response.isSuccessful()) {
                callback.onSuccess();
            } else {
                // A non-2xx answer goes down the failure path as an HttpException, so both cases
                // give the same kind of message.
                onFailure(call, new HttpException(response));
            }
        }

        @Override
        public void onFailure(Call<Token> call, Throwable t) {
            callback.onError(DILogger.toMessage(t));
        }
    }
}
