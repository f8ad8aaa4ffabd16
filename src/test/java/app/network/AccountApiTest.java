/*
 * Calls the app's Retrofit API against the local server in the order the screens use it. A sign-up
 * succeeds, and a repeated sign-up is refused with 400. A login with a wrong password is refused
 * with 403, then succeeds with the right one. GET me is mapped into the saved profile, and a
 * coupon clip then shows up in the authenticated coupon list. Each step uses the token or state
 * that the previous step left, so the steps can't be reordered.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.ClipCouponDTO;
import com.allara.foodbasics.model.dto.CouponsDTO;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.enums.ErrorType;
import com.allara.foodbasics.model.mapper.ModelMapper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.App;
import drabezo.AppPreferences;
import retrofit2.Response;

/** Sign-up, login, GET me and a coupon clip through the app's API client, as the screens call it. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void signUpLoginProfileAndClip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FoodBasicsApi api = ApiClientFactory.getApi(context);

        // Sign-up, as SignUpFragment sends it; the same e-mail again gets the 400 it shows as sign_up_exist.
        SignUpInfo info = new SignUpInfo();
        info.setEmail("new.user@example.com");
        info.setPassword("Secret123");
        info.setConfirmPassword("Secret123");
        info.setAgreement(true);
        // The mapper turns the SignUpInfo model into the DTO that the sign-up endpoint takes.
        Response<Token> signUp = api.signUp(ModelMapper.INSTANCE.toDTO(info)).execute();
        assertTrue(signUp.isSuccessful());
        // The same info is sent a second time, and the response code is compared with the id of
        // ErrorType.BAD_REQUEST.
        assertEquals(ErrorType.BAD_REQUEST.getId(), api.signUp(ModelMapper.INSTANCE.toDTO(info)).execute().code());

        // Login: a wrong password gets the 403 SignInFragment shows as sign_in_fail.
        SignInDTO body = new SignInDTO();
        body.username = "new.user@example.com";
        body.password = "Wrong123";
        assertEquals(ErrorType.FORBIDDEN.getId(), api.login(body).execute().code());
        body.password = "Secret123";
        String token = api.login(body).execute().body().getToken();
        // Logging in issues a new token, which differs from the one the sign-up returned.
        assertNotEquals(signUp.body().getToken(), token);

        // GET me, mapped and saved as the signed-in profile.
        Response<UpdateAccountInfoDTO> me = api.getAccountInfo("Bearer " + token).execute();
        UserProfile profile = ModelMapper.INSTANCE.toModel(me.body());
        profile.setToken(token);
        // Saving the profile together with its token is what lets getAccessToken and isLoggedIn
        // below read a signed-in user.
        App.saveUserProfile(profile);
        assertEquals("new.user@example.com", App.getUserProfile().getEmail());
        assertTrue(App.getUserProfile().getAgreement());
        assertTrue(App.isLoggedIn());

        // Clip a coupon with the stored token; the user's coupon list shows it clipped and counts it.
        ClipCouponDTO clip = api.clipCoupon("C1001", "Bearer " + App.getAccessToken()).execute().body();
        assertNotNull(clip.xcCommerceCouponId);
        CouponsDTO coupons = api.getCouponsWithAuth("Bearer " + App.getAccessToken()).execute().body();
        List<Coupon> list = ModelMapper.INSTANCE.toModel(coupons.coupons);
        Coupon clipped = null;
        // The loop keeps the last coupon whose id is C1001. If none matches, clipped stays null
        // and the assertion below throws.
        for (Coupon c : list) {
            if (c.getMetroCouponId().equals("C1001")) clipped = c;
        }
        assertTrue(clipped.isClipped());
        // Descriptions are localized, and the French text is read by its language code.
        assertEquals("Pain", clipped.getDescription1().getString("fr"));
        // The image path is built from the app preferences and points at the local server's base
        // URL.
        assertTrue(clipped.getImagePathFrom(AppPreferences.getInstance(context)).startsWith(AppRunner.server.baseUrl()));
        // Only one coupon is clipped, so the total equals its value in dollars. For example, 250
        // cents gives 250 / 100f = 2.5, matched within 0.001.
        assertEquals(clipped.getValueInCents() / 100f, coupons.totalAmountClippedCoupons, 0.001f);
    }
}
