/*
 * Binds fragment_flyer_list, whose root view is itself the list, so no child lookups are needed;
 * both inflate overloads end in bind, which only wraps the root.
 */
package com.metro.foodbasics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.metro.foodbasics.R;

/**
 * View binding of layout/fragment_flyer_list.xml: the grid of flyers; the root is the RecyclerView.
 */
public final class FragmentFlyerListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private FragmentFlyerListBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to the parent only when attachToParent is true, in
    // which case the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_flyer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when the given root is not a RecyclerView, because the cast is the
   * only check made.
   */
  @NonNull
  public static FragmentFlyerListBinding bind(@NonNull View rootView) {
    return new FragmentFlyerListBinding((RecyclerView) rootView);
  }
}
