/*
 * Transform that returns the very Content object it is given, unchanged.
 */
package app.window.compat;

import androidx.annotation.NonNull;

public final class IdentityTransform implements Transform {
    @Override
    public final Content transform(@NonNull Content content) {
        return content;
    }
}
