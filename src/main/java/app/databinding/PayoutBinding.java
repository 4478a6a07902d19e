/*
 * Abstract binding for the payout layout. Sixteen public final fields reference its text views,
 * two buttons, a TypingDots view, a divider, a scroll container and the nested DetailRowBinding
 * for the payout account. Instances come from the static inflate methods, which hand the payout
 * layout id to ViewDataBinding.inflateInternal and cast the result. The one-argument form
 * delegates to the two-argument form with a null component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.customViews.TypingDots;

public abstract class PayoutBinding extends ViewDataBinding {
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button confirmButton;
    public final Button cancelButton;
    public final TypingDots typingDots;
    public final View divider;
    /**
     * A nested binding rather than a view. PayoutBindingImpl forwards invalidation and execution
     * to it without a null check, so it must be non-null there.
     */
    public final DetailRowBinding payoutAccount;
    public final LinearLayout detailsLayout;
    public final NestedScrollView scrollView;
    public final TextView amountText;
    public final TextView feeText;
    public final TextView totalText;
    public final TextView bankText;
    public final TextView ibanText;
    public final TextView holderText;
    public final TextView dateText;

    /**
     * Positional again: textView and textView2 fill titleText and subtitleText, and the first
     * Button is confirmButton. textView3 to textView9 fill amountText through dateText in field
     * order.
     */
    protected PayoutBinding(
            Object obj,
            View view,
            int localFieldCount,
            TextView textView,
            TextView textView2,
            Button button,
            Button button2,
            TypingDots typingDots,
            View view2,
            DetailRowBinding detailRowBinding,
            LinearLayout linearLayout,
            NestedScrollView nestedScrollView,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9
    ) {
        super(obj, view, localFieldCount);
        this.titleText = textView;
        this.subtitleText = textView2;
        this.confirmButton = button;
        this.cancelButton = button2;
        this.typingDots = typingDots;
        this.divider = view2;
        this.payoutAccount = detailRowBinding;
        this.detailsLayout = linearLayout;
        this.scrollView = nestedScrollView;
        this.amountText = textView3;
        this.feeText = textView4;
        this.totalText = textView5;
        this.bankText = textView6;
        this.ibanText = textView7;
        this.holderText = textView8;
        this.dateText = textView9;
    }

    public static PayoutBinding inflate(LayoutInflater layoutInflater) {
        // Only this overload calls DataBindingUtil.getDefaultComponent(). The two-argument overload skips it.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, (Object) null);
    }

    public static PayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // The parent is always null and attachToParent always false, so the returned root is
        // detached. The caller must add getRoot() to a container itself.
        return (PayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, AppResources.LayoutIds.payout, null, false, obj);
    }
}
