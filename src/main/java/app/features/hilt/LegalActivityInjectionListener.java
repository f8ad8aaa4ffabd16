package app.features.hilt;

import com.allara.foodbasics.feature.plus.LegalActivity;

/**
 * Listener registered by GeneratedLegalActivity. When a() is called it injects LegalActivity once
 * through the activity's component.
 */
public final class LegalActivityInjectionListener implements e.b_2 {
    public final GeneratedLegalActivity activity;

    public LegalActivityInjectionListener(GeneratedLegalActivity generatedLegalActivity) {
        this.activity = generatedLegalActivity;
    }

    @Override
    public final void a() {
        GeneratedLegalActivity generatedLegalActivity = this.activity;
        // Skips injection if it already ran, so repeated calls to a() are harmless.
        if (!generatedLegalActivity.injected) {
            generatedLegalActivity.injected = true;
            ((LegalActivityEntryPoint) generatedLegalActivity.i()).inject((LegalActivity) generatedLegalActivity);
        }
    }
}
