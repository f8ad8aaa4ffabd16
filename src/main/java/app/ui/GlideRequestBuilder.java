package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class GlideRequestBuilder<TranscodeType> extends RequestBuilder {
    /**
     * Passes the Glide instance, the owning manager, the target resource class and the context
     * straight to the superclass. In this code GlideRequestManager.j is the caller.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final w4.a_2 A(f4.e_2 transformation) {
        // Like every cast in this class, this assumes the superclass returns this builder or a
        // copy of the same runtime class; any other builder type would raise ClassCastException.
        return (GlideRequestBuilder) super.A(transformation);
    }

    @Override
    public final w4.a_2 B() {
        return (GlideRequestBuilder) super.B();
    }

    @Override
    public final w4.a_2 C(Resources.Theme theme) {
        return (GlideRequestBuilder) super.C(theme);
    }

    @Override
    public final w4.a_2 F() {
        return (GlideRequestBuilder) super.F();
    }

    @Override
    public final RequestBuilder G(w4.f_2 requestListener) {
        return (GlideRequestBuilder) super.G(requestListener);
    }

    @Override
    public final RequestBuilder H_2(w4.a_2 options) {
        return (GlideRequestBuilder) super.H_2(options);
    }

    @Override
    public final RequestBuilder M(Integer resourceId) {
        return (GlideRequestBuilder) super.M(resourceId);
    }

    @Override
    public final RequestBuilder N(Object model) {
        // Both model overloads go through P rather than their own superclass versions, so Object
        // and String models are handled by the same path.
        return (GlideRequestBuilder) P(model);
    }

    @Override
    public final RequestBuilder O(String string) {
        return (GlideRequestBuilder) P(string);
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> clone() {
        // The cast requires the superclass copy to keep the runtime class. The copy can then be
        // chained without changing this builder.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> j(Drawable drawable) {
        return (GlideRequestBuilder) super.j(drawable);
    }

    @Override
    public final GlideRequestBuilder u() {
        return (GlideRequestBuilder) super.u();
    }

    @Override
    public final GlideRequestBuilder<TranscodeType> v(Drawable drawable) {
        return (GlideRequestBuilder) super.v(drawable);
    }

    @Override
    public final w4.a_2 b(w4.a_2 other) {
        // Merging another options object goes through H_2, the same path as the H_2 override, so
        // both entry points apply options the same way.
        return (GlideRequestBuilder) super.H_2(other);
    }

    @Override
    public final w4.a_2 e_5() {
        // Returns a copy, not this builder, so changes made through the result do not affect the
        // original.
        return clone();
    }

    @Override
    public final w4.a_2 f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public final w4.a_2 g(h4.l_2 strategy) {
        return (GlideRequestBuilder) super.g(strategy);
    }

    @Override
    public final w4.a_2 i(o4.k_2 scale) {
        return (GlideRequestBuilder) super.i(scale);
    }

    @Override
    public final w4.a_2 n() {
        // Sets the inherited flag and returns this same builder. No superclass logic runs and no
        // copy is made, unlike the neighbouring overrides.
        I = true;
        return this;
    }

    @Override
    public final w4.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final w4.a_2 q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public final w4.a_2 r() {
        return (GlideRequestBuilder) super.r();
    }

    @Override
    public final w4.a_2 t(int width, int height) {
        return (GlideRequestBuilder) super.t(width, height);
    }

    @Override
    public final w4.a_2 w() {
        return (GlideRequestBuilder) super.w();
    }

    @Override
    public final w4.a_2 z(f4.f_2 option, Object value) {
        return (GlideRequestBuilder) super.z(option, value);
    }
}
