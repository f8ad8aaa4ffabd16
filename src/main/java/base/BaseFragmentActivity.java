package base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * Activity that hosts one fragment, the one getFragmentClass names, as its whole content. The
 * intent's extras become the fragment's arguments.
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    public abstract Class<? extends Fragment> getFragmentClass();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a configuration change the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // Created through the fragment factory, the same way the manager recreates it on
            // restore.
            Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getFragmentClass().getName());
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Arguments the fragment already set are kept. Extras with the same key overwrite
                // them.
                Bundle arguments = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
                arguments.putAll(extras);
                fragment.setArguments(arguments);
            }
            // The fragment fills the activity's content view, so no layout is set.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment)
                    .commit();
        }
    }
}
