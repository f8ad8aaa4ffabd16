/*
 * Date helpers for coupon expiry, plus two small view and list helpers. Expiry dates arrive as
 * yyyy-MM-dd strings and are parsed in the default time zone. They are compared with local
 * midnight today to count whole days left, and setExpireText turns that count into one of four
 * messages. showError reveals an error layout, and containsStoreId searches a store list by id.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allara.foodbasics.model.Store;
import com.metro.foodbasics.R;

import validation.InputChecker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public final class TimeUtils {

    // Counts whole days from today's midnight to the parsed date, truncated toward zero: tomorrow
    // gives 1, today 0 and yesterday -1. An empty or unparsable string makes parseDate return
    // null; the exception that follows is caught and also gives -1.
    public static int daysUntilExpire(String dateStr) {
        Calendar cal = getTodayCalendar();
        long diff;

        try {
            Date date = parseDate(dateStr);
            diff = date.getTime() - cal.getTimeInMillis();

            long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);

            return (int) days;
        } catch (Exception e) {
            Log.e("Time Utils", "daysAfterExpire: ", e);
            return -1;
        }
    }

    public static Calendar getTodayCalendar() {
        Calendar cal = Calendar.getInstance();
        // The hour is set to 0 and the smaller fields are cleared, so the calendar means local
        // midnight today.
        cal.set(Calendar.HOUR_OF_DAY, 0);

        cal.clear(Calendar.AM_PM);
        cal.clear(Calendar.MINUTE);
        cal.clear(Calendar.SECOND);
        cal.clear(Calendar.MILLISECOND);

        return cal;
    }

    public static Date parseDate(String dateStr) {
        if (InputChecker.isEmpty(dateStr)) {
            return null;
        }
        // Parses in the default time zone, like getTodayCalendar, so both ends of the day
        // difference are local midnights.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return format.parse(dateStr);
        } catch (ParseException e) {
            return null;
        }
    }

    public static void showError(LinearLayout root, int title_id) {
        if (root == null) {
            return;
        }
        // A title id of 0 hides the title view instead of setting its text. A null root does
        // nothing at all.
        if (title_id != 0) {
            TextView title = root.findViewById(R.id.error_title);
            title.setText(title_id);
        } else {
            root.findViewById(R.id.error_title).setVisibility(View.GONE);
        }

        root.setVisibility(View.VISIBLE);
    }

    public static void setExpireText(Context context, TextView expire, String dateStr) {
        Spanned text;
        int days = daysUntilExpire(dateStr);

        // For example, 5 days fills the format string with 5. Any negative count, from a past date
        // or an unreadable string, shows the expired message.
        if (days > 1) {
            text = Html.fromHtml(context.getString(R.string.coupon_detail_expire_format,
                    days));
        } else if (days == 1) {
            text = Html.fromHtml(context.getString(R.string.coupon_detail_expire_in_one_day));
        } else if (days == 0) {
            text = Html.fromHtml(context.getString(R.string.coupon_detail_expire_today));
        } else {
            text = Html.fromHtml(context.getString(R.string.coupon_detail_expired));
        }

        // The text is built even when the view is null; only setting it is skipped.
        if (expire != null) {
            expire.setText(text);
        }
    }

    // Returns true if any item has the given id. Each item must be a Store, or the cast throws.
    // For example, stores with ids 3 and 7 give true for 7 and false for 9.
    public static final boolean containsStoreId(List list, int storeId) {
        Iterator iterator = list.iterator();

        // A mismatch continues the loop. A match, or running out of items, reaches the return.
        // item is non-null only when a match was found, because running out leaves it null.
        while (true) {
            Object item = null;
            if (iterator.hasNext()) {
                item = iterator.next();

                if (((Store) item).getId() != storeId) {
                    continue;
                }
            }

            return item != null;
        }
    }
}
