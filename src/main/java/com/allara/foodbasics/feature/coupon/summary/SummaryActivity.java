/*
 * Shows the coupon summary screen: the card code with its barcode, a banner about the current
 * discount, a sign-in prompt and a tutorial dialog. onCreate builds the view model and observes
 * four live data: data and loggedIn through SummaryStateObserver, discountState through a lambda
 * that picks and fills a banner layout, and clientCode through showCardCode. Each onResume clears
 * the banner, pushes the login state and client code from the current profile, then requests the
 * coupons total, whose result reaches the view model's ProfileCallback. The banner methods work on
 * whatever view inflateBannerSnippet last put in bannerSnippet.
 */
package com.allara.foodbasics.feature.coupon.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.ui.DialogManager;
import com.allara.foodbasics.utils.BarcodeBindings;

import com.metro.foodbasics.R;

import app.summary.CouponSummaryService;
import app.summary.DismissDialogClickListener;
import app.summary.InjectableActivity;

import app.App;
import app.network.ApiClientFactory;
import app.ui.AnalyticsHelper;
import app.ui.SpannableTextBuilder;
import app.livedata.StoreRepositoryFactory;
import support.ViewTouchUtils;
import validation.InputChecker;

import java.util.Formatter;
import java.util.Locale;

public class SummaryActivity extends InjectableActivity {

    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.barcode_code_container) View barcodeContainer;
    @BindView(R.id.login_container) View logInContainer;
    @BindView(R.id.banner_container) FrameLayout bannerContainer;
    @BindView(R.id.barcode_image) ImageView barcodeImage;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.card_code) TextView cardCode;
    @BindView(R.id.see_tutorial) View seeTutorialContainer;

    /**
     * Created in onCreate; onResume and the observers depend on it being set first.
     */
    public SummaryViewModel viewModel;
    /**
     * The toolbar's first child after setSupportActionBar, kept so NavigationTouchListener can
     * forward touches to it.
     */
    public View navigationButton;
    /**
     * Null until the first discount state arrives; showTotalAmount and the banner cases look up
     * views inside it.
     */
    public View bannerSnippet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        setSupportActionBar(toolbar);
        // Must run after setSupportActionBar so the toolbar already holds its child views.
        navigationButton = toolbar.getChildAt(0);

        // ViewModelProvider returns the same instance for this activity across recreation, so the
        // factory and service are only used when none exists yet.
        viewModel = new ViewModelProvider(this, new StoreRepositoryFactory(new CouponSummaryService(ApiClientFactory
                .getApi(this)))).get(SummaryViewModel.class);

        // Mode 1 shows each new amount in the current banner; mode 0 switches between the sign-in
        // prompt and the other containers.
        viewModel.data.observe(this, new SummaryStateObserver(this, 1));
        viewModel.loggedIn.observe(this, new SummaryStateObserver(this, 0));
        // A null state hides the banner; onResume posts null first, so the old banner stays hidden
        // until a fresh state arrives.
        viewModel.discountState.observe(this, summary -> {
            if (summary == null) {
                bannerContainer.setVisibility(View.GONE);
                return;
            }
            switch (summary.kind) {
                // No amount is filled in here and the container's visibility is left unchanged, so
                // a banner hidden by the null state or the sign-in prompt stays hidden.
                case SummaryViewModel.DiscountState.NO_CURRENT_DISCOUNT:
                    inflateBannerSnippet(R.layout.snippet_current_discount);
                    break;
                case SummaryViewModel.DiscountState.CURRENT_DISCOUNT_BEGINNING:
                    inflateBannerSnippet(R.layout.snippet_current_discount);
                    // Reuses the no-discount layout but hides one of its titles.
                    bannerSnippet.findViewById(R.id.title4).setVisibility(View.GONE);

                    // The amount is truncated, so 12.75 is shown as 12.
                    showTotalAmount(summary.discountAmount.intValue());
                    break;
                case SummaryViewModel.DiscountState.CURRENT_DISCOUNT_MAXIMUM:
                    // Unlike the beginning case, formatPromotion keeps the cents, so 12.75 stays
                    // 12.75 in the text.
                    inflateBannerSnippet(R.layout.snippet_current_discount_maximum);
                    Float amount = summary.discountAmount;

                    TextView textview = bannerSnippet.findViewById(R.id.total_amount);
                    textview.setText(formatPromotion(amount));

                    bannerContainer.setVisibility(View.VISIBLE);
                    break;
                // Fills two labels: what is already clipped and what is still available.
                case SummaryViewModel.DiscountState.CURRENT_DISCOUNT_SOME_COUPONS_CLIPPED:
                    inflateBannerSnippet(R.layout.snippet_current_discount_some_coupons_clipped);

                    UserProfile profile = App.getUserProfile();
                    // Without a profile the count is 0, which picks the zero plural form.
                    int clipped = profile == null ? 0 : profile.getClippedCount();
                    // The count both selects the plural form and is formatted into it.
                    String couponsCount = getResources().getQuantityString(R.plurals
                            .available_coupons, clipped, clipped);

                    String savedPrice = formatPromotion(summary.clippedAmount);
                    // The clipped count selects the form, while the count text and the price are
                    // its format arguments.
                    String savedString = getResources().getQuantityString(R.plurals
                            .selected_coupons_amount, clipped, couponsCount, savedPrice);

                    int color = ContextCompat.getColor(this, R.color.brightYellow);

                    SpannableTextBuilder clippedBuilder = new SpannableTextBuilder(savedString);
                    // Spans are added for the count text and the price text within the sentence,
                    // both in the same colour.
                    clippedBuilder.addColorSpan(color, couponsCount);
                    clippedBuilder.addColorSpan(color, savedPrice);
                    CharSequence clippedInfo = clippedBuilder.build();

                    // The view model has already subtracted the clipped savings from this amount,
                    // so it is what is still available.
                    String potentialSaving = formatPromotion(summary.discountAmount);
                    String availableString = String.format(getString(R.string
                            .available_coupons_amount), potentialSaving);
                    SpannableTextBuilder availableBuilder = new SpannableTextBuilder(availableString);
                    availableBuilder.addColorSpan(color, potentialSaving);
                    CharSequence availableInfo = availableBuilder.build();

                    // Searched from the activity root, which works because the snippet was just
                    // added to bannerContainer; the instanceof checks also pass over a missing
                    // view.
                    View alreadyLabel = findViewById(R.id.already_clip_info);
                    if (alreadyLabel instanceof TextView) {
                        ((TextView) alreadyLabel).setText(clippedInfo);
                    }
                    View availableLabel = findViewById(R.id.available_clip_info);
                    if (availableLabel instanceof TextView) {
                        ((TextView) availableLabel).setText(availableInfo);
                    }
                    break;
            }
        });
        // The cast selects the Observer overload for the method reference.
        viewModel.clientCode.observe(this, (Observer<String>) this::showCardCode);
        AnalyticsHelper.logAction(this, getString(R.string.ACTION_see_clipped_coupons), R.string
                .EVENT_coupons);
    }

    /**
     * Whole values use the integer format and others the floating one: 5.0 is passed as 5, while
     * 5.5 is passed as 5.5. A null Locale means the Formatter applies no localization.
     */
    public String formatPromotion(Float amount) {
        if (amount.floatValue() == amount.intValue()) {
            return new Formatter((Locale) null).format(getString(R.string.promotion_format), amount.intValue())
                    .toString();
        } else {
            return new Formatter((Locale) null).format(getString(R.string.promotion_format_floating), amount)
                    .toString();
        }
    }

    /**
     * Inflated without attaching so the container's layout params apply, then it replaces any
     * earlier banner, leaving bannerContainer with one child.
     */
    public void inflateBannerSnippet(int snippet) {
        bannerSnippet = LayoutInflater.from(this).inflate(snippet, bannerContainer, false);
        bannerContainer.removeAllViews();
        bannerContainer.addView(bannerSnippet);
    }

    @OnClick(R.id.sign_in)
    public void onLogInClicked() {
        SignInActivity.start(this, false);
    }

    /**
     * Runs on every resume, so the banner, login state and totals are rebuilt each time the screen
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        MutableLiveData<SummaryViewModel.DiscountState> discountState = viewModel.discountState;
        discountState.setValue(null);
        UserProfile profile = App.getUserProfile();
        // The value is true when there is no profile, which makes the observer show the sign-in
        // prompt.
        viewModel.loggedIn.setValue(profile == null);
        if (profile == null) {
            // A signed-out user gets the no-discount banner, which stays hidden behind the sign-in
            // prompt.
            discountState.setValue(new SummaryViewModel.DiscountState(0));
        } else {
            viewModel.clientCode.setValue(profile.getClientCode());
        }
        // ProfileCallback is an inner class, so it is created through the view model whose live
        // data it updates.
        SummaryViewModel.ProfileCallback callback = viewModel.new ProfileCallback();
        // The request is made whether or not a profile exists.
        viewModel.host.getApi().getCouponsTotalAmount()
                .enqueue(new CouponSummaryService.TotalAmountCallback(callback));
    }

    private void showCardCode(String code) {
        // Skipped for null; a code that fails InputChecker is shown as empty text and an empty
        // barcode.
        if (code == null) return;
        code = InputChecker.isValid(code) ? code : "";
        cardCode.setText(code);
        BarcodeBindings.setBarcode(barcodeImage, code);
    }

    /**
     * Requires a banner with a total_amount view already inflated; the amount is formatted as a
     * whole number.
     */
    public void showTotalAmount(int amount) {
        TextView textview = bannerSnippet.findViewById(R.id.total_amount);
        textview.setText(new Formatter((Locale) null).format(getString(R.string.promotion_format), amount)
                .toString());
        bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRotationChanged() {
    }

    @OnClick(R.id.see_tutorial_button)
    public void onSeeTutorialClicked() {
        // All fields are set on the manager before show, and the got_it button closes the dialog.
        DialogManager dialog = DialogManager.getInstance();
        dialog.layoutRes = R.layout.alert_coupon_tutorial_2;
        dialog.animationRes = R.style.Dialog_Fullscreen_Animated;
        dialog.registerButton(R.id.got_it, new DismissDialogClickListener());
        // Lets touches on the toolbar's first child reach it while the dialog is open.
        dialog.touchListener = new NavigationTouchListener();
        dialog.show(this);
    }

    /**
     * Takes a View visibility constant; logInContainer is left out because callers set it
     * separately.
     */
    public void setContainersVisibility(int visibility) {
        View[] containers = new View[]{bannerContainer, seeTutorialContainer, barcodeContainer};
        for (View container : containers) {
            container.setVisibility(visibility);
        }
    }

    /**
     * When ViewTouchUtils reports the event inside navigationButton, it clicks that view and
     * consumes the event; otherwise it returns false so handling goes on.
     */
    public final class NavigationTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (ViewTouchUtils.isTouchInside(navigationButton, motionEvent)) {
                navigationButton.performClick();
                return true;
            } else {
                return false;
            }
        }
    }
}
