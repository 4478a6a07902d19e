/*
 * Abstract base of a data-binding class for a payment page: amounts and commissions, a wallet
 * switch, gateway lists, installments and a record button. Two constructors feed the same 42
 * public final fields. The full one stores every view it is given; the short one forwards its 28
 * and passes null for the other 14 through this(...). Three fields, header, pageHeader and
 * toolbar, hold IconTextBinding objects rather than views. Code that reads one of the last 14
 * fields has to allow for null when the binding came through the short constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.TypingDots;

/**
 * Holds the views of its layout as public final fields, set once from the subclass constructor.
 * The parameter order follows the super call of ChatPageBinding.
 * The views after the first 28 are used by the screens only; the shorter constructor leaves them null.
 */
public abstract class ChatPageBindingBase extends ViewDataBinding {
    /**
     * Both constructors set the first 28 fields from their arguments, and nothing here checks
     * those arguments for null.
     */
    public final LinearLayout gatewayList;
    public final TextView amountText;
    public final TextView amountsText;
    public final TextView commissionText;
    public final TextView payButton;
    public final IconTextBinding header;
    public final LinearLayout itemsLayout;
    public final LinearLayout retryButton;
    public final LinearLayout balanceLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout detailsLayout;
    public final IconTextBinding pageHeader;
    public final LinearLayout detailsToggle;
    public final LinearLayout errorLayout;
    public final LinearLayout gatewaySection;
    public final LinearLayout gatewaysLayout;
    public final NestedScrollView hintLayout;
    public final SwitchCompat useWalletCheck;
    public final TextView commissionsText;
    public final TextView countText;
    public final TextView fromWalletText;
    public final TextView installmentsTitle;
    public final TextView itemsCountText;
    public final TextView noGatewayText;
    public final TextView payableAmount;
    public final TextView totalText;
    public final TextView walletBalanceText;
    public final TextView zenmetecNameText;
    /**
     * For example, calling installmentsList.setAdapter on a binding built with the short
     * constructor throws a NullPointerException, because this field is then null.
     */
    public final RecyclerView installmentsList;
    public final Button recordButton;
    /**
     * Like header and pageHeader, this holds an IconTextBinding. Unlike them, it is null after the
     * short constructor, even though those two are set.
     */
    public final IconTextBinding toolbar;
    public final LinearLayout installmentsSection;
    public final LinearLayout loadingLayout;
    public final View loadingView;
    public final LinearLayout manualPaymentLayout;
    public final View paymentNotice;
    public final View recordDivider;
    public final LinearLayout summaryDetails;
    public final View summaryHeader;
    public final View walletOption;
    public final LinearLayout walletRow;
    public final LinearLayout zenmetecNameLayout;

