/*
 * Maps flyer products by id, with a shared nullable instance kept in the companion.
 */
package feature.flyer.navigation

import com.allara.foodbasics.model.FlyerProduct

class FlyerProductCache {
    @JvmField
    val productsById = HashMap<Long, FlyerProduct>()

    companion object {
        @JvmField
        var instance: FlyerProductCache? = null
    }
}
