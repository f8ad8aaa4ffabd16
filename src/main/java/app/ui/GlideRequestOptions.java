package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class GlideRequestOptions extends w4.g {
    @Override
    public final w4.a_2 A(f4.e_2 transformation) {
        // Like every cast below, this throws ClassCastException if the superclass returns an
        // object of another class.
        return (GlideRequestOptions) super.A(transformation);
    }

    @Override
    public final w4.a_2 B() {
        return (GlideRequestOptions) super.B();
    }

    @Override
    public final w4.a_2 C(Resources.Theme theme) {
        return (GlideRequestOptions) super.C(theme);
    }

    @Override
    public final w4.a_2 F() {
        return (GlideRequestOptions) super.F();
    }

    @Override
    public final GlideRequestOptions b(w4.a_2<?> other) {
        // GlideRequestManager.r calls this on a new instance to take in options of another class,
        // and gets the result back as GlideRequestOptions.
        return (GlideRequestOptions) super.b(other);
    }

    @Override
    public final w4.a_2 c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public final Object clone() {
        // Java cloning goes through the superclass e_5, so both copy entry points behave the same.
        // The cast needs that copy to keep the runtime class.
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final w4.a_2 e_5() {
        return (GlideRequestOptions) super.e_5();
    }

    @Override
    public final w4.a_2 f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public final w4.a_2 g(h4.l_2 strategy) {
        return (GlideRequestOptions) super.g(strategy);
    }

    @Override
    public final w4.a_2 i(o4.k_2 scale) {
        return (GlideRequestOptions) super.i(scale);
    }

    @Override
    public final w4.a_2 j(Drawable drawable) {
        return (GlideRequestOptions) super.j(drawable);
    }

    @Override
    public final w4.a_2 n() {
        // Sets the flag and returns this same object. No superclass logic runs and no copy is
        // made.
        I = true;
        return this;
    }

    @Override
    public final w4.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final w4.a_2 q() {
        return (GlideRequestOptions) super.q();
    }

    @Override
    public final w4.a_2 r() {
        return (GlideRequestOptions) super.r();
    }

    @Override
    public final w4.a_2 t(int width, int height) {
        return (GlideRequestOptions) super.t(width, height);
    }

    @Override
    public final w4.a_2 u() {
        return (GlideRequestOptions) super.u();
    }

    @Override
    public final w4.a_2 v(Drawable drawable) {
        return (GlideRequestOptions) super.v(drawable);
    }

    @Override
    public final w4.a_2 w() {
        return (GlideRequestOptions) super.w();
    }

    @Override
    public final w4.a_2 z(f4.f_2 option, Object value) {
        return (GlideRequestOptions) super.z(option, value);
    }
}
