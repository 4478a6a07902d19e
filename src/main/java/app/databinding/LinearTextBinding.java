/*
 * Gives typed access to the linear text layout and inflates it through the data binding runtime.
 * Six views, the container and text1 to text5, arrive through the constructor. Six more are looked
 * up by R.id with findViewById on the root, so they are found only when the inflated hierarchy
 * contains those ids. Callers normally obtain an instance from one of the static inflate
 * overloads.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding{

    @NonNull
    public final LinearLayout container;
    public final LinearLayout card;
    public final TextView zenmetecNameText;
    public final TextView amountText;
    public final TextView stateText;
    public final TextView paidRemainingText;
    public final TextView createdText;
    @NonNull
    public final TextView text1, text2, text3, text4, text5;

    protected LinearTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each lookup searches _root and all its descendants, including _root itself, and returns
        // the first view it meets with that id.
        this.card = _root.findViewById(ir.brireto.cashbox.R.id.card);
        this.zenmetecNameText = _root.findViewById(ir.brireto.cashbox.R.id.zenmetecNameText);
        this.amountText = _root.findViewById(ir.brireto.cashbox.R.id.amountText);
        this.stateText = _root.findViewById(ir.brireto.cashbox.R.id.stateText);
        this.paidRemainingText = _root.findViewById(ir.brireto.cashbox.R.id.paidRemainingText);
        this.createdText = _root.findViewById(ir.brireto.cashbox.R.id.createdText);
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    /**
     * Delegates to the four-argument overload with a null component.
     */
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (LinearTextBinding)inflateInternal(inflater, AppResources.LayoutIds.linearText, root, attachToRoot, component);
    }
}
