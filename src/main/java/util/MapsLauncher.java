package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URI (a web address or a geo: location) in the app that handles it, such as a maps app.
 */
public final class MapsLauncher {

    private MapsLauncher() {
    }

    public static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Throws ActivityNotFoundException when no installed app handles the URI.
        context.startActivity(intent);
    }
}
