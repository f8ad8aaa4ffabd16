/*
 * Pushes a form's result, messages and loading state into three LiveData holders. Each post method
 * does nothing when its holder is null, and each uses setValue, so it must be called on the main
 * thread. Messages go through setEvent, so each is delivered once.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

import app.recycler.ApiRepository;

import com.allara.foodbasics.model.Message;

public class FormLiveDataObserver<T> {
    public final MutableLiveData<Boolean> loadingData;
    public final EventLiveData<Message> messageData;
    public final MutableLiveData<T> resultData;

    public FormLiveDataObserver(MutableLiveData<Boolean> loadingData, EventLiveData<Message> messageData, MutableLiveData<T> resultData) {
        this.loadingData = loadingData;
        this.messageData = messageData;
        this.resultData = resultData;
    }

    public static <X extends ApiRepository, Y> FormLiveDataObserver<Y> from(FormViewModel<X, Y> formViewModel) {
        // Shares the view model's own holders, so posts reach whatever observes that view model.
        return new FormLiveDataObserver<>(formViewModel.loading, formViewModel.messages, formViewModel.data);
    }

    public void postData(T value) {
        MutableLiveData<T> result = this.resultData;
        if (result != null) {
            result.setValue(value);
        }
    }

    public void postMessage(Message message) {
        EventLiveData<Message> eventLiveData = this.messageData;
        if (eventLiveData != null) {
            eventLiveData.setEvent(message);
        }
    }

    public final void postLoading(Boolean isLoading) {
        MutableLiveData<Boolean> loading = this.loadingData;
        if (loading != null) {
            loading.setValue(isLoading);
        }
    }
}
