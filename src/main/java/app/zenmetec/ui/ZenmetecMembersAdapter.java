/*
 * Shows the active members of one Zenmetec as a RecyclerView list, with a search/add header row at
 * position 0, and runs each member's actions from a popup menu on their row. ShipViewHolder builds
 * the menu items from the permissions on the zenmetec field. Each chosen item opens a confirm or
 * detail dialog, which leads to ZenmetecApi or BoxApi calls wrapped in a LoadingDialog. The
 * checkout path reads a checkout status and then picks one of four outcomes: a cash-in notice, a
 * direct settlement, a cashout followed by a settlement, or payout-account selection followed by a
 * settlement. Successful settlements and exits record a BoxOperation and, where the code checks
 * for it, reload ZenmetecDetailActivity.instance. The header reads the searching and searchText
 * fields that the host sets, and it reports user actions through Listener.
 */
package app.zenmetec.ui;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import app.adapters.ObjectListAdapter;
import app.databinding.FormRowBinding;
import app.databinding.ListItemCardBinding;
import app.dialog.ActionButtonsDialog;
import app.dialog.DetailDialog;
import app.dialog.LoadingDialog;
import app.dialog.MessageDialog2;
import app.dialog.PayoutAccountDialog;
import app.dialog.RichMessageDialog;
import app.zenmetec.dialogs.ZenmetecMemberDialog;
import app.zenmetec.ui2.ZenmetecPaymentDialog;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.ui.BalloonListPopup;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import api2.ApiClient;
import api2.BoxApi;
import api2.ZenmetecApi;

import analytics.Analytics;
import app.network2.DataManager;
import logging.Logger2;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.BoxOperation;
import ir.brireto.cashbox.models.zenmetec.Cashout;
import ir.brireto.cashbox.models.zenmetec.CheckoutStatus;
import ir.brireto.cashbox.models.zenmetec.ExitSettlement;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.newPaymentMethod.InitPay;
import ir.brireto.cashbox.models.newPaymentMethod.InitPayResponse;

import java.util.ArrayList;

/**
 * Items in the base list never include the header, so a member at list index i sits at adapter
 * position i + 1.
 */
public class ZenmetecMembersAdapter extends ObjectListAdapter<ZenmetecShip> {
    /**
     * Only these two view types are used; onCreateViewHolder builds the header holder for any type
     * other than shipViewType.
     */
    private final int shipViewType = 10;
    private final int headerViewType = 11;
    final Zenmetec zenmetec;
    private final AppCompatActivity activity;
    /**
     * Read only when the header binds, in SearchViewHolder.updateSearchState, so a change here
     * shows only after that row is rebound.
     */
    public boolean searching;
    private String searchText;
    private RelativeLayout headerLayout;
    private Listener listener;
    /**
     * Static, so it is shared by all adapter instances. It holds the menu button of whichever row
     * last bound at adapter position 1, and getMenuButton returns null until such a row has bound.
     */
    private static ImageView menuButton;

    /**
     * The superclass gets an empty list, and dataSet goes through the overridden addItems, so
     * inactive ships are filtered out. For example, 5 ships with 2 inactive give 3 items and an
     * item count of 4.
     */
    public ZenmetecMembersAdapter(AppCompatActivity activity, Zenmetec zenmetec, ArrayList<ZenmetecShip> dataSet) {
        super(activity, new ArrayList<>());
        this.zenmetec = zenmetec;
        this.activity = activity;
        addItems(dataSet);
    }

