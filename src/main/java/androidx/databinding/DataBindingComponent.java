package androidx.databinding;

/**
 * Handed to every binding. The app's binding adapters are all static, so this declares nothing.
 */
public interface DataBindingComponent {
}
