/*
 * Keeps references to a form screen's views. These include two nested bindings for included
 * layouts (includedToolbar and includedFooter), text and input views, two buttons, five section
 * layouts and a scroll view. The constructor passes root and localFieldCount to ViewDataBinding,
 * then looks up five more LinearLayouts by id under root, then stores the views the caller passed
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class FormBinding5 extends ViewDataBinding {

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final EditText inputField;

    /**
     * These two fields hold bindings rather than views. Each is the binding object of an included
     * layout, so its own fields give access to the views inside that include.
     */
    @NonNull
    public final LinearInfoBinding includedToolbar;

    @NonNull
    public final DetailRowBinding includedFooter;

    @NonNull
    public final LinearLayout sectionLayout1;

    @NonNull
    public final LinearLayout sectionLayout2;

    @NonNull
    public final LinearLayout sectionLayout3;

    @NonNull
    public final LinearLayout sectionLayout4;

    @NonNull
    public final LinearLayout sectionLayout5;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView counterText;
    public final LinearLayout headerLayout;
    public final LinearLayout summaryLayout;
    public final LinearLayout extraRowsLayout;
    public final LinearLayout scheduleLayout;
    public final LinearLayout warningLayout;

    /**
     * Views must be passed in the declared order. Same-typed parameters, such as sectionLayout1 to
     * sectionLayout5 or the four TextViews, could be swapped without a compile error and would
     * then bind the wrong view.
     */
    protected FormBinding5(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull TextView headerText,
            @NonNull Button leftButton,
            @NonNull Button rightButton,
            @NonNull TextView messageText,
            @NonNull EditText inputField,
            @NonNull LinearInfoBinding includedToolbar,
            @NonNull DetailRowBinding includedFooter,
            @NonNull LinearLayout sectionLayout1,
            @NonNull LinearLayout sectionLayout2,
            @NonNull LinearLayout sectionLayout3,
            @NonNull LinearLayout sectionLayout4,
            @NonNull LinearLayout sectionLayout5,
            @NonNull NestedScrollView scrollView,
            @NonNull TextView captionText,
            @NonNull TextView hintText,
            @NonNull TextView counterText
    ) {
        super(bindingComponent, root, localFieldCount);
        // These lookups search the root parameter and run before the passed-in fields are
        // assigned. A view that has the id but a different type throws ClassCastException here.
        this.headerLayout = root.findViewById(ir.brireto.cashbox.R.id.headerLayout);
        this.summaryLayout = root.findViewById(ir.brireto.cashbox.R.id.summaryLayout);
        this.extraRowsLayout = root.findViewById(ir.brireto.cashbox.R.id.extraRowsLayout);
        this.scheduleLayout = root.findViewById(ir.brireto.cashbox.R.id.scheduleLayout);
        this.warningLayout = root.findViewById(ir.brireto.cashbox.R.id.warningLayout);

        this.headerText = headerText;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageText = messageText;
        this.inputField = inputField;
        this.includedToolbar = includedToolbar;
        this.includedFooter = includedFooter;
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.scrollView = scrollView;
        this.captionText = captionText;
        this.hintText = hintText;
        this.counterText = counterText;
    }
}
