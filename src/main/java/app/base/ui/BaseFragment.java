/*
 * Binds views with ButterKnife when the fragment's view is created and unbinds them when the view
 * is destroyed. It also drives a shared FragmentHelper from lifecycle callbacks: saving state and
 * pausing mark it paused, resuming calls resume, and destroying calls destroy. A static helper
 * walks up the parent chain to find the topmost enclosing fragment.
 */
package app.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.FragmentHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public Unbinder unbinder;

    public final FragmentHelper helper = new FragmentHelper();

    /**
     * Gives every instance an arguments bundle from construction, so getArguments() is non-null
     * before any caller fills it.
     */
    public BaseFragment() {
        if (this.getArguments() == null) {
            this.setArguments(new Bundle());
        }
    }

    /**
     * Recurses through getParentFragment until a fragment has no parent; for C nested in B nested
     * in A it returns A, and a null input returns null.
     */
    static Fragment findRootFragment(Fragment fragment) {
        return fragment != null && fragment.getParentFragment() != null ? findRootFragment(fragment.getParentFragment()) : fragment;
    }

    /**
     * Starts from the parent, so a fragment with no parent gets null rather than itself.
     */
    public final Fragment getRootFragment() {
        return BaseFragment.findRootFragment(this.getParentFragment());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Sets the flag under the helper's own monitor, the same lock onPause uses.
        synchronized (this.helper) {
            this.helper.paused = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Declares the checked exception so that the catch below compiles
            if (false) {
                throw (ClassNotFoundException) null;
            }
            unbinder = ButterKnife.bind(this, view);
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.helper.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.helper.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        synchronized (this.helper) {
            this.helper.paused = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stays null if onViewCreated never ran, so there is nothing to unbind.
        if (this.unbinder != null) {
            try {
                // Declares the checked exception so that the catch below compiles
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                this.unbinder.unbind();
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    public final FragmentHelper getHandler() {
        return this.helper;
    }
}
