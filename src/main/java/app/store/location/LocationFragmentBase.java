/*
 * A base fragment that owns a LocationHelper and routes lifecycle, permission and instance-state
 * events to it. onCreate builds the helper and restores its flags, onStart resumes any fetch still
 * counted in the arguments, and onStop unbinds the service. Permission results go straight to the
 * helper. The fragment also serves as the ServiceConnection for the location service, with empty
 * connection callbacks.
 */
package app.store.location;

import android.Manifest;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IBinder;

import app.base.ui.BaseFragment;

public abstract class LocationFragmentBase extends BaseFragment implements LocationHelper.LocationHost {

  public LocationHelper locationHelper;

  @Override
  public void onCreate(final Bundle savedState) {
    super.onCreate(savedState);
    locationHelper = new LocationHelper(this);
    locationHelper.restoreState(savedState);
  }

  @Override
  public final void requestLocationPermission() {
    final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    // 62 is the request code that LocationHelper.onRequestPermissionsResult matches; results under
    // any other code are dropped.
    requestPermissions(permissions, 62);
  }

  @Override
  public final void showPermissionRationale() {
    // Rationale handling only rebuilds the options menu, and it does nothing while the fragment is
    // detached.
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }
  }

  /**
   * Returns null when nothing in the chain implements the listener, and the helper then falls back
   * to a toast.
   */
  @Override
  public final LocationHelper.ResolutionListener getErrorListener() {
    // Looks for a listener on this fragment, its parents and its activity, in that order
    return (LocationHelper.ResolutionListener) (LocationHelper.ResolutionListener.class.isInstance(this) ? this
        : LocationHelper.ResolutionListener.class.isInstance(getRootFragment()) ? getRootFragment()
        : LocationHelper.ResolutionListener.class.isInstance(getParentFragment()) ? getParentFragment()
        : LocationHelper.ResolutionListener.class.isInstance(getContext()) ? getContext()
        : LocationHelper.ResolutionListener.class.isInstance(getActivity()) ? getActivity() : null);
  }

  @Override
  public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    // Only requestCode and grantResults are passed on; the permissions array is not used.
    locationHelper.onRequestPermissionsResult(requestCode, grantResults);
  }

  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    // Only the two permission flags are saved here; the pending-fetch counter and the last
    // location live in the arguments Bundle instead.
    outState.putBoolean("permissionDenied", locationHelper.permissionDenied);
    outState.putBoolean("permissionPending", locationHelper.permissionPending);
  }

  @Override
  public final void onServiceConnected(final ComponentName componentName, final IBinder iBinder) {

  }

  @Override
  public final void onServiceDisconnected(final ComponentName componentName) {

  }

  @Override
  public final Bundle getArgs() {
    return getArguments();
  }

  @Override
  public final void onStart() {
    super.onStart();
    // A fetch still counted in the arguments, for example one interrupted by onStop, is requested
    // again here.
    if (locationHelper.host.getArgs().getInt("shouldFetchLoc", 0) > 0) {
      locationHelper.requestLocationIfPermitted();
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Stops listening and unbinds while the fragment is not started, but pending fetches stay
    // counted for the next onStart.
    locationHelper.stopLocationUpdates();
  }

  @Override
  public final void onLocationServiceBound() {

  }
}
