// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the short (minified) name under which some bindings take DataBindingComponent.
// DataBindingComponent extends it, so a component passes wherever e_2 is asked for.
package androidx.databinding;

public interface e_2 {
}
