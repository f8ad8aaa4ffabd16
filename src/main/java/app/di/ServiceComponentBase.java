package app.di;

import refresh.ServiceComponent;

/**
 * Base for service injection.
 */
public abstract class ServiceComponentBase implements ServiceComponent, xc.a_2 {}
