// Stand-in for the flyer SDK (not served by any registry): downloads page and item images.
package rendering;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import util.BitmapCache;

/** Fetches an image in the background and hands it over on the main thread. */
public final class BitmapLoader {
    public interface Callback {
        void onBitmap(Bitmap bitmap);
    }

    /** Images already fetched; none are kept while this is null. */
    public BitmapCache cache;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    public void load(String url, Callback callback) {
        Bitmap cached = cache != null ? cache.get(url) : null;
        if (cached != null) {
            callback.onBitmap(cached);
            return;
        }
        executor.execute(() -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.w("BitmapLoader", "No image at " + url + ": " + response.code());
                    return;
                }
                byte[] bytes = response.body().bytes();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                main.post(() -> {
                    if (cache != null) {
                        cache.put(url, bitmap);
                    }
                    callback.onBitmap(bitmap);
                });
            } catch (Exception e) {
                Log.w("BitmapLoader", "Image " + url + " failed", e);
            }
        });
    }
}
