/*
 * Glide request manager whose builders are always GlideRequestBuilder instances, and whose options
 * passed to r are always stored as GlideRequestOptions. j creates the typed builder that
 * asDrawable and loadDrawable build on, so loadDrawable returns a drawable builder that already
 * has its string model set.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle requestTracker, RequestManagerTreeNode treeNode, Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @Override
    public final RequestBuilder j(Class resourceClass) {
        // Passes this manager as the owner, together with two inherited fields, so every builder
        // the manager creates is a GlideRequestBuilder.
        return new GlideRequestBuilder<>(this.p, this, resourceClass, this.q);
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final void r(w4.g options) {
        // Options of any other class go through b on a fresh GlideRequestOptions before being
        // stored, so later chained calls keep the app's options type.
        if (options instanceof GlideRequestOptions) {
            super.r(options);
        } else {
            super.r(new GlideRequestOptions().b(options));
        }
    }

    public final RequestBuilder asDrawable() {
        return j(Drawable.class);
    }

    public final GlideRequestBuilder<Drawable> loadDrawable(String string) {
        // The cast holds because j builds a GlideRequestBuilder and its O override casts its
        // result to that class.
        return (GlideRequestBuilder<Drawable>) asDrawable().O(string);
    }
}
