/*
 * Holds public final references to twenty-three views of the LayoutIds.loadingList layout. Twelve
 * of them arrive through the constructor like the other bindings. The other eleven are looked up
 * by id from the root inside the constructor. The two static inflate methods inflate that layout
 * and return its binding cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import res.LayoutIds;
import android.widget.LinearLayout;

public abstract class LoadingListBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final View divider;
    public final LinearLayout card;
    public final TextView borrowerNameText;
    public final TextView zenmetecNameText;
    public final TextView remainingText;
    public final TextView totalText;
    public final TextView installmentsText;
    public final TextView nextDueText;
    public final TextView overdueText;
    public final TextView statusText;
    public final LinearLayout actionIndicator;
    public final TextView actionText;

    /**
     * The eleven fields below come from root.findViewById, not from parameters. The lookup
     * searches root and its descendants and returns null when no view has the id, so a layout
     * without one of these ids leaves that field null. The return type is inferred from each
     * field, so a view of another class throws ClassCastException. root must be non-null or the
     * first lookup throws NullPointerException.
     */
    protected LoadingListBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ProgressBar progressBar, TextView titleText, TextView subtitleText, TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven, View divider) {
        super(bindingComponent, root, localFieldCount);
        // Ids come from the app's R class, not ViewIds, so they must exist in the resources this
        // layout is built from.
        this.card = root.findViewById(ir.brireto.cashbox.R.id.card);
        this.borrowerNameText = root.findViewById(ir.brireto.cashbox.R.id.borrowerNameText);
        this.zenmetecNameText = root.findViewById(ir.brireto.cashbox.R.id.zenmetecNameText);
        this.remainingText = root.findViewById(ir.brireto.cashbox.R.id.remainingText);
        this.totalText = root.findViewById(ir.brireto.cashbox.R.id.totalText);
        this.installmentsText = root.findViewById(ir.brireto.cashbox.R.id.installmentsText);
        this.nextDueText = root.findViewById(ir.brireto.cashbox.R.id.nextDueText);
        this.overdueText = root.findViewById(ir.brireto.cashbox.R.id.overdueText);
        this.statusText = root.findViewById(ir.brireto.cashbox.R.id.statusText);
        this.actionIndicator = root.findViewById(ir.brireto.cashbox.R.id.actionIndicator);
        this.actionText = root.findViewById(ir.brireto.cashbox.R.id.actionText);
        // The twelve passed views are stored by position. The nine TextView parameters share a
        // type, so swapped arguments compile but fill the wrong fields.
        this.frameLayout = frameLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.divider = divider;
    }

    /**
     * Forwards to the four-argument overload with a null binding component.
     */
    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToRoot, null);
    }

    public static LoadingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.loadingList and returns its binding. The cast fails
        // with ClassCastException if that binding is another type. attachToRoot true adds the
        // inflated root to parent.
        return (LoadingListBinding) inflateInternal(inflater, LayoutIds.loadingList, parent, attachToRoot, bindingComponent);
    }
}
