// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the short (minified) name under which some screens call DataBindingUtil
// (f_2.d() = getDefaultComponent(), f_2.g(activity, layoutId) = setContentView).
package androidx.databinding;

public class f_2 extends DataBindingUtil {
    private f_2() {
    }
}
