package network;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;

import java.util.Collections;
import java.util.List;

import app.network.FenrolorService;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps the flyer list of the selected store to its current flyer and that flyer's products,
 * fetched on the calling (IO) thread. Without a current flyer the response holds no flyer.
 */
public final class FlyerResponseMapper<T extends List<Flyer>> implements Function<T, FlyerResponse> {
    public final FenrolorService service;

    public FlyerResponseMapper(FenrolorService service) {
        this.service = service;
    }

    @Override
    public final FlyerResponse apply(T flyers) {
        // The service keeps this list, and the current flyers are then asked of the service.
        service.flyers = flyers;
        List<Flyer> current = service.currentFlyers();
        if (current.isEmpty()) {
            return new FlyerResponse(null, Collections.emptyList());
        }
        // Only the first current flyer is used.
        Flyer flyer = current.get(0);
        // blockingGet waits on this thread and rethrows a request error, which fails the stream.
        List<FlyerProduct> products = service.getApi().getFlyerProductList(flyer.getId(), FenrolorService.ACCESS_TOKEN).blockingGet();
        return new FlyerResponse(flyer, products);
    }
}
