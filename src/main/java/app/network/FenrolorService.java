package app.network;

import config.ApiConfig;
import android.content.Context;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import config.AppConfigProvider;
import io.reactivex.rxjava3.core.Completable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Flyer API client shared by the flyer screens and the home screen. It keeps the last loaded
 * flyer list of the selected store and the products of the flyer last fetched.
 */
public final class FenrolorService {
    /** Access token sent with every flyer request. */
    public static final String ACCESS_TOKEN = "YOUR_API_KEY";

    /** Debug mode of the flyer requests: NORMAL calls the API, ERROR fails, EMPTY finds nothing. */
    public enum Mode { NORMAL, ERROR, EMPTY }

    public final Context context;
    /**
     * Set to ERROR or EMPTY to show the home screen's failure and empty states without calling the
     * API.
     */
    public Mode mode = Mode.NORMAL;
    /**
     * Each fetch replaces the list rather than changing it; an empty list also means not loaded,
     * so fetchFlyers(false) requests again.
     */
    public List<Flyer> flyers = new ArrayList<>();
    public List<FlyerProduct> products = new ArrayList<>();
    /**
     * 0 until the first fetchFlyer succeeds; it changes only together with products.
     */
    public int flyerId;

    public FenrolorService(Context context) {
        this.context = context;
    }

    /**
     * The process-wide flyer client (ApiClientFactory.flyerApi), built on first use from the
     * flyer end point of the stored config.
     */
    public FlyerApi getApi() {
        // Cached in a static field, so the end point read on first use stays for the life of the
        // process.
        FlyerApi api = ApiClientFactory.flyerApi;
        if (api == null) {
            String endPoint = ApiConfig.serverUrl("", AppConfigProvider.getConfig(context).getFenrolorEndPoint());
            api = new Retrofit.Builder()
                    .baseUrl(endPoint)
                    .client(new OkHttpClient.Builder().build())
                    .addConverterFactory(GsonConverterFactory.create(ApiClientFactory.flyerGson))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(FlyerApi.class);
            ApiClientFactory.flyerApi = api;
        }
        return api;
    }

    /** Loads the flyers of the selected store; without force a list already loaded is kept. */
    public Completable fetchFlyers(boolean force) {
        // The debug modes, as the home screen reads them: ERROR fails, EMPTY finds no flyer.
        if (mode == Mode.ERROR) {
            return Completable.error(new Exception("Force error"));
        } else if (mode == Mode.EMPTY) {
            // Runs on subscribe and clears the stored list, so currentFlyers and nextFlyers turn
            // empty too.
            return Completable.fromAction(() -> flyers = new ArrayList<>());
        }
        if (!force && !flyers.isEmpty()) {
            return Completable.complete();
        }
        // Nothing is stored until the request succeeds; a failure keeps the previous list.
        return getApi().getFlyers(AppConfigProvider.getSelectedStore(context).getBranchCode(),
                        context.getString(R.string.api_locale), ACCESS_TOKEN)
                .doOnSuccess(list -> flyers = list)
                .ignoreElement();
    }

    /** Loads the products of the given flyer, which becomes the current one. */
    public Completable fetchFlyer(int id) {
        return getApi().getFlyerProductList(id, ACCESS_TOKEN)
                .doOnSuccess(list -> {
                    // Both change together and only on success, so currentFlyer always matches
                    // products.
                    flyerId = id;
                    products = list;
                })
                .ignoreElement();
    }

    /** Flyers valid today. */
    public List<Flyer> currentFlyers() {
        Date now = new Date();
        List<Flyer> result = new ArrayList<>();
        for (Flyer flyer : flyers) {
            // Both bounds are inclusive and compared to the exact current instant, so a validTo at
            // the start of a day excludes the rest of that day; a flyer missing either date is
            // never current.
            if (flyer.getValidFrom() != null && flyer.getValidTo() != null
                    && !now.before(flyer.getValidFrom()) && !now.after(flyer.getValidTo())) {
                result.add(flyer);
            }
        }
        return result;
    }

    /** Flyers that start after today. */
    public List<Flyer> nextFlyers() {
        Date now = new Date();
        List<Flyer> result = new ArrayList<>();
        for (Flyer flyer : flyers) {
            // Strictly after now; a flyer with no start date is never next.
            if (flyer.getValidFrom() != null && now.before(flyer.getValidFrom())) {
                result.add(flyer);
            }
        }
        return result;
    }

    /** The flyer last fetched with fetchFlyer, or null. */
    public Flyer currentFlyer() {
        // Searches only the loaded list, so null when fetchFlyers has not loaded the flyer with
        // that id.
        for (Flyer flyer : flyers) {
            if (flyer.getId() == flyerId) {
                return flyer;
            }
        }
        return null;
    }
}
