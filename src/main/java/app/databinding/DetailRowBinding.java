/*
 * Holds typed references to the views of a detail row: label, value, icon, a row LinearLayout, six
 * further TextViews and a change button. Ten views come in through the constructor; the button
 * alone is looked up by id under the root view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import android.widget.Button;

public abstract class DetailRowBinding extends ViewDataBinding {
    public final TextView labelText;
    public final TextView valueText;
    public final ImageView rowIcon;
    public final LinearLayout rowLayout;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView textSix;
    public final Button changeButton;

    protected DetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, TextView valueText, ImageView rowIcon, LinearLayout rowLayout, TextView dateLabel,
            TextView datetimeLabel, TextView dateValue, TextView datetimeValue, TextView timeLabel,
            TextView timeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        // changeButton is found by id under _root rather than passed in; findViewById returns null
        // when no view with that id exists, so code using the button must allow for null.
        this.changeButton = _root.findViewById(ir.brireto.cashbox.R.id.changeButton);
        this.labelText = labelText;
        this.valueText = valueText;
        this.rowIcon = rowIcon;
        this.rowLayout = rowLayout;
        // The argument names differ from the field names: textOne through textSix receive
        // dateLabel, datetimeLabel, dateValue, datetimeValue, timeLabel and timeValue, in that
        // order.
        this.textOne = dateLabel;
        this.textTwo = datetimeLabel;
        this.textThree = dateValue;
        this.textFour = datetimeValue;
        this.textFive = timeLabel;
        this.textSix = timeValue;
    }
}
