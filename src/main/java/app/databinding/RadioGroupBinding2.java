/*
 * Abstract holder for the radio form's views: two buttons, three Groups, a progress bar, a
 * RadioGroup with two RadioButtons, a title text and five divider views, all as public final
 * fields. A subclass resolves the views and passes them through the protected constructor in its
 * fixed parameter order. Swapping two arguments of the same type still compiles but binds the
 * wrong view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding2 extends ViewDataBinding {

    @NonNull
    public final Button button1, button2;
    /**
     * These are ConstraintLayout Groups; a Group applies its visibility to each view it
     * references.
     */
    @NonNull
    public final Group group1, group2, group3;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton radioButton1, radioButton2;
    @NonNull
    public final TextView text;

    @NonNull
    public final View divider1, divider2, divider3, divider4, divider5;

    /**
     * Only assigns the fields. It neither checks for null nor reads or changes any view.
     */
    protected RadioGroupBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , Button button1, Button button2,
            Group group1, Group group2, Group group3,
            ProgressBar progressBar,
            RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2, TextView text,
            View divider1, View divider2, View divider3, View divider4, View divider5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.button2 = button2;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.progressBar = progressBar;
        this.radioGroup = radioGroup;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.text = text;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
    }
}
