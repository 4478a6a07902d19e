/*
 * Typed view holder for a report-summary layout. Thirteen views, among them text views, a
 * container, two progress bars and a custom toolbar, come in through the protected constructor.
 * Six more text and progress views are looked up by id on the root inside the constructor. The
 * class only stores the references for callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ir.brireto.cashbox.customViews.MyToolbar;

public abstract class ReportSummaryBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView messageText;
    public final LinearLayout container;
    /**
     * Two separate ProgressBar references, so the two can be shown or hidden on their own.
     */
    public final ProgressBar spinner;
    public final ProgressBar loadingBar;
    public final MyToolbar toolbar;
    /**
     * Three label texts paired by name with the three value texts below, all assigned by position.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    /**
     * From here to statsText, fields are filled by findViewById in the constructor, not by
     * arguments, and are null when the inflated layout has no view with that id.
     */
    public final TextView reachText;
    public final ProgressBar messengerProgress;
    public final TextView offlineHintText;
    public final TextView webUrlText;
    public final TextView inviteText;
    public final TextView statsText;
    /**
     * The signature lists only the thirteen positional views; the six looked-up views are resolved
     * from root.
     */
    protected ReportSummaryBinding(Object dataBindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText, TextView messageText, LinearLayout container, ProgressBar spinner, ProgressBar loadingBar, MyToolbar toolbar, TextView labelOne, TextView labelTwo, TextView labelThree, TextView valueOne, TextView valueTwo, TextView valueThree) {
        super(dataBindingComponent, root, localFieldCount);
        // Runs after super returns and searches the whole tree under root. The generic result is
        // cast to the field type, so a view with a matching id but a different class throws
        // ClassCastException.
        this.reachText = root.findViewById(ir.brireto.cashbox.R.id.reachText);
        this.messengerProgress = root.findViewById(ir.brireto.cashbox.R.id.messengerProgress);
        this.offlineHintText = root.findViewById(ir.brireto.cashbox.R.id.offlineHintText);
        this.webUrlText = root.findViewById(ir.brireto.cashbox.R.id.webUrlText);
        this.inviteText = root.findViewById(ir.brireto.cashbox.R.id.inviteText);
        this.statsText = root.findViewById(ir.brireto.cashbox.R.id.statsText);
        // The positional views are stored after the lookups; neither group depends on the other,
        // so the order is free.
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.container = container;
        this.spinner = spinner;
        this.loadingBar = loadingBar;
        this.toolbar = toolbar;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
    }
}
