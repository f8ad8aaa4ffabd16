/*
 * Shows one store flyer, either the one valid now or the next upcoming one, with tap annotations
 * and badges. Each onResume sets the title, runs loadFlyers and then checks whether the grocery
 * list needs a sync. loadFlyers requests the branch's flyer list and picks a flyer in
 * findCurrentFlyer. It hands that flyer to flyerView, then requests the flyer's annotations for
 * applyAnnotations. The FlyerView.e methods react to taps by running annotation actions, zooming,
 * or toggling entries in the shared badgeAnnotations list.
 */
package com.allara.foodbasics.feature.flyer;

import android.databinding.DataBindingUtil;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.allara.foodbasics.app.AppPreferences;
import com.allara.foodbasics.databinding.FragmentFlyerBinding;
import com.allara.foodbasics.feature.navigation.BaseFragment;
import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.FlyerBadgeAnnotation;
import com.allara.foodbasics.model.FlyerTapAnnotation;
import com.allara.foodbasics.model.NavigationItem;
import com.allara.foodbasics.service.api.ApiClient;
import com.allara.foodbasics.service.data.DaoProvider;
import com.allara.foodbasics.service.data.ExpiryChecker;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.utils.DateUtils;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.allara.foodbasics.utils.GroceryListSync;
import com.fenrolor.flyerkit.FlyerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Displays the current or the next store flyer with its tap and badge annotations.
 */
public class FlyerFragment extends BaseFragment implements FlyerView.e {
    /**
     * Tag passed to Log.e when either Fenrolor request fails.
     */
    private static final String TAG = "Flyer Fragment";

    /**
     * Bundle key written by newInstance and read in onCreate; a fragment built without newInstance
     * has no arguments, so onCreate would fail.
     */
    private static final String ARG_NEXT_FLYER = "next";

    /**
     * FlyerFragment_ViewBinding fills these three fields and sets them to null in unbind, which is
     * why the network callbacks check flyerView.
     */
    @BindView(R.id.flyer_view)
    FlyerView flyerView;

    @BindView(R.id.flyer_empty)
    ViewGroup flyerEmpty;

    @BindView(R.id.flyer_error)
    ViewGroup flyerError;

    private Flyer flyer;

    /**
     * Badges drawn on flyerView: applyAnnotations replaces this list, and c(FlyerView, h, int,
     * int) adds or removes entries before pushing it back.
     */
    private List<FlyerView.a_2> badgeAnnotations = new ArrayList<>();

    /**
     * Fixed for the instance; switching flyers creates a new fragment with the opposite value.
     */
    private boolean next;

