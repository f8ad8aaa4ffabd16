package app.store;

/**
 * A single unit of work with no result.
 */
public interface Task {
    void inject();
}
