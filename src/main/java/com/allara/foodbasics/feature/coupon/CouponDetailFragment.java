/*
 * Fills one coupon's detail screen from its fragment arguments and wires the clip, web link and
 * "see all" actions. A positive page and total put it in paged mode, which shows the small image,
 * a barcode, a page counter and an animation instead of the large image, and also reports clips to
 * the host. The paged flag, the visibility hint and the resumed state together gate impression
 * logging, so trackImpression is called from both onResume and setUserVisibleHint. updatePageText
 * lets the host refresh the counter later.
 */
package com.allara.foodbasics.feature.coupon;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allara.foodbasics.core.fragment.BaseFragment;
import com.allara.foodbasics.feature.plus.WebViewActivity;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.utils.BarcodeUtils;
import com.allara.foodbasics.utils.DateUtils;
import com.allara.foodbasics.utils.ImageLoader;
import com.allara.viewutils.utils.StringUtils;
import com.bumptech.glide.c.b.i;
import com.bumptech.glide.e_2;
import com.metro.foodbasics.R;

public class CouponDetailFragment extends BaseFragment {
    @BindView(R.id.label) TextView labelText;
    @BindView(R.id.discount) TextView discountText;
    @BindView(R.id.name) TextView nameText;
    @BindView(R.id.content) TextView contentText;
    @BindView(R.id.expire) TextView expireText;
    @BindView(R.id.page) TextView pageText;
    @BindView(R.id.description) TextView descriptionText;
    @BindView(R.id.clip) ImageButton clipButton;
    @BindView(R.id.image) ImageView imageView;
    @BindView(R.id.image_small) ImageView imageViewSmall;
    @BindView(R.id.barcode_image) ImageView barcodeImage;
    @BindView(R.id.url) TextView urlText;
    @BindView(R.id.all) TextView seeAll;
    @BindView(R.id.animation) ImageView animation;

    private Coupon coupon;

    /**
     * Set only in onViewCreated, when both page and total are positive; it picks the image branch,
     * adds the extra clip callback and enables impression tracking.
     */
    private boolean paged;
    /**
     * Last value given to setUserVisibleHint; it stays false until the host calls it, so a
     * fragment never given the hint logs no impressions.
     */
    private boolean visibleToUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getInt and getBoolean return 0 and false for absent keys, which is how a launch through
        // CouponDetailActivity, with no "page" or "total", ends up unpaged.
        coupon = getArguments().getParcelable("coupon");
        int page = getArguments().getInt("page");
        int total = getArguments().getInt("total");
        boolean fromHome = getArguments().getBoolean("fromHome");

        // Without a coupon nothing can be shown, so the host is closed and setup stops before any
        // view is filled.
        if (coupon == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        if (page > 0 && total > 0) {
            paged = true;
        }

        nameText.setText(coupon.getOfferSummary(getContext()));
        // The division is done in float, so 250 cents becomes 2.5 before the format resource is
        // applied.
        discountText.setText(
                getString(R.string.coupon_discount_format, coupon.getValueInCents() / 100f));
        contentText.setText(coupon.getOfferDetails(getContext()));
        DateUtils.setExpiryText(getContext(), expireText, coupon.getExpiryDate());
        // Corrects the misspelling "coupgon" in the legal text.
        descriptionText.setText(
                coupon.getOfferLegal(getContext()).replaceAll("[Cc]oupgon", "coupon"));
        // The link row keeps the visibility set by the layout unless a business URL is present.
        if (StringUtils.isNotEmpty(coupon.getBusinessUrl(getContext()))) {
            urlText.setVisibility(View.VISIBLE);
            urlText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    WebViewActivity.start(getContext(), getString(R.string.coupon_product_web),
                            coupon.getBusinessUrl(getContext()));
                }
            });
        }
        clipButton.setImageResource(
                coupon.isClipped() ? R.drawable.vc_unclip : R.drawable.vc_clip);
        clipButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Clipping is handed to the host when it implements CouponClipListener; in paged
                // mode the host is additionally notified as a ClippedCouponsActivity.
                if (getActivity() instanceof CouponClipListener) {
                    ((CouponClipListener) getActivity()).toggleClip(coupon, clipButton, imageView);
                    if (paged) {
                        ((ClippedCouponsActivity) getActivity()).onCouponClipped();
                    }
                }
            }
        });
        // Paged mode moves the image into the small view, hides the large one and renders a
        // barcode built from the coupon's PLU code.
        if (paged) {
            ImageLoader.with(this)
                    .load(coupon.getImageUrlFull(getContext()))
                    .placeholder(R.color.whiteTwo)
                    .diskCacheStrategy(i.a)
                    .into(imageViewSmall);
            imageView.setVisibility(View.GONE);
            ImageLoader.with(this)
                    .load(
                            new BarcodeUtils.BarcodeSource(
                                    BarcodeUtils.fromPluCode(coupon.getPluCode())))
                    .placeholder(R.color.whiteTwo)
                    .into(barcodeImage);
            pageText.setVisibility(View.VISIBLE);
            // For page 2 of 5 the format resource receives 2 and then 5.
            pageText.setText(getString(R.string.coupon_page_format, page, total));
            e_2.a(this).b(Integer.valueOf(R.raw.animation)).a(animation);
        } else {
            // Unpaged mode uses the large image and hides every view that only paged mode fills.
            ImageLoader.with(this)
                    .load(coupon.getImageUrlFull(getContext()))
                    .placeholder(R.color.whiteTwo)
                    .diskCacheStrategy(i.a)
                    .into(imageView);
            imageViewSmall.setVisibility(View.GONE);
            barcodeImage.setVisibility(View.GONE);
            animation.setVisibility(View.GONE);
        }
        // Only a home launch offers "see all", which returns RESULT_OK to the caller that used
        // startActivityForResult and then closes.
        if (fromHome) {
            seeAll.setVisibility(View.VISIBLE);
            seeAll.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        trackImpression();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Stored before tracking so trackImpression sees the new value; the hint can arrive before
        // or after onResume, which is why both call sites run the full check.
        visibleToUser = isVisibleToUser;

        trackImpression();
    }

    private void trackImpression() {
        // All four must hold at once: coupon is still null if the hint arrives before
        // onViewCreated, and isResumed stops a hint-only call from logging a fragment that is not
        // yet resumed.
        if (paged && visibleToUser && isResumed() && coupon != null) {
            AnalyticsTracker.trackEvent(CouponDetailFragment.this,
                    getString(R.string.CATEGORY_coupon),
                    getString(R.string.ACTION_impression_coupon),
                    getString(R.string.LABEL_impression_coupon, coupon.getId()));
        }
    }

    public void updatePageText(int page, int total) {
        // Guarded because the host may call this once the fragment is detached or its views have
        // been cleared by unbind.
        if (getActivity() != null && pageText != null) {
            pageText.setText(getString(R.string.coupon_page_format, page, total));
        }
    }
}
