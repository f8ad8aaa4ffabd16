/*
 * Inflates the legal layout and gives each of its three links its own click listener, each holding
 * this fragment.
 */
package app.features.hilt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.metro.foodbasics.R;

/**
 * The legal page: its links (terms of use, cookie policy, accessibility) open in the web view.
 */
public class LegalFragment extends LegalFragmentBase {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_legal, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listeners are set after super, once the inflated view exists.
        view.findViewById(R.id.legal_link_terms_of_use).setOnClickListener(new TermsOfUseClickListener(this));
        view.findViewById(R.id.legal_link_cookies).setOnClickListener(new PlusClickListener(0, this));
        view.findViewById(R.id.legal_link_accessibility).setOnClickListener(new AccessibilityLinkClickListener(this));
    }
}
