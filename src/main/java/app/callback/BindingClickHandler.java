package app.callback;

import android.view.View;

/**
 * Click listener that a data binding sets on a view; it forwards the click to the binding.
 */
public final class BindingClickHandler implements View.OnClickListener {

    public interface Listener {
        void onClick();
    }

    public final Listener listener;

    /**
     * The listener must be non-null; it is called on every click, and the clicked view is not
     * passed on.
     */
    public BindingClickHandler(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick();
    }
}
