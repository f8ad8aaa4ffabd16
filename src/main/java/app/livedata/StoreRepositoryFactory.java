/*
 * ViewModel factory that builds view models by reflection through their no-argument constructor.
 * It gives each FormViewModel the factory's repository as its host. A class without an accessible
 * no-argument constructor fails with a RuntimeException that wraps the reflection error. The
 * CreationExtras overload ignores the extras and defers to the plain create.
 */
package app.livedata;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.recycler.ApiRepository;

public final class StoreRepositoryFactory<X extends ApiRepository> implements ViewModelProvider.Factory {
    public final X application;

    public StoreRepositoryFactory(X application) {
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            T newInstance = modelClass.newInstance();
            if (newInstance instanceof FormViewModel) {
                FormViewModel formViewModel = (FormViewModel) newInstance;
                formViewModel.host = this.application;
            }
            return newInstance;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
