/*
 * Callbacks a view implements to receive a form's result, messages and loading state.
 */
package app.livedata;

import com.allara.foodbasics.model.Message;

public interface ViewCallbacks<T> {
    void onData(T data);

    void onMessage(Message message);

    void onLoading(Boolean isLoading);
}
