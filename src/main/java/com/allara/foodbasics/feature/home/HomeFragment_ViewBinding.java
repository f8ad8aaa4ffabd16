/*
 * Binds HomeFragment's annotated view fields from a root view and attaches its click and
 * page-change handlers. The constructor looks up each required view by id, casts it into the
 * matching fragment field, and installs debounced click listeners for the coupons, flyer and
 * product finder buttons. It also adds a pager listener that forwards page selection to the
 * fragment. The views and the listener are kept here so unbind can detach exactly what was
 * attached. unbind may run only once per instance.
 */
package com.allara.foodbasics.feature.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {

   /**
    * Null after unbind; that null is the marker used to reject a second unbind.
    */
   public HomeFragment target;

   public View buttonCouponsView;
   public View viewPagerView;
   public PageSelectedListener pageChangeListener;
   public View flyerButton;
   public View productFinderButton;

   /**
    * findRequiredView throws when an id is missing from source, and castView throws when the view
    * has another type. The description strings only name the field or method in those messages.
    */
   public HomeFragment_ViewBinding(HomeFragment target, View source) {
      this.target = target;

      target.nestedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.nested_scrollview, "field 'nestedScrollView'"), R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
      target.couponError = Utils.castView(Utils.findRequiredView(source, R.id.coupon_error, "field 'couponError'"), R.id.coupon_error, "field 'couponError'", LinearLayout.class);
      target.couponEmpty = Utils.castView(Utils.findRequiredView(source, R.id.coupon_empty, "field 'couponEmpty'"), R.id.coupon_empty, "field 'couponEmpty'", LinearLayout.class);
      target.weekText = Utils.castView(Utils.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'", TextView.class);
      target.listFlyerProduct = Utils.castView(Utils.findRequiredView(source, R.id.recycler_flyer, "field 'listFlyerProduct'"), R.id.recycler_flyer, "field 'listFlyerProduct'", RecyclerView.class);
      target.flyerError = Utils.castView(Utils.findRequiredView(source, R.id.flyer_error, "field 'flyerError'"), R.id.flyer_error, "field 'flyerError'", LinearLayout.class);
      target.flyerEmpty = Utils.castView(Utils.findRequiredView(source, R.id.flyer_empty, "field 'flyerEmpty'"), R.id.flyer_empty, "field 'flyerEmpty'", LinearLayout.class);
      target.listCoupons = Utils.castView(Utils.findRequiredView(source, R.id.recycler_coupons, "field 'listCoupons'"), R.id.recycler_coupons, "field 'listCoupons'", RecyclerView.class);

      View view;

      // This view is both the buttonCoupons field and the openCoupons click target, so one lookup
      // serves both.
      view = Utils.findRequiredView(source, R.id.button_coupons, "field 'buttonCoupons' and method 'openCoupons'");
      target.buttonCoupons = Utils.castView(view, R.id.button_coupons, "field 'buttonCoupons'", TextView.class);
      this.buttonCouponsView = view;
      view.setOnClickListener(new OpenCouponsClickListener(target));

      view = Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager' and method 'onPageSelected'");
      target.viewPager = Utils.castView(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      this.viewPagerView = view;
      // The listener is stored because a ViewPager can hold several listeners and unbind must
      // remove this exact one.
      this.pageChangeListener = new PageSelectedListener(target);
      ((ViewPager) view).addOnPageChangeListener(this.pageChangeListener);

      target.indicatorsContainer = Utils.castView(Utils.findRequiredView(source, R.id.indicators_container, "field 'indicatorsContainer'"), R.id.indicators_container, "field 'indicatorsContainer'", LinearLayout.class);
      // bannerContainer is declared as a plain View, so no cast is needed.
      target.bannerContainer = Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");

      // The flyer and product finder buttons have no fields on the fragment; their views are kept
      // here only so unbind can clear their listeners.
      view = Utils.findRequiredView(source, R.id.button_flyer, "method 'openFlyer'");
      this.flyerButton = view;
      view.setOnClickListener(new OpenFlyerClickListener(target));

      view = Utils.findRequiredView(source, R.id.button_locate_product, "method 'openProductFinder'");
      this.productFinderButton = view;
      view.setOnClickListener(new OpenProductFinderClickListener(target));
   }

   @Override
   public final void unbind() {
      HomeFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.nestedScrollView = null;
      target.couponError = null;
      target.couponEmpty = null;
      target.weekText = null;
      target.listFlyerProduct = null;
      target.flyerError = null;
      target.flyerEmpty = null;
      target.listCoupons = null;
      target.buttonCoupons = null;
      target.viewPager = null;
      target.indicatorsContainer = null;
      target.bannerContainer = null;

      // The listeners are removed so the views no longer reference the fragment after unbinding.
      this.buttonCouponsView.setOnClickListener(null);
      this.buttonCouponsView = null;
      ((ViewPager) this.viewPagerView).removeOnPageChangeListener(this.pageChangeListener);
      this.pageChangeListener = null;
      this.viewPagerView = null;
      this.flyerButton.setOnClickListener(null);
      this.flyerButton = null;
      this.productFinderButton.setOnClickListener(null);
      this.productFinderButton = null;
   }
}
