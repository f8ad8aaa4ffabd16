package app.features.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.plus.LegalActivity;

/**
 * Listener registered by GeneratedLegalActivity. When onContextAvailable() is called it injects LegalActivity once
 * through the activity's component.
 */
public final class LegalActivityInjectionListener implements OnContextAvailableListener {
    public final GeneratedLegalActivity activity;

    public LegalActivityInjectionListener(GeneratedLegalActivity generatedLegalActivity) {
        this.activity = generatedLegalActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedLegalActivity generatedLegalActivity = this.activity;
        // Skips injection if it already ran, so repeated calls are harmless.
        if (!generatedLegalActivity.injected) {
            generatedLegalActivity.injected = true;
            ((LegalActivityEntryPoint) generatedLegalActivity.generatedComponent()).inject((LegalActivity) generatedLegalActivity);
        }
    }
}
