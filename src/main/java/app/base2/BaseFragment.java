package app.base2;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the tab fragments: subclasses load their content in loadData, and the subscriptions
 * they add to disposables are disposed with the fragment.
 */
public abstract class BaseFragment extends app.base.ui.BaseFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Loads or reloads what the fragment shows.
     */
    public abstract void loadData();

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Called by the navigation screen when connectivity changes. Does nothing here. Subclasses
     * may override it.
     */
    public void onConnectivityChanged() {
    }
}
