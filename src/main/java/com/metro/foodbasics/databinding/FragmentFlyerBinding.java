/*
 * Wraps an inflated fragment_flyer layout and keeps direct references to its three required child
 * views, so callers need no further lookups. A caller either inflates through one of the inflate
 * overloads or passes an existing root to bind. Both paths end in bind, which looks up each view
 * by id and throws as soon as one is absent.
 */
package com.metro.foodbasics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenrolor.sfml.views.StorefrontLayout;
import com.metro.foodbasics.R;

/**
 * View binding of layout/fragment_flyer.xml: one flyer's pages, its validity and the back button.
 */
public final class FragmentFlyerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StorefrontLayout storefrontWrapper;

  @NonNull
  public final TextView validity;

  @NonNull
  public final View backButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentFlyerBinding(@NonNull View rootView, @NonNull StorefrontLayout storefrontWrapper, @NonNull TextView validity, @NonNull View backButton) {
    this.rootView = rootView;
    this.storefrontWrapper = storefrontWrapper;
    this.validity = validity;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToParent false, so the parent can still supply its layout
   * params, and is then added by hand only when asked. The parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentFlyerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerBinding bind(@NonNull View rootView) {
    // The id variable is reassigned before each lookup, so the exception names the exact id that
    // was missing, in the package:id/name form returned by getResourceName.
    int id;
    id = R.id.storefront_wrapper;
    StorefrontLayout storefrontWrapper = ViewBindings.findChildViewById(rootView, id);
    if (storefrontWrapper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.validity;
    TextView validity = ViewBindings.findChildViewById(rootView, id);
    if (validity == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.back_button;
    View backButton = ViewBindings.findChildViewById(rootView, id);
    if (backButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentFlyerBinding((View) rootView, storefrontWrapper, validity, backButton);
  }
}
