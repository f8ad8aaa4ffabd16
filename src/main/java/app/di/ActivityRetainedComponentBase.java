package app.di;

/**
 * Marker set of interfaces for the retained component.
 */
public abstract class ActivityRetainedComponentBase implements rc.a_2, dagger.hilt.android.internal.managers.a_2.a_3,
    dagger.hilt.android.internal.managers.c_2.c_3, xc.a_2 {}
