/*
 * Maps an inflated layout to the binding object for it. The static table sLayoutIds turns each
 * R.layout resource id into a local constant from 1 to 18. getDataBinder looks up that constant,
 * checks the root view's tag against the one expected tag string "layout/<name>_0", and constructs
 * the matching binding class. getLayoutId goes the other way, from a tag string to the resource id
 * through InnerLayoutIdLookup. convertBrIdToString names variable ids through InnerBrLookup, and
 * collectDependencies returns one further mapper, the base adapters DataBinderMapperImpl.
 */
package com.allara.foodbasics;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CouponViewBindingImpl;
import app.databinding.GroceryItemBindingImpl;
import app.databinding.NavigationBindingImpl;
import app.databinding.NavigationItemBinding2;
import app.databinding.OpeningHourBindingImpl;
import app.databinding.PasswordChangeBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ProfileFormBindingImpl;
import app.databinding.RecyclerVisibilityBinding;
import app.databinding.SearchItemBindingImpl;
import app.databinding.SettingsBinding;
import app.databinding.SignUpBindingImpl;
import app.databinding.SignUpBindingImpl2;
import app.databinding.StoreHeaderBindingImpl;
import app.databinding.StoreHeaderBindingImpl2;
import app.databinding.StoreInfoBinding;
import app.databinding.StoreScreenBinding;
import app.databinding.TextPairBindingImpl;

