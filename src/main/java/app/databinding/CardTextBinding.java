/*
 * Exposes the views of a text-heavy card, with two buttons and many labels, and inflates that
 * layout into a binding of this type. Ten views arrive through the constructor from a subclass,
 * while seven more are looked up by id under the root view, so the two groups are filled in
 * different ways. Both inflate overloads end in inflateInternal with LayoutIds.cardText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class CardTextBinding extends ViewDataBinding {
    public final Button actionButton;
    public final androidx.cardview.widget.CardView cardView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView statusText;
    public final TextView noteText;
    public final TextView memberNameText;
    public final TextView phoneText;
    public final TextView createdText;
    public final TextView capitalDebtText;
    public final TextView suggestedMaxText;
    public final TextView descriptionText;
    public final Button partialAcceptButton;
    
    /**
     * The parameter list covers only ten of the seventeen fields, so a subclass cannot supply the
     * id-looked-up views itself.
     */
    protected CardTextBinding(Object bindingComponent, View root, int index, Button actionButton, androidx.cardview.widget.CardView cardView, TextView titleText, TextView subtitleText, TextView valueText, TextView labelText, TextView dateText, TextView amountText, TextView statusText, TextView noteText)
    {
        super(bindingComponent, root, index);
        // findViewById searches root and its descendants and returns null when no view has that
        // id, so each of these seven fields is null for a layout variant that lacks the view;
        // callers must check before use. A view with the id but a different type throws
        // ClassCastException here.
        this.memberNameText = root.findViewById(ir.brireto.cashbox.R.id.memberNameText);
        this.phoneText = root.findViewById(ir.brireto.cashbox.R.id.phoneText);
        this.createdText = root.findViewById(ir.brireto.cashbox.R.id.createdText);
        this.capitalDebtText = root.findViewById(ir.brireto.cashbox.R.id.capitalDebtText);
        this.suggestedMaxText = root.findViewById(ir.brireto.cashbox.R.id.suggestedMaxText);
        this.descriptionText = root.findViewById(ir.brireto.cashbox.R.id.descriptionText);
        this.partialAcceptButton = root.findViewById(ir.brireto.cashbox.R.id.partialAcceptButton);
        // Eight of the ten passed views are TextViews, so a subclass that swaps two of those
        // arguments still compiles but binds the wrong labels; argument order must follow the
        // parameter list exactly.
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.dateText = dateText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

  public static CardTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Calls DataBindingUtil.getDefaultComponent() before delegating with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static CardTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast holds only if the binding registered for LayoutIds.cardText is this class or a
    // subclass.
    return ((CardTextBinding)inflateInternal(inflater, LayoutIds.cardText, root, attachToRoot, component));
  }
}