    /**
     * Fetches the payout accounts for this member and then opens the account picker. The loading
     * dialog is dismissed after the picker is shown on success, and right away on failure, where
     * the error is left to the base callback.
     */
    final void requestPayout(ZenmetecShip ship) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        BoxApi.payTransactions(InitPay.payoutAccounts(zenmetec, ship), new ApiClient.BaseCallback<InitPayResponse>() {
            public void onSuccess(InitPayResponse response) {
                showAccountSelection(ship, response);
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                loadingDialog.dismiss();
            }
        });
    }

    public static ImageView getMenuButton() {
        return menuButton;
    }

    /**
     * Builds the picker from every bank account in the response and preselects the member's
     * default account when one exists. The add button checks that an account is selected, then
     * dismisses the picker and settles with that account.
     */
    private void showAccountSelection(ZenmetecShip ship, InitPayResponse response) {
        ArrayList<BankAccount> bankAccounts = response.allBankAccounts();
        // The search query passed to the requester is ignored; each request fetches the full
        // account list again through loadBankAccounts.
        PayoutAccountDialog payoutAccountDialog = new PayoutAccountDialog(getContext(), bankAccounts, ship.getMemberId(), ship.getName(getContext())).setAccountRequester((searchQuery, listener) -> {
            loadBankAccounts(ship, bankAccounts, listener);
        });
        payoutAccountDialog.show();
        payoutAccountDialog.setHelperText(getContext().getString(ResourceIds2.payoutAccountHelper));
        // The third argument is passed as null. When this returns null nothing is preselected, so
        // the add button shows the select-account error until the user picks one.
        BankAccount defaultAccount = ExitSettlement.defaultAccount(bankAccounts, ship.getMemberId(), null);
        if (defaultAccount != null) {
            payoutAccountDialog.setSelectedId(defaultAccount.getId());
        }
        // Settlement starts only from this handler, after a non-null account is chosen, and the
        // picker is closed first.
        payoutAccountDialog.setAddClickListener(v -> {
            BankAccount account = payoutAccountDialog.getSelectedAccount();
            if (account == null) {
                AppUtils.showErrorToast(getContext(), getContext().getString(ResourceIds2.selectAccountError));
            } else {
                payoutAccountDialog.dismiss();
                submitSettlement(ship, account);
            }
        });
    }

    /**
     * Returns silently only when all three hold: the user lacks finance viewing, finance detail is
     * hidden, and the member is not the user's own membership. For example, with canViewFinance
     * false and hidden true, the summary still opens for the user's own row.
     */
    private void openFinanceSummary(ZenmetecShip ship) {
        // If the user's membership or the ship is null, this is false, so the own-member exception
        // never applies.
        boolean isOwnMember = zenmetec.getMembership() != null && ship != null && zenmetec.getMembership().getId() == ship.getId();
        if (!zenmetec.canViewFinance() && zenmetec.isHiddenFinanceDetail() && !isOwnMember) {
            return;
        }
        // The analytics event is logged only once the permission check has passed, right before
        // navigation.
        Analytics.getInstance().logEvent("memsummary_zenmetec", "zenmetec");
        IntentNavigator.openZenmetecMemberDetail(activity, zenmetec.getId(), ship);
    }
    /**
     * Shows the member's remaining amount and name. Tapping the title closes the dialog; the
     * action button opens the pay-for-other screen for this member, tagged "members_list", and
     * then closes the dialog.
     */
    private void showRemainingDialog(ZenmetecShip ship) {
        Analytics.track("rsojk");
        DetailDialog detailDialog = new DetailDialog(getContext());
        detailDialog.setTimeText(ship.remainingAmount());
        detailDialog.setNoteText(ship.getName(getContext()));
        detailDialog.setHeaderText(getContext().getString(ResourceIds2.remainingDialogTitle));
        detailDialog.show();
        detailDialog.setTitleClickListener(v -> detailDialog.dismiss());
        detailDialog.setActionClickListener(v -> {
            IntentNavigator.openPayForOther(activity, zenmetec, ship.getId(), "members_list");
            detailDialog.dismiss();
        });
    }

    /**
     * Backs the picker's refresh. On failure the listener still gets the previously loaded
     * accounts, so the picker always receives a list.
     */
    private void loadBankAccounts(ZenmetecShip ship, ArrayList<BankAccount> existingAccounts, PayoutAccountDialog.AccountListListener listener) {
        BoxApi.payTransactions(InitPay.payoutAccounts(zenmetec, ship), new ApiClient.BaseCallback<InitPayResponse>() {
            public void onSuccess(InitPayResponse response) {
                listener.onAccountsLoaded(response.allBankAccounts());
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                listener.onAccountsLoaded(existingAccounts);
            }
        });
    }

    /**
     * The account may be null: both the zero-cashout path in checkout and the cashout success path
     * call this with null. On success it shows a toast, reloads the detail screen if an instance
     * exists, and records a BoxOperation in preferences.
     */
    final void submitSettlement(ZenmetecShip ship, BankAccount account) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ZenmetecApi.checkoutPoolship(zenmetec.getId(), ship.getId(), account, new ApiClient.BaseCallback<Void>() {
            public void onSuccess(Void response) {
                loadingDialog.dismiss();
                AppUtils.showSuccessToast(getContext(), getContext().getString(ResourceIds2.settlementSuccess));
                // A static reference to the detail screen; it is null-checked here, so a closed
                // screen is skipped.
                ZenmetecDetailActivity detailActivity = ZenmetecDetailActivity.instance;
                if (detailActivity != null) {
                    detailActivity.reloadData();
                }
                DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
            }
        });
    }

    /**
     * Chooses an outcome from the server's cash-in and cashout amounts. Example: cashout 0 with
     * cash-in 500 only shows a notice; both 0 settle at once; cashout 1000 on a worried pool
     * offers a manual cashout; on a hybrid pool with balance 1500 the user chooses between payout
     * and cashout; on other pools a balance of 800 shows the insufficient-balance message.
     */
    private void checkout(ZenmetecShip ship) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ZenmetecApi.getCheckoutStatus(zenmetec.getId(), ship.getId(), new ApiClient.BaseCallback<CheckoutStatus>() {
            public void onSuccess(CheckoutStatus status) {
                loadingDialog.dismiss();
                long cashinAmount = status.getToCashin();
                long cashoutAmount = status.getToCashout();
                // A cashout of zero or less means nothing is owed to the member; a positive
                // cash-in then blocks settlement, since the member must pay first.
                if (cashoutAmount <= 0) {
                    if (cashinAmount > 0) {
                        RichMessageDialog richMessageDialog = new RichMessageDialog(getContext());
                        richMessageDialog.show();
                        richMessageDialog.setPlainMessage(String.format(getContext().getString(ResourceIds2.cashinRequiredMessage), ship.getName(getContext()), NumberFormatUtils.formatWithCommas(cashinAmount)));
                        return;
                    }
                    submitSettlement(ship, null);
                    return;
                }
                // This test comes before the hybrid checks. For these pools the only option is a
                // cashout from account 0 for the full amount, which then settles.
                if (zenmetec.isWorried() || zenmetec.isTypeRegistrable()) {
                    MessageDialog2 messageDialog = new MessageDialog2(getContext());
                    messageDialog.show();
                    // The third format argument is one of two fixed labels, chosen by isWorried().
                    messageDialog.setMessageText(String.format(getContext().getString(ResourceIds2.manualCashoutMessage), ship.getName(getContext()), NumberFormatUtils.formatWithCommas(cashoutAmount), zenmetec.isWorried() ? "متصل به حساب بودن" : "ثبتی بودن"));
                    messageDialog.setActionText(getContext().getString(ResourceIds2.cashoutOption));
                    messageDialog.setActionClickListener(v -> {
                        cashout(ship, 0, cashoutAmount);
                        messageDialog.dismiss();
                    });
                    return;
                }
                // A hybrid pool whose balance is below the cashout amount skips this dialog and
                // falls through to the insufficient-balance message below.
                if (zenmetec.isTypeHybrid() || zenmetec.isTypeHybridSinglePayer()) {
                    if (zenmetec.getHamyanBalance() >= cashoutAmount) {
                        ActionButtonsDialog actionDialog = new ActionButtonsDialog(getContext());
                        actionDialog.show();
                        actionDialog.setMessage(String.format(getContext().getString(ResourceIds2.cashoutChoiceMessage), ship.getName(getContext()), NumberFormatUtils.formatWithCommas(cashoutAmount)));
                        actionDialog.setThirdColor();
                        actionDialog.applyPrimaryColor();
                        actionDialog.setThirdText(getContext().getString(ResourceIds2.payoutOption));
                        actionDialog.setNegativeText(getContext().getString(ResourceIds2.cashoutOption));
                        actionDialog.setThirdListener(v -> {
                            requestPayout(ship);
                            actionDialog.dismiss();
                        });
                        actionDialog.setNegativeListener(v -> {
                            cashout(ship, 0, cashoutAmount);
                            actionDialog.dismiss();
                        });
                        return;
                    }
                }
                // Reached for non-hybrid types, and for hybrid types with too little balance. Only
                // an equal or larger balance leads to the payout confirmation.
                if (zenmetec.getHamyanBalance() < cashoutAmount) {
                    RichMessageDialog richMessageDialog = new RichMessageDialog(getContext());
                    richMessageDialog.show();
                    richMessageDialog.setPlainMessage(String.format(getContext().getString(ResourceIds2.insufficientBalanceMessage), ship.getName(getContext()), NumberFormatUtils.formatWithCommas(cashoutAmount)));
                } else {
                    MessageDialog2 messageDialog = new MessageDialog2(getContext());
                    messageDialog.show();
                    messageDialog.setMessageText(String.format(getContext().getString(ResourceIds2.payoutConfirmMessage), ship.getName(getContext()), NumberFormatUtils.formatWithCommas(cashoutAmount)));
                    messageDialog.setActionClickListener(v -> {
                        requestPayout(ship);
                        messageDialog.dismiss();
                    });
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
            }
        });
    }

    /**
     * Records a cashout of the given amount from fromAccountId, which both callers pass as 0, and
     * settles with no account on success. Unlike submitSettlement, no error toast is shown here
     * apart from what the base callback does.
     */
    final void cashout(ZenmetecShip ship, int fromAccountId, long amount) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ZenmetecApi.cashout(zenmetec, ship, fromAccountId, amount, getContext().getString(ResourceIds2.cashoutDescription), new ApiClient.BaseCallback<Cashout>() {
            public void onSuccess(Cashout cashout) {
                loadingDialog.dismiss();
                submitSettlement(ship, null);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Deactivates the member's membership. Whether anything refreshes depends on the code read
     * from the response body.
     */
    private void requestExit(ZenmetecShip ship) {
        LoadingDialog loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
        ZenmetecApi.deactivatePoolship(zenmetec.getId(), ship.getId(), new ApiClient.BaseCallback<JsonObject>() {
            public void onSuccess(JsonObject response) {
                loadingDialog.dismiss();
                try {
                    // Only a response whose "code" reads as 2050 refreshes the pool. Any exception
                    // while reading it is logged under "_zenmetec", and nothing reloads.
                    if (response.get("code").getAsInt() == 2050) {
                        DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(zenmetec));
                        ZenmetecDetailActivity.instance.reloadData();
                    }
                } catch (Exception e) {
                    Logger2.withTag("_zenmetec").log(e.toString());
                }
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                loadingDialog.dismiss();
                AppUtils.showHttpErrorToast(getContext(), error, statusCode);
            }
        });
    }

    /**
     * The message puts the prompt, the member's name in bold, and the confirm suffix on three
     * lines. Only the action button starts the exit request.
     */
    private void confirmExitMember(ZenmetecShip ship) {
        MessageDialog2 messageDialog = new MessageDialog2(getContext());
        messageDialog.show();
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(getContext().getString(ResourceIds2.exitMemberConfirm))
                .append("\n")
                .append(PersianTextHelper.createBoldSpan(ship.getName(getContext())))
                .append("\n")
                .append(getContext().getString(ResourceIds2.confirmSuffix));
        messageDialog.setStyledMessage(message);
        messageDialog.setActionClickListener(v -> {
            requestExit(ship);
            messageDialog.dismiss();
        });
    }

    /**
     * Same layout as the exit confirmation, but confirming starts checkout, which first asks the
     * server for the checkout status.
     */
    private void confirmCheckoutMember(ZenmetecShip ship) {
        MessageDialog2 messageDialog = new MessageDialog2(getContext());
        messageDialog.show();
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(getContext().getString(ResourceIds2.checkoutMemberConfirm))
                .append("\n")
                .append(PersianTextHelper.createBoldSpan(ship.getName(getContext())))
                .append("\n")
                .append(getContext().getString(ResourceIds2.confirmSuffix));
        messageDialog.setStyledMessage(message);
        messageDialog.setActionClickListener(v -> {
            checkout(ship);
            messageDialog.dismiss();
        });
    }

    /**
     * The zenmetec parameter shadows the field. The paid amount is ignored, and the listener is
     * only told that data changed.
     */
    private void showEditDialog(Zenmetec zenmetec, ZenmetecShip ship) {
        // The only caller passes the field itself, so the id comes from the same pool either way.
        ZenmetecPaymentDialog paymentDialog = new ZenmetecPaymentDialog(activity, zenmetec.getId(), ship);
        paymentDialog.setCallback(new ZenmetecPaymentDialog.PaymentListener() {
            @Override
            public void onPaid(boolean isAdding, long amount) {
                if (listener != null) {
                    listener.onDataChanged();
                }
            }
        });
        paymentDialog.show();
    }

    /**
     * Opens the shares dialog for this member and reloads the detail screen when it completes, if
     * that screen exists.
     */
    private void showTransferDialog(ZenmetecShip ship) {
        ZenmetecMemberDialog.showSharesDialog(activity, zenmetec, ship, () -> {
            ZenmetecDetailActivity detailActivity = ZenmetecDetailActivity.instance;
            if (detailActivity != null) {
                detailActivity.reloadData();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != shipViewType) {
            return new SearchViewHolder(FormRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new ShipViewHolder(ListItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Inactive ships never enter the list, so bindShip's inactive branch is reached only if a
     * ship's active state changes after it was added.
     */
    public void addIfActive(ZenmetecShip ship) {
        if (ship.isActive()) {
            super.addItem(ship);
        }
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Called by SearchViewHolder during setup with its add row, so this holds the row of the most
     * recently created header holder.
     */
    public void setHeaderLayout(RelativeLayout headerLayout) {
        this.headerLayout = headerLayout;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shown only when the header next binds while searching is true.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        // Any position other than 0 holds a member, so position - 1 is its index in the base list.
        if (getItemViewType(position) == shipViewType) {
            // Position 0 is the search header, so items are shifted by one.
            ((ShipViewHolder) viewHolder).bindShip(getItem(position - 1));
        } else {
            ((SearchViewHolder) viewHolder).updateSearchState();
        }
    }

    @Override
    public void addItems(ArrayList<ZenmetecShip> ships) {
        for (ZenmetecShip ship : ships) {
            addIfActive(ship);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the search header.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return headerViewType;
        }
        return shipViewType;
    }

    /**
     * The positions passed to the search callbacks are the header holder's adapter position, which
     * is normally 0.
     */
    public interface Listener {
        void onAddClick();

        void onSearchOpened(int position);

        void onDataChanged();

        void onSearch(String query, int position);

        void onSearchClosed(int position);
    }
    /**
     * Holds one member card. Its menu and its pay and progress clicks all call the adapter's
     * action methods with the bound ship.
     */
    public class ShipViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView nameText;
        public ImageView menuButton;
        public TextView sharesText;
        public TextView statusText;
        public RelativeLayout payContainer;
        public TextView extraText;
        public TextView roleText;
        public RelativeLayout roleContainer;
        public RelativeLayout progressContainer;
        public TextView balanceText;
        public ImageView callButton;
        public View progressBar;

        /**
         * Views are found by id on the binding's root rather than through the binding's fields.
         */
        public ShipViewHolder(ListItemCardBinding binding) {
            super(binding.getRoot());
            cardView = (itemView.findViewById(ResourceIds.cardView));
            progressContainer = (itemView.findViewById(ResourceIds.progressContainer));
            nameText = itemView.findViewById(ResourceIds.nameText);
            callButton = itemView.findViewById(ResourceIds.callButton);
            balanceText = itemView.findViewById(ResourceIds.balanceText);
            sharesText = itemView.findViewById(ResourceIds.sharesText);
            progressBar = itemView.findViewById(ResourceIds.progressBar);
            menuButton = itemView.findViewById(ResourceIds.menuButton);
            roleText = itemView.findViewById(ResourceIds.roleText);
            roleContainer = itemView.findViewById(ResourceIds.roleContainer);
            statusText = itemView.findViewById(ResourceIds.statusText);
            payContainer = itemView.findViewById(ResourceIds.payContainer);
            extraText = itemView.findViewById(ResourceIds.extraText);
        }

        /**
         * Rebuilds every view state on each bind, because holders are recycled. An inactive ship
         * only hides the card.
         */
        private void bindShip(ZenmetecShip ship) {
            if (!ship.isActive()) {
                cardView.setVisibility(GONE);
                return;
            }
            cardView.setVisibility(VISIBLE);
            nameText.setText(ship.getName(getContext()));
            cardView.setBackgroundResource(DrawableIds.cardBackground);
            ArrayList<BalloonListPopup.BalloonItem> menuItems = new ArrayList<>();
            // Item 1 is added under the same permission pair that openFinanceSummary checks, so
            // the summary appears in the menu whenever the user can open it for any member.
            if (zenmetec.canViewFinance() || !zenmetec.isHiddenFinanceDetail()) {
                menuItems.add(new BalloonListPopup.BalloonItem(1, getContext().getString(ResourceIds2.menuFinanceSummary)));
            }
            if (zenmetec.canManage()) {
                menuItems.add(new BalloonListPopup.BalloonItem(2, getContext().getString(ResourceIds2.menuShares)));
                menuItems.add(new BalloonListPopup.BalloonItem(3, getContext().getString(ResourceIds2.menuPayment)));
                // Exit and checkout are offered only for other members who are not owners. This
                // reads the user's membership without a null check.
                if (ship.getId() != zenmetec.getMembership().getId() && !ship.isRoleOwner()) {
                    menuItems.add(new BalloonListPopup.BalloonItem(4, getContext().getString(ResourceIds2.menuExitMember)));
                    menuItems.add(new BalloonListPopup.BalloonItem(5, getContext().getString(ResourceIds2.menuCheckoutMember)));
                }
            }
            // The popup is created on each tap, with the item list captured at bind time. Ids 1 to
            // 5 map one to one onto the action methods.
            menuButton.setOnClickListener(v -> new BalloonListPopup(menuButton, menuItems, itemId -> {
                switch (itemId) {
                    case 1:
                        openFinanceSummary(ship);
                        break;
                    case 2:
                        showTransferDialog(ship);
                        break;
                    case 3:
                        showEditDialog(zenmetec, ship);
                        break;
                    case 4:
                        confirmExitMember(ship);
                        break;
                    case 5:
                        confirmCheckoutMember(ship);
                }
            }).show());
            // The menu is hidden when it is empty, or when neither the user nor the service
            // package allows viewing members' finances, even if management items exist.
            boolean permissionDeniedForFinance = !zenmetec.canViewFinance() && !zenmetec.getServicePackage().hasPermissionViewMembersFinancialRecords();
            menuButton.setVisibility(menuItems.isEmpty() || permissionDeniedForFinance ? GONE : VISIBLE);
            // Status and pay controls change only when something remains to be paid; otherwise the
            // status is hidden and the pay box removed.
            if (ship.remainingAmount() > 0) {
                if (ship.isPaymentOverPaid() || ship.isPaymentPaid()) {
                    statusText.setBackgroundResource(DrawableIds.paidStatusBackground);
                    TextStyler.getInstance().setTextColor(statusText, Color.WHITE);
                    statusText.setText(ResourceIds2.paidStatus);
                    payContainer.setVisibility(GONE);
                } else if (ship.isPaymentUnPaid()) {
                    statusText.setBackgroundResource(DrawableIds.unpaidStatusBackground);
                    TextStyler.getInstance().setTextColor(statusText, Color.BLACK);
                    // The text is the unpaid label, a colon, the remaining amount formatted by
                    // NumberFormatUtils, and the amount suffix.
                    statusText.setText(String.format(getContext().getString(ResourceIds2.unpaidLabel) + ": %s" + getContext().getString(ResourceIds2.amountSuffix), NumberFormatUtils.formatWithCommas(Math.max(ship.remainingAmount(), 0))));
                    payContainer.setVisibility(VISIBLE);
                } else if (ship.isPaymentDelayed()) {
                    payContainer.setVisibility(VISIBLE);
                    statusText.setBackgroundResource(DrawableIds.delayedStatusBackground);
                    TextStyler.getInstance().setTextColor(statusText, Color.WHITE);
                    statusText.setText(String.format(getContext().getString(ResourceIds2.delayedLabel) + ": %s" + getContext().getString(ResourceIds2.amountSuffix), NumberFormatUtils.formatWithCommas(Math.max(ship.remainingAmount(), 0))));
                }
                // INVISIBLE rather than GONE, so a zero total keeps the status slot's space in the
                // layout.
                statusText.setVisibility(ship.getTotalToBePaidAmount() == 0 ? INVISIBLE : VISIBLE);
                // On hybrid single-payer pools only an owner or manager sees the pay box, whatever
                // the payment state.
                if (!ship.isActive() || (zenmetec.isTypeHybridSinglePayer() && !zenmetec.getMembership().isRoleOwnerOrManager())) {
                    payContainer.setVisibility(GONE);
                }
            } else {
                statusText.setVisibility(INVISIBLE);
                payContainer.setVisibility(GONE);
            }
            // The role label is a string resource id, and 0 means the member has no role to show.
            int memberRoleRes = ship.getRoleLabel();
            roleContainer.setVisibility(memberRoleRes == 0 ? GONE : VISIBLE);
            if (memberRoleRes != 0) {
                roleText.setText(memberRoleRes);
            }
            // Only owners and managers can call members. The number is converted to local format
            // before dialing.
            if (zenmetec.getMembership().isRoleOwnerOrManager()) {
                callButton.setOnClickListener(v -> IntentNavigator.dialNumber(getContext(), PersianTextHelper.toLocalPhone(ship.getPhoneNumber())));
            } else {
                callButton.setVisibility(GONE);
            }
            String balanceStr = String.format(getContext().getString(ResourceIds2.sharesFormat), ship.getNumberOfShares());
            sharesText.setText(balanceStr);
            // Posted so that progressContainer has its measured width. Example: paid 300 of 1200
            // in a 400 px container gives a 100 px bar; a zero total gives a full bar.
            progressBar.post(() -> {
                int maxWidth = progressContainer.getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
                float ratio = ship.getTotalToBePaidAmount() == 0 ? 1 : (float) ship.getPaidPortion() / ship.getTotalToBePaidAmount();
                params.width = (int) (maxWidth * ratio);
                progressBar.setLayoutParams(params);
                // A member with nothing remaining and no shares always shows a full bar,
                // overriding the ratio width.
                if (ship.remainingAmount() == 0 && ship.getNumberOfShares() == 0) {
                    params.width = maxWidth;
                    progressBar.setLayoutParams(params);
                }
                progressBar.setBackgroundColor(ContextCompat.getColor(getContext(), StringIds.stringUpH));
            });
            // Only the first member row, at adapter position 1, publishes its menu button to the
            // static field read by getMenuButton().
            if (getBindingAdapterPosition() == 1) {
                ZenmetecMembersAdapter.menuButton = menuButton;
            }
            // Tapping the pay box shows the remaining-amount dialog; tapping the progress area
            // goes through the finance-summary permission check.
            payContainer.setOnClickListener(v -> showRemainingDialog(ship));
            progressContainer.setOnClickListener(v -> openFinanceSummary(ship));
        }
    }

    /**
     * setupListeners runs once, in the constructor, so the listeners stay attached across rebinds;
     * only the visibilities are refreshed on bind.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        private FormRowBinding binding;
        public SearchViewHolder(FormRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupListeners();
        }

        /**
         * The add row appears only for managers. While searching, the form container is swapped
         * for the search field and its close row.
         */
        private void updateSearchState() {
            binding.rowOne.setVisibility(zenmetec.canManage() ? VISIBLE : GONE);
            if (searching) {
                binding.searchEdit.setVisibility(VISIBLE);
                binding.searchEdit.setText(searchText);
                binding.rowTwo.setVisibility(VISIBLE);
                binding.formContainer.setVisibility(GONE);
            } else {
                binding.searchEdit.setVisibility(GONE);
                binding.rowTwo.setVisibility(GONE);
                binding.formContainer.setVisibility(VISIBLE);
            }
        }

        private void setupListeners() {
            setHeaderLayout(binding.rowOne);
            binding.rowOne.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
            });
            // Closing clears and unfocuses the field and restores the form and open rows. The
            // searching field is not changed here, so the host has to update it from
            // onSearchClosed.
            binding.rowTwo.setOnClickListener(v -> {
                binding.searchEdit.setText(null);
                binding.searchEdit.clearFocus();
                binding.formContainer.setVisibility(VISIBLE);
                binding.rowThree.setVisibility(VISIBLE);
                binding.searchEdit.setVisibility(GONE);
                binding.rowTwo.setVisibility(GONE);
                if (listener != null) {
                    listener.onSearchClosed(getBindingAdapterPosition());
                }
            });

            // Opening animates rowFour with a slide from the end, then shows and focuses the field
            // and raises the keyboard before notifying the host.
            binding.rowThree.setOnClickListener(v -> {
                TransitionManager.beginDelayedTransition(binding.rowFour, new Slide(Gravity.END));
                binding.searchEdit.setVisibility(VISIBLE);
                binding.rowTwo.setVisibility(VISIBLE);
                binding.searchEdit.requestFocus();
                binding.formContainer.setVisibility(GONE);
                KeyboardUtils.showKeyboard(binding.searchEdit);
                if (listener != null) {
                    listener.onSearchOpened(getBindingAdapterPosition());
                }
            });

            // Only the search IME action is consumed. Any other action returns false, so the
            // default handling still applies.
            binding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null) {
                        listener.onSearch(binding.searchEdit.getText().toString(), getBindingAdapterPosition());
                        // The keyboard is hidden only when a listener is set; without one, the
                        // search key is consumed and nothing else happens.
                        KeyboardUtils.hideKeyboard(binding.searchEdit);
                    }
                    return true;
                } else {
                    return false;
                }
            });
        }
    }
}
