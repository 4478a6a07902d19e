/*
 * Subclasses NestedScrollView with no changes, so its scrolling and nested-scroll behaviour are
 * those of the library view; the two constructors cover creation from code and from a layout.
 */
package ir.brireto.cashbox.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolling content of the package purchase screens.
 */
public class CustomScrollView extends NestedScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
