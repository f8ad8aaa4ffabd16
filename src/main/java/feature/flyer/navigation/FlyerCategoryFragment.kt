/*
 * Shows one flyer product read from the "flyerProduct" argument and binds it at once. It then asks
 * FenrolorService for a fresh copy on an IO thread and merges that copy's non-empty fields into
 * the same object on the main thread, then binds again. With no product, or when the request
 * fails, the detail view is hidden and the error view shown. The toggle button flips the product's
 * grocery-list state, logs an analytics event when it was added, and finishes the activity with
 * RESULT_OK. The network subscription is added to disposables.
 */
package feature.flyer.navigation

import android.app.Activity
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.FragmentFlyerProductDetailBinding
import app.network.FenrolorService
import app.ui.AnalyticsHelper
import validation.InputChecker
import com.allara.foodbasics.model.FlyerProduct
import com.bumptech.glide.Glide
import com.metro.foodbasics.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Shows the details of a single flyer product.
 */

@AndroidEntryPoint
class FlyerCategoryFragment : InjectableListFragment() {

    @Inject
    lateinit var fenrolorService: FenrolorService

    lateinit var binding: FragmentFlyerProductDetailBinding
    /**
     * Null until onViewCreated reads the arguments; every binding step goes through it with ?.run,
     * so a null product binds nothing.
     */
    var flyerProduct: FlyerProduct? = null
    companion object {
        const val UNSET_ID = 0
    }
    fun bindProductDetails() {
        // A response can arrive after the fragment is detached; returning here keeps
        // requireContext from throwing.
        if (context == null)
            return

        flyerProduct?.run {

            // The label names the action the button will take: remove when the product is already
            // in the list, add otherwise.
            val buttonStringId = if (this.isAddedToList) {
                R.string.remove_from_grocery
            } else {
                R.string.add_to_grocery
            }

            binding.toggleProductState.setText(buttonStringId)
            binding.name.text = this.name

            binding.description.text = this.description
            binding.story.text = this.saleStory
            binding.story.visibility = View.VISIBLE

            val priceText = this.getPriceString(requireContext(), false)
            // Price and disclaimer are both checked with InputChecker.isNotEmpty; an empty price
            // hides its field, but an empty disclaimer leaves that view as the layout set it.
            if (InputChecker.isNotEmpty(priceText)) {
                binding.price.text = priceText
                binding.price.visibility = View.VISIBLE
            } else {
                binding.price.visibility = View.GONE
            }

            val disclaimer = this.disclaimerText
            if (InputChecker.isNotEmpty(disclaimer)) {
                binding.disclaimer.text = disclaimer
                binding.disclaimer.visibility = View.VISIBLE
            }

            // Written as "<from> - <to>" in the locale's medium date format; with either date
            // missing, the text view is left unchanged.
            if (this.validFrom != null && this.validTo != null) {
                val from = DateFormat.getMediumDateFormat(requireContext() as ViewComponentManager.FragmentContextWrapper).format(this.validFrom)
                val to = DateFormat.getMediumDateFormat(requireContext() as ViewComponentManager.FragmentContextWrapper).format(this.validTo)
                binding.time.text = "$from - $to"
            }

            // Without images the view shows the brownishGrey color resource instead of loading
            // through Glide, which is tied to this fragment's lifecycle.
            if (InputChecker.isNotEmpty(this.getImages())) {
                Glide.with(this@FlyerCategoryFragment)
                    .load(this.getImages())
                    .centerCrop()
                    .into(binding.image)
            } else {
                binding.image.setImageResource(R.color.brownishGrey)
            }
        }
    }

    fun showContent() {
        binding.productDetailView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_flyer_product_detail, container, false)
        // binding is lateinit and set only here, so bindProductDetails and showContent must not
        // run before onCreateView.
        binding = FragmentFlyerProductDetailBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        flyerProduct = requireArguments().getParcelable("flyerProduct")



        flyerProduct?.run {
            // Binding first shows the copy from the arguments right away; the network result then
            // overwrites fields and rebinds.
            bindProductDetails()
            disposables.add(
                fenrolorService.api.getFlyerProduct(this.id.toLong(), "YOUR_FENROLOR_ACCESS_TOKEN")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ProductRefreshConsumer(this, this@FlyerCategoryFragment), Consumer<Throwable> {
                        showContent()
                    })
            )
        }
        if (flyerProduct == null) {
            showContent()
        }
        binding.toggleProductState.setOnClickListener {
            flyerProduct?.run {
                toggleGroceryListState()
                // The state is read after the toggle, so this runs when the product has just been
                // added.
                if (isAddedToList) {
                    AnalyticsHelper.logActivityEvent(
                        activity,
                        getString(R.string.EVENT_flyer_product_added),
                        getString(R.string.ACTION_flyer_product_added),
                        null
                    )
                }
            }
            // The result is set and the activity finished on every click, even when flyerProduct
            // is null.
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }

    class ProductRefreshConsumer(
        val target: FlyerProduct,
        val fragment: FlyerCategoryFragment
    ) : Consumer<FlyerProduct> {
        override fun accept(product: FlyerProduct) {
            product.also {
                // A response for a different id is ignored. Otherwise only non-empty strings and
                // non-null dates replace the current values, so a sparse response keeps existing
                // data; for example, a blank name leaves the old name.
                if (it.id == target.id) {
                    if (InputChecker.isNotEmpty(it.name)) {
                        target.setName(it.name)
                    }
                    if (InputChecker.isNotEmpty(it.description)) {
                        target.setDescription(it.description)
                    }
                    if (InputChecker.isNotEmpty(it.priceText)) {
                        target.setPriceText(it.priceText)
                    }
                    if (InputChecker.isNotEmpty(it.dollarsOff)) {
                        target.setDollarsOff(it.dollarsOff)
                    }
                    if (InputChecker.isNotEmpty(it.percentOff)) {
                        target.setPercentOff(it.percentOff)
                    }
                    if (InputChecker.isNotEmpty(it.saleStory)) {
                        target.setSaleStory(it.saleStory)
                    }
                    if (it.validFrom != null) {
                        target.validFrom = it.validFrom
                    }
                    if (it.validTo != null) {
                        target.validTo = it.validTo
                    }
                    if (InputChecker.isNotEmpty(it.fullImageUrl)) {
                        target.setImageUrl(it.fullImageUrl)
                    }

                    if (InputChecker.isNotEmpty(it.disclaimerText)) {
                        target.setDisclaimerText(it.disclaimerText)
                    }

                    fragment.bindProductDetails()


                }
            }
        }
    }
}
