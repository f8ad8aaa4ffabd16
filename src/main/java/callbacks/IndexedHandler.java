package callbacks;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.model.Message;

/**
 * One observer class for several account screens; kind selects the branch and target is the
 * screen.
 */
public final class IndexedHandler implements Observer {
    public final int kind;
    public final Object target;

    public IndexedHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        // Kinds 0 and 1 take a CompleteAccountActivity as target. Every other kind takes a
        // ProfileActivity, and the casts fail on any other pairing.
        switch (kind) {
            case 0: {
                // The account was saved: the preferences step follows.
                CompleteAccountActivity activity = (CompleteAccountActivity) target;
                // A null value means no saved account, so nothing opens.
                if (obj == null) {
                    return;
                }
                Intent intent = new Intent(activity, PreferenceActivity.class);
                // Carries the onboarding flag through to the preferences screen.
                intent.putExtra("FROM_ON_BOARDING", activity.fromOnBoarding);
                activity.startActivity(intent);
                return;
            }
            case 1:
                // The value must be a Message for this kind.
                CompleteAccountActivity.showError((CompleteAccountActivity) target, (Message) obj);
                return;
            default:
                // A saved or reloaded profile comes with its token; none means the request failed.
                ProfileActivity.onSaveCompleted((ProfileActivity) target, obj != null);
                return;
        }
    }
}
