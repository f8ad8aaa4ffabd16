/*
 * Holds the coupon list screen's state as LiveData. loadCoupons fetches coupons through the host's
 * API, sending a bearer token when the user is logged in, and CouponsLoadCallback publishes them
 * to data and refreshes clippedCount from the saved user profile. toggleClip sends a clip or
 * unclip request for one coupon and keeps its id in pendingCouponIds, so further taps are ignored
 * until ClipResultCallback removes it. The repository callbacks update the saved profile before
 * they call back here, and a 4-second tick rereads the profile count. The tick subscription lives
 * in disposables and is disposed in onCleared.
 */
package coupon;

import static java.util.Objects.nonNull;

import app.App;

import androidx.lifecycle.MutableLiveData;

import app.livedata.FormViewModel;
import app.livedata.ViewCallbacks;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.enums.MessageCode;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CouponListViewModel extends FormViewModel<CouponRepository, List<Coupon>> {

    /**
     * Set before the request only for a coupon that is about to be clipped, not for an unclip.
     */
    public final MutableLiveData<Coupon> clippedCoupon = new MutableLiveData<>();
    /**
     * Set once a clip or unclip succeeds, with the coupon as the repository callback updated it.
     */
    public final MutableLiveData<Coupon> lastClippedCoupon = new MutableLiveData<>();
    public final MutableLiveData<Integer> clippedCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loaded = new MutableLiveData<>();
    public final MutableLiveData<Boolean> clipping = new MutableLiveData<>();

    /**
     * Ids of coupons with a clip or unclip request in flight; every callback path removes the id
     * again.
     */
    public final ArrayList<String> pendingCouponIds = new ArrayList<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    {
        // Starts at 0 so that observers see a number before the first load or tick.
        clippedCount.setValue(0);

        // Periodic tick every 4 seconds
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        Objects.requireNonNull(unit, "unit is null");
        // Emits every 4 seconds after a 4 second delay; each tick sets clippedCount again from the
        // saved profile, which other screens update too.
        Observable<Long> observable = Observable.interval(Math.max(0L, 4L), Math.max(0L, 4L), unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread());
        Disposable observer = observable.subscribe(delay -> {
            UserProfile userProfile = App.getUserProfile();
            clippedCount.setValue(userProfile == null ? 0 : userProfile.getClippedCount());
        }, Functions.ON_ERROR_MISSING);
        // Added to disposables so that onCleared stops the tick along with the ViewModel;
        // otherwise the interval would keep firing on the main thread.
        disposables.add(observer);
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
    }

    public final Coupon getFirstCoupon() {
        List<Coupon> coupons = data.getValue();
        // Returns null for a missing or empty list, otherwise the first coupon.
        return coupons != null && !coupons.isEmpty() && coupons.size() >= 0 ? coupons.get(0) : null;
    }

    public final void loadCoupons() {
        // loaded stays false until a non-null list arrives, so a failed fetch leaves it false.
        loaded.setValue(false);
        CouponsLoadCallback callback = new CouponsLoadCallback();
        // Logged-in users get the authorized endpoint with the access token as a bearer header,
        // and other users get the public list; both answers go through the same
        // CouponsFetchCallback.
        if (App.isLoggedIn())
            host.getApi().getCouponsWithAuth("Bearer " + App.getAccessToken())
                    .enqueue(new CouponRepository.CouponsFetchCallback(callback));
        else
            host.getApi().getCoupons().enqueue(new CouponRepository.CouponsFetchCallback(callback));
    }

    public final void toggleClip(Coupon coupon) {
        // Null coupons, burned coupons and coupons already waiting on a request are ignored, so
        // repeated taps send only one request per coupon at a time.
        if (coupon != null && !coupon.isBurned() && !pendingCouponIds.contains(coupon.getMetroCouponId())) {
            if (!coupon.isClipped())
                clippedCoupon.setValue(coupon);
            pendingCouponIds.add(coupon.getMetroCouponId());
            ClipResultCallback callback = new ClipResultCallback(coupon);
            // The current clipped state picks the call: a clipped coupon is removed using both of
            // its ids, and an unclipped one is clipped with the first id only.
            if (coupon.isClipped())
                host.getApi().deleteCoupon(coupon.getMetroCouponId(), coupon.getXcCommerceCouponId(),
                                "Bearer " + App.getAccessToken())
                        .enqueue(new CouponRepository.UnclipCouponCallback(coupon, callback));
            else
                host.getApi().clipCoupon(coupon.getMetroCouponId(), "Bearer " + App.getAccessToken())
                        .enqueue(new CouponRepository.ClipCouponCallback(coupon, callback));
        }
    }

    public final class CouponsLoadCallback implements ViewCallbacks<List<Coupon>> {

        @Override
        public void onLoading(Boolean aBoolean) {

        }

        /**
         * A null list posts a generic message and clears data, and loaded stays false in that
         * case.
         */
        public final void onData(List<Coupon> coupons) {
            if (nonNull(coupons)) {
                loaded.setValue(true);
                data.setValue(coupons);
                UserProfile userProfile = App.getUserProfile();
                clippedCount.setValue(userProfile == null ? 0 : userProfile.getClippedCount());
            } else {
                messages.setEvent(new Message());
                data.setValue(null);
            }
        }

        @Override
        public final void onMessage(Message error) {
            // Every fetch failure, including a non-2xx response, posts an empty Message and resets
            // the count to 0.
            messages.setEvent(new Message());
            clippedCount.setValue(0);
        }
    }

    public final class ClipResultCallback implements ViewCallbacks<Coupon> {

        public Coupon coupon;

        public ClipResultCallback(Coupon coupon) {
            this.coupon = coupon;
        }

        @Override
        public final void onData(Coupon coupon) {
            // On success the id leaves the pending list, and lastClippedCoupon and clippedCount
            // are refreshed from the profile that the repository has just saved.
            if (nonNull(coupon)) {
                pendingCouponIds.remove(coupon.getMetroCouponId());
                lastClippedCoupon.setValue(coupon);
                this.coupon = null;
                UserProfile userProfile = App.getUserProfile();
                clippedCount.setValue(userProfile == null ? 0 : userProfile.getClippedCount());
            } else {
                messages.setEvent(new Message(R.string.error_general));
                // A null result falls back to the coupon stored at construction to clear its
                // pending id.
                pendingCouponIds.remove(this.coupon.getMetroCouponId());
            }
        }

        @Override
        public void onLoading(Boolean aBoolean) {

        }

        @Override
        public final void onMessage(Message Message) {
            pendingCouponIds.remove(coupon.getMetroCouponId());
            // Only a COUPON_LIMIT_REACHED message is shown as it is, after the coupon is flagged
            // and data is set to the same list so that observers redraw; any other message, or a
            // null one, becomes the general error.
            if (!nonNull(Message) || Message.getCode() != MessageCode.COUPON_LIMIT_REACHED) {
                messages.setEvent(new Message(R.string.error_general));
            } else {
                coupon.setLimitReached(true);
                data.setValue(data.getValue());
                messages.setEvent(Message);
            }
            coupon = null;
        }
    }
}
