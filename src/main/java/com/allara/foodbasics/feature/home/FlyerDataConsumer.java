package com.allara.foodbasics.feature.home;

import com.allara.foodbasics.model.Flyer;
import com.metro.foodbasics.R;

import network.FlyerResult;
import reactive.DataConsumer;
import app.ui.DateFormatter;
import app.ui.TimeUtils;

/**
 * Applies a loaded flyer to the home screen: validity week label and product list, or an error
 * state when no flyer came back.
 */
public final class FlyerDataConsumer implements DataConsumer {
  public final HomeFragment fragment;
  public FlyerDataConsumer(HomeFragment homeFragment) {
    this.fragment = homeFragment;
  }
  @Override
  public final void accept(Object obj) {
    FlyerResult flyerResult = (FlyerResult) obj;

    HomeFragment homeFragment = this.fragment;
    Flyer flyer = flyerResult.flyer;
    if (flyer != null) {
      // Both dates are needed for the range; with either missing the label is blanked rather than
      // half-filled.
      if (flyer.getValidFrom() == null || flyer.getValidTo() == null) {
        homeFragment.weekText.setText("");
      } else {
        homeFragment.weekText.setText(
            String.format(
                "%1$s - %2$s",
                DateFormatter.formatDate(homeFragment.E(),
                    flyer.getValidFrom(), "dd MMMM"),
                DateFormatter.formatDate(homeFragment.E(),
                    flyer.getValidTo(), "dd MMMM yyyy")));
      }
      ProductHomeAdapter productHomeAdapter = homeFragment.flyerAdapter;
      if (productHomeAdapter != null) {
        // Products replace, not append to, the previous contents.
        productHomeAdapter.clear();
        productHomeAdapter.addAll(flyerResult.products);
        homeFragment.flyerAdapter.notifyDataSetChanged();
      }
    }else {
      homeFragment.weekText.setText("");
      ProductHomeAdapter productHomeAdapter = homeFragment.flyerAdapter;
      if (productHomeAdapter != null) {
        productHomeAdapter.hasError = true;
        productHomeAdapter.clear();
        homeFragment.flyerAdapter.notifyDataSetChanged();
        TimeUtils.showError(homeFragment.flyerError, R.string.flyer_error_text);
      }
    }
  }
}
