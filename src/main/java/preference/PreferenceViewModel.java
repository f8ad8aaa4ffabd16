package preference;

import com.allara.foodbasics.model.UserProfile;

import app.livedata.FormViewModel;

/**
 * View model of the preferences screen; its result is the updated profile.
 */
public final class PreferenceViewModel extends FormViewModel<PreferenceRepository, UserProfile> {
}
