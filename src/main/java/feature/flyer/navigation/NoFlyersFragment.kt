/*
 * Shows the static empty-flyer layout. It has no state or logic of its own, and the inflated view
 * is returned without being attached to the container.
 */
package feature.flyer.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.metro.foodbasics.R

class NoFlyersFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_flyer_empty, container, false)
    }
}
