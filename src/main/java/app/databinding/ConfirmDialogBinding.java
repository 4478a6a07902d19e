/*
 * Holds final references to the views of a confirm dialog: two buttons, two ConstraintLayout
 * groups, a content layout, title and message texts, and two dividers. A subclass finds these
 * views in the inflated layout and passes them once to the protected constructor. Callers then
 * reach each view through its public field, with no further lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final Button cancelButton;

    public final Group firstGroup;

    public final Group secondGroup;

    public final LinearLayout contentLayout;

    public final TextView titleText;

    public final TextView messageText;

    public final View topDivider;

    public final View bottomDivider;

    /**
     * Each argument goes into the field for its role. Root and the third argument pass unchanged
     * to ViewDataBinding. The fields are final, so none can be reassigned later.
     */
    protected ConfirmDialogBinding(Object object, View root, int viewCount, Button confirm, Button cancel, Group group1,
                                   Group group2, LinearLayout content, TextView title, TextView message, View top, View bottom) {
        super(object, root, viewCount);
        this.confirmButton = confirm;
        this.cancelButton = cancel;
        this.firstGroup = group1;
        this.secondGroup = group2;
        this.contentLayout = content;
        this.titleText = title;
        this.messageText = message;
        this.topDivider = top;
        this.bottomDivider = bottom;
    }
}
