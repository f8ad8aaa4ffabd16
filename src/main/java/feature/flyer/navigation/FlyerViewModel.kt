package feature.flyer.navigation

import androidx.lifecycle.ViewModel
import com.allara.foodbasics.model.Flyer

/**
 * Holds the debug mode and optional callbacks; each callback stays null until a caller assigns it.
 */
class FlyerViewModel: ViewModel() {
    var onLoad: (() ->Unit) ? = null
    var onFlyer: ((flyer: Flyer) -> Unit) ? = null
    var onError:  ((Exception) -> Unit) ? = null

    /**
     * The debug mode last chosen in the flyer tab's menu: 1 normal, 2 error, 3 empty, 4 one
     * flyer, 5 many flyers; 0 until one is chosen.
     */
    var selected = 0

    fun select(mode: Int) {
        selected = mode
    }

    fun selectFlyer(flyer: Flyer) {
        onFlyer?.invoke(flyer)
    }
}
