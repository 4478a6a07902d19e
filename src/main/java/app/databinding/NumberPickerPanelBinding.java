/*
 * Holds references to a panel's views: three buttons, two row layouts, five RelativeLayout slots,
 * a footer, two CustomNumberPicker fields named for hour and minute, two labels and three
 * dividers. NumberPickerPanelBindingImpl resolves these from its bindings array and passes them to
 * the protected constructor. The constructor registers root and localFieldCount with
 * ViewDataBinding before storing each one. No inflate factories are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.CustomNumberPicker;

public abstract class NumberPickerPanelBinding extends ViewDataBinding{

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final LinearLayout topRowLayout;

    @NonNull
    public final LinearLayout bottomRowLayout;

    /**
     * Five RelativeLayouts named by position. The Impl fills them from the non-consecutive slots
     * 8, 2, 9, 5 and 11, so their order here does not follow the order of the id table.
     */
    @NonNull
    public final RelativeLayout slotOneLayout;

    @NonNull
    public final RelativeLayout slotTwoLayout;

    @NonNull
    public final RelativeLayout slotThreeLayout;

    @NonNull
    public final RelativeLayout slotFourLayout;

    @NonNull
    public final RelativeLayout slotFiveLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final CustomNumberPicker hourPicker;

    @NonNull
    public final CustomNumberPicker minutePicker;

    @NonNull
    public final TextView startLabel;

    @NonNull
    public final TextView endLabel;

    @NonNull
    public final View dividerStart;

    @NonNull
    public final View dividerEnd;

    /**
     * Argument order is the only link between views and fields. Many parameters share a type
     * (three Buttons, three LinearLayouts, five RelativeLayouts, three Views), so a swap among
     * them compiles but binds the wrong view.
     */
    protected NumberPickerPanelBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull View dividerTop,
            @NonNull LinearLayout topRowLayout,
            @NonNull LinearLayout bottomRowLayout,
            @NonNull RelativeLayout slotOneLayout,
            @NonNull RelativeLayout slotTwoLayout,
            @NonNull RelativeLayout slotThreeLayout,
            @NonNull RelativeLayout slotFourLayout,
            @NonNull RelativeLayout slotFiveLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull CustomNumberPicker hourPicker,
            @NonNull CustomNumberPicker minutePicker,
            @NonNull TextView startLabel,
            @NonNull TextView endLabel,
            @NonNull View dividerStart,
            @NonNull View dividerEnd
    ) {
        super(bindingComponent, root, localFieldCount);

        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.dividerTop = dividerTop;
        this.topRowLayout = topRowLayout;
        this.bottomRowLayout = bottomRowLayout;
        this.slotOneLayout = slotOneLayout;
        this.slotTwoLayout = slotTwoLayout;
        this.slotThreeLayout = slotThreeLayout;
        this.slotFourLayout = slotFourLayout;
        this.slotFiveLayout = slotFiveLayout;
        this.footerLayout = footerLayout;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
    }
}
