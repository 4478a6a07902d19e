/*
 * Reacts to a tap on an account row in BankAccountListFragment by opening a BankCardDialog for
 * that account. The dialog is wired to an AccountOptionsListener, which keeps this listener so its
 * actions can reach the fragment.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.adapters.BankAccountPickerAdapter;

import app.cashbox.dialogs.BankCardDialog;

import ir.brireto.cashbox.models.BankAccount;

class AccountClickListener implements BankAccountPickerAdapter.OnAccountSelectedListener {
    final BankAccountListFragment fragment;

    AccountClickListener(BankAccountListFragment dialog) {
        fragment = dialog;
    }

    @Override
    public void onAccountSelected(BankAccount account) {
        BankCardDialog optionsDialog = new BankCardDialog(fragment.activity, account);
        optionsDialog.setListener(new AccountOptionsListener(this, account));
        optionsDialog.show();
    }
}
