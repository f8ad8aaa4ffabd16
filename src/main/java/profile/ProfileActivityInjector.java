package profile;

import com.allara.foodbasics.feature.account.profile.ProfileActivity;

/**
 * The generated component is cast to this type to inject a ProfileActivity.
 */
public interface ProfileActivityInjector {
    /**
     * Fills the activity's injected fields; call it before they are read.
     */
    void injectProfileActivity(ProfileActivity activity);
}
