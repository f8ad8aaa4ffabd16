/*
 * Shows the static flyer loading layout, with no state and nothing bound. The view is inflated
 * without attaching it, so the fragment system can add it.
 */
package feature.flyer.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.metro.foodbasics.R

class FlyerLoadingFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_flyer_loading, container, false)
        return view
    }
}
