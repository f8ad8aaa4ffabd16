/*
 * Builds Typefaces from font content URIs, font resources or a single resource, using the platform
 * Font and FontFamily builders. Each entry becomes a Font with its own weight, slant and
 * collection index. Fonts that load are gathered into one FontFamily, and the Typeface's style is
 * taken from the family member closest to the requested style by styleDistance. A failed entry is
 * skipped, while an unexpected error makes the whole call return null. The two methods that return
 * a FontUriEntry or read a stream throw unconditionally.
 */
package app.typeface;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import fontprovider.FontUriEntry;
import fontresources.FontFamilyResources;

import java.io.IOException;
import java.io.InputStream;

public final class FallbackTypefaceCreator extends TypefaceCreator {
    /**
     * Style bit 1 asks for bold (weight 700, else 400) and bit 2 for italic (slant 1, else 0). The
     * first font is the starting best, and only a strictly smaller distance replaces it, so ties
     * keep the earlier font. Example: style 3 wants 700 italic; a 400 italic font scores 3 and a
     * 700 upright font scores 2, so the upright bold font is chosen. The family must hold at least
     * one font, which both callers ensure.
     */
    public static Font findBestFont(FontFamily fontFamily, int style) {
        FontStyle fontStyle = new FontStyle((style & 1) != 0 ? 700 : 400, (style & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int bestDistance = styleDistance(fontStyle, font.getStyle());
        for (int index = 1; index < fontFamily.getSize(); index++) {
            Font candidate = fontFamily.getFont(index);
            int candidateDistance = styleDistance(fontStyle, candidate.getStyle());
            if (candidateDistance < bestDistance) {
                font = candidate;
                bestDistance = candidateDistance;
            }
        }
        return font;
    }

    // Each 100 units of weight difference count 1, a slant mismatch counts 2.
    public static int styleDistance(FontStyle fontStyle, FontStyle otherStyle) {
        int slantPenalty;
        // Integer division drops remainders, so weights 400 and 550 are 1 apart, while 400 and 450
        // count as equal.
        int weightDistance = Math.abs(fontStyle.getWeight() - otherStyle.getWeight()) / 100;
        int slant = fontStyle.getSlant();
        // A slant mismatch costs as much as a 200-unit weight gap.
        if (slant != otherStyle.getSlant()) {
            slantPenalty = 2;
        } else {
            slantPenalty = 0;
        }
        return slantPenalty + weightDistance;
    }

    @Override
    public final Typeface createFromContentUris(Context context, FontUriEntry[] fontUriEntries, int style) {
        FontFamily.Builder nextBuilder;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            int length = fontUriEntries.length;
            FontFamily.Builder familyBuilder = null;
            for (int index = 0; index < length; index++) {
                FontUriEntry fontUriEntry = fontUriEntries[index];
                try {
                    // Each URI is opened read-only. A null descriptor or an IOException skips just
                    // that entry, and the remaining entries still load.
                    ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(fontUriEntry.uri, "r", null);
                    if (descriptor != null) {
                        try {
                            Font fontBuild = new Font.Builder(descriptor).setWeight(fontUriEntry.weight).setSlant(fontUriEntry.italic ? 1 : 0).setTtcIndex(fontUriEntry.ttcIndex).build();
                            // The first font that loads creates the family builder, since
                            // FontFamily.Builder needs one font up front; later fonts are added to
                            // it.
                            if (familyBuilder == null) {
                                nextBuilder = new FontFamily.Builder(fontBuild);
                            } else {
                                familyBuilder.addFont(fontBuild);
                                nextBuilder = familyBuilder;
                            }
                            familyBuilder = nextBuilder;
                        } catch (Throwable error) {
                            // If building fails, the descriptor is still closed, with any close
                            // failure attached as suppressed. An IOException then skips only this
                            // entry, and other exceptions reach the outer catch and return null.
                            try {
                                descriptor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            throw error;
                        }
                        descriptor.close();
                    }
                } catch (IOException unused) {
                }
            }
            // If no font loaded there is no family, so null is returned and findBestFont is never
            // asked about an empty family.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = familyBuilder.build();
            // The built family becomes the Typeface's fallback family, and setStyle uses the
            // stored style of the member nearest the request.
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findBestFont(fontFamilyBuild, style).getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontFamily(Context context, FontFamilyResources.FontsResult fontsResult, Resources resources, int style) {
        FontFamily.Builder nextBuilder;
        try {
            FontFamilyResources.FontFileEntry[] fontFileEntries = fontsResult.entries;
            int length = fontFileEntries.length;
            FontFamily.Builder familyBuilder = null;
            for (int index = 0; index < length; index++) {
                FontFamilyResources.FontFileEntry fontFileEntry = fontFileEntries[index];
                try {
                    // Unlike the URI path, resource fonts also carry their variation settings. An
                    // IOException skips just this entry, while other exceptions end the call with
                    // null.
                    Font fontBuild = new Font.Builder(resources, fontFileEntry.resourceId).setWeight(fontFileEntry.weight).setSlant(fontFileEntry.italic ? 1 : 0).setTtcIndex(fontFileEntry.ttcIndex).setFontVariationSettings(fontFileEntry.variationSettings).build();
                    if (familyBuilder == null) {
                        nextBuilder = new FontFamily.Builder(fontBuild);
                    } else {
                        familyBuilder.addFont(fontBuild);
                        nextBuilder = familyBuilder;
                    }
                    familyBuilder = nextBuilder;
                } catch (IOException unused) {
                }
            }
            if (familyBuilder == null) {
                return null;
            }
            FontFamily fontFamilyBuild = familyBuilder.build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(findBestFont(fontFamilyBuild, style).getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            // The Typeface takes the style stored in the font itself, and any exception while
            // building returns null.
            Font fontBuild = new Font.Builder(resources, resourceId).build();
            FontFamily fontFamilyBuild = new FontFamily.Builder(fontBuild).build();
            return new Typeface.CustomFallbackBuilder(fontFamilyBuild).setStyle(fontBuild.getStyle()).build();
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public final FontUriEntry findBestFontInfo(int style, FontUriEntry[] fontUriEntries) {
        // Always throws, as does createFromStream below; callers need the URI, family or resource
        // methods of this class.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
