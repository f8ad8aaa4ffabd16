package androidx.databinding;

/**
 * The app's data binding component. The data binding compiler generates this interface with one
 * getter per binding adapter class that has instance methods; the app's adapters are all static,
 * so it has no members.
 */
public interface DataBindingComponent {
}
