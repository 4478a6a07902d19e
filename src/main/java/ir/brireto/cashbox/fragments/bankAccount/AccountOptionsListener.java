/*
 * Carries out the actions picked in BankCardDialog for one account of the list fragment. onPrimary
 * copies the card number, or the sheba number when there is no card number, and shows a toast.
 * onDismissRequested opens the transaction screen with the account as JSON. onCopy and onEdit ask
 * for confirmation in a MessageDialog2 before calling the fragment's deleteAccount or
 * setDefaultAccount. onDelete opens AccountOwnerDialog for accounts that have a sheba number. The
 * fragment is reached through the stored AccountClickListener.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.cashbox.dialogs.AccountOwnerDialog;
import app.cashbox.dialogs.BankCardDialog;

import app.dialog.MessageDialog2;

import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;

import com.google.gson.Gson;

import ir.brireto.cashbox.models.BankAccount;

class AccountOptionsListener implements BankCardDialog.BankCardListener {
    final BankAccount account;
    final AccountClickListener clickListener;

    AccountOptionsListener(AccountClickListener cl, BankAccount account) {
        this.account = account;
        clickListener = cl;
    }

    @Override
    public void onPrimary() {
        // The card number takes precedence and is copied with its spaces removed; for example
        // "1234 5678" is copied as "12345678".
        if (account.getCardNumber() != null) {
            IntentNavigator.copyToClipboard(clickListener.fragment.requireContext(), account.getCardNumber().replace(" ", ""));
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_CARD_NUMBER_COPIED));
        } else {
            IntentNavigator.copyToClipboard(clickListener.fragment.requireContext(), account.getShebaNumber());
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_SHEBA_COPIED));
        }
    }

    @Override
    public void onDismissRequested() {
        // The account is passed as a Gson JSON string, the form BankAccountTransactionFragment
        // parses from its arguments.
        clickListener.fragment.navController
                .navigate(BankAccountDirections.toBankAccountTransaction(new Gson().toJson(account)));
    }

    @Override
    public void onCopy() {
        // Accounts not marked removable are refused with a toast, and no dialog is shown.
        if (!account.isRemovable()) {
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_CANNOT_DELETE));
            return;
        }
        MessageDialog2 messageDialog = new MessageDialog2(clickListener.fragment.requireContext());
        // The dialog is shown before its texts and action are set. The deletion runs only when the
        // action button is tapped, and the dialog is dismissed afterwards.
        messageDialog.show();
        if (account.getCardNumber() != null) {
            messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_DELETE_CARD_CONFIRM, account.getCardNumber()));
        } else {
            messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_DELETE_SHEBA_CONFIRM, account.getShebaNumber()));
        }
        messageDialog.setTitleText(clickListener.fragment.getString(ResourceIds2.TEXT_OK));
        messageDialog.setActionClickListener(v -> {
            clickListener.fragment.deleteAccount(account.getId());
            messageDialog.dismiss();
        });
    }

    @Override
    public void onEdit() {
        // The account that is already default gets only a toast.
        if (account.isDefault()) {
            AppUtils.showSuccessToast(clickListener.fragment.requireContext(), clickListener.fragment.getString(ResourceIds2.TEXT_ALREADY_DEFAULT));
            return;
        }
        MessageDialog2 messageDialog = new MessageDialog2(clickListener.fragment.requireContext());
        messageDialog.show();
        messageDialog.setMessageText(clickListener.fragment.getString(ResourceIds2.TEXT_SET_DEFAULT_CONFIRM));
        messageDialog.setTitleText(clickListener.fragment.getString(ResourceIds2.TEXT_OK));
        messageDialog.setActionClickListener(v -> {
            clickListener.fragment.setDefaultAccount(account.getId());
            messageDialog.dismiss();
        });
    }

    @Override
    public void onDelete() {
        // Without a sheba number this action does nothing.
        if (account.getShebaNumber() != null) {
            AccountOwnerDialog ownerDialog = new AccountOwnerDialog(clickListener.fragment.activity,
                    account);
            ownerDialog.setListener(new ShebaActionListener(this, account));
            ownerDialog.show();
        }
    }
}
