/*
 * Binds a form layout with two text inputs, an icon and a confirm button, and carries three bound
 * values. The setters for enabled and text are left to a subclass, while the Context is stored
 * directly. Instances come from the static inflate methods, which go through
 * ViewDataBinding.inflateInternal with no parent, so the caller must attach the returned root view
 * itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class InputFormBinding extends  ViewDataBinding {

    public final Button confirmButton;
    public final EditText firstInput;
    public final EditText secondInput;
    public final ImageView icon;
    public final LinearLayout formLayout;
    public final ConstraintLayout footerLayout;
    public final RelativeLayout rootLayout;

    /**
     * These start as null. Nothing in this class writes enabled or text, so getText returns null
     * unless a subclass's setText stores its argument.
     */
    protected Boolean enabled;
    protected String text;
    protected Context context;

    protected InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton,
                               EditText firstInput, EditText secondInput, ImageView icon, LinearLayout formLayout,
                               ConstraintLayout footerLayout,RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.icon = icon;
        this.formLayout = formLayout;
        this.footerLayout = footerLayout;
        this.rootLayout = rootLayout;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setText(String text);

    /**
     * Stores the context without calling requestRebind or invalidateAll.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public String getText() {
        return this.text;
    }

    public static InputFormBinding inflate(LayoutInflater inflater) {
        // The default component is looked up but not used; inflation goes on without one.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    /**
     * A null parent with attachToParent false leaves the root detached and ignores its layout_
     * attributes. The cast assumes the layout id belongs to an InputFormBinding subclass;
     * otherwise it throws ClassCastException.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (InputFormBinding) ViewDataBinding.inflateInternal(inflater, AppResources.LayoutIds.inputForm,
                null, false, bindingComponent);
    }
}
