/*
 * Shows one flyer product and lets the user toggle it on the grocery list. The product comes from
 * the "flyerProduct" argument and is bound at once. A request for the same id then fetches newer
 * data, whose non-empty fields overwrite the argument copy before binding again. Only a missing
 * argument shows the error view; a failed request is just logged. The toggle button changes the
 * list state, tracks additions and finishes the activity.
 */
package com.allara.foodbasics.feature.flyer;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allara.foodbasics.app.base.AppBaseFragment;
import com.allara.foodbasics.model.FlyerProduct;
import com.allara.foodbasics.service.api.ApiClient;
import com.allara.foodbasics.service.data.ExpiryChecker;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.utils.DateUtils;
import com.allara.foodbasics.utils.ImageLoader;
import com.allara.foodbasics.utils.StringUtils;
import com.metro.foodbasics.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the details of a product in the flyer.
 */
public class FlyerProductDetailFragment extends AppBaseFragment implements Callback<FlyerProduct> {
    private static final String TAG = "Flyer Detail Fragment";

    @BindView(com.taplytics.sdk.R.id.time)
    TextView timeText;
    @BindView(R.id.name)
    TextView nameText;
    @BindView(R.id.description)
    TextView descText;
    @BindView(R.id.story)
    TextView story;
    @BindView(R.id.price)
    TextView priceText;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.disclaimer)
    TextView disclaimer;
    @BindView(R.id.toggle_product_state)
    Button button;
    @BindView(R.id.error_view)
    LinearLayout errorView;
    @BindView(R.id.product_detail_view)
    ScrollView detailView;

    /**
     * The argument copy, updated in place by onResponse.
     */
    private FlyerProduct product;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flyer_product_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        product = getArguments().getParcelable("flyerProduct");
        if (product != null) {
            bindProduct();
            // The fragment is its own Callback for this request.
            ApiClient.getInstance().getFlyerProduct(product.getId(), ExpiryChecker.getInstance().getFenrolorApiKey()).enqueue(this);
        } else {
            showError();
        }
    }

    @Override
    public void onResponse(Call<FlyerProduct> call, Response<FlyerProduct> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                FlyerProduct newProduct = response.body();
                // Merges only a response with the same id. Each field is copied only when
                // non-empty, or non-null for dates, so blanks in the response never erase argument
                // data. For example, an empty name keeps the old name while a new price text
                // replaces the old one.
                if (newProduct != null && newProduct.getId().equals(product.getId())) {
                    if (StringUtils.isNotEmpty(newProduct.getName())) {
                        product.setName(newProduct.getName());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getDescription())) {
                        product.setDescription(newProduct.getDescription());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getPriceText())) {
                        product.setPriceText(newProduct.getPriceText());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getDollarsOff())) {
                        product.setDollarsOff(newProduct.getDollarsOff());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getPercentOff())) {
                        product.setPercentOff(newProduct.getPercentOff());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getSaleStory())) {
                        product.setSaleStory(newProduct.getSaleStory());
                    }
                    if (newProduct.getValidFrom() != null) {
                        product.setValidFrom(newProduct.getValidFrom());
                    }
                    if (newProduct.getValidTo() != null) {
                        product.setValidTo(newProduct.getValidTo());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getImageUrl())) {
                        product.setImageUrl(newProduct.getImageUrl());
                    }
                    if (StringUtils.isNotEmpty(newProduct.getDisclaimerText())) {
                        product.setDisclaimerText(newProduct.getDisclaimerText());
                    }
                    bindProduct();
                }

            }
        } else {
            onFailure(call, new Exception(response.errorBody().toString()));
        }
    }

    @Override
    public void onFailure(Call<FlyerProduct> call, Throwable throwable) {
        // Only logs; the data already bound stays on screen.
        Log.e(TAG, "Fenrolor API Fail", throwable);
    }

    private void showError() {
        detailView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs from onViewCreated and again after a merge, and is skipped while detached from an
     * activity. Story and disclaimer are only ever made visible, whereas price is shown or hidden
     * on every call according to getPriceString.
     */
    private void bindProduct() {
        if (getActivity() != null) {
            button.setText(product.isAddedToList() ? R.string.remove_from_grocery : R.string.add_to_grocery);

            if (nameText != null) {
                nameText.setText(product.getName());
            }
            if (descText != null) {
                descText.setText(product.getDescription());
            }
            if (story != null && StringUtils.isNotEmpty(product.getSaleStory())) {
                story.setText(product.getSaleStory());
                story.setVisibility(View.VISIBLE);
            }
            if (priceText != null) {
                String priceString = product.getPriceString(getContext(), false);
                if (StringUtils.isNotEmpty(priceString)) {
                    priceText.setText(priceString);
                    priceText.setVisibility(View.VISIBLE);
                } else {
                    priceText.setVisibility(View.GONE);
                }
            }
            if (disclaimer != null && StringUtils.isNotEmpty(product.getDisclaimerText())) {
                disclaimer.setText(product.getDisclaimerText());
                disclaimer.setVisibility(View.VISIBLE);
            }
            if (timeText != null && product.getValidFrom() != null && product.getValidTo() != null) {
                // Shows both dates through DateUtils.formatDate joined by " - ", and only when
                // both are set.
                timeText.setText(DateUtils.formatDate(getContext(), product.getValidFrom()) + " - " + DateUtils.formatDate(getContext(), product.getValidTo()));
            }
            if (imageView != null) {
                // Loads getImages() with whiteTwo as the placeholder; with no images the view gets
                // the brownishGrey colour.
                if (StringUtils.isNotEmpty(product.getImages())) {
                    ImageLoader.with(this)
                            .load(product.getImages())
                            .placeholder(R.color.whiteTwo)
                            .into(imageView);
                } else {
                    imageView.setImageResource(R.color.brownishGrey);
                }
            }
        }
    }

    @OnClick
    public void toggleProductState() {
        if (product != null) {
            product.toggleGroceryListState();
            // The state is read after the toggle, so this branch runs when the product has just
            // been added. That matches the check in FlyerFragment, which is made before its toggle
            // and so tests the opposite state.
            if (product.isAddedToList()) {
                AnalyticsTracker.trackEvent(
                        this,
                        getString(R.string.EVENT_flyer_product_added),
                        getString(R.string.ACTION_flyer_product_added),
                        null
                );
            }
        }

        // Runs even when product is null, so every click finishes the activity with RESULT_OK.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
