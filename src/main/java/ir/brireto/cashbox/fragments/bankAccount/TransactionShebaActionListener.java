/*
 * Handles the AccountOwnerDialog buttons for the account on the transaction screen. The primary
 * button copies the sheba number and confirms with a toast; the secondary shares the account
 * details through IntentNavigator. The fragment is reached through the options listener's stored
 * click listener, the same route ShebaActionListener takes on the list screen.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.cashbox.dialogs.AccountOwnerDialog;

import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;

import ir.brireto.cashbox.models.BankAccount;

class TransactionShebaActionListener implements AccountOwnerDialog.AccountOwnerListener {
    final BankAccount account;
    final TransactionAccountOptionsListener options;

    TransactionShebaActionListener(TransactionAccountOptionsListener aol, BankAccount account) {
        this.account = account;
        options = aol;
    }

    @Override
    public void onPrimary() {
        //copy iban to clipboard
        IntentNavigator.copyToClipboard(options.clickListener.fragment.requireContext(), account.getShebaNumber());
        AppUtils.showSuccessToast(options.clickListener.fragment.requireContext(), options.clickListener.fragment.getString(ResourceIds2.TEXT_SHEBA_COPIED));
    }

    @Override
    public void onSecondary() {
        //share details
        IntentNavigator.shareBankAccount(options.clickListener.fragment.requireContext(), account);
    }
}
