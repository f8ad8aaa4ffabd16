package base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Base of the fragments that are not tabs (the flyer's pages, its list, its product detail and
 * error screens): the subscriptions they add to disposables are disposed with the fragment.
 */
public abstract class BaseFragment extends app.base.ui.BaseFragment {
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear, not dispose: the subscriptions end, yet the container would still accept new ones
        // afterwards.
        disposables.clear();
    }
}
