/*
 * Turns each connectivity broadcast into one of three integer states and passes it to
 * EvreTec.networkStateChange. That method starts a file-sending pass only when the stored state
 * changes to the wifi value.
 */
package com.evretec.center.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evretec.EvreTec;
import com.evretec.Logger;

/**
 * Maps connectivity broadcasts to the EvreTec network states. It only reports a state;
 * EvreTec decides whether to act on it.
 */
public class DINetworkChangeReceiver extends BroadcastReceiver {

  /**
   * EvreTec starts with networkState set to STATE_MOBILE, so a first report of 0 counts as no
   * change.
   */
  public static final int STATE_MOBILE = 0;
  public static final int STATE_WIFI = 1;
  public static final int STATE_DISCONNECTED = 2;

  private void notifyNetworkState(int status) {
    EvreTec.networkStateChange(status);
  }

  @Override
  public void onReceive(final Context context, final Intent intent) {

    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    // A null active network means no connection at all. Types other than wifi or mobile fall
    // through and report nothing.
    if (activeNetwork == null) {
      Logger.info("Not connected to network");
      notifyNetworkState(STATE_DISCONNECTED);
    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
      Logger.info("Connected to WIFI");
      notifyNetworkState(STATE_WIFI);
    } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
      Logger.info("Connected to LTE");
      notifyNetworkState(STATE_WIFI);
    }
  }
}
