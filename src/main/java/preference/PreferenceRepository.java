package preference;

import app.network.FoodBasicsApi;
import app.recycler.ApiRepository;

/**
 * Repository of the preferences screen, on the given API.
 */
public final class PreferenceRepository extends ApiRepository {

    /**
     * The screen's requests go through the given API.
     */
    public PreferenceRepository(FoodBasicsApi api) {
        super(api);
    }
}
