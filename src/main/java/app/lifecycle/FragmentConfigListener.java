/*
 * Lets callers register configuration-change consumers and fragment configuration callbacks with
 * whatever implements it.
 */
package app.lifecycle;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentConfigCallback;

import functions.ValueConsumer;

public interface FragmentConfigListener {
    void addConfigurationListener(ValueConsumer<Configuration> listener);
    void addFragmentListener(FragmentConfigCallback fm);
}
