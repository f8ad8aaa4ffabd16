/*
 * Abstract type joining the app's ServiceComponent interface with Hilt's service component.
 */
package app.di;

import injection.ServiceComponent;

public abstract class ServiceComponentBase implements ServiceComponent, dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {}
