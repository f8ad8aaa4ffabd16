/*
 * Shows full-screen success toasts from custom layouts and cancels each one after a pause time
 * taken from app configuration. Each toast is reported as an analytics screen view when a SCREEN_
 * resource matches the activity. One method shows an image and a title with pause type 0. The
 * other shows a title and body text with a pause type chosen by the caller.
 */
package app.ui;

import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.metro.foodbasics.R;

import config.AppConfigProvider;

public final class ToastHelper {
    public static void showSuccessToast(FragmentActivity activity, int drawable, int title) {
        if (activity == null) {
            return;
        }
        // The key is the activity's simple class name plus _toast; for example, MainActivity looks
        // up SCREEN_MainActivity_toast. No resource means no report.
        String screenName = AnalyticsHelper.getScreenString(activity, activity.getClass().getSimpleName().concat("_toast"));
        if (screenName != null) {
            AnalyticsHelper.getAnalytics(activity).setCurrentScreen(activity, screenName, null);
        }

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.FILL, 0, 0);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_new_success_toast, null, false);
        // The full-screen toast keeps its content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view, ToastHelper::padForSystemBars);
        ImageView image = view.findViewById(R.id.background_image);
        image.setImageResource(drawable);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(title);

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();

        // LENGTH_LONG sets the upper limit, and the delayed cancel can end the toast sooner, after
        // the pause configured for type 0. The Handler uses the calling thread's looper, so this
        // must run on a thread that has one, normally the main thread.
        new Handler().postDelayed(toast::cancel, AppConfigProvider.getConfig().getPauseTimeByType(0));
    }

    public static void showSuccessToastWithText(FragmentActivity activity, int title, int text, int pauseType) {
        if (activity == null) {
            return;
        }
        // An id of 0 means no text and leaves that view empty, instead of passing 0 to getString.
        String titleText = title != 0 ? activity.getString(title) : "";
        String textText = text != 0 ? activity.getString(text) : "";

        String screenName = AnalyticsHelper.getScreenString(activity, activity.getClass().getSimpleName().concat("_toast"));

        if (screenName != null) {
            AnalyticsHelper.getAnalytics(activity).setCurrentScreen(activity, screenName, null);
        }

        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.FILL, 0, 0);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_success_toast, null, false);
        // The full-screen toast keeps its content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view, ToastHelper::padForSystemBars);
        TextView titleView = view.findViewById(R.id.title);
        titleView.setText(titleText);
        TextView textView = view.findViewById(R.id.text);
        textView.setText(textText);

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
        // pauseType chooses the configured delay, where showSuccessToast always uses type 0.
        new Handler().postDelayed(toast::cancel, AppConfigProvider.getConfig().getPauseTimeByType(pauseType));
    }

    /**
     * Pads the view by the system bar insets on each side and returns the insets unconsumed, so
     * other listeners still receive them.
     */
    private static WindowInsetsCompat padForSystemBars(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