import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so
     * getDataBinder can read 0 as "not one of these layouts"; a new constant must be positive and
     * distinct from the others.
     */
    private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

    private static final int LAYOUT_ACTIVITYCOMPLETEACCOUNT = 2;

    private static final int LAYOUT_ACTIVITYCOUPONDETAIL = 3;

    private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 4;

    private static final int LAYOUT_ACTIVITYNAVIGATION = 5;

    private static final int LAYOUT_ACTIVITYPROFILE = 6;

    private static final int LAYOUT_FRAGMENTGROCERYLIST = 7;

    private static final int LAYOUT_FRAGMENTHOME = 8;

    private static final int LAYOUT_FRAGMENTLOCATORINFOWINDOW = 9;

    private static final int LAYOUT_FRAGMENTPLUS = 10;

    private static final int LAYOUT_FRAGMENTSIGNUP = 11;

    private static final int LAYOUT_FRAGMENTSTOREDETAIL = 12;

    private static final int LAYOUT_ITEMGROCERY = 13;

    private static final int LAYOUT_ITEMOPENHOUR = 14;

    private static final int LAYOUT_ITEMSEARCH = 15;

    private static final int LAYOUT_ITEMSTORELIST = 16;

    private static final int LAYOUT_SNIPPETNAVIGATIONMENUITEM = 17;

    private static final int LAYOUT_UISNACKBAR = 18;

    /**
     * Keys are R.layout resource ids and values are the local constants above; the capacity of 18
     * matches the 18 entries put below. A repeated key would overwrite the earlier value, so each
     * layout must appear once.
     */
    public static final SparseIntArray sLayoutIds = new SparseIntArray(18);

    static {
        // Every layout added here also needs a case in getDataBinder's switch and a tag entry in
        // InnerLayoutIdLookup; otherwise getDataBinder falls through to null or getLayoutId
        // returns 0 for its tag.
        sLayoutIds.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
        sLayoutIds.put(R.layout.activity_complete_account, LAYOUT_ACTIVITYCOMPLETEACCOUNT);
        sLayoutIds.put(R.layout.activity_coupon_detail, LAYOUT_ACTIVITYCOUPONDETAIL);
        sLayoutIds.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
        sLayoutIds.put(R.layout.activity_navigation, LAYOUT_ACTIVITYNAVIGATION);
        sLayoutIds.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
        sLayoutIds.put(R.layout.fragment_grocery_list, LAYOUT_FRAGMENTGROCERYLIST);
        sLayoutIds.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        sLayoutIds.put(R.layout.fragment_locator_info_window, LAYOUT_FRAGMENTLOCATORINFOWINDOW);
        sLayoutIds.put(R.layout.fragment_plus, LAYOUT_FRAGMENTPLUS);
        sLayoutIds.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
        sLayoutIds.put(R.layout.fragment_store_detail, LAYOUT_FRAGMENTSTOREDETAIL);
        sLayoutIds.put(R.layout.item_grocery, LAYOUT_ITEMGROCERY);
        sLayoutIds.put(R.layout.item_open_hour, LAYOUT_ITEMOPENHOUR);
        sLayoutIds.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
        sLayoutIds.put(R.layout.item_store_list, LAYOUT_ITEMSTORELIST);
        sLayoutIds.put(R.layout.snippet_navigation_menu_item, LAYOUT_SNIPPETNAVIGATIONMENUITEM);
        sLayoutIds.put(R.layout.ui_snackbar, LAYOUT_UISNACKBAR);
    }

    /**
     * Builds the binding for a single root view. For example, an id not in sLayoutIds gives
     * localizedLayoutId 0, the switch is skipped and the result is null; a known id never returns
     * null, it either builds a binding or throws.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag on the root view tells which inflated variant this is; only the "_0" variant
            // of each layout is accepted here.
            final Object tag = view.getTag();
            // For a layout in the table, a missing tag is an error rather than a reason to return
            // null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. Passing R.layout.activity_navigation with
            // a root tagged "layout/activity_profile_0" throws IllegalArgumentException with the
            // received tag in the message, rather than building the wrong binding.
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
                    if ("layout/activity_change_password_0".equals(tag)) {
                        // Binding class names do not follow the layout names
                        // (activity_change_password builds PasswordChangeBinding, fragment_home
                        // builds StoreScreenBinding), so a layout must be matched to its class by
                        // this switch and not by naming.
                        return new PasswordChangeBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOMPLETEACCOUNT: {
                    if ("layout/activity_complete_account_0".equals(tag)) {
                        return new ProfileFormBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_complete_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCOUPONDETAIL: {
                    if ("layout/activity_coupon_detail_0".equals(tag)) {
                        return new CouponViewBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_coupon_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYCREATEACCOUNT: {
                    if ("layout/activity_create_account_0".equals(tag)) {
                        return new SignUpBindingImpl2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYNAVIGATION: {
                    if ("layout/activity_navigation_0".equals(tag)) {
                        return new NavigationBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_navigation is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYPROFILE: {
                    if ("layout/activity_profile_0".equals(tag)) {
                        return new ProfileEditBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGROCERYLIST: {
                    if ("layout/fragment_grocery_list_0".equals(tag)) {
                        return new RecyclerVisibilityBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_grocery_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTHOME: {
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new StoreScreenBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLOCATORINFOWINDOW: {
                    if ("layout/fragment_locator_info_window_0".equals(tag)) {
                        return new StoreHeaderBindingImpl2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_locator_info_window is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLUS: {
                    if ("layout/fragment_plus_0".equals(tag)) {
                        return new SettingsBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_plus is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSIGNUP: {
                    if ("layout/fragment_sign_up_0".equals(tag)) {
                        return new SignUpBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTOREDETAIL: {
                    if ("layout/fragment_store_detail_0".equals(tag)) {
                        return new StoreInfoBinding(view, component);
                    }
                    throw new IllegalArgumentException("The tag for fragment_store_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMGROCERY: {
                    if ("layout/item_grocery_0".equals(tag)) {
                        return new GroceryItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_grocery is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMOPENHOUR: {
                    if ("layout/item_open_hour_0".equals(tag)) {
                        return new OpeningHourBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_open_hour is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSEARCH: {
                    if ("layout/item_search_0".equals(tag)) {
                        return new SearchItemBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTORELIST: {
                    if ("layout/item_store_list_0".equals(tag)) {
                        return new StoreHeaderBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for item_store_list is invalid. Received: " + tag);
                }
                case  LAYOUT_SNIPPETNAVIGATIONMENUITEM: {
                    if ("layout/snippet_navigation_menu_item_0".equals(tag)) {
                        return new NavigationItemBinding2(view, component);
                    }
                    throw new IllegalArgumentException("The tag for snippet_navigation_menu_item is invalid. Received: " + tag);
                }
                case  LAYOUT_UISNACKBAR: {
                    if ("layout/ui_snackbar_0".equals(tag)) {
                        return new TextPairBindingImpl(view, component);
                    }
                    throw new IllegalArgumentException("The tag for ui_snackbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for ids not in sLayoutIds: the switch covers all 18 constants, and each
        // case returns or throws.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. A null or empty array returns null before
     * any lookup.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = sLayoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // For a known layout only the first view's tag is checked; a null tag throws. Every
            // path that does not throw returns null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a missing key, so an id outside 0 to 22 yields null; id
        // 0 yields "_all".
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single mapper added to the list.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Ids 0 to 22 are contiguous with one name each, 23 in all, matching the initial capacity; a
     * new variable name takes the next id.
     */
    public static final class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(23);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "agreement");
            sKeys.put(2, "date");
            sKeys.put(3, "detail");
            sKeys.put(4, "displayButton");
            sKeys.put(5, "distance");
            sKeys.put(6, "eReceipt");
            sKeys.put(7, "email");
            sKeys.put(8, "fromOnboarding");
            sKeys.put(9, "hour");
            sKeys.put(10, "item");
            sKeys.put(11, "language");
            sKeys.put(12, "name");
            sKeys.put(13, "navigationItem");
            sKeys.put(14, "newsletter");
            sKeys.put(15, "postalCode");
            sKeys.put(16, "searchingMode");
            sKeys.put(17, "selected");
            sKeys.put(18, "store");
            sKeys.put(19, "surname");
            sKeys.put(20, "title");
            sKeys.put(21, "userInfo");
            sKeys.put(22, "viewModel");
        }
    }

    /**
     * Maps each accepted tag string to its resource id, 18 entries to match sLayoutIds. The
     * strings must be the same as the ones compared in getDataBinder; a mismatch gives a tag that
     * getLayoutId resolves but getDataBinder rejects.
     */
    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

        static {
            sKeys.put("layout/activity_change_password_0", com.metro.foodbasics.R.layout.activity_change_password);
            sKeys.put("layout/activity_complete_account_0", com.metro.foodbasics.R.layout.activity_complete_account);
            sKeys.put("layout/activity_coupon_detail_0", com.metro.foodbasics.R.layout.activity_coupon_detail);
            sKeys.put("layout/activity_create_account_0", com.metro.foodbasics.R.layout.activity_create_account);
            sKeys.put("layout/activity_navigation_0", com.metro.foodbasics.R.layout.activity_navigation);
            sKeys.put("layout/activity_profile_0", com.metro.foodbasics.R.layout.activity_profile);
            sKeys.put("layout/fragment_grocery_list_0", com.metro.foodbasics.R.layout.fragment_grocery_list);
            sKeys.put("layout/fragment_home_0", com.metro.foodbasics.R.layout.fragment_home);
            sKeys.put("layout/fragment_locator_info_window_0", com.metro.foodbasics.R.layout.fragment_locator_info_window);
            sKeys.put("layout/fragment_plus_0", com.metro.foodbasics.R.layout.fragment_plus);
            sKeys.put("layout/fragment_sign_up_0", com.metro.foodbasics.R.layout.fragment_sign_up);
            sKeys.put("layout/fragment_store_detail_0", com.metro.foodbasics.R.layout.fragment_store_detail);
            sKeys.put("layout/item_grocery_0", com.metro.foodbasics.R.layout.item_grocery);
            sKeys.put("layout/item_open_hour_0", com.metro.foodbasics.R.layout.item_open_hour);
            sKeys.put("layout/item_search_0", com.metro.foodbasics.R.layout.item_search);
            sKeys.put("layout/item_store_list_0", com.metro.foodbasics.R.layout.item_store_list);
            sKeys.put("layout/snippet_navigation_menu_item_0", com.metro.foodbasics.R.layout.snippet_navigation_menu_item);
            sKeys.put("layout/ui_snackbar_0", com.metro.foodbasics.R.layout.ui_snackbar);
        }
    }
}
