/*
 * Hosts the flyer screen: a tab bar over one child container whose content is swapped, by replace
 * transactions, among loading, list, single-flyer, no-flyers and error fragments. On resume,
 * loadData asks FenrolorService for flyers on an IO thread, and the main-thread callback calls
 * loadSelectedFlyer, which picks the list for selectedTab and passes it to showFlyers. The paths
 * share two fields, currentFragment and selectedTab. Every Rx subscription goes into one
 * CompositeDisposable, which is cleared when the view is destroyed or the tab changes. The view
 * model's onLoad, onError and onFlyer hooks lead into the same display methods, and a debug menu
 * exists outside PROD.
 */
package feature.flyer.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.allara.foodbasics.feature.flyer.FlyerFragment
import com.allara.foodbasics.model.Flyer
import com.allara.foodbasics.model.enums.Environment
import com.google.android.material.tabs.TabLayout
import com.metro.foodbasics.R
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.ui.NotificationDialog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.network.FenrolorService
import com.metro.foodbasics.databinding.FragmentFlyerNavigationBinding
import drabezo.AppPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ui.AnalyticsHelper
import java.util.ArrayList
import javax.inject.Inject

class FlyerNavigationFragment : InjectableFlyerFragment() {
    private val disposables = CompositeDisposable()
    private var selectedTab: Int = 0
    /**
     * The child fragment now in the container, or null before the first load and after reload;
     * loadData treats null as a first load.
     */
    private var currentFragment: Fragment? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    private lateinit var binding: FragmentFlyerNavigationBinding
    val viewModel: FlyerViewModel by lazy { ViewModelProvider(this)[FlyerViewModel::class.java] }

