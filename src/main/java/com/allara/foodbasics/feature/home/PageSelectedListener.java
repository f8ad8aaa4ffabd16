/*
 * Forwards only page-selected events from the banner pager to HomeFragment.onPageSelected and
 * ignores scroll and scroll-state events. HomeFragment_ViewBinding adds it to the pager and
 * removes it in unbind.
 */
package com.allara.foodbasics.feature.home;

import androidx.viewpager.widget.ViewPager;

public final class PageSelectedListener implements ViewPager.OnPageChangeListener {

   public PageSelectedListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageSelected(final int position) {
      this.fragment.onPageSelected(position);
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   public final HomeFragment fragment;
}
