/*
 * On the transaction screen, a tap on the single account row opens a BankCardDialog for it. The
 * dialog is wired to a TransactionAccountOptionsListener, which keeps this listener to reach
 * BankAccountTransactionFragment.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.adapters.BankAccountPickerAdapter;

import app.cashbox.dialogs.BankCardDialog;

import ir.brireto.cashbox.models.BankAccount;

class TransactionAccountClickListener implements BankAccountPickerAdapter.OnAccountSelectedListener {
    final BankAccountTransactionFragment fragment;

    TransactionAccountClickListener(BankAccountTransactionFragment dialog) {
        fragment = dialog;
    }

    @Override
    public void onAccountSelected(BankAccount account) {
        BankCardDialog optionsDialog = new BankCardDialog(fragment.activity, account);
        optionsDialog.setListener(new TransactionAccountOptionsListener(this, account));
        optionsDialog.show();
    }
}
