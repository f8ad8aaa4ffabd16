package network;

import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerProduct;

import java.util.List;

/**
 * A flyer and its products; a null flyer means no current flyer was found.
 */
public final class FlyerResponse {
    public final Flyer flyer;
    /**
     * An empty list, not null, when the mapper found no current flyer.
     */
    public final List<FlyerProduct> products;

    public FlyerResponse(Flyer flyer, List<FlyerProduct> products) {
        this.flyer = flyer;
        this.products = products;
    }
}
