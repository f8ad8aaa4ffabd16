/*
 * Home screen fragment showing a banner pager with page indicators, a horizontal strip of flyer
 * products, a horizontal strip of coupons, and the selected store's card with today's hours.
 * onViewCreated builds the adapters once per attach and wires LiveData observers from an
 * activity-scoped CouponListViewModel and the Refresher. It also registers two local broadcast
 * receivers, which onDestroyView unregisters. onResume calls loadData, which fetches banners
 * through BannerCallback, flyers through an RxJava Single whose disposable joins the inherited
 * disposables, and coupons through the view model. The fragment is also the Retrofit callback for
 * the product finder URL request that openProductFinder starts.
 */
package com.allara.foodbasics.feature.home;

import app.calsato.CalsaToManager;
import prefs.SharedPrefs;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import app.databinding.StoreBinding2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;

import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.feature.store.ChooseStoreActivity;
import com.allara.foodbasics.model.Banner;
import com.allara.foodbasics.model.NavigationItem;
import com.allara.foodbasics.model.dto.ProductFinderUrlDTO;
import com.allara.foodbasics.ui.ErrorDialog;
import com.allara.foodbasics.ui.SwipeIndicatorView;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import consumers.FlyerErrorConsumer;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.ui.TimeUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.home.BannerAdapter;
import app.home.HiltFragment;
import app.home.HomeCouponAdapter;
import app.home.HomeClickListener;

import app.network.ApiClientFactory;
import app.network.FlyerApi;
import network.FlyerResponse;
import network.FlyerResponseMapper;
import app.network.FenrolorService;

import androidx.core.content.ContextCompat;

import app.ui.AnalyticsHelper;

import coupon.CouponListViewModel;
import coupon.CouponRepository;

import couponactions.CouponClipHandler;

import drabezo.AppPreferences;
import drabezo.DrabeZo;

import config.AppConfigProvider;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import listeners.DismissClickListener;

import decoration.DividerDecoration;

import refresh.Refresher;

import viewhelpers.ViewHelper;

import app.livedata.StoreRepositoryFactory;

public class HomeFragment extends HiltFragment implements Callback<ProductFinderUrlDTO> {

