/*
 * Reads and writes app settings in the private preferences file named after the package plus
 * "_preferences", which is fetched again on every access. The language is taken from AppCompat's
 * application locales, or the device default when none is set, and is reduced to "fr" or "en";
 * LocaleHelper writes it into a context's resource configuration. A single instance is created on
 * first request and held in the companion. Most writes use apply and return before the data
 * reaches disk, while storeId and the identity date use commit and wait for the write.
 */
package drabezo

import android.content.Context
import android.content.SharedPreferences
import com.allara.foodbasics.model.enums.Environment
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationManagerCompat
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class AppPreferences(@JvmField val context: Context) {
    /**
     * Reads the stored integer id, using 3 when none is saved, and maps it through
     * Environment.findById.
     */
    val environment: Environment
        get() = Environment.findById(
            preferences.getInt("environment", 3)
        )

    /**
     * Looked up on each access rather than cached, and every read and edit in this class goes
     * through it.
     */
    val preferences: SharedPreferences
        get() = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )

    /**
     * Reports whether the user currently allows notifications for the app, and is not a stored
     * value.
     */
    val isServicesAvailable: Boolean
        get() = NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Stays true until markFirstTimeComplete has stored false.
     */
    val isFirstTime: Boolean
        get() = preferences.getBoolean("first_time", true)

    fun markFirstTimeComplete() {
        preferences.edit().putBoolean("first_time", false).apply()
    }

    fun setServicesStarted(started: Boolean) {
        preferences.edit().putBoolean("services_started", started).apply()
    }

    fun setNotificationForeground(boolean: Boolean) {
        preferences.edit().putBoolean("notification_foreground_flag", boolean).apply()
    }

    /**
     * Starts from 0 when no count is stored, so the first call stores 1.
     */
    fun incrementNotificationPopupCount() {
        val count = preferences.getInt("notification_popup_count", 0)
        preferences.edit().putInt("notification_popup_count", count + 1).apply()
    }

    /**
     * Written with commit, so the value is saved before the setter returns; reads 0 when no store
     * has been saved.
     */
    var storeId: Long
        set(value) {
            preferences.edit().putLong("store_id", value).commit()
        }
        get() = preferences.getLong("store_id", 0)


    var isProductFinderEnabled: Boolean
        set(value) {
            preferences.edit().putBoolean("store_has_product_finder", value).apply()
        }
        get() = preferences.getBoolean("store_has_product_finder", false)

    fun setProductFinderUrl(value: String?) {
        preferences.edit().putString("store_product_finder_url", value).apply()
    }

    fun getProductFinderUrl(): String? = preferences.getString("store_product_finder_url", null)

    fun setDiIdentityLastUpdate(date: OffsetDateTime?) {
        // A null date passes null to putString, which removes the key instead of storing text.
        val dateString = date?.let { it1 -> DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(it1) }
        val edit: SharedPreferences.Editor = preferences.edit()
        edit.putString("di identity last update", dateString)
        edit.commit()
    }

    val languageCode: String
        get() = getLanguage()

    /**
     * Applies the app's language to a context's resources.
     */
    object LocaleHelper {
        @JvmStatic
        fun apply(context: Context) {
            // Changes the resources' own configuration object in place, then applies it through
            // updateConfiguration.
            val configuration = context.resources.configuration
            configuration.setLocale(Locale(getLanguage()))
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }

        @JvmStatic
        fun getInstance(context: Context): AppPreferences = AppPreferences.getInstance(context)
    }

    companion object {
        @JvmField
        var instance: AppPreferences? = null

        @JvmStatic
        fun getLanguage(): String {
            // Only the first application locale is used, and it is null when AppCompat has no
            // app-specific locale.
            val locale = AppCompatDelegate.getApplicationLocales().get(0)
            return (locale ?: Locale.getDefault()).let {
                // Any language other than French, for example "de", gives "en".
                if (it.language == "fr") "fr"
                else "en"
            }
        }

        @JvmStatic
        fun getInstance(context: Context): AppPreferences {
            // Only the first call's context is kept; later calls ignore the context they pass in.
            if (instance == null) {
                instance = AppPreferences(context)
            }
            return instance!!
        }
    }
}
