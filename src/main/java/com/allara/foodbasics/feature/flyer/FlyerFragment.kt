/*
 * Displays the current flyer. onResume reads the flyer and its products from fenrolorService,
 * shows the validity dates and starts an SfmlDownloadTask that reports back to this fragment. m
 * builds the zoomable storefront once per view and registers this fragment as its listener and
 * clip listener. The overrides h, q and s each match an item to a FlyerProduct by id in products.
 * Clip state is kept in the shared FlyerProductCache, which onViewCreated creates if missing;
 * changes go out as a local broadcast, and t sends errors to the parent's FlyerViewModel.
 */
package com.allara.foodbasics.feature.flyer

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.allara.foodbasics.feature.plus.webview.WebViewActivity
import com.allara.foodbasics.model.FlyerProduct
import com.fenrolor.sfml.views.SourceImageView
import com.fenrolor.sfml.views.ZoomScrollView
import com.metro.foodbasics.R
import com.metro.foodbasics.databinding.FragmentFlyerBinding
import app.network.FenrolorService
import java.io.IOException
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Request
import rendering.BitmapLoader
import rendering.ImageLoaderBuilder
import rendering.ViewLoader
import services.ServiceLocator
import sfml.SfmlTask
import sfml.SfmlTask.SfmlDownloadTaskResult
import sfml.SfmlTask.SfmlTaskListener
import feature.flyer.navigation.FlyerProductCache
import feature.flyer.navigation.FlyerViewModel
import feature.flyer.navigation.InjectableFragment
import storefront.ItemClipInfo
import storefront.SourceItem
import storefront.StoreState
import drabezo.DrabeZo
import app.ui.AnalyticsHelper
import util.BitmapCache
import app.ui.DateFormatter

/**
 * Shows the current flyer storefront, maps tapped and clipped items back to FlyerProduct by id,
 * and mirrors clip state into FlyerProductCache.
 */
class FlyerFragment : InjectableFragment(), SfmlTaskListener, SourceImageView.d_2, SourceImageView.b_2 {

    lateinit var binding: FragmentFlyerBinding
    /**
     * The view model is scoped to the parent fragment, so it is shared with that parent.
     * requireParentFragment throws when there is no parent, which is why t checks first.
     */
    private val viewModel: FlyerViewModel by lazy { ViewModelProvider(requireParentFragment())[FlyerViewModel::class.java] }

    /**
     * Stays null until an onResume finds a current flyer; until then every lookup by id finds
     * nothing.
     */
    var products: List<FlyerProduct>? = null
    /**
     * Read only in onResume, so it must be set before the fragment resumes to take effect.
     */
    @JvmField var backButtonVisible = false

    /**
     * A non-null value means the storefront is already built, and m then skips the build. Clearing
     * it here lets a new view get a new storefront.
     */
    private var scrollView: ZoomScrollView? = null

