package feature.flyer.navigation

import androidx.lifecycle.ViewModel
import com.allara.foodbasics.model.Flyer

/**
 * Holds optional callbacks only; each stays null until a caller assigns it.
 */
class FlyerViewModel: ViewModel() {
    var onRetry: (() ->Unit) ? = null
    var onLoaded: ((flyer: Flyer) -> Unit) ? = null
    var onError:  ((Exception) -> Unit) ? = null
}
