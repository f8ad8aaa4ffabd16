/*
 * Abstract type joining the application injector with Hilt entry points for the fragment context
 * flag, the retained-component builder and the service builder; SingletonComponent implements
 * them.
 */
package app.di;

public abstract class SingletonComponentBase implements FoodBasicsApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