    public static final int initialPage = 0;
    /**
     * Both receivers are final instances, so the objects passed to registerReceiver in
     * onViewCreated are the same ones later passed to unregisterReceiver in onDestroyView.
     */
    public final SignOutReceiver signOutReceiver = new SignOutReceiver();
    public final ProductFinderUrlReceiver productFinderReceiver = new ProductFinderUrlReceiver();
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.coupon_error)
    LinearLayout couponError;
    @BindView(R.id.coupon_empty)
    LinearLayout couponEmpty;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.recycler_flyer)
    RecyclerView listFlyerProduct;
    @BindView(R.id.flyer_error)
    LinearLayout flyerError;
    @BindView(R.id.flyer_empty)
    LinearLayout flyerEmpty;
    @BindView(R.id.recycler_coupons)
    RecyclerView listCoupons;
    @BindView(R.id.button_coupons)
    TextView buttonCoupons;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.indicators_container)
    LinearLayout indicatorsContainer;
    @BindView(R.id.banner_container)
    View bannerContainer;
    /**
     * The adapters are created only when needsSetup is true, so they outlive a destroyed view and
     * keep their items when a new view is created while the fragment stays attached.
     */
    public ProductHomeAdapter flyerAdapter;
    public HomeCouponAdapter couponAdapter;
    public CouponListViewModel viewModel;
    /**
     * This is true from onAttach until the end of the first onViewCreated after it, so each attach
     * builds one set of adapters.
     */
    public boolean needsSetup;
    /**
     * Data-binding view over the same root; it holds the store shown on the card and the expanded
     * flag. ProductFinderUrlReceiver and loadData dereference it, so it must be assigned before
     * either runs.
     */
    public StoreBinding2 binding;
    public BannerAdapter flyerPagerAdapter;
    /**
     * Last pager position accepted by onPageSelected; BannerCallback reads it to colour the
     * rebuilt indicators.
     */
    public int currentPage;
    /**
     * loadData reads its mode, api and context, so it must be set before the first onResume.
     */
    public FenrolorService fenrolorService;
    public CalsaToManager calsaToManager;
    public SharedPrefs sharedPrefs;
    /**
     * Ticks every 4 seconds while the view is started; each tick slides the banner pager.
     */
    public final Refresher refresher = new Refresher(4000L);
    /**
     * Shown by openProductFinder and dismissed by either product finder callback.
     */
    public AlertDialog progressDialog;

    /**
     * Clears the week label and empties the flyer list with placeholders on. The error panel is
     * only shown when the adapter exists, so a call before onViewCreated only blanks the label.
     */
    public static void resetFlyer(HomeFragment fragment) {
        fragment.weekText.setText("");
        if (fragment.flyerAdapter != null) {
            fragment.flyerAdapter.showPlaceholder = true;
            fragment.flyerAdapter.clearItems();
            fragment.flyerAdapter.notifyDataSetChanged();
            TimeUtils.showError(fragment.flyerError, R.string.flyer_error_text);
        }
    }

    /**
     * A null list is treated as empty. The empty panel is hidden first, so a non-empty list never
     * leaves an earlier empty message visible. For example, null becomes [], and only couponEmpty
     * is shown; a list of 3 coupons replaces the adapter items with those 3.
     */
    public static void showCoupons(HomeFragment fragment, List coupons) {
        coupons = coupons == null ? new ArrayList<>() : coupons;
        fragment.couponAdapter.showPlaceholder = true;
        fragment.couponAdapter.clearItems();
        fragment.couponEmpty.setVisibility(View.GONE);
        if (coupons.isEmpty()) {
            TimeUtils.showError(fragment.couponEmpty, R.string.coupon_empty_text);
        } else {
            fragment.couponAdapter.clearItems();
            fragment.couponAdapter.addItems(coupons);
        }
        fragment.couponAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Forces the next onViewCreated to build fresh adapters for this attach.
        needsSetup = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activityOrNull = getActivity();

        CouponRepository repository = new CouponRepository(ApiClientFactory.getApi(getContext()));
        StoreRepositoryFactory factory = new StoreRepositoryFactory<>(repository);
        // Keyed on the activity, so the factory and its repository are only used when the activity
        // has no CouponListViewModel yet. Later views get the existing instance along with its
        // current data.
        viewModel = new ViewModelProvider(activityOrNull, factory).get(CouponListViewModel.class);

        // LiveData replays its last value to a new observer, so resetting first means the observer
        // below starts from false, not from a state left by an earlier view.
        viewModel.loading.setValue(false);

        // Observers use the view lifecycle owner, so they are dropped when the view is destroyed
        // and do not pile up across view recreations.
        viewModel.loading.observe(getViewLifecycleOwner(), new BannerAutoSlideObserver(this, 1));

        viewModel.data.observe(getViewLifecycleOwner(), coupons -> showCoupons(this, coupons));

        viewModel.messages.observe(getViewLifecycleOwner(), new CouponMessageObserver(this, 0));

        viewModel.clippedCoupon.observe(getViewLifecycleOwner(), new CouponMessageObserver(this, 1));

        viewModel.lastClippedCoupon.observe(getViewLifecycleOwner(), new HomeClickListener(this));

        refresher.observe(getViewLifecycleOwner(), new BannerAutoSlideObserver(this, 0));

        // Only this block assigns the adapters. The code after it must run for every new view,
        // because the pager and RecyclerViews are new objects even when the adapters are reused.
        if (needsSetup) {
            flyerPagerAdapter = new BannerAdapter();
            flyerPagerAdapter.listener = new CouponMessageObserver(this, 0);

            flyerAdapter = new ProductHomeAdapter();
            flyerAdapter.itemClickListener = new HomeClickListener(this);

            FragmentActivity activity = requireActivity();
            CouponListViewModel vm = viewModel;
            // One handler serves as both the click and the long-click listener of the coupon
            // adapter.
            CouponClipHandler clipHandler = new CouponClipHandler(activity, vm);

            couponAdapter = new HomeCouponAdapter();
            couponAdapter.itemClickListener = clipHandler;
            couponAdapter.longClickListener = clipHandler;

        }

        viewPager.setAdapter(flyerPagerAdapter);
        listFlyerProduct.setHasFixedSize(true);
        LinearLayoutManager productLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listFlyerProduct.setLayoutManager(productLayoutManager);
        listFlyerProduct.setAdapter(flyerAdapter);
        RecyclerView flyerList = listFlyerProduct;
        Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.divider_home);
        // The RecyclerView is new for each view, so this adds exactly one divider decoration per
        // view.
        flyerList.addItemDecoration(new DividerDecoration(divider, true));

        listCoupons.setHasFixedSize(true);
        LinearLayoutManager couponLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listCoupons.setLayoutManager(couponLayoutManager);
        listCoupons.setAdapter(couponAdapter);

        needsSetup = false;

        // Registration follows the view's lifetime and is matched by the two unregister calls in
        // onDestroyView.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(signOutReceiver, new IntentFilter("broadcastSignOut"));
        // Placeholders stay until loadData or the view model's data replaces them.
        couponAdapter.showPlaceholder = true;
        couponAdapter.notifyDataSetChanged();


        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(productFinderReceiver, new IntentFilter("broadcastProductFinderUrlUpdated"));

        // Binds to the view that is already inflated, so fragment_home must be a data-binding
        // layout.
        binding = DataBindingUtil.bind(view);
        binding.actionButton.setOnClickListener(new DismissClickListener(3, this));
        binding.editStoreText.setOnClickListener(v -> ChooseStoreActivity.start(requireContext()));
    }

    @Override
    public final void loadData() {
        // Only proceeds while isResumed() is true, so a call outside the resumed state starts no
        // network work.
        if (!isResumed()) {
            return;
        }

        ViewHelper.runWithView(() -> ApiClientFactory.getApi(getContext()).getBanners().enqueue(new BannerCallback()), bannerContainer);


        // Resets the flyer section to its list state before the request, so a previous error or
        // empty panel does not linger.
        flyerEmpty.setVisibility(View.GONE);
        flyerError.setVisibility(View.GONE);
        listFlyerProduct.setVisibility(View.VISIBLE);

        FenrolorService service = fenrolorService;
        // Mode 1 forces an error and mode 2 an empty result; otherwise the flyer API is called.
        int mode = service.mode.ordinal();
        Single<FlyerResponse> flyerRequest;
        if (mode != 1) {
            if (mode != 2) {
                FlyerApi api = service.getApi();
                Context serviceContext = service.context;
                // Flyers are requested for the selected store's branch code in the locale given by
                // the api_locale string, then mapped into a FlyerResponse.
                Single<List<com.allara.foodbasics.model.Flyer>> apiRequest = api.getFlyers(AppConfigProvider.getSelectedStore(serviceContext).getBranchCode(),
                        serviceContext.getString(R.string.api_locale), FenrolorService.ACCESS_TOKEN);
                flyerRequest = apiRequest.map(new FlyerResponseMapper<>(service));
            } else {
                // Mode 2 yields a FlyerResponse with a null first argument and no flyers, so the
                // data consumer sees the empty case.
                flyerRequest = Single.just(new FlyerResponse(null, Collections.emptyList()));
            }
        } else {
            flyerRequest = Single.error(() -> new Exception("Force error"));
        }
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // both consumers can touch views.
        Single<FlyerResponse> subscribed = flyerRequest.subscribeOn(Schedulers.io());
        Scheduler mainThread = AndroidSchedulers.mainThread();
        Single<FlyerResponse> observed = subscribed.observeOn(mainThread);
        Disposable observer = observed.subscribe(new FlyerDataConsumer(this), new FlyerErrorConsumer(1, this));
        // The subscription joins the inherited disposables, so it can be cancelled with them
        // instead of outliving the fragment.
        disposables.add(observer);

        couponError.setVisibility(View.GONE);
        couponEmpty.setVisibility(View.GONE);
        listCoupons.setVisibility(View.VISIBLE);
        // Coupon panels are reset and the current items redrawn. Placeholders are only turned on
        // when nothing is cached, and fresh results from loadCoupons arrive through viewModel.data
        // into showCoupons.
        couponAdapter.update(couponAdapter.items);

        if (couponAdapter.items.isEmpty())
            couponAdapter.showPlaceholder = true;
        couponAdapter.notifyDataSetChanged();
        viewModel.loadCoupons();

        // The store is re-read on every load, so coming back from ChooseStoreActivity updates the
        // card.
        binding.setStore(AppConfigProvider.getSelectedStore(requireContext()));
        binding.setExpanded(AppPreferences.getInstance(requireContext()).isProductFinderEnabled());
        // Typeface span applied to text marked with the "b" style in the schedule string.
        ArrayList<CalligraphyTypefaceSpan> bold = new ArrayList<>();
        bold.add(new CalligraphyTypefaceSpan(TypefaceUtils.load(requireContext().getAssets(), requireContext().getString(R.string.font_bold))));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives indices 0 to 6.
        // For example, Monday (2) reads entry 1, so getRegularOpeningHours must hold seven days
        // starting on Sunday.
        binding.scheduleText.setText(new DrabeZo(requireContext()).text(R.string.home_selected_store_schedule_text).formatArgs(binding.store.getRegularOpeningHours().get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).getOpenTime(), binding.store.getRegularOpeningHours().get(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1).getCloseTime()).addStyle("b", bold).formatText());
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each return to the foreground reloads all sections before restarting the refresher.
        loadData();
        refresher.refresh();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The receivers are removed here rather than in onDestroy, because onViewCreated registers
        // them again for the next view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(signOutReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(productFinderReceiver);
    }


    /**
     * Colours indicator i blackTwo when it equals currentPage and whiteThree otherwise. The
     * container must hold at least getCount() SwipeIndicatorView children; for example, with 3
     * banners and page 1, children 0 and 2 are whiteThree and child 1 is blackTwo.
     */
    public final void updateIndicators(int currentPage) {
        for (int i = 0; i < flyerPagerAdapter.getCount(); i++) {
            SwipeIndicatorView imageView = (SwipeIndicatorView) indicatorsContainer.getChildAt(i);
            imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), i == currentPage ? R.color.blackTwo : R.color.whiteThree));
        }
    }

    @OnPageChange
    public void onPageSelected(int position) {
        if (indicatorsContainer.getChildCount() > 0) {
            updateIndicators(position);
            currentPage = position;
        }
    }

    @OnClick
    public void openCoupons() {
        ((NavigationActivity) this.getActivity()).navigateTo(NavigationItem.COUPON);
    }

    @OnClick
    public void openFlyer() {
        ((NavigationActivity) this.getActivity()).navigateTo(NavigationItem.FLYER);
    }

    @Override
    public final void onFailure(Call<ProductFinderUrlDTO> call, Throwable t) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (getActivity() != null && getContext() != null) {
            ErrorDialog errorDialog = new ErrorDialog(requireContext(), requireActivity());
            errorDialog.setupTitle();
            errorDialog.setupMessage();
            errorDialog.show();
        }
    }

    @Override
    public final void onResponse(Call<ProductFinderUrlDTO> call, Response<ProductFinderUrlDTO> response) {
        if (response.isSuccessful()) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (getActivity() != null && getContext() != null) {
                if (response.body() != null) {
                    ProductFinderUrlDTO dto = response.body();
                    if (!dto.webviewUrl.isEmpty()) {
                        AnalyticsHelper.logScreenView(this, "ProductLocator");
                        WebViewActivity.startWebView(getContext(), getString(R.string.product_finder_title), dto.webviewUrl);


                    } else {
                        ErrorDialog errorDialog = new ErrorDialog(requireContext(), requireActivity());
                        errorDialog.setupTitle();
                        errorDialog.setupMessage();
                        errorDialog.show();
                    }
                }
            }

        } else {
            onFailure(call, new Exception(response.errorBody().toString()));
        }
    }

    @OnClick
    public void openProductFinder() {
        Context context = this.requireContext();
        AnalyticsHelper.logAction(context, context.getString(R.string.ACTION_cta_product_finder_home), R.string.EVENT_product_finder);

        progressDialog = (new ProgressDialogBuilder(requireContext())).show();
        ApiClientFactory.getApi(getContext()).getProductFinderUrl(AppPreferences.getInstance(requireContext()).getStoreId(), "Android".toLowerCase(Locale.ROOT)).enqueue(this);
    }

    /**
     * Only sets the coupon adapter's placeholder flag, guarded against a null adapter, and does
     * not notify the adapter.
     */
    class SignOutReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (couponAdapter != null) {
                couponAdapter.showPlaceholder = true;
            }
        }
    }

    /**
     * Keeps only the banners that have media for the current context, replaces the pager's items
     * with them and rebuilds the indicators. For example, 4 banners with one lacking media leave 3
     * pages, 3 indicators, and the one at currentPage highlighted.
     */
    public final class BannerCallback implements Callback<List<Banner>> {
        @Override
        public final void onResponse(Call<List<Banner>> call, Response<List<Banner>> response) {
            if (response.isSuccessful()) {
                List<Banner> banners;
                // A null body is treated as an empty list, which empties the pager and removes all
                // indicators.
                banners = response.body() != null ? response.body() : new ArrayList<>();

                // Drop banners that have no media for this context
                for (Iterator<Banner> iterator = banners.iterator(); iterator.hasNext(); ) {
                    Banner next = iterator.next();
                    if (next.getRelevantMedia(getContext()) == null) {
                        // Iterator.remove deletes during the loop without a
                        // ConcurrentModificationException.
                        iterator.remove();
                    }
                }

                if (flyerPagerAdapter != null) {
                    flyerPagerAdapter.items.clear();
                    flyerPagerAdapter.addItems(banners);
                    flyerPagerAdapter.notifyDataSetChanged();
                }
                final int page = currentPage;
                if (indicatorsContainer != null) {
                    indicatorsContainer.removeAllViews();
                    // Indicators are only built for more than one banner; a single banner leaves
                    // the container empty, so onPageSelected ignores page changes.
                    if (flyerPagerAdapter.getCount() > 1) {
                        for (int i = 0; i < flyerPagerAdapter.getCount(); i++) {
                            // The fragment's context must be Hilt's FragmentContextWrapper for
                            // this cast to succeed.
                            indicatorsContainer.addView(new SwipeIndicatorView((ViewComponentManager.FragmentContextWrapper) getContext()));
                        }
                        updateIndicators(page);
                    }
                }
            } else {
                // A non-success response is logged through the same path as a network failure.
                onFailure(call, new Exception(response.errorBody().toString()));
            }
        }

        @Override
        public final void onFailure(Call<List<Banner>> call, Throwable t) {
            // Banner failures are only logged; the pager keeps whatever items it had.
            Log.e("Home Fragment", "Food Basic API Fail", t);
        }
    }

    class ProductFinderUrlReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // Re-reads the product finder preference and expands or collapses that section to
            // match.
            binding.setExpanded(AppPreferences.getInstance(requireContext()).isProductFinderEnabled());
        }
    }
}
