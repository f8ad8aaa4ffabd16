package app.calsato;

import android.content.Context;
import android.content.res.Resources;

/**
 * Text of a push given as a localization key: the app's string resource of that name, formatted
 * with the arguments; null when the key is missing or names no string.
 */
public final class MessageTextResolver {

	private MessageTextResolver() {
	}

	public static String resolve(Context context, String key, String[] args) {
		if (key == null || key.length() == 0) {
			return null;
		}
		Resources resources = context.getResources();
		// Looked up by name among this package's strings; 0 means no such string.
		int id = resources.getIdentifier(key, "string", context.getPackageName());
		if (id == 0) {
			return null;
		}
		if (args == null || args.length == 0) {
			return resources.getString(id);
		}
		// The args fill the string's format specifiers in order, so %1$s takes args[0].
		return resources.getString(id, (Object[]) args);
	}
}
