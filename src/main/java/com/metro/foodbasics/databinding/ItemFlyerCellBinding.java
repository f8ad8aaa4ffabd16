/*
 * Binds one item_flyer_cell to its two text views and its image view. The inflate overloads and
 * bind share one path: inflate, attach if asked, then bind. bind looks up name, quantity and
 * thumbnail in that order and throws on the first one missing, so a returned binding always holds
 * all three.
 */
package com.metro.foodbasics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.metro.foodbasics.R;

/**
 * View binding of layout/item_flyer_cell.xml: one flyer of the grid: its name, its dates and its first page.
 */
public final class ItemFlyerCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final ImageView thumbnail;

  private ItemFlyerCellBinding(@NonNull View rootView, @NonNull TextView name, @NonNull TextView quantity, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.name = name;
    this.quantity = quantity;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build the root's layout params from
    // it. The root is added by hand only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_flyer_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains the three ids; a missing view yields a NullPointerException
   * whose message carries that id's resource name.
   */
  @NonNull
  public static ItemFlyerCellBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.quantity;
    TextView quantity = ViewBindings.findChildViewById(rootView, id);
    if (quantity == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.thumbnail;
    ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
    if (thumbnail == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return new ItemFlyerCellBinding((View) rootView, name, quantity, thumbnail);
  }
}
