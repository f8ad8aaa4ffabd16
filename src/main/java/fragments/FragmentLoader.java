package fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a child fragment into a container once: a fragment already restored under the tag is
 * reused, otherwise a new one is made with the arguments and added.
 */
public final class FragmentLoader {

    private FragmentLoader() {
    }

    public static Fragment load(FragmentManager manager, Class<? extends Fragment> fragmentClass, Bundle args, String tag, int containerId) {
        // Looking up the tag first reuses a fragment restored by the manager, so a second copy is
        // never stacked under the same tag.
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = manager.getFragmentFactory().instantiate(fragmentClass.getClassLoader(), fragmentClass.getName());
            fragment.setArguments(args);
            // commitNow attaches it before returning, so the caller gets an added fragment.
            manager.beginTransaction().replace(containerId, fragment, tag).commitNow();
        }
        return fragment;
    }
}
