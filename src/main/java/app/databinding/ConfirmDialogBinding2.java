/*
 * Typed view holder for a confirm dialog with cancel and confirm buttons and a message text. The
 * static factories inflate the dialog's layout through ViewDataBinding and cast the result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class ConfirmDialogBinding2 extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView messageText;
    protected ConfirmDialogBinding2(Object dataBindingComponent, View root, int localFieldCount, Button cancelButton, Button confirmButton, TextView messageText) {
        super(dataBindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.messageText = messageText;
    }

    /**
     * Delegates with a null binding component, so the inflated view has no parent and the caller
     * decides where it goes.
     */
    public static ConfirmDialogBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflateWithComponent(inflater, null);
    }

    public static ConfirmDialogBinding2 inflateWithComponent(LayoutInflater inflater, Object dataBindingComponent) {
        // Because the parent is null and attach is false, the layout params declared on the XML
        // root are not resolved against any parent. The cast holds only if LayoutIds.confirmDialog
        // is bound to this class.
        return (ConfirmDialogBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.confirmDialog, null, false, dataBindingComponent);
    }
}
