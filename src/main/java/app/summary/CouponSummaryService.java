/*
 * Wraps FoodBasicsApi and defines two Retrofit callbacks that pass results to view-model
 * listeners. TotalAmountCallback forwards the body's totalAmount. ClippedCouponsCallback maps the
 * coupons, counts the clipped ones, writes that count and the clipped savings into the saved user
 * profile, then reports the coupon count. In both callbacks, non-success responses, empty bodies
 * and call errors all end in onFailure, which sends onMessage(null).
 */
package app.summary;

import app.App;
import app.livedata.ViewCallbacks;
import app.network.FoodBasicsApi;
import app.recycler.ApiRepository;

import com.allara.foodbasics.feature.coupon.summary.SummaryViewModel;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.CouponsDTO;
import com.allara.foodbasics.model.dto.TotalAmountDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class CouponSummaryService extends ApiRepository {
    public CouponSummaryService(FoodBasicsApi api) {
        super(api);
    }

    public static final class TotalAmountCallback implements Callback<TotalAmountDTO> {
        public final ViewCallbacks<Float> listener;

        public TotalAmountCallback(SummaryViewModel.ProfileCallback listener) {
            this.listener = listener;
        }

        @Override
        public final void onResponse(Call<TotalAmountDTO> call, Response<TotalAmountDTO> response) {
            // Routes HTTP errors through onFailure so every failure reaches the listener the same
            // way.
            if (!response.isSuccessful()) {
                onFailure(call, new Exception());
                return;
            }

            TotalAmountDTO body = response.body();
            if (body != null) {
                Float total = body.totalAmount;
                listener.onData(total);
            } else {
                onFailure(call, new Exception());
            }
        }

        @Override
        public final void onFailure(Call<TotalAmountDTO> call, Throwable error) {
            // Drops the error; the listener only learns that the call failed.
            listener.onMessage(null);
        }
    }

    public static final class ClippedCouponsCallback implements Callback<CouponsDTO> {
        public final ViewCallbacks<Integer> listener;

        public ClippedCouponsCallback(SummaryViewModel.ClipCountCallback listener) {
            this.listener = listener;
        }

        @Override
        public final void onResponse(Call<CouponsDTO> call, Response<CouponsDTO> response) {
            if (!response.isSuccessful()) {
                onFailure(call, new Exception());
                return;
            }

            CouponsDTO body = response.body();
            if (body != null) {
                int clippedCount = 0;
                ModelMapper mapper = ModelMapper.INSTANCE;
                // Converts the DTO list to model coupons so isClipped can be checked.
                List<Coupon> coupons = mapper.toModel(body.coupons);

                for (Coupon coupon : coupons) {
                    if (coupon.isClipped()) ++clippedCount;
                }

                // Each update reads the profile, changes one field and saves it; a null profile
                // skips only that update.
                UserProfile profile = App.getUserProfile();

                if (profile != null) {
                    profile.setClippedCount(clippedCount);
                    App.saveUserProfile(profile);
                }

                float savedClipped = body.totalAmountClippedCoupons;
                UserProfile profile2 = App.getUserProfile();

                if (profile2 != null) {
                    profile2.setSavedClipped(savedClipped);
                    App.saveUserProfile(profile2);
                }

                // Reports all coupons, not the clipped count: with 5 coupons of which 2 are
                // clipped, the listener gets 5 and the profile stores 2.
                Integer total = body.coupons.size();
                listener.onData(total);
            } else {
                onFailure(call, new Exception());
            }
        }

        @Override
        public final void onFailure(Call<CouponsDTO> call, Throwable error) {
            listener.onMessage(null);
        }
    }
}
