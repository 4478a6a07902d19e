/*
 * Abstract binding holder for a row-based info layout, with no inflate method and no bound
 * variables. The constructor stores five LinearLayout rows and seven text views passed in by a
 * subclass, in argument order. It also resolves six more views by resource ID below the root view;
 * those fields are null when the root tree lacks the IDs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearInfoBinding extends ViewDataBinding {

    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final LinearLayout fourthRow;
    public final LinearLayout fifthRow;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView statusText;
    public final TextView dateText;
    public final TextView subtitleText;
    public final LinearLayout detailsLayout;
    public final TextView footerText;
    public final TextView amountText;

    /**
     * For example, the third LinearLayout argument becomes thirdRow and the seventh TextView
     * becomes seventhText. statusText, dateText and the other four ID-resolved fields are cast to
     * their declared types, so a view with the same ID but another type throws ClassCastException.
     */
    protected LinearInfoBinding(Object obj, View view, int i, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        super(obj, view, i);
        this.statusText = view.findViewById(ir.brireto.cashbox.R.id.statusText);
        this.dateText = view.findViewById(ir.brireto.cashbox.R.id.dateText);
        this.subtitleText = view.findViewById(ir.brireto.cashbox.R.id.subtitleText);
        this.detailsLayout = view.findViewById(ir.brireto.cashbox.R.id.detailsLayout);
        this.footerText = view.findViewById(ir.brireto.cashbox.R.id.footerText);
        this.amountText = view.findViewById(ir.brireto.cashbox.R.id.amountText);
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.thirdRow = linearLayout3;
        this.fourthRow = linearLayout4;
        this.fifthRow = linearLayout5;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        this.sixthText = textView6;
        this.seventhText = textView7;
    }
}
