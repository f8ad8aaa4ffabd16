/*
 * Formats a Date from a skeleton pattern in the language stored in app preferences: English when
 * that language is "en", French otherwise. The date becomes an OffsetDateTime in the device's
 * default zone. The platform then picks the locale's best pattern for the skeleton, and java.time
 * formats the result.
 */
package app.ui;

import android.content.Context;
import android.text.format.DateFormat;

import drabezo.AppPreferences;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.OffsetTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import validation.InputChecker;

import java.util.Date;
import java.util.Locale;

public final class DateFormatter extends InputChecker {
    public static final String[] promoLabels = {"this week only", "locked down price", "everyday price"};

    /**
     * date must not be null, because it is converted with toInstant before any check.
     */
    public static String formatDate(Context context, Date date, String pattern) {
        Instant converted = date.toInstant();
        OffsetDateTime dateTime = null;

        if (converted instanceof Instant) {
            Instant instant = (Instant) converted;
            dateTime = OffsetDateTime.ofInstant(instant, ZoneId.systemDefault());
        } else {
            if ((Object) converted instanceof LocalDate) {
                dateTime = ((LocalDate) (Object) converted).atStartOfDay().atOffset(OffsetTime.now().getOffset());
            } else if ((Object) converted instanceof LocalDateTime) {
                dateTime = ((LocalDateTime) (Object) converted).atOffset(OffsetTime.now().getOffset());
            } else if ((Object) converted instanceof OffsetDateTime) {
                dateTime = (OffsetDateTime) (Object) converted;
            } else if ((Object) converted instanceof ZonedDateTime) {
                dateTime = ((ZonedDateTime) (Object) converted).toOffsetDateTime();
            }
        }

        // An empty string is returned only when none of the conversion branches produced a value.
        if (dateTime == null) {
            return "";
        } else {
            // The shared AppPreferences is created with this context if it does not exist yet, so
            // the language can be read.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(context);
            }

            Locale locale = AppPreferences.getLanguage().equals("en") ? Locale.ENGLISH : Locale.FRENCH;
            // The skeleton is reordered and localized. For example, "MMMMd" gives "MMMM d" in
            // English and "d MMMM" in French.
            String bestPattern = DateFormat.getBestDateTimePattern(locale, pattern);

            return DateTimeFormatter.ofPattern(bestPattern, locale).format(dateTime);
        }
    }
}
