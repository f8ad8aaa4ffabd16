/*
 * Holds the user's profile for a form screen and keeps profileValid in step with it. loadProfile
 * takes the profile from App and attaches a property callback that recomputes validity on every
 * change. saveProfile sends the profile to the account API and reports progress through a
 * FormLiveDataObserver.
 */
package app.profile;

import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import app.App;
import app.livedata.FormLiveDataObserver;
import app.livedata.FormViewModel;
import app.recycler.ApiRepository;

import callbacks.StoreUpdateCallback;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.mapper.ModelMapper;

public final class ProfileViewModel extends FormViewModel<StoreApiService, String> {
    public final MutableLiveData<UserProfile> profile = new MutableLiveData<>();
    public final MutableLiveData<Boolean> validityFlag = new MutableLiveData<>();
    public final MutableLiveData<Boolean> profileValid = new MutableLiveData<>();
    public final Observable.OnPropertyChangedCallback profileChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // A null profile counts as invalid. profileValid stays unset until the first property
            // change after loadProfile.
            boolean body = profile.getValue() != null && profile.getValue().isProfileValid();
            profileValid.setValue(body);
        }
    };

    public void loadProfile() {
        profile.setValue(App.getUserProfile());
        UserProfile body = profile.getValue();
        if (body != null) {
            body.addOnPropertyChangedCallback(profileChangedCallback);
        }
    }

    public UserProfile getProfile() {
        return profile.getValue();
    }

    /**
     * Needs loadProfile to have set a non-null profile, since its token and DTO are read without a
     * check.
     */
    public void saveProfile() {
        ApiRepository repository = host;
        UserProfile userProfile = profile.getValue();
        FormLiveDataObserver formLiveDataObserver = FormLiveDataObserver.from(this);
        // Loading is posted and old data cleared before the request; StoreUpdateCallback then
        // handles the response.
        formLiveDataObserver.postLoading(Boolean.TRUE);
        formLiveDataObserver.postData(null);
        repository.getApi()
                .updateAccount(ModelMapper.INSTANCE.toDTO(userProfile), "Bearer " + userProfile.getToken())
                .enqueue(new StoreUpdateCallback(userProfile, formLiveDataObserver));
    }
}