    @Inject
    lateinit var fenrolorService: FenrolorService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFlyerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scrollView = null
    }

    override fun h(item: SourceItem) {
        val clipInfo = item.clipInfo ?: return
        // find the product
        val product = products?.firstOrNull { p: FlyerProduct -> p.id == clipInfo.id } ?: return

        // Items with itemType 5 open product.webUrl in a web view; every other type opens the
        // detail activity.
        if (product.itemType == 5) {
            WebViewActivity.startWebView(context, null, product.webUrl)
        } else {
            // start the product detail activity
            FlyerProductDetailActivity.Launcher.start(requireContext(), product)
        }
    }

    override fun onResume() {
        super.onResume()

        val currentFlyer = fenrolorService.currentFlyer()
        // With no current flyer, the wrapper's visibility and the old products list are left as
        // they were.
        if (currentFlyer != null) {
            binding.storefrontWrapper.visibility = View.VISIBLE
            // Products are refreshed on every onResume, so lookups by id use the latest list from
            // fenrolorService.
            products = fenrolorService.products
            val fromDate = DateFormatter.formatDate(context, currentFlyer.validFrom, "dd MMM")
            val toDate = DateFormatter.formatDate(context, currentFlyer.validTo, "dd MMM")
            binding.validity.text = DrabeZo(requireContext()).text(R.string.flyer_validatity_date)
                .formatArgs(fromDate, toDate).formatText()
            if (!currentFlyer.getsfmlUrl().isNullOrEmpty()) {
                // A new download starts on every resume that has a URL, with this fragment as the
                // listener.
                SfmlDownloadTask(this, currentFlyer.getsfmlUrl()).execute()
            }
        }

        binding.backButton.visibility = if (backButtonVisible) View.VISIBLE else View.GONE
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the cache, q always returns false and s skips its cache update.
        if (FlyerProductCache.instance == null) {
            FlyerProductCache.instance = FlyerProductCache()
        }

        val context = requireContext()
        AnalyticsHelper.logAction(context, context.getString(R.string.ACTION_see_current_flyer), R.string.EVENT_flyer)
    }

    override fun m(store: StoreState) {
        val bitmapLoader = ServiceLocator.get(BitmapLoader::class.java)
        bitmapLoader.cache = BitmapCache.getInstance()
        if (scrollView == null) {
            val context = requireContext()
            val builder = ImageLoaderBuilder(context, store)
            builder.listener = this
            builder.clipListener = this
            builder.loader = ServiceLocator.get(ViewLoader::class.java)

            // Inflating with a null parent ignores the root's XML layout params, so explicit
            // params are given when the views are added.
            val rootView = LayoutInflater.from(context).inflate(
                R.layout.storefront_root_view,
                null,
                ) as ZoomScrollView
            val contentView = FrameLayout(context)
            contentView.setBackgroundColor(Color.WHITE)
            rootView.addView(
                contentView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            )

            // The builder binds the content before the root joins the wrapper; index 0 then draws
            // it beneath the wrapper's other children.
            builder.bind(contentView, store.storeLayout, rootView)
            scrollView = rootView
            binding.storefrontWrapper.addView(rootView, 0, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))

            // Returning here skips only the wayfinder setup. scrollView is already set, so later
            // calls do not retry it.
            val wayfinder = store.storeDetails?.wayfinder ?: return
            binding.storefrontWrapper.setWayfinderDelegates(wayfinder.delegates)

        }
    }

    class SfmlDownloadTask(listener: SfmlTaskListener?, private val url: String) : SfmlTask(listener) {
        override fun doInBackground(vararg voids: Void): SfmlDownloadTaskResult {
            var taskResult = SfmlDownloadTaskResult()
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()
                val client = OkHttpClient()
                // A new client is built for each download.
                val response = client.newCall(request).execute()

                // use closes the response even when the status check throws.
                response.use {
                    if (!it.isSuccessful) throw IOException("Unexpected code $it")
                    // The bytes go into the inherited body before the superclass step runs, so
                    // that step sees them. A missing body leaves body null.
                    body = it.body?.source()?.readByteArray()
                    taskResult = super.doInBackground(*voids)
                }
            } catch (e: Exception) {
                // Every failure, non-success codes included, is returned as the result's error
                // instead of being thrown. A failure before the superclass step returns a fresh
                // result with only error set.
                taskResult.error = e
            }
            return taskResult
        }
    }

    /**
     * Reports the clip state for items in the flyer.
     * @return true if the item is in the clip cache
     */
    override fun q(clip: ItemClipInfo?): Boolean {
        val clips = FlyerProductCache.instance?.productsById
        // keep products already on the list in the clip cache
        val product = products?.firstOrNull { p: FlyerProduct -> p.id == clip?.id }
        // Querying has a side effect: a product already on the list is put into the cache. For
        // example, if id 7 is on the list but not cached, it is inserted and q returns true.
        if (product != null && product.isAddedToList && clips != null) {
            clips[product.id!!] = product
        }
        return clips != null && clips.containsKey(clip?.id)
    }

    override fun s(item: SourceItem?) {
        item ?: return
        val clipInfo = item.clipInfo ?: return
        // find the product
        val product = products?.firstOrNull { p: FlyerProduct -> p.id == clipInfo.id }
        // Analytics fire only for a matched product that is not yet on the list, that is, when the
        // toggle is about to add it.
        if (product?.isAddedToList == false) {
            val event = getString(R.string.EVENT_flyer_product_added)
            val action = getString(R.string.ACTION_flyer_product_added)
            AnalyticsHelper.logActivityEvent(
                activity,
                event,
                action,
                null
            )

            val context = requireContext()
            AnalyticsHelper.logAction(context, context.getString(R.string.ACTION_add_product), R.string.EVENT_flyer)
        }

        product?.toggleGroceryListState()

        val clips = FlyerProductCache.instance?.productsById
        val id = product?.id
        // The cache flips on presence, not on the product's flag: a cached id is removed and an
        // uncached one is added. If no product matched, the cache is untouched.
        if (id != null && clips != null && clips.containsKey(id)) {
            clips.remove(id)
        } else if (clips != null && id != null) {
            clips[id] = product!!
        }

        // the broadcast is how we communicate clip state changes
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
            Intent("com.fenrolor.sfml.CLIP_STATE_CHANGE_ACTION")
        )
    }

    override fun t(error: Exception) {
        // Errors are forwarded only while the fragment has a parent, which holds the view model.
        if (parentFragment != null) {
            // Nothing happens when the view model's onError is unset.
            viewModel.onError?.invoke(error)
        }
    }
}
