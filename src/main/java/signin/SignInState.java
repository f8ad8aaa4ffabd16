package signin;

import api.RemoteApi;

import repository.ApiRepository;

/**
 * Repository for sign-in, built on the given remote API.
 */
public final class SignInState extends ApiRepository {

    public SignInState(RemoteApi api) {
        super(api);
    }
}
