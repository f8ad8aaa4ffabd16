/*
 * Shows the shared error-warning layout, with a flyer-specific message placed in its title.
 */
package feature.flyer.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.databinding.ErrorTitleBinding
import com.metro.foodbasics.R

class EmptyFlyerFragment : BaseFragment() {
    private lateinit var binding: ErrorTitleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_error_warning, container, false)
        // The binding is kept in a field so onViewCreated can set its title text.
        binding = ErrorTitleBinding.bind(view)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The message is resolved from the view's context, which follows the current locale
        // configuration.
        val message = view.context.getString(R.string.flyer_view_error)
        binding.titleView.text = message
    }
}
