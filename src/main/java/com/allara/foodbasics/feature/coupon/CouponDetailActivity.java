/*
 * Shows one coupon full-screen by hosting CouponDetailFragment, whose arguments are the launching
 * intent's extras, so the "coupon" and "fromHome" values set in start reach the fragment
 * unchanged. A launch from home is started for a result, and the fragment's "see all" button sets
 * that result before finishing. The inherited clip label animation is extended so the label slides
 * in only while the stored preference allows it, then slides out on a delayed handler post.
 */
package com.allara.foodbasics.feature.coupon;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.allara.foodbasics.core.AppPreferences;
import com.allara.foodbasics.model.Coupon;
import com.metro.foodbasics.R;

public class CouponDetailActivity extends CouponClipListener {
    @BindView(R.id.label) FrameLayout labelLayout;

    /**
     * With fromHome true the context is cast to Activity and request code 101 is used so the
     * caller gets the result back; otherwise a plain start works from any Context.
     */
    public static void start(Context context, Coupon coupon, boolean fromHome) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        intent.putExtra("coupon", coupon);
        intent.putExtra("fromHome", fromHome);
        if (fromHome) {
            ((Activity) context).startActivityForResult(intent, 101);
        } else {
            context.startActivity(intent);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clippable);
        // Handing over the whole extras bundle is what lets the fragment read "coupon" and
        // "fromHome" as its own arguments; "page" and "total" are absent here, so the fragment
        // stays unpaged.
        addFragment(CouponDetailFragment.class, getIntent().getExtras(), "CouponDetailActivity", R.id.root);
    }

    @Override protected void showLabelAnimation() {
        super.showLabelAnimation();
        if (AppPreferences.getInstance(this).shouldShowClipLabel()) {
            labelLayout.setVisibility(View.VISIBLE);
            // Offsetting by the label's current height parks it just above its resting place, so
            // animating translationY to 0 and alpha to 1 slides it down while fading in; a height
            // of 0 before layout would leave only the fade.
            labelLayout.setTranslationY(-labelLayout.getHeight());
            labelLayout.setAlpha(0f);
            labelLayout.animate().translationY(0f).alpha(1f);
            // Recorded as soon as the slide-in starts, not when it ends.
            AppPreferences.getInstance(this).markClipLabelShown();
            // Slides the label back out after five seconds.
            getHandler().postDelayed(new Runnable() {
                @Override public void run() {
                    // The binding's unbind sets labelLayout to null, so this check covers the
                    // runnable firing after the views are released.
                    if (labelLayout != null) {
                        final ViewPropertyAnimator labelAnimator = labelLayout.animate()
                                .translationY(-labelLayout.getHeight())
                                .alpha(0f);
                        labelAnimator.setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // INVISIBLE keeps the label's space in the layout; the listener is
                                // then removed because animate() hands back the same animator for
                                // this view, and a leftover listener would hide the label after
                                // any later animation.
                                labelLayout.setVisibility(View.INVISIBLE);
                                labelAnimator.setListener(null);
                            }
                        });
                    }
                }
            }, 5000);
        }
    }
}
