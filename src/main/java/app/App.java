package app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Patterns;

import com.allara.foodbasics.dao.DaoSession;
import com.allara.foodbasics.dao.FlyerProductDao;
import com.allara.foodbasics.dao.GroceryProductDao;
import com.allara.foodbasics.dao.UserProfileDao;
import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.model.UserProfile;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * The session facade every screen uses: the database and DAO session opened by the application,
 * the signed-in user's profile (one USER_PROFILE row, present while signed in) and the small
 * input checks the forms share.
 */
public final class App {

    /** Set by FoodBasicsApplication.onCreate before any screen runs. */
    public static Database database;
    /**
     * Set alongside database; the DAO getters and profile methods dereference it, so none of them
     * may run before then.
     */
    public static DaoSession daoSession;

    /**
     * Stateless: the instance only groups the DAO getters, and everything else is static.
     */
    public static final App instance = new App();

    private App() {
    }

    public static App getInstance() {
        return instance;
    }

    public GroceryProductDao getGroceryProductDao() {
        return daoSession.getGroceryProductDao();
    }

    public FlyerProductDao getFlyerProductDao() {
        return daoSession.getFlyerProductDao();
    }

    public UserProfileDao getUserProfileDao() {
        return daoSession.getUserProfileDao();
    }

    /** Coupons the signed-in user has clipped; 0 for a guest. */
    public int getClippedCount() {
        UserProfile profile = getUserProfile();
        return profile == null ? 0 : profile.getClippedCount();
    }

    /**
     * The signed-in user's profile, or null for a guest. Each call reads the stored row afresh, so
     * a screen's edits stay apart from the stored profile until they are saved.
     */
    public static UserProfile getUserProfile() {
        // detachAll clears greenDAO's identity scope, so loadAll builds new objects instead of
        // returning cached ones a screen may have edited.
        daoSession.getUserProfileDao().detachAll();
        List<UserProfile> profiles = daoSession.getUserProfileDao().loadAll();
        // Only the first row counts; saveUserProfile leaves a single row.
        return profiles.isEmpty() ? null : profiles.get(0);
    }

    public static UserProfile getUser() {
        return getUserProfile();
    }

    public static UserProfile getCurrentUser() {
        return getUserProfile();
    }

    public static UserProfile getCurrentProfile() {
        return getUserProfile();
    }

    public static UserProfile getAccount() {
        return getUserProfile();
    }

    /** Stores the profile as the signed-in user's, replacing the one stored before. */
    public static void saveUserProfile(UserProfile userProfile) {
        UserProfileDao dao = daoSession.getUserProfileDao();
        // Runs as one transaction, so a failure leaves the previous profile in place rather than
        // none.
        daoSession.runInTx(() -> {
            List<UserProfile> stored = dao.loadAll();
            for (UserProfile profile : stored) {
                if (profile.getId() != userProfile.getId()) {
                    dao.delete(profile);
                }
            }
            // insertOrReplace overwrites a stored row with the same id, so signing in again as the
            // same user updates it in place.
            dao.insertOrReplace(userProfile);
        });
    }

    /** The signed-in user's access token, or null for a guest. */
    public static String getAccessToken() {
        UserProfile profile = getUserProfile();
        return profile == null ? null : profile.getToken();
    }

    /** True when a user is signed in, that is a profile with a token is stored. */
    public static boolean isLoggedIn() {
        // A stored profile with a null or blank token counts as signed out.
        return !isEmpty(getAccessToken());
    }

    public static boolean isSignedIn() {
        return isLoggedIn();
    }

    /** The landscape barcode shows the account's card, so turning the phone only acts when signed in. */
    public static boolean isRotationSensorEnabled() {
        return isLoggedIn();
    }

    /** Signs the user out: the stored profile is removed. */
    public static void logout(Context context) {
        // Only the profile table is cleared; the grocery and flyer tables are kept.
        daoSession.getUserProfileDao().deleteAll();
    }

    /**
     * Opens the sign-in screen; a signed-in user whose profile is incomplete goes to complete it,
     * unless leaving that screen, which opens sign-in.
     */
    public static void navigateToLogin(Context context) {
        UserProfile profile = getUserProfile();
        // A stored profile is enough here; unlike isLoggedIn, the token is not checked.
        boolean complete = profile != null && !profile.isProfileComplete() && !(context instanceof CompleteAccountActivity);
        Intent intent = new Intent(context, complete ? CompleteAccountActivity.class : SignInActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean isEmpty(String value) {
        // Whitespace-only text counts as empty, e.g. "  ".
        return value == null || value.trim().isEmpty();
    }

    /** A non-empty e-mail address of the usual form. */
    public static boolean isValidEmail(CharSequence email) {
        // The pattern must match the whole text, so leading or trailing spaces fail.
        return email != null && email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isEmailValid(CharSequence email) {
        return isValidEmail(email);
    }

    /** Password rule: at least eight characters. */
    public static boolean isEightCharsValid(CharSequence input) {
        // Counts chars, so "abcd1234" passes with exactly 8.
        return input != null && input.length() >= 8;
    }

    /** Password rule: at least one digit. */
    public static boolean containsNumber(CharSequence input) {
        if (input == null) return false;
        for (int i = 0; i < input.length(); i++) {
            // Character.isDigit accepts any Unicode digit, not only 0 to 9.
            if (Character.isDigit(input.charAt(i))) return true;
        }
        return false;
    }

    /** Password rule: at least one letter. */
    public static boolean containsLetter(CharSequence input) {
        if (input == null) return false;
        for (int i = 0; i < input.length(); i++) {
            // Character.isLetter accepts letters of any script, not only A to Z.
            if (Character.isLetter(input.charAt(i))) return true;
        }
        return false;
    }
}