    /**
     * Creates a FlyerFragment
     *
     * @param next Whether to load the next flyer (true) or current flyer (false).
     * @return The FlyerFragment
     */
    public static FlyerFragment newInstance(boolean next) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_NEXT_FLYER, next);

        FlyerFragment imageFragment = new FlyerFragment();
        imageFragment.setArguments(arguments);
        return imageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        next = getArguments().getBoolean(ARG_NEXT_FLYER);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentFlyerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flyer, container, false);

        binding.flyerView.setFlyerViewListener(this);

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.permutation, menu);
        // The item names the other flyer: menu_flyer on the next-flyer screen, flyer_next on the
        // current one.
        menu.findItem(R.id.permutation).setTitle(next ? R.string.menu_flyer : R.string.flyer_next);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.permutation) {
            // Swaps in a fresh instance with the flag flipped; commitAllowingStateLoss lets this
            // run even after the state was saved.
            getFragmentManager().beginTransaction().replace(
                    R.id.root,
                    newInstance(!next),
                    NavigationItem.FLYER.toString()
            ).commitAllowingStateLoss();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            getActivity().setTitle(next ? R.string.flyer_next : R.string.menu_flyer);
        }

        loadFlyers();

        syncIfNeeded();
    }

    /**
     * Syncs only when no sync is running and one is pending. A logged-out user gets a sign-in
     * request and the pending flag stays set, so the check repeats on the next resume. The flags
     * are updated right after GroceryListSync.sync returns.
     */
    private void syncIfNeeded() {
        if (!AppPreferences.getInstance(getContext()).isSyncing() && AppPreferences.getInstance(getContext()).isSyncPending()) {
            if (AppPreferences.getInstance(getContext()).isLoggedIn()) {
                if (AppPreferences.getInstance(getContext()).isSyncRequired()) {
                    GroceryListSync.sync(getContext());
                    AppPreferences.getInstance(getContext()).markSynced();
                    AppPreferences.getInstance(getContext()).setSyncPending(false);
                }
            } else {
                AppPreferences.getInstance(getContext()).requestSignIn();
            }
        }
    }

    @Override
    protected void loadFlyers() {
        if (!isResumed()) {
            return;
        }
        // Resets to the flyer view; the callbacks replace it with flyerEmpty or flyerError when
        // needed.
        flyerEmpty.setVisibility(View.GONE);
        flyerError.setVisibility(View.GONE);
        flyerView.setVisibility(View.VISIBLE);
        ApiClient.getInstance().getStoreFlyerList(
                ExpiryChecker.getInstance(getContext()).getBranchCode(),
                getString(R.string.flip_api_locale),
                ExpiryChecker.getInstance().getFenrolorApiKey()
        ).enqueue(new Callback<List<Flyer>>() {
            @Override
            public void onResponse(Call<List<Flyer>> call, Response<List<Flyer>> response) {
                // A response that arrives after unbind cleared flyerView is dropped.
                if (flyerView != null) {
                    if (response.isSuccessful()) {
                        // Assigns flyer inside the condition; a null or empty body, or no matching
                        // flyer, falls through to the empty message.
                        if (response.body() != null && !response.body().isEmpty() && (flyer = findCurrentFlyer(response.body())) != null) {
                            flyerView.a(flyer.getId(), ExpiryChecker.getInstance().getFenrolorApiKey(), ExpiryChecker.getInstance().getFenrolorEndPoint(), "v2.0");
                            ApiClient.getInstance().getFlyerAnnotations(flyer.getId(), ExpiryChecker.getInstance().getFenrolorApiKey()).enqueue(new Callback<JsonArray>() {
                                @Override
                                public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                                    if (flyerView != null) {
                                        if (response.isSuccessful()) {
                                            if (response.body() != null) {
                                                applyAnnotations(response.body());
                                            }
                                        } else {
                                            // An error status on the annotations request goes to
                                            // this callback's onFailure, so it looks like a
                                            // network failure.
                                            onFailure(call, new Exception(response.errorBody().toString()));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonArray> call, Throwable throwable) {
                                    Log.e(TAG, "Fenrolor API Fail", throwable);
                                    ErrorDisplay.show(flyerError, R.string.flyer_view_error, 0);
                                    if (flyerView != null) {
                                        flyerView.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            ErrorDisplay.show(flyerEmpty, R.string.flyer_empty_text, 0);
                            if (flyerView != null) {
                                flyerView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        onFailure(call, new Exception(response.errorBody().toString()));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Flyer>> call, Throwable throwable) {
                Log.e(TAG, "Fenrolor API Fail", throwable);
                ErrorDisplay.show(flyerError, R.string.flyer_view_error, 0);
                if (flyerView != null) {
                    flyerView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Picks the flyer and decides whether the switch menu shows. The menu is hidden first and
     * enabled only if some non-current flyer starts after DateUtils.now(). With next set, the
     * first such flyer in list order is returned at once, leaving the title. Otherwise the last
     * flyer that DateUtils.isCurrent accepts (or null) is returned, and the title is set to
     * menu_flyer. Example: for [past, current, future], next false gives current and next true
     * gives future. For [past, current], next true gives current.
     */
    private Flyer findCurrentFlyer(@NonNull List<Flyer> flyerList) {
        Flyer currentFlyer = null;

        setHasOptionsMenu(false); // use it to hide the menu;

        for (Flyer flyer : flyerList) {
            if (!DateUtils.isCurrent(flyer.getValidFrom(), flyer.getValidTo())) {
                // a flyer that starts later is the next one
                if (flyer.getValidFrom() != null && DateUtils.now().before(flyer.getValidFrom())) {
                    setHasOptionsMenu(true);
                    if (next) {
                        return flyer;
                    }
                }
            } else {
                currentFlyer = flyer;
            }
        }

        if (getActivity() != null) {
            getActivity().setTitle(R.string.menu_flyer);
        }

        return currentFlyer;
    }

    /**
     * Rebuilds both annotation sets from the JSON array. Each readable element becomes a tap
     * annotation, plus a badge when the product DAO finds its product id. Because the badge list
     * is replaced, badges from an earlier load do not remain.
     */
    private void applyAnnotations(JsonArray annotations) {
        List<FlyerView.h> tapAnnotations = new ArrayList<>();
        badgeAnnotations = new ArrayList<>();
        for (JsonElement annotationElement : annotations) {
            try {
                FlyerTapAnnotation annotation = new FlyerTapAnnotation(annotationElement);

                if (DaoProvider.getInstance().getProductDao().findById(annotation.getProduct().getId()) != null) {
                    badgeAnnotations.add(new FlyerBadgeAnnotation(getContext(), annotation));
                }
                tapAnnotations.add(new FlyerTapAnnotation(annotationElement));
            } catch (Exception e) {
                // Annotations that cannot be read are skipped.
            }
        }
        flyerView.setTapAnnotations(tapAnnotations);
        flyerView.setBadgeAnnotations(badgeAnnotations);

    }

    /**
     * Runs the single-tap action of a tapped FlyerTapAnnotation; anything else is ignored.
     */
    @Override
    public void a(FlyerView view, FlyerView.h tapped, int x, int y) {
        if (tapped != null && tapped instanceof FlyerTapAnnotation) {

            FlyerTapAnnotation tappedAnnotation = (FlyerTapAnnotation) tapped;
            tappedAnnotation.triggerSingleTapAction(getContext());
        }
    }

    /**
     * Left empty, as are the other one-argument handlers below.
     */
    @Override
    public void a(FlyerView flyerView) {
    }

    /**
     * Passes a zoom target to view.a(rect, true). If the visible height differs from the content
     * height by more than 0.001, the target keeps the current centre and spans the full content
     * height. Its width fills the view at the scale fitting that height. Otherwise it is a
     * 700-unit square around the tap.
     */
    @Override
    public void b(FlyerView view, FlyerView.h tapped, int x, int y) {
        if (tapped != null && tapped instanceof FlyerTapAnnotation) {
            RectF currentBounds = view.getVisibleRect();
            int offsetPixels = 350;

            if (Math.abs(currentBounds.height() - view.getContentSize().y) > 0.001f) {
                // Example: a view 1000 wide and 2000 high with content height 1000 gives
                // scaleFactor 2, width 500 and height 1000. A visible rect centred at (250, 400)
                // becomes (0, -100)-(500, 900).
                float scaleFactor = view.getHeight() / view.getContentSize().y;
                float width = view.getWidth() / scaleFactor;
                float height = view.getContentSize().y;
                float left = currentBounds.left + (currentBounds.width() / 2.0f) - (width / 2.0f);
                float top = currentBounds.top + (currentBounds.height() / 2.0f) - (height / 2.0f);
                float right = currentBounds.left + (currentBounds.width() / 2.0f) + (width / 2.0f);
                float bottom = currentBounds.top + (currentBounds.height() / 2.0f) + (height / 2.0f);
                currentBounds = new RectF(left, top, right, bottom);
                view.a(currentBounds, true);
            } else {
                // Example: a tap at (500, 800) gives (150, 450)-(850, 1150).
                currentBounds = new RectF(
                        x - offsetPixels,
                        y - offsetPixels,
                        x + offsetPixels,
                        y + offsetPixels);
                view.a(currentBounds, true);
            }
        }
    }

    @Override
    public void b(FlyerView flyerView) {
    }

    /**
     * The analytics event fires only for a product not yet on the list, checked before
     * triggerLongPressAction. The badge list is then searched from the end with equals. The first
     * match is removed, or the new badge is appended if none matches, and the list is pushed back
     * to the view.
     */
    @Override
    public void c(FlyerView view, FlyerView.h tapped, int x, int y) {
        if (tapped != null && tapped instanceof FlyerTapAnnotation) {
            FlyerTapAnnotation tappedAnnotation = (FlyerTapAnnotation) tapped;
            FlyerBadgeAnnotation annotation = new FlyerBadgeAnnotation(getContext(), (FlyerTapAnnotation) tapped);
            if (tappedAnnotation.getProduct() != null && !tappedAnnotation.getProduct().isAddedToList()) {
                AnalyticsTracker.trackEvent(this, getString(R.string.EVENT_flyer_product_added), getString(R.string.ACTION_flyer_product_added), null);
            }
            tappedAnnotation.triggerLongPressAction();

            boolean addedToList = true;
            for (int i = badgeAnnotations.size() - 1; i >= 0; i--) {
                if (annotation.equals(badgeAnnotations.get(i))) {
                    badgeAnnotations.remove(i);
                    addedToList = false;
                    break;
                }
            }

            if (addedToList) {
                badgeAnnotations.add(annotation);
            }
            view.setBadgeAnnotations(badgeAnnotations);
        }
    }

    @Override
    public void c(FlyerView flyerView) {
    }

    /**
     * The Exception passed here is ignored.
     */
    @Override
    public void a(FlyerView flyerView, Exception e) {
    }
}
