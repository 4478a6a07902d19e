// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the component interface that the bindings pass through. The app declares no
// binding adapters with instance methods, so it has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
