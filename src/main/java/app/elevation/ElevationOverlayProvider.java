/*
 * Computes elevation-tinted surface colors from theme attributes read once at construction.
 * compositeOverlayIfNeeded blends the overlay color over a surface-colored background by an amount
 * that grows with elevation. It optionally adds a faint accent tint and keeps the background's
 * original alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import attrs.AttributeResolver;

import colors.ColorResolver;

import com.metro.foodbasics.R;

import graphics.ColorUtil;

public final class ElevationOverlayProvider {

    /**
     * round(255 * 0.02) = round(5.1) = 5, an alpha of about 2% for the accent tint.
     */
    public static final int ROUNDED_OFFSET = (int) Math.round(255 * 0.02);

    public final boolean overlayEnabled;
    public final int elevationColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        overlayEnabled = AttributeResolver.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);

        elevationColor = ColorResolver.getColor(context, R.attr.elevationOverlayColor, 0);

        accentColor = ColorResolver.getColor(context, R.attr.elevationOverlayAccentColor, 0);

        surfaceColor = ColorResolver.getColor(context, R.attr.colorSurface, 0);

        density = context.getResources().getDisplayMetrics().density;
    }

    public final int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
        // Only surfaces drawn with the theme's surface color get the overlay.
        if (overlayEnabled && ColorUtil.setAlphaComponent(backgroundColor, 255) == surfaceColor) {
            float density = this.density;
            float overlayAlpha;
            // Elevation is divided by density, so it is taken in pixels. For example, 16 px at
            // density 2 gives log1p(8) ≈ 2.197, times 4.5 plus 2 ≈ 11.9, so alpha ≈ 0.119. Zero or
            // negative density or elevation gives no overlay.
            if (!(density <= 0.0F) && !(elevation <= 0.0F)) {
                // Overlay alpha grows logarithmically with the elevation in dp, capped at 1.
                overlayAlpha = Math.min(((float) Math.log1p(elevation / density) * 4.5F + 2.0F) / 100.0F, 1.0F);
            } else {
                overlayAlpha = 0.0F;
            }
            // The input's alpha is saved because matching and blending use an opaque copy; it is
            // put back on the result below.
            int backgroundAlpha = Color.alpha(backgroundColor);
            int overlayColor = ColorResolver.layer(overlayAlpha, ColorUtil.setAlphaComponent(backgroundColor, 255), elevationColor);
            if (overlayAlpha > 0.0F && accentColor != 0) {
                overlayColor = ColorUtil.compositeColors(ColorUtil.setAlphaComponent(accentColor, ROUNDED_OFFSET), overlayColor);
            }
            backgroundColor = ColorUtil.setAlphaComponent(overlayColor, backgroundAlpha);
        }
        return backgroundColor;
    }
}
