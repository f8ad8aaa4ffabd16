package app.di;

/**
 * Base for view model components.
 */
public abstract class ViewModelComponentBase implements uc.c_2.b_2, xc.a_2 {}
