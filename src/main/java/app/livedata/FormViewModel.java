/*
 * Base view model holding a form's result, one-shot messages and loading state, plus a repository
 * host that stays null until StoreRepositoryFactory assigns it after creation.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.recycler.ApiRepository;

import com.allara.foodbasics.model.Message;

public abstract class FormViewModel<X extends ApiRepository, T> extends ViewModel {
    public final MutableLiveData<T> data = new MutableLiveData<>();
    public final EventLiveData<Message> messages = new EventLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public X host;
}
