package app.di;

/**
 * Base for the singleton component.
 */
public abstract class SingletonComponentBase implements FoodBasicsApplicationInjector, sc.a_2.a_3, dagger.hilt.android.internal.managers.c_2.a_2,
    dagger.hilt.android.internal.managers.g.a_2, xc.a_2 {}
