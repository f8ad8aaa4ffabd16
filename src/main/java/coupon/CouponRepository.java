/*
 * Turns Retrofit responses for the coupon endpoints into calls on the view model's ViewCallbacks
 * and updates the saved user profile along the way. CouponsFetchCallback maps the coupon DTOs,
 * recounts the clipped coupons, and stores that count and the clipped total in the profile before
 * handing the list on. ClipCouponCallback and UnclipCouponCallback change the stored count by one,
 * set or clear the coupon's second id, and report the same coupon object back. A non-successful
 * response is routed through onFailure, so each answer ends in either onData or onMessage.
 */
package coupon;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.ClipCouponDTO;
import com.allara.foodbasics.model.dto.CouponsDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;

import app.network.FoodBasicsApi;

import app.App;

import app.livedata.ViewCallbacks;

import java.util.List;

import errors.DILogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import validation.InputChecker;

import app.recycler.ApiRepository;

public final class CouponRepository extends ApiRepository {

    public CouponRepository(FoodBasicsApi api) {
        super(api);
    }

    public static final class CouponsFetchCallback implements Callback<CouponsDTO> {
        public final ViewCallbacks<List<Coupon>> callback;

        public CouponsFetchCallback(CouponListViewModel.CouponsLoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onResponse(Call<CouponsDTO> call, Response<CouponsDTO> response) {
            CouponsDTO couponsDTO;
            // A 2xx status with an empty body also counts as a failure.
            if (response.isSuccessful() && (couponsDTO = response.body()) != null) {
                List<Coupon> coupons = ModelMapper.INSTANCE.toModel(couponsDTO.coupons);

                // Count clipped coupons
                int clippedCount = 0;
                for (Coupon coupon : coupons) {
                    if (coupon.isClipped())
                        clippedCount++;
                }
                UserProfile userProfile = App.getUserProfile();
                if (userProfile != null) {
                    userProfile.setClippedCount(clippedCount);
                    App.saveUserProfile(userProfile);
                }
                float totalAmountClippedCoupons = couponsDTO.totalAmountClippedCoupons;

                // The profile is read again after the first save, then the clipped total is set,
                // so both values are saved.
                userProfile = App.getUserProfile();
                if (userProfile != null) {
                    userProfile.setSavedClipped(totalAmountClippedCoupons);
                    App.saveUserProfile(userProfile);
                }

                callback.onData(coupons);
            } else
                onFailure(call, new Exception());
        }

        @Override
        public final void onFailure(Call<CouponsDTO> call, Throwable error) {
            // Every failure reaches the view model as a null message, which CouponsLoadCallback
            // turns into an empty Message.
            callback.onMessage(null);
        }
    }

    public static final class ClipCouponCallback implements Callback<ClipCouponDTO> {

        public final ViewCallbacks<Coupon> callback;
        public final Coupon coupon;

        public ClipCouponCallback(Coupon coupon, CouponListViewModel.ClipResultCallback callback) {
            this.coupon = coupon;
            this.callback = callback;
        }

        @Override
        public final void onResponse(Call<ClipCouponDTO> call, Response<ClipCouponDTO> response) {
            ClipCouponDTO clipCouponDTO;
            // A response whose second id InputChecker rejects is treated as a failed clip, so the
            // coupon's id is left unchanged.
            if (response.isSuccessful() && (clipCouponDTO = response.body()) != null &&
                    InputChecker.isValid(clipCouponDTO.xcCommerceCouponId)) {

                // Increment number of clipped coupons
                UserProfile userProfile = App.getUserProfile();
                if (userProfile != null) {
                    // Adds one to the stored count instead of refetching; the next full load
                    // recounts it.
                    userProfile.setClippedCount(userProfile.getClippedCount() + 1);
                    App.saveUserProfile(userProfile);
                }
                String xcCommerceCouponId = clipCouponDTO.xcCommerceCouponId;
                // The returned id is stored on the coupon, and toggleClip sends it back when the
                // coupon is later unclipped.
                coupon.setXcCommerceCouponId(xcCommerceCouponId);
                callback.onData(coupon);
            } else
                onFailure(call, new HttpException(response));
        }

        @Override
        public final void onFailure(Call<ClipCouponDTO> call, Throwable t) {
            // DILogger turns the throwable, an HttpException for a bad response, into a Message,
            // and ClipResultCallback checks its code for the coupon limit.
            Message Message = DILogger.toMessage(t);
            callback.onMessage(Message);
        }
    }

    public static final class UnclipCouponCallback implements Callback<Void> {

        public final ViewCallbacks<Coupon> callback;
        public final Coupon coupon;

        public UnclipCouponCallback(Coupon coupon, CouponListViewModel.ClipResultCallback callback) {
            this.coupon = coupon;
            this.callback = callback;
        }

        @Override
        public final void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {

                // Decrement number of clipped coupons
                UserProfile userProfile = App.getUserProfile();
                if (userProfile != null) {
                    // Subtracts one from the stored count; the next full load recounts it.
                    userProfile.setClippedCount(userProfile.getClippedCount() - 1);
                    App.saveUserProfile(userProfile);
                }
                // Clearing the second id undoes what ClipCouponCallback stored.
                coupon.setXcCommerceCouponId(null);
                callback.onData(coupon);
            } else
                onFailure(call, new Exception());
        }

        @Override
        public final void onFailure(Call<Void> call, Throwable error) {
            // Failures carry no message, so ClipResultCallback shows the general error.
            callback.onMessage(null);
        }
    }
}
