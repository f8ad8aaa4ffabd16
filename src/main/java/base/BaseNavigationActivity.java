package base;

import android.os.Handler;
import android.os.Looper;

import app.base2.InjectableActivity;

/**
 * Base of the navigation screen, below its Hilt base: a main-thread handler for work posted
 * after a result, and the views hook.
 */
public abstract class BaseNavigationActivity extends InjectableActivity {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void initViews();
}