    @Inject
    lateinit var fenrolorService: FenrolorService

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // AppPreferences is a lazily created singleton; the same null check is repeated in
        // onResume and onCreateOptionsMenu, so whichever runs first creates it.
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(context)
        }
        // The options menu, with its debug items, is enabled only when the environment is not
        // PROD.
        setHasOptionsMenu(AppPreferences.instance!!.environment != Environment.PROD)
        val view = inflater.inflate(R.layout.fragment_flyer_navigation, container, false)
        binding = FragmentFlyerNavigationBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing disposes pending fetches so their callbacks cannot touch the binding of a
        // destroyed view, and the composite stays usable for the next view.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(R.string.menu_flyer)

        loadData()

        val context = requireContext()
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(context)
        }
        val prefs = AppPreferences.instance!!
        // The dialog needs four things: services unavailable, the foreground flag true (it
        // defaults to true), notification_flyer already set, and fewer than 5 counted popups. For
        // example, the first resume that qualifies only sets notification_flyer, so the dialog
        // first appears on a later resume.
        if (!prefs.isServicesAvailable) {
            val showDialog = prefs.preferences.getBoolean("notification_foreground_flag", true)
            if (showDialog) {
                val hasNotifiedAlready = prefs.preferences.getBoolean("notification_flyer", false)
                if (hasNotifiedAlready) {
                    val popupCount = prefs.preferences.getInt("notification_popup_count", 0)
                    if (popupCount < 5) {
                        // The cast throws ClassCastException if the fragment's context is any
                        // other type.
                        NotificationDialog.showNotificationDialog(this.context as FragmentContextWrapper)
                        // Counts the popup and clears the foreground flag, so the dialog does not
                        // show again until that flag is set back to true.
                        prefs.incrementNotificationPopupCount()
                        prefs.setNotificationForeground(false)
                    }
                } else {
                    prefs.preferences.edit().putBoolean("notification_flyer", true).apply()
                }
            }
        }
        updateBadge()
    }

    override fun loadData() {
        // Fetches only while resumed; calls made at other times do nothing.
        if (!isResumed) return

        // A non-null currentFragment means content was shown before, so the fetch passes false and
        // keeps selectedTab; a first load passes true and starts on tab 0.
        if (currentFragment != null) {
            // selectedTab already equals this position, so the tab listener's comparison fails and
            // no second load starts.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(selectedTab), true)
            // Only the error screen is swapped for the placeholder; any other content stays
            // visible until the fetch finishes.
            if (currentFragment is EmptyFlyerFragment) {
                showPlaceholder()
            }
            // The success callback ignores what is emitted, because loadSelectedFlyer reads the
            // lists back from the service. On error, showErrorFragment resets selectedTab to 0
            // before the badge is recomputed.
            fenrolorService.fetchFlyers(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadSelectedFlyer()
                }, { _: Throwable ->
                    showErrorFragment()
                    updateBadge()
                })
            .let { disposables.add(it) }
        } else {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)
            showPlaceholder()
            fenrolorService.fetchFlyers(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadSelectedFlyer()
                }, { _: Throwable ->
                    showErrorFragment()
                    updateBadge()
                })
            .let { disposables.add(it) }
        }
    }

    // Tab 0 shows the current flyers, tab 1 the upcoming ones
    private fun loadSelectedFlyer() {
        // Any other selectedTab value shows nothing new but still updates the badge.
        when (selectedTab) {
            0 -> {
                showFlyers(fenrolorService.currentFlyers())
                AnalyticsHelper.logScreenView(this, "FlyerFragment_current")
            }
            1 -> {
                showFlyers(fenrolorService.nextFlyers())
                AnalyticsHelper.logScreenView(this, "FlyerFragment_next")
            }
        }
        updateBadge()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val context = requireContext()
        if (AppPreferences.instance == null) {
            AppPreferences.instance = AppPreferences(context)
        }
        // Repeats the PROD check from onCreateView, so nothing is inflated in PROD even if this
        // callback runs.
        if (AppPreferences.instance!!.environment != Environment.PROD) {
            inflater.inflate(R.menu.flyer, menu)

            menu.findItem(R.id.debug_flyer_normal).setOnMenuItemClickListener(OptionMenuListener(this, 0))
            menu.findItem(R.id.debug_flyer_error).setOnMenuItemClickListener(ViewModeMenuListener(this))
            menu.findItem(R.id.debug_flyer_empty).setOnMenuItemClickListener(SortMenuListener(this))
            menu.findItem(R.id.debug_flyer_one).setOnMenuItemClickListener(FilterMenuListener(this))
            menu.findItem(R.id.debug_flyer_many).setOnMenuItemClickListener(OptionMenuListener(this, 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Compares against the TabLayout's live position, so selecting the stored tab from
                // code does not reload.
                if (selectedTab != binding.tabLayout.selectedTabPosition) {
                    // Clearing first drops any fetch for the old tab, so its callback cannot
                    // overwrite the new tab's content.
                    disposables.clear()
                    selectedTab = binding.tabLayout.selectedTabPosition
                    // A fetch that was still loading is started again for the new tab.
                    if (currentFragment is FlyerLoadingFragment) {
                        loadData()
                    } else {
                        loadSelectedFlyer()
                    }
                }
            }
        })

        // onFlyer opens the flyer with products set to true; the other two hooks reuse the fetch
        // callbacks' display path.
        viewModel.onLoad = {
            loadSelectedFlyer()
        }
        viewModel.onError = {
            showErrorFragment()
        }
        viewModel.onFlyer = {
            showFlyerById(it.id, true)
        }
    }

    fun showFlyers(flyers: List<Flyer>) {
        // Branches on size: none, exactly one, or many. An empty list does not replace a shown
        // error screen, but it does replace any other content, including an earlier
        // NoFlyersFragment.
        if (flyers.isEmpty()) {
            if (currentFragment !is EmptyFlyerFragment) {
                binding.tabLayout.visibility = View.VISIBLE

                val flyerFragment = NoFlyersFragment()
                run {
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.replace(binding.frameContainer.id, flyerFragment, null)
                    transaction.commit()
                }
                currentFragment = flyerFragment
            }
        } else if (flyers.size == 1) {
            // A single flyer skips the list and goes straight to showFlyerById with products
            // false.
            showFlyerById(flyers.first().id, false)
        } else {
            binding.tabLayout.visibility = View.VISIBLE

            val flyerListFragment = FlyerListFragment()
            val bundle = Bundle()
            // The list is copied into an ArrayList because putParcelableArrayList takes one, which
            // requires Flyer to be Parcelable.
            bundle.putParcelableArrayList("flyers", ArrayList(flyers))
            flyerListFragment.arguments = bundle
            run {
                val transaction = childFragmentManager.beginTransaction()
                transaction.replace(binding.frameContainer.id, flyerListFragment, null)
                transaction.commit()
            }
            currentFragment = flyerListFragment
        }
    }

    private fun showErrorFragment() {
        // The error screen is the only one that hides the tab bar; every other display method
        // makes it visible.
        binding.tabLayout.visibility = View.GONE

        val errorFragment = EmptyFlyerFragment()
        run {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(binding.frameContainer.id, errorFragment, null)
            transaction.commit()
        }
        currentFragment = errorFragment
        // Going back to tab 0 matches loadData, which reselects selectedTab on the next load,
        // and lets updateBadge show again.
        selectedTab = 0
    }

    fun showFlyerById(id: Int, products: Boolean) {
        binding.tabLayout.visibility = View.VISIBLE
        // The placeholder fills the container while the flyer is fetched. FlagRunnable gets the
        // result along with products, and an error shows the error screen without updating the
        // badge.
        showPlaceholder()
        fenrolorService.fetchFlyer(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FlagRunnable(this, products), {
                showErrorFragment()
            })
        .let { disposables.add(it) }
    }

    fun showFlyerPage(products: Boolean) {
        binding.tabLayout.visibility = View.VISIBLE

        val flyerFragment = FlyerFragment()
        // products becomes the child's backButtonVisible flag.
        flyerFragment.backButtonVisible = products
        run {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(binding.frameContainer.id, flyerFragment, null)
            transaction.commit()
        }
        currentFragment = flyerFragment
    }

    /**
     * Applies the debug mode chosen in the menu to the flyer requests and loads the flyers again
     * from the first tab.
     */
    fun reload() {
        // Menu selections 2 and 3 map to ERROR and EMPTY; any other value, including 0 and 1,
        // means NORMAL.
        fenrolorService.mode = when (viewModel.selected) {
            2 -> FenrolorService.Mode.ERROR
            3 -> FenrolorService.Mode.EMPTY
            else -> FenrolorService.Mode.NORMAL
        }
        // Nulling currentFragment and resetting selectedTab makes loadData take its first-load
        // branch, which fetches with true from tab 0.
        currentFragment = null
        selectedTab = 0
        loadData()
    }

    fun showPlaceholder() {
        binding.tabLayout.visibility = View.VISIBLE

        val fragment = FlyerLoadingFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.frameContainer.id, fragment, null)
        transaction.commit()
        // currentFragment is set as soon as the commit is scheduled, and that is how loadData and
        // onTabSelected tell that a load is in progress.
        currentFragment = fragment
    }

    fun updateBadge() {
        // The badge is looked up inside the tab layout on every call; !! throws if the layout has
        // no R.id.badge.
        val badge = binding.tabLayout.findViewById<View>(R.id.badge)!!
        // Visible only on tab 0 while upcoming flyers exist: on tab 0 with two next flyers it
        // shows, and on tab 1 it is always hidden.
        badge.visibility = if (selectedTab == 0 && fenrolorService.nextFlyers().isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
