/*
 * Keeps final references to the views of a screen that pairs a horizontally scrolling chip group
 * with a vertically scrolling content area, two side panels, a toolbar, a loading bar and three
 * text views. The object holds no state beyond these ten references, which subclasses set once
 * through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ChipScrollBinding extends ViewDataBinding {
    @NonNull
    public final TextView             titleText;
    @NonNull
    public final ChipGroup            chipGroup;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final HorizontalScrollView chipScroll;
    @NonNull
    public final NestedScrollView     contentScroll;
    @NonNull
    public final MyToolbar toolbar;
    @NonNull
    public final TextView  subtitleText;
    @NonNull
    public final TextView  footerText;

    /**
     * Each argument is stored in the field of the same name, so a subclass must pass them in
     * exactly this order; most types differ and a swap would not compile, but swapping among the
     * three TextView slots or the two LinearLayout slots would compile.
     */
    protected ChipScrollBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , ChipGroup chipGroup
            , LinearLayout leftPanel
            , LinearLayout rightPanel
            , ProgressBar loadingBar
            , HorizontalScrollView chipScroll
            , NestedScrollView contentScroll
            , MyToolbar toolbar
            , TextView subtitleText
            , TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.chipGroup = chipGroup;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.loadingBar = loadingBar;
        this.chipScroll = chipScroll;
        this.contentScroll = contentScroll;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
