/*
 * Sign-in repository that passes its API client to ApiRepository's constructor and adds no
 * members.
 */
package signin;

import app.network.FoodBasicsApi;
import app.recycler.ApiRepository;

public final class SignInState extends ApiRepository {

    public SignInState(FoodBasicsApi api) {
        super(api);
    }
}
