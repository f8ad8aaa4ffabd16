/*
 * Lists the flyers passed in the "flyers" argument in a three-column grid. Selecting a flyer hands
 * it to a FlyerViewModel scoped to the parent fragment, so the parent and its other children see
 * the same selection. The adapter is filled before it is attached, and the spacing decoration
 * assumes three columns, as this grid uses.
 */
package feature.flyer.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemListAdapter
import com.allara.foodbasics.model.Flyer
import com.metro.foodbasics.R
import com.metro.foodbasics.databinding.FragmentFlyerListBinding
import drabezo.GridSpacingItemDecoration

class FlyerListFragment : InjectableFragmentBase() {
    /**
     * Created on first use, which must happen after the fragment is attached to its parent.
     */
    private val viewModel by lazy { ViewModelProvider(requireParentFragment())[FlyerViewModel::class.java] }
    private lateinit var binding: FragmentFlyerListBinding
    private lateinit var adapter: FlyerListAdapter
    /**
     * A missing argument or key gives an empty list instead of null.
     */
    private val flyers by lazy {
        arguments?.getParcelableArrayList<Flyer>("flyers").orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout's root must be a RecyclerView, or this cast throws.
        val view = inflater.inflate(R.layout.fragment_flyer_list, container, false) as RecyclerView
        binding = FragmentFlyerListBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = FlyerListAdapter().also {
            it.addItems(flyers)
            it.itemClickListener = ItemListAdapter.ItemClickListener<Any> { view, item -> onFlyerSelected(view, item) }
        }

        with(binding.root) {
            layoutManager = with(requireContext()) {
                val manager = GridLayoutManager(this, 3)
                manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // When the adapter has no items, any position spans all 3 columns;
                        // otherwise each flyer takes one column.
                        return if (this@FlyerListFragment.adapter.items.isEmpty()) 3 else 1
                    }
                }
                manager
            }

            val largeMedianSpace = this@FlyerListFragment.resources.getDimensionPixelOffset(R.dimen.large_median_space)
            // GridSpacingItemDecoration also uses three columns, so its offsets line up with this
            // grid.
            addItemDecoration(GridSpacingItemDecoration(largeMedianSpace))

            this.adapter = this@FlyerListFragment.adapter
        }
    }

    private fun onFlyerSelected(view: View?, item: Any?) {
        // The adapter holds only flyers, so the click item is cast back to Flyer.
        val flyer = item as Flyer
        viewModel.selectFlyer(flyer)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