    /**
     * Full constructor: the three base arguments, then 42 views in field order. Many neighbours
     * share a type (14 TextViews, 16 LinearLayouts, 5 Views), so a subclass that swaps two of them
     * still compiles.
     */
    protected ChatPageBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout gatewayList, TextView amountText, TextView amountsText, TextView commissionText, TextView payButton, IconTextBinding header, LinearLayout itemsLayout, LinearLayout retryButton, LinearLayout balanceLayout, LinearLayout contentLayout, LinearLayout detailsLayout, IconTextBinding pageHeader, LinearLayout detailsToggle, LinearLayout errorLayout, LinearLayout gatewaySection, LinearLayout gatewaysLayout, NestedScrollView hintLayout, SwitchCompat useWalletCheck, TextView commissionsText, TextView countText, TextView fromWalletText, TextView installmentsTitle, TextView itemsCountText, TextView noGatewayText, TextView payableAmount, TextView totalText, TextView walletBalanceText, TextView zenmetecNameText, RecyclerView installmentsList, Button recordButton, IconTextBinding toolbar, LinearLayout installmentsSection, LinearLayout loadingLayout, View loadingView, LinearLayout manualPaymentLayout, View paymentNotice, View recordDivider, LinearLayout summaryDetails, View summaryHeader, View walletOption, LinearLayout walletRow, LinearLayout zenmetecNameLayout) {
        // Java requires the super call before any field is set. Every field is final, so each is
        // assigned only here, and the short constructor reaches them only by delegating with
        // this(...).
        super(bindingComponent, root, localFieldCount);
        this.gatewayList = gatewayList;
        this.amountText = amountText;
        this.amountsText = amountsText;
        this.commissionText = commissionText;
        this.payButton = payButton;
        this.header = header;
        this.itemsLayout = itemsLayout;
        this.retryButton = retryButton;
        this.balanceLayout = balanceLayout;
        this.contentLayout = contentLayout;
        this.detailsLayout = detailsLayout;
        this.pageHeader = pageHeader;
        this.detailsToggle = detailsToggle;
        this.errorLayout = errorLayout;
        this.gatewaySection = gatewaySection;
        this.gatewaysLayout = gatewaysLayout;
        this.hintLayout = hintLayout;
        this.useWalletCheck = useWalletCheck;
        this.commissionsText = commissionsText;
        this.countText = countText;
        this.fromWalletText = fromWalletText;
        this.installmentsTitle = installmentsTitle;
        this.itemsCountText = itemsCountText;
        this.noGatewayText = noGatewayText;
        this.payableAmount = payableAmount;
        this.totalText = totalText;
        this.walletBalanceText = walletBalanceText;
        this.zenmetecNameText = zenmetecNameText;
        this.installmentsList = installmentsList;
        this.recordButton = recordButton;
        this.toolbar = toolbar;
        this.installmentsSection = installmentsSection;
        this.loadingLayout = loadingLayout;
        this.loadingView = loadingView;
        this.manualPaymentLayout = manualPaymentLayout;
        this.paymentNotice = paymentNotice;
        this.recordDivider = recordDivider;
        this.summaryDetails = summaryDetails;
        this.summaryHeader = summaryHeader;
        this.walletOption = walletOption;
        this.walletRow = walletRow;
        this.zenmetecNameLayout = zenmetecNameLayout;
    }

    /**
     * Short constructor: the same three base arguments and the first 28 views in the same order,
     * for a subclass that has only those views to pass.
     */
    protected ChatPageBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout gatewayList, TextView amountText, TextView amountsText, TextView commissionText, TextView payButton, IconTextBinding header, LinearLayout itemsLayout, LinearLayout retryButton, LinearLayout balanceLayout, LinearLayout contentLayout, LinearLayout detailsLayout, IconTextBinding pageHeader, LinearLayout detailsToggle, LinearLayout errorLayout, LinearLayout gatewaySection, LinearLayout gatewaysLayout, NestedScrollView hintLayout, SwitchCompat useWalletCheck, TextView commissionsText, TextView countText, TextView fromWalletText, TextView installmentsTitle, TextView itemsCountText, TextView noGatewayText, TextView payableAmount, TextView totalText, TextView walletBalanceText, TextView zenmetecNameText) {
        // The 14 nulls, each cast to its parameter type, take the places of installmentsList
        // through zenmetecNameLayout. Those fields end up null, while the first 28 hold the given
        // views.
        this(bindingComponent, root, localFieldCount, gatewayList, amountText, amountsText, commissionText, payButton, header, itemsLayout, retryButton, balanceLayout, contentLayout, detailsLayout, pageHeader, detailsToggle, errorLayout, gatewaySection, gatewaysLayout, hintLayout, useWalletCheck, commissionsText, countText, fromWalletText, installmentsTitle, itemsCountText, noGatewayText, payableAmount, totalText, walletBalanceText, zenmetecNameText, (RecyclerView) null, (Button) null, (IconTextBinding) null, (LinearLayout) null, (LinearLayout) null, (View) null, (LinearLayout) null, (View) null, (View) null, (LinearLayout) null, (View) null, (View) null, (LinearLayout) null, (LinearLayout) null);
    }
}
