/*
 * ApiRepository over FoodBasicsApi, used as ProfileViewModel's host type.
 */
package app.profile;

import app.network.FoodBasicsApi;
import app.recycler.ApiRepository;

public final class StoreApiService extends ApiRepository {

    public StoreApiService(FoodBasicsApi api) {
        super(api);
    }
}
