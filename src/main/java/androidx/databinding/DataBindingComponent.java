package androidx.databinding;

/** Written by hand, as the Android Gradle plugin would generate it: no binding adapters here. */
public interface DataBindingComponent {
}
