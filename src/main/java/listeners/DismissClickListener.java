package listeners;

import android.view.View;

import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.ui.DialogManager;

/**
 * Click listener shared by several screens; kind selects the action: 3 opens the home screen's
 * product finder, 5 dismisses the shared dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DismissClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 3 dismisses, not only 5, and its target must then be a
        // DialogManager.
        switch (kind) {
            case 3:
                ((HomeFragment) target).openProductFinder();
                return;
            default:
                ((DialogManager) target).dismiss();
                return;
        }
    }
}
