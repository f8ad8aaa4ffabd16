/*
 * Base font creator whose resource and stream methods copy font data into a cache file, load a
 * Typeface from it and delete the file on every path. selectBestMatch picks the item closest to a
 * requested bold and italic style, for any item type, through a FontAttributes adapter.
 * findBestFontInfo applies it to FontUriEntry arrays. FallbackTypefaceCreator overrides these
 * methods with platform font builders.
 */
package app.typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import fontprovider.FontUriEntry;
import fontresources.FontFamilyResources;

import j$.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.InputStream;

public class TypefaceCreator {

    public TypefaceCreator() {
        new ConcurrentHashMap<>();
    }

    /**
     * Adapter that lets selectBestMatch read the weight and italic flag of any item type.
     */
    public interface FontAttributes<T> {
        int getWeight(T item);

        boolean isItalic(T item);
    }

    public Typeface createFromContentUris(Context context, FontUriEntry[] fontUriEntries, int style) {
        throw null;
    }

    public Typeface createFromFontFamily(Context context, FontFamilyResources.FontsResult fontsResult, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File cacheFile = FontCacheHelper.getCacheFile(context);
        // Without a cache file nothing is written and null is returned.
        if (cacheFile == null) {
            return null;
        }
        try {
            if (!FontCacheHelper.writeResource(cacheFile, resources, resourceId)) {
                cacheFile.delete();
                return null;
            }
            // The file is deleted right after the Typeface is created from it, so the cache file
            // lives only for this call.
            Typeface typefaceCreateFromFile = Typeface.createFromFile(cacheFile.getPath());
            cacheFile.delete();
            return typefaceCreateFromFile;
        } catch (RuntimeException unused) {
            cacheFile.delete();
            return null;
        } catch (Throwable error) {
            cacheFile.delete();
            throw error;
        }
    }

    public Typeface createFromStream(Context context, InputStream inputStream) {
        File cacheFile = FontCacheHelper.getCacheFile(context);
        if (cacheFile == null) {
            return null;
        }
        try {
            // Same cache-file sequence as createFromResource, with the data copied from the
            // stream.
            if (!FontCacheHelper.writeStream(cacheFile, inputStream)) {
                cacheFile.delete();
                return null;
            }
            Typeface typefaceCreateFromFile = Typeface.createFromFile(cacheFile.getPath());
            cacheFile.delete();
            return typefaceCreateFromFile;
        } catch (RuntimeException unused) {
            cacheFile.delete();
            return null;
        } catch (Throwable error) {
            cacheFile.delete();
            throw error;
        }
    }

    public FontUriEntry findBestFontInfo(int style, FontUriEntry[] fontUriEntries) {
        return selectBestMatch(fontUriEntries, style, new FontEntryAttributes());
    }

    // Lower score wins: weight distance counts double, a slant mismatch adds one.
    public static <T> T selectBestMatch(T[] items, int style, FontAttributes<T> fontAttributes) {
        int targetWeight;
        int italicPenalty;
        // Bit 1 of style selects weight 700 over 400, and bit 2 selects italic.
        if ((style & 1) == 0) {
            targetWeight = 400;
        } else {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        T best = null;
        int bestScore = Integer.MAX_VALUE;
        for (T item : items) {
            // The raw weight gap is doubled, so a 100-unit gap scores 200 while a slant mismatch
            // adds only 1, and weight nearly always decides. Example: for style 1, a 600 italic
            // item scores 201 and a 700 italic item scores 1, so 700 italic is picked.
            int weight = Math.abs(fontAttributes.getWeight(item) - targetWeight) * 2;
            if (fontAttributes.isItalic(item) == italic) {
                italicPenalty = 0;
            } else {
                italicPenalty = 1;
            }
            int score = weight + italicPenalty;
            // Only a strictly lower score replaces the best, so the first of tied items wins; an
            // empty array returns null.
            if (best == null || bestScore > score) {
                best = item;
                bestScore = score;
            }
        }
        return best;
    }
}
