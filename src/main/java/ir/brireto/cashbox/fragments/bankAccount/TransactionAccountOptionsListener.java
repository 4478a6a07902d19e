/*
 * Carries out BankCardDialog actions for the account shown on the transaction screen. It matches
 * AccountOptionsListener except in two places: onDismissRequested does nothing, and the
 * set-default confirmation calls the fragment's reloadAccount, which refreshes the displayed
 * account rather than a list. Copying, the delete confirmation and the owner dialog for sheba
 * accounts work the same way, with a TransactionShebaActionListener handling that dialog.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.cashbox.dialogs.AccountOwnerDialog;
import app.cashbox.dialogs.BankCardDialog;

import app.dialog.MessageDialog2;

import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;

import ir.brireto.cashbox.models.BankAccount;

class TransactionAccountOptionsListener implements BankCardDialog.BankCardListener {
    final BankAccount account;
    final TransactionAccountClickListener clickListener;

    TransactionAccountOptionsListener(TransactionAccountClickListener cl, BankAccount account) {
        this.account = account;
        clickListener = cl;
    }

    @Override
    public void onPrimary() {
        // The card number comes first, with its spaces stripped; the sheba number is copied only
        // when there is no card number.
        if (account.getCardNumber() != null) {
            IntentNavigator.copyToClipboard(clickListener.fragment.requireContext(), account.getCardNumber().replace(" ", ""));
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_CARD_NUMBER_COPIED));
        } else {
            IntentNavigator.copyToClipboard(clickListener.fragment.requireContext(), account.getShebaNumber());
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_SHEBA_COPIED));
        }
    }

    /**
     * Left empty, so this choice has no effect on this screen.
     */
    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onCopy() {
        // Non-removable accounts get a toast and no confirmation dialog.
        if (!account.isRemovable()) {
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_CANNOT_DELETE));
            return;
        }
        MessageDialog2 messageDialog = new MessageDialog2(clickListener.fragment.requireContext());
        messageDialog.show();
        if (account.getCardNumber() != null) {
            messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_DELETE_CARD_CONFIRM, account.getCardNumber()));
        } else {
            messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_DELETE_SHEBA_CONFIRM, account.getShebaNumber()));
        }
        messageDialog.setTitleText(clickListener.fragment.getString(ResourceIds2.TEXT_OK));
        // Confirming calls the fragment's deleteAccount, which pops back on success.
        messageDialog.setActionClickListener(v -> {
            clickListener.fragment.deleteAccount(account.getId());
            messageDialog.dismiss();
        });
    }

    @Override
    public void onEdit() {
        // The default account gets only a toast; any other account needs confirmation first.
        if (account.isDefault()) {
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_ALREADY_DEFAULT));
            return;
        }
        MessageDialog2 messageDialog = new MessageDialog2(clickListener.fragment.requireContext());
        messageDialog.show();
        messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_SET_DEFAULT_CONFIRM));
        messageDialog.setTitleText(clickListener.fragment.getString(ResourceIds2.TEXT_OK));
        messageDialog.setActionClickListener(v -> {
            // reloadAccount sends the set-default request and shows the returned account in place
            // of this one.
            clickListener.fragment.reloadAccount(account.getId());
            messageDialog.dismiss();
        });
    }

    @Override
    public void onDelete() {
        // Accounts without a sheba number get no dialog.
        if (account.getShebaNumber() != null) {
            AccountOwnerDialog ownerDialog = new AccountOwnerDialog(clickListener.fragment.activity,
                    account);
            ownerDialog.setListener(new TransactionShebaActionListener(this, account));
            ownerDialog.show();
        }
    }
}
