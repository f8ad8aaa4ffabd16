package app.profile;

import androidx.databinding.Observable;
import androidx.lifecycle.t_2;

import app.App;
import app.livedata.FormLiveDataObserver;
import app.livedata.FormViewModel;
import app.recycler.ApiRepository;

import callbacks.StoreUpdateCallback;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.mapper.ModelMapper;

public final class ProfileViewModel extends FormViewModel<StoreApiService, String> {
    public final t_2<UserProfile> profile = new t_2<>();
    public final t_2<Boolean> validityFlag = new t_2<>();
    public final t_2<Boolean> profileValid = new t_2<>();
    /**
     * Recomputes profileValid whenever any profile property changes. A null profile counts as
     * invalid.
     */
    public final Observable.OnPropertyChangedCallback profileChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            boolean body = profile.d() != null && profile.d().isProfileValid();
            profileValid.j(body);
        }
    };

    /**
     * Loads the app-wide profile and attaches the validity callback to it. The callback is added
     * again on every call.
     */
    public void loadProfile() {
        profile.j(App.getUserProfile());
        UserProfile body = profile.d();
        if (body != null) {
            body.addOnPropertyChangedCallback(profileChangedCallback);
        }
    }

    public UserProfile getProfile() {
        return profile.d();
    }

    /**
     * Before the request, loading is set and the old result cleared. The token goes in a Bearer
     * value, and the callback gets the profile and the form observer to report back.
     */
    public void saveProfile() {
        ApiRepository repository = host;
        UserProfile userProfile = profile.d();
        FormLiveDataObserver formLiveDataObserver = FormLiveDataObserver.from(this);
        formLiveDataObserver.setLoading(Boolean.TRUE);
        formLiveDataObserver.setResult(null);
        repository.getApi()
                .updateProfile(ModelMapper.INSTANCE.toDTO(userProfile), "Bearer " + userProfile.getToken())
                .o(new StoreUpdateCallback(userProfile, formLiveDataObserver));
    }
}
