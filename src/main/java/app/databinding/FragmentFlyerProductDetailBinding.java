/*
 * Binds the flyer product detail layout. inflate builds the view tree, bind looks up each required
 * view by id, and the private constructor stores the views in final fields. Every view is
 * required, so a layout that lacks one fails in bind with a NullPointerException naming the
 * missing id. It never yields a binding with a null field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.metro.foodbasics.R;

/**
 * View binding of layout/fragment_flyer_product_detail.xml: a flyer product's details, the add/remove button and the error view.
 */
public final class FragmentFlyerProductDetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ScrollView productDetailView;

  @NonNull
  public final View errorView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView story;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button toggleProductState;

  /**
   * Private, so bind is the only way in and every field has already passed its null check.
   */
  private FragmentFlyerProductDetailBinding(@NonNull View rootView, @NonNull ScrollView productDetailView, @NonNull View errorView, @NonNull TextView name, @NonNull TextView description, @NonNull TextView story, @NonNull TextView price, @NonNull TextView disclaimer, @NonNull TextView time, @NonNull ImageView image, @NonNull Button toggleProductState) {
    this.rootView = rootView;
    this.productDetailView = productDetailView;
    this.errorView = errorView;
    this.name = name;
    this.description = description;
    this.story = story;
    this.price = price;
    this.disclaimer = disclaimer;
    this.time = time;
    this.image = image;
    this.toggleProductState = toggleProductState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_width and layout_height from the XML
   * until the view is added to a container.
   */
  @NonNull
  public static FragmentFlyerProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_flyer_product_detail, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerProductDetailBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so the exception names the id that failed. The first
    // missing view stops bind, and the views after it are not checked.
    int id;
    id = R.id.product_detail_view;
    // findChildViewById searches the children of rootView, not rootView itself.
    ScrollView productDetailView = ViewBindings.findChildViewById(rootView, id);
    if (productDetailView == null) {
      // getResourceName gives the id's full name, with package, type and entry, for the message.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.error_view;
    // Typed as a plain View, so any view class under this id is accepted.
    View errorView = ViewBindings.findChildViewById(rootView, id);
    if (errorView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.name;
    TextView name = ViewBindings.findChildViewById(rootView, id);
    if (name == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.description;
    TextView description = ViewBindings.findChildViewById(rootView, id);
    if (description == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.story;
    TextView story = ViewBindings.findChildViewById(rootView, id);
    if (story == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.price;
    TextView price = ViewBindings.findChildViewById(rootView, id);
    if (price == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.disclaimer;
    TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
    if (disclaimer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.time;
    TextView time = ViewBindings.findChildViewById(rootView, id);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    id = R.id.toggle_product_state;
    Button toggleProductState = ViewBindings.findChildViewById(rootView, id);
    if (toggleProductState == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The arguments follow the constructor's parameter order, filled by the ten lookups above.
    return new FragmentFlyerProductDetailBinding((View) rootView, productDetailView, errorView, name, description, story, price, disclaimer, time, image, toggleProductState);
  }
}
