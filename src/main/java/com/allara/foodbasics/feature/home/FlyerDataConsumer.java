/*
 * RxJava consumer that applies a flyer response to the home screen. With a flyer, it writes the
 * validity range into the week label and replaces the flyer adapter's products. Without one, it
 * blanks the label, turns off the placeholder, empties the adapter and shows the flyer error.
 */
package com.allara.foodbasics.feature.home;

import com.allara.foodbasics.model.Flyer;
import com.metro.foodbasics.R;

import network.FlyerResponse;
import io.reactivex.rxjava3.functions.Consumer;
import app.ui.DateFormatter;
import app.ui.TimeUtils;

public final class FlyerDataConsumer implements Consumer {
  public final HomeFragment fragment;
  public FlyerDataConsumer(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
  @Override
  public final void accept(Object obj) {
    FlyerResponse flyerResult = (FlyerResponse) obj;

    HomeFragment homeFragment = this.fragment;
    Flyer flyer = flyerResult.flyer;
    if (flyer != null) {
      // A missing start or end date blanks the label. Otherwise the start is shown as day and
      // month and the end as day, month and year, joined by a dash.
      if (flyer.getValidFrom() == null || flyer.getValidTo() == null) {
        homeFragment.weekText.setText("");
      } else {
        homeFragment.weekText.setText(
            String.format(
                "%1$s - %2$s",
                DateFormatter.formatDate(homeFragment.getContext(),
                    flyer.getValidFrom(), "dd MMMM"),
                DateFormatter.formatDate(homeFragment.getContext(),
                    flyer.getValidTo(), "dd MMMM yyyy")));
      }
      ProductHomeAdapter productHomeAdapter = homeFragment.flyerAdapter;
      // A null adapter skips the list refresh, but the label has already been set.
      if (productHomeAdapter != null) {
        productHomeAdapter.clearItems();
        productHomeAdapter.addItems(flyerResult.products);
        homeFragment.flyerAdapter.notifyDataSetChanged();
      }
    }else {
      homeFragment.weekText.setText("");
      ProductHomeAdapter productHomeAdapter = homeFragment.flyerAdapter;
      if (productHomeAdapter != null) {
        productHomeAdapter.showPlaceholder = false;
        productHomeAdapter.clearItems();
        homeFragment.flyerAdapter.notifyDataSetChanged();
        TimeUtils.showError(homeFragment.flyerError, R.string.flyer_error_text);
      }
    }
  }
}
