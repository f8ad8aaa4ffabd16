package coupon;

import static java.util.Objects.nonNull;

import app.App;

import androidx.lifecycle.t_2;

import base.FormViewModel;
import base.ResultCallback;

import cd.g;
import cd.j_2;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.enums.MessageCode;
import com.metro.foodbasics.R;

import id.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ld.f_2;

/**
 * Holds the coupon list and clip state; pendingCouponIds blocks a second toggle of the same coupon
 * while its request is in flight.
 */
public final class CouponListViewModel extends FormViewModel<CouponRepository, List<Coupon>> {

    public final t_2<Coupon> clippedCoupon = new t_2<>();
    public final t_2<Coupon> lastClippedCoupon = new t_2<>();
    public final t_2<Integer> clippedCount = new t_2<>();
    public final t_2<Boolean> loaded = new t_2<>();
    public final t_2<Boolean> clipping = new t_2<>();

    public final ArrayList<String> pendingCouponIds = new ArrayList<>();
    public final dd.a_2 disposables = new dd.a_2();

    {
        // Starts at 0 so observers never read null before the first load.
        clippedCount.j(0);

        // Periodic tick every 4 seconds
        TimeUnit unit = TimeUnit.SECONDS;
        j_2 scheduler = bd.b_2.b();
        Objects.requireNonNull(unit, "unit is null");
        // Emits every 4 seconds after a 4 second delay; each tick adds 1 to clippedCount until the
        // next load or clip result resets it from the profile.
        g observable = new f_2(Math.max(0L, 4L), Math.max(0L, 4L), unit, scheduler)
                .d(bd.b_2.b());
        e_2<Long> observer = new e_2<>(delay -> {
            Integer current = clippedCount.d();
            clippedCount.j((current == null ? 0 : current) + 1);
        }, hd.a_2.e);
        observable.e(observer);
        // Kept in disposables so onCleared stops the timer and it does not outlive the view model.
        disposables.c(observer);
    }

    @Override
    public final void onCleared() {
        disposables.d();
    }

    public final Coupon getFirstCoupon() {
        List<Coupon> coupons = data.d();
        // Returns null for a missing or empty list.
        return coupons != null && !coupons.isEmpty() && coupons.size() >= 0 ? coupons.get(0) : null;
    }

    public final void loadCoupons() {
        loaded.j(false);
        CouponsLoadCallback callback = new CouponsLoadCallback();
        // Logged-in users get their own list with clip state via the bearer token; others get the
        // public list.
        if (App.isLoggedIn())
            repository.getApi().getUserCoupons("Bearer " + App.getAccessToken())
                    .o(new CouponRepository.CouponsFetchCallback(callback));
        else
            repository.getApi().getCoupons().o(new CouponRepository.CouponsFetchCallback(callback));
    }

    public final void toggleClip(Coupon coupon) {
        // Burned coupons and coupons with a request already pending are ignored.
        if (coupon != null && !coupon.isBurned() && !pendingCouponIds.contains(coupon.getMetroCouponId())) {
            // clippedCoupon is set only when clipping, before the request, so the UI can react at
            // once.
            if (!coupon.isClipped())
                clippedCoupon.j(coupon);
            // Added before the request so a fast second tap is rejected; every callback path
            // removes it again.
            pendingCouponIds.add(coupon.getMetroCouponId());
            ClipResultCallback callback = new ClipResultCallback(coupon);
            if (coupon.isClipped())
                repository.getApi().unclipCoupon(coupon.getMetroCouponId(), coupon.getXcCommerceCouponId(),
                                "Bearer " + App.getAccessToken())
                        .o(new CouponRepository.UnclipCouponCallback(coupon, callback));
            else
                repository.getApi().clipCoupon(coupon.getMetroCouponId(), "Bearer " + App.getAccessToken())
                        .o(new CouponRepository.ClipCouponCallback(coupon, callback));
        }
    }

    public final class CouponsLoadCallback implements ResultCallback<List<Coupon>> {

        @Override
        public void onLoading(Boolean aBoolean) {

        }

        public final void onSuccess(List<Coupon> coupons) {
            if (nonNull(coupons)) {
                loaded.j(true);
                data.j(coupons);
                UserProfile userProfile = App.getUserProfile();
                // The count is taken from the profile that CouponsFetchCallback just saved.
                clippedCount.j(userProfile == null ? 0 : userProfile.getClippedCount());
            } else {
                errorMessage.post(new Message());
                data.j(null);
            }
        }

        @Override
        public final void onFailure(Message error) {
            errorMessage.post(new Message());
            clippedCount.j(0);
        }
    }

    public final class ClipResultCallback implements ResultCallback<Coupon> {

        public Coupon coupon;

        public ClipResultCallback(Coupon coupon) {
            this.coupon = coupon;
        }

        @Override
        public final void onSuccess(Coupon coupon) {
            if (nonNull(coupon)) {
                pendingCouponIds.remove(coupon.getMetroCouponId());
                lastClippedCoupon.j(coupon);
                this.coupon = null;
                UserProfile userProfile = App.getUserProfile();
                clippedCount.j(userProfile == null ? 0 : userProfile.getClippedCount());
            } else {
                errorMessage.post(new Message(R.string.error_general));
                // Uses the coupon captured at creation because the argument is null here.
                pendingCouponIds.remove(this.coupon.getMetroCouponId());
            }
        }

        @Override
        public void onLoading(Boolean aBoolean) {

        }

        @Override
        public final void onFailure(Message Message) {
            pendingCouponIds.remove(coupon.getMetroCouponId());
            // Only the coupon limit code gets its own message; null or any other error shows the
            // general error.
            if (!nonNull(Message) || Message.getCode() != MessageCode.COUPON_LIMIT_REACHED) {
                errorMessage.post(new Message(R.string.error_general));
            } else {
                coupon.setLimitReached(true);
                // Re-posting the same list makes observers redraw with the limit flag set.
                data.j(data.d());
                errorMessage.post(Message);
            }
            // Cleared after use; a second call on this callback would fail on the null coupon.
            coupon = null;
        }
    }
}
