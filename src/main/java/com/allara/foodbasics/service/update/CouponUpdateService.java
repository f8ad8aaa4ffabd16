/*
 * Runs a blocking coupon-list request on the IntentService worker thread and replaces the whole
 * local coupon table with the result. It then runs the expiry check and reports the outcome by
 * local broadcast. Listeners get broadcastCouponUpdated after a successful save, or
 * broadcastCouponFailed when the response is unsuccessful, has no body or the request throws
 * IOException.
 */
package com.allara.foodbasics.service.update;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.allara.foodbasics.dao.CouponDao;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.service.api.ApiClient;
import com.allara.foodbasics.service.db.DaoProvider;
import com.allara.foodbasics.service.db.ExpiryChecker;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

/**
 * Downloads Coupons from server and updates local data
 */
public class CouponUpdateService extends IntentService {

    /**
     * Starts queue on the IntentService, so repeated calls run one after another on its worker
     * thread rather than concurrently.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, CouponUpdateService.class));
    }

    public CouponUpdateService() {
        super("CouponUpdateService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        try {
            // execute() is synchronous, which works here because onHandleIntent runs off the main
            // thread.
            Response<List<Coupon>> response = ApiClient.getService(this).getCouponList().execute();
            if (response.isSuccessful() && response.body() != null) {
                saveCoupons(response.body());
                broadcastUpdated();
                // The early return keeps the failure broadcast below from also firing after
                // success.
                return;
            } else {
                Log.d("CouponUpdateService", response.message());
            }
        } catch (IOException e) {
            Log.d("CouponUpdateService", e.getMessage(), e);
        }
        broadcastFailed();
    }

    /**
     * Save Coupons to local DB
     */
    private void saveCoupons(List<Coupon> coupons) {
        CouponDao couponDao = DaoProvider.getCouponDao();
        // Deleting first makes the server list a full replacement: coupons absent from the
        // response disappear locally, and an empty list clears the table.
        couponDao.deleteAll();
        couponDao.insertAll(coupons);

        // Called only after the new rows are in place.
        ExpiryChecker.checkExpiry();
    }

    private void broadcastUpdated() {
        // Broadcast successful update
        Intent intent = new Intent("broadcastCouponUpdated");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastFailed() {
        // Broadcast unsuccessful update
        Intent intent = new Intent("broadcastCouponFailed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
