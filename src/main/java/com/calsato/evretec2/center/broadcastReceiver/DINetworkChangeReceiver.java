/*
 * Handles connectivity-change broadcasts by mapping the active network to a status code stored on
 * the AnalyticsManager singleton: 1 for Wi-Fi or mobile data, 2 for no active network.
 * setNetworkType is public static, so other code can set the same status, and pending analytics
 * files are uploaded only when the status changes to 1.
 */
package com.calsato.evretec2.center.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.analytics.AnalyticsManager;

import logging.AnalyticsLogger;

/**
 * 网络状态变化的广播。
 * 广播的接收方法onReceive中，判断网络状态是否可用，修改api网络状态
 * */
public class DINetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // 判断有网络或者没网络
        //得到ConnectivityManager对象
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        //得到活动的网络信息
        NetworkInfo activeNetworkInfo = conn.getActiveNetworkInfo();

        //有网络
        if (activeNetworkInfo != null) {
            // connected to the internet
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // connected to wifi
                AnalyticsLogger.log("Connected to WIFI");
                setNetworkType(1);
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // connected to the mobile provider's data plan
                AnalyticsLogger.log("Connected to LTE");
                // An active network of any other type matches neither branch and leaves the stored
                // status as it was.
                setNetworkType(1);
            }
        } else {
            // 无网络
            // not connected to the internet
            AnalyticsLogger.log("Not connected to network");
            setNetworkType(2);
        }
    }

    /**
     * 设置网络类型
     * 1 有网络连接
     * 2 无网络连接
     * */
    public static void setNetworkType(int status) {
        //状态没有变化 返回
        if (AnalyticsManager.getInstance().failedAttempts == status) {
            return;
        }
        // The status is kept in the failedAttempts field. For example, with 2 stored, a Wi-Fi
        // broadcast passes 1, which differs, so 1 is stored and all files are sent; a second Wi-Fi
        // broadcast finds 1 already stored and returns at the check above.
        AnalyticsManager.getInstance().failedAttempts = status;
        // 有网络连接，发送数据
        if (AnalyticsManager.getInstance().failedAttempts == 1) {
            //上传所有文件
            AnalyticsManager.sendAllFilesToServer();
        }
    }

}
