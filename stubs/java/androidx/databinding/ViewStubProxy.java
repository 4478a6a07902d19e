// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime, not served by
// any registry): the full name of the ViewStub wrapper, whose work stands in g_2 (its short name).
package androidx.databinding;

import android.view.ViewStub;

public class ViewStubProxy extends g_2 {
    public ViewStubProxy(ViewStub viewStub) {
        super(viewStub);
    }
}
