/*
 * Gives typed access to the tab strip and the frame container of fragment_flyer_navigation.
 * Inflating through either overload and binding an existing root all end in bind. bind requires
 * both views to be present under the root and returns a binding whose getRoot is that same root.
 */
package com.metro.foodbasics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.metro.foodbasics.R;

/**
 * View binding of layout/fragment_flyer_navigation.xml: the current/next flyer tabs over the container of the tab's content.
 */
public final class FragmentFlyerNavigationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout frameContainer;

  private FragmentFlyerNavigationBinding(@NonNull View rootView, @NonNull TabLayout tabLayout, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view joins the parent
    // through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flyer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerNavigationBinding bind(@NonNull View rootView) {
    // Lookups run in order, tab_layout and then frame_container; the first one absent throws a
    // NullPointerException naming its resource id, so a partial binding is never built.
    int id;
    id = R.id.tab_layout;
    TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
    if (tabLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.frame_container;
    FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new FragmentFlyerNavigationBinding((View) rootView, tabLayout, frameContainer);
  }
}
