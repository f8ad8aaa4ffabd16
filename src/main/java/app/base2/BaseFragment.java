package app.base2;

import app.fragment.AppFragment;

public abstract class BaseFragment extends AppFragment {
    /**
     * Does nothing here. Subclasses may override it.
     */
    public void onDefaultHook() {
    }
}
