/*
 * Hosts the app's bottom-tab screens. Each tab view is tagged with a NavigationItem, and
 * navigateTo swaps in that item's fragment, keeping fragments in the FragmentManager under the
 * item's string so they can be detached and reattached later. currentItem is the shared state that
 * drives tab highlighting, the toolbar, the offline label and back handling. onCreate picks the
 * first item from saved state, a notification extra or HOME, then registers a local sign-in
 * broadcast, a connectivity broadcast and a notification receiver, and onDestroy unregisters all
 * three.
 */
package com.allara.foodbasics.feature.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.NotificationTypes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Action;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import base.BaseNavigationActivity;
import app.base2.BaseFragment;
import app.databinding.NavigationBinding;

import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.model.NavigationItem;
import com.allara.foodbasics.ui.DialogManager;
import com.metro.foodbasics.R;

import java.util.List;

import app.calsato.DINotificationReceiver;
import app.calsato.CalsaToManager;
import drabezo.AppPreferences;
import app.App;
import kotlin.jvm.internal.Intrinsics;
import support.ViewTouchUtils;
import app.ui.AnalyticsHelper;

public class NavigationActivity extends BaseNavigationActivity {

  /**
   * Holds the offline label, whose visibility updateConnectivityLabel sets.
   */
  @BindView(R.id.label)
  FrameLayout labelLayout;
  @BindView(R.id.label_text)
  TextView labelText;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.logo)
  View logo;
  /**
   * All five bottom-menu views: navigateTo and onResume style each one, and MenuTouchListener
   * hit-tests them.
   */
  @BindViews({R.id.navigation_home, R.id.navigation_flyer, R.id.navigation_grocery, R.id.navigation_coupon, R.id.navigation_plus})
  List<View> menuViews;
  /**
   * Null until the first navigateTo, and compared by reference against view tags and the HOME and
   * FLYER constants.
   */
  public NavigationItem currentItem;
  /**
   * The fragment that navigateTo last attached or added, and the connectivity receiver forwards
   * changes to it.
   */
  public BaseFragment currentFragment;


  public NavigationBinding binding;
  public DINotificationReceiver calsaToNotifier;

  /**
   * Launches the activity with no extras, so onCreate falls back to HOME unless it is restoring
   * saved state.
   */
  public static void start(ContextWrapper contextWrapper) {
    contextWrapper.startActivity(new Intent(contextWrapper, NavigationActivity.class));
  }

  /**
   * Marks a menu view as selected only when its tag is currentItem, and switches its icon to
   * match; views without a NavigationItem tag are left unchanged.
   */
  public final Action<View> menuItemStyler = new Action<View>() {
    @Override
    public final void apply(View view, int index) {
      if (view.getTag() instanceof NavigationItem) {
        NavigationItem navigationItem = (NavigationItem) view.getTag();
        view.setSelected(navigationItem == currentItem);
        ImageView iconView = (ImageView) view.findViewById(R.id.icon);
        iconView.setImageResource(view.isSelected() ? navigationItem.getSelectedDrawable() :
            navigationItem.getDrawable());
      }
    }
  };

  /**
   * Fired by the local "showLoginPopup" broadcast. It sets the shared DialogManager to the sign-in
   * layout, with a touch listener that lets menu taps pass through, and then shows the dialog.
   */
  public final BroadcastReceiver signInReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      DialogManager dialogManager = DialogManager.getInstance();
      dialogManager.layoutRes = R.layout.alert_log_in;
      dialogManager.animationRes = R.style.Dialog_Fullscreen_Animated;
      dialogManager.touchListener = new MenuTouchListener();
      dialogManager.registerButton(R.id.sign_in, new SignInDialogAction());
      dialogManager.show(NavigationActivity.this);
    }
  };

  /**
   * Registered for CONNECTIVITY_ACTION in onCreate. It refreshes the offline label and then
   * notifies the current fragment.
   */
  public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
    @Override
    public final void onReceive(Context context, Intent intent) {
      updateConnectivityLabel();
      currentFragment.onConnectivityChanged();
    }
  };

  /**
   * Lets taps outside a dialog reach the screen behind it. A touch inside any menu view clicks
   * that view, and a touch inside clippedIndicator clicks its container; either way the dialog is
   * dismissed and the event consumed. Returning false leaves all other touches to normal handling.
   */
  public final class MenuTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
      for (View menuView : menuViews) {
        if (ViewTouchUtils.isTouchInside(menuView, event)) {
          menuView.performClick();

          DialogManager.getInstance().dismiss();
          return true;
        }
      }
      if (ViewTouchUtils.isTouchInside(clippedIndicator, event)) {
        clippedIndicator.findViewById(R.id.container).performClick();
        DialogManager.getInstance().dismiss();
        return true;
      }
      return false;
    }
  }

  @Override
  public final void initViews() {

  }

  /**
   * Opens sign-in, then closes the dialog that held the button.
   */
  public static final class SignInDialogAction implements DialogManager.DialogClickListener {

    @Override
    public final void onButtonClick(View view, AlertDialog dialog) {
      SignInActivity.start(view.getContext(), false);
      dialog.dismiss();
    }
  }

  public static final class DismissDialogAction implements DialogManager.DialogClickListener {

    @Override
    public final void onButtonClick(View view, AlertDialog dialog) {
      dialog.dismiss();
    }
  }

  public final void navigateTo(NavigationItem navigationItem) {
    View view = binding.getRoot();
    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
        .getSystemService(INPUT_METHOD_SERVICE);
    // Hides the soft keyboard so it does not stay open over the next screen.
    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    // Detaching rather than removing keeps the old fragment in the manager under its tag, so
    // returning to that item reattaches it instead of building a new one.
    if (this.currentItem != null) {
      String tag = this.currentItem.toString();
      Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
      if (fragmentByTag != null) {
        transaction.detach(fragmentByTag);
      }
    }
    // currentItem must change before the styler loop and updateConnectivityLabel, because both
    // read it.
    this.currentItem = navigationItem;
    updateToolbar(navigationItem);
    getDelegate().invalidateOptionsMenu();
    int menuViewCount = menuViews.size();
    for (int i = 0; i < menuViewCount; i++) {
      View menuView = menuViews.get(i);
      NavigationActivity.this.menuItemStyler.apply(menuView, i);
    }
    updateConnectivityLabel();

    // Reuse the fragment kept under this item's tag, otherwise create it
    String tag = navigationItem.toString();
    currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag(tag);
    if (currentFragment != null) {
      transaction.attach(currentFragment);
    } else {
      try {
        // If the fragment class cannot be instantiated, the error is logged and the transaction is
        // still committed.
        currentFragment = (BaseFragment) navigationItem.getNavigationClass().newInstance();
        transaction.add(R.id.root, currentFragment, navigationItem.toString());
      } catch (Exception e) {
        Log.e("NavigationActivity", String.format(
            "Fragment class '%s' not instanciable!",
            navigationItem.getNavigationClass().getSimpleName()),
            e);
      }
    }
    // commitAllowingStateLoss lets the switch go through even after the activity state has been
    // saved, though that change is then not saved.
    transaction.commitAllowingStateLoss();

    // The new screen is reported to analytics only when AnalyticsHelper maps the fragment's class
    // name to a screen name.
    String currentScreen = AnalyticsHelper.getScreenString(this,
        currentFragment.getClass().getSimpleName());
    if (currentScreen != null) {
      AnalyticsHelper.getAnalytics(this).setCurrentScreen(this,
          currentScreen, null);
    }

    if (AppPreferences.instance == null) {
      AppPreferences.instance = new AppPreferences(this);
    }
    AppPreferences appPreferences = AppPreferences.instance;
    Intrinsics.checkNotNull(appPreferences);
    // The preference defaults to true, so the coupon tutorial appears on the first navigation
    // while the key is unset. It is written as false before the dialog shows, so it appears only
    // once.
    boolean tutorialShown = appPreferences.getPreferences().getBoolean("show_coupons_tutorial", true);
    if (tutorialShown) {
      if (AppPreferences.instance == null) {
        AppPreferences.instance = new AppPreferences(this);
      }
      AppPreferences appPreferences2 = AppPreferences.instance;
      Intrinsics.checkNotNull(appPreferences2);
      appPreferences2.getPreferences().edit().putBoolean("show_coupons_tutorial", false).apply();
      DialogManager dialogManager = DialogManager.getInstance();
      dialogManager.layoutRes = R.layout.alert_coupon_tutorial;
      dialogManager.animationRes = R.style.Dialog_Fullscreen_Animated;
      dialogManager.registerButton(R.id.got_it, new DismissDialogAction());
      // Uses the same pass-through touch listener as the sign-in dialog, so tapping a tab behind
      // the tutorial both switches the tab and closes the tutorial.
      dialogManager.touchListener = new MenuTouchListener();
      dialogManager.show(this);
    }
  }

  @OnClick({R.id.navigation_home, R.id.navigation_flyer, R.id.navigation_grocery, R.id.navigation_coupon, R.id.navigation_plus})
  public void onMenuClick(View view) {
    // Tapping the tab that is already current does nothing, and views without a NavigationItem tag
    // are ignored.
    if (view.getTag() instanceof NavigationItem && view.getTag() != this.currentItem) {
      navigateTo((NavigationItem) view.getTag());
    }
  }

  /**
   * Example: offline on HOME shows the label. Offline on FLYER, or any tab while connected, makes
   * it INVISIBLE, so it keeps its space.
   */
  public final void updateConnectivityLabel() {
    // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
    NetworkInfo activeNetworkInfo = ContextCompat.getSystemService(this, ConnectivityManager.class)
        .getActiveNetworkInfo();
    // The offline label is only shown on the home screen
    labelLayout.setVisibility(activeNetworkInfo != null && activeNetworkInfo.isConnected() ||
        currentItem != NavigationItem.HOME ? View.INVISIBLE : View.VISIBLE);
  }

  /**
   * FLYER keeps whatever title is already set. Other items show their name only when the logo is
   * hidden, and a null title otherwise. Example: HOME with a signed-in user hides the logo and
   * shows the welcome format filled with the user's name.
   */
  public final void updateToolbar(NavigationItem navigationItem) {
    if (navigationItem != NavigationItem.FLYER) {
      setTitle(!navigationItem.isLogoVisible() ? getString(navigationItem.getName()) : null);
    }
    logo.setVisibility(navigationItem.isLogoVisible() ? View.VISIBLE : View.GONE);
    if (navigationItem == NavigationItem.HOME && App.isLoggedIn()) {
      logo.setVisibility(View.GONE);
      setTitle(String.format(getString(R.string.welcome_home_format), App.getUser().getName()));
    }
    // Stores the item's indicator flag in the inherited menuEnabled field.
    menuEnabled = navigationItem.isIndicatorVisible();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 101 with RESULT_OK queues a NavigationRunnable on the handler instead of
    // running it immediately; super still receives every result.
    if (requestCode == 101 && resultCode == RESULT_OK) {
      NavigationRunnable runnable = new NavigationRunnable(2, this);
      handler.post(runnable);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onBackPressed() {
    // Back leaves the activity only from HOME, and from any other tab it returns to HOME first.
    if (this.currentItem == NavigationItem.HOME) {
      super.onBackPressed();
    } else {
      navigateTo(NavigationItem.HOME);
    }
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);
    // Applies the data binding immediately rather than waiting for the next frame.
    binding.executePendingBindings();

    setSupportActionBar(toolbar);
    // A notification extra chooses the first tab and defaults to HOME's id. An id that findById
    // does not recognise falls back to HOME.
    int section = getIntent().getIntExtra("notificationSection", NavigationItem.HOME.getId());
    NavigationItem sectionItem = NavigationItem.findById(section);
    // Saved state takes priority over the extra, so a recreated activity reopens its last tab.
    navigateTo(bundle != null ? (NavigationItem) bundle.getSerializable("activeItem")
        : sectionItem != null ? sectionItem : NavigationItem.HOME);

    labelText.setText(R.string.offline_mode);
    updateConnectivityLabel();

    LocalBroadcastManager localBroadcaster = LocalBroadcastManager.getInstance(this);
    localBroadcaster.registerReceiver(signInReceiver,
        new IntentFilter("showLoginPopup"));

    registerReceiver(connectivityReceiver,
        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    DINotificationReceiver.registerReceiver(this, calsaToNotifier);

    // POST_NOTIFICATIONS is a runtime permission from API level 33 onward, so it is requested only
    // there, with request code 0.
    if (Build.VERSION.SDK_INT >= 33) {
      ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(signInReceiver);
    unregisterReceiver(connectivityReceiver);
    DINotificationReceiver receiver = calsaToNotifier;
    Intrinsics.checkNotNullParameter(receiver, "receiver");
    // A failure to unregister the notification receiver, such as when it was never registered, is
    // logged instead of thrown.
    try {
      unregisterReceiver(receiver);
    } catch (Throwable e) {
      Log.e("DINotificationReceiver", e.getMessage(), e);
    }
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A nonzero destination from CalsaToManager is first mapped to a section id. Otherwise the
    // notificationSection extra is used, with -1 meaning no extra. An unknown id leaves the
    // current tab unchanged.
    int deepLinkTabId = CalsaToManager.resolveDestination(intent);
    if (deepLinkTabId != 0) {
      NavigationItem navigationItem = NavigationItem.findById(NotificationTypes.mapLaunchSection(deepLinkTabId));
      if (navigationItem != null) {
        navigateTo(navigationItem);
      }
    } else {
      int notificationSectionTabId = intent.getIntExtra("notificationSection", -1);
      if (notificationSectionTabId != -1) {
        NavigationItem navigationItem = NavigationItem.findById(notificationSectionTabId);
        if (navigationItem != null) {
          navigateTo(navigationItem);
        }
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    updateConnectivityLabel();
    // On return to HOME, the toolbar and tab styling are rebuilt, so they reflect the current
    // sign-in state in the welcome title.
    if (currentFragment != null && this.currentItem == NavigationItem.HOME) {
      updateToolbar(this.currentItem);
      getDelegate().invalidateOptionsMenu();
      int menuViewCount = menuViews.size();
      for (int i = 0; i < menuViewCount; i++) {
        View menuView = menuViews.get(i);
        NavigationActivity.this.menuItemStyler.apply(menuView, i);
      }
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // Saved under the same key that onCreate reads back when it restores state.
    bundle.putSerializable("activeItem", currentItem);
  }
}
