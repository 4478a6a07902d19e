/*
 * Holds references to a dialog's views: cancel and confirm buttons, an icon, three NumberPicker
 * fields named for hours, minutes and seconds, a loading bar, a title and a divider. It also
 * offers factories for LayoutIds.numberPickerDialog. inflate delegates to inflateWithComponent,
 * which calls inflateInternal with no parent and casts the result. NumberPickerDialogBindingImpl
 * fills the fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.shawnlin.numberpicker.NumberPicker;

import resources.LayoutIds;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final NumberPicker secondPicker;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View dividerView;

    /**
     * Parameter order must match the field assignments below. NumberPickerDialogBindingImpl
     * follows its id table, passing bindings[9] as cancelButton and bindings[7] as confirmButton.
     */
    protected NumberPickerDialogBinding(
            @Nullable Object bindingComponent,
            @NonNull View root,
            int localFieldCount,
            @NonNull Button cancelButton,
            @NonNull Button confirmButton,
            @NonNull ImageView iconImage,
            @NonNull NumberPicker hourPicker,
            @NonNull NumberPicker minutePicker,
            @NonNull NumberPicker secondPicker,
            @NonNull ProgressBar loadingBar,
            @NonNull TextView titleText,
            @NonNull View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.secondPicker = secondPicker;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @NonNull
    public static NumberPickerDialogBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // DataBindingUtil.getDefaultComponent() is called before inflating, and the binding component used is null.
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    /**
     * The layout is always inflated with a null parent and attachToParent false. The root is
     * therefore not added to any view group, and its XML layout parameters are not resolved
     * against a parent; the caller places the root, for example as a dialog's content. The cast
     * holds only if the binding made for this layout id is of this class.
     */
    @NonNull
    public static NumberPickerDialogBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent
    ) {
        return (NumberPickerDialogBinding) inflateInternal(
                inflater,
                LayoutIds.numberPickerDialog,
                null,
                false,
                bindingComponent
        );
    }
}
