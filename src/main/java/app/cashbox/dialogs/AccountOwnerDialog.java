/*
 * Shows one bank account in a bottom sheet: the owner name, the Sheba number split into blocks of
 * four, and two tappable rows that notify an optional listener and then close the sheet. The
 * constructor only inflates the layout and stores the account. Text and clicks are bound in
 * onCreate, which the dialog runs when first shown, and show then opens the sheet fully.
 */
package app.cashbox.dialogs;

import app.databinding.ItemSummaryBinding;
import app.res.StyleRes;
import ids.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Objects;

public class AccountOwnerDialog extends BottomSheetDialog {

    private ItemSummaryBinding binding;
    private AccountOwnerListener listener;
    private BankAccount account = null;

    public AccountOwnerDialog(Activity activity, BankAccount account) {
        super(activity, StyleRes.theme);

        binding = ItemSummaryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.account = account;

    }

    private void bindAccount() {
        String ownerName = account.getOwnerName();
        binding.subtitleText.setText(ownerName);
        // getOwnerName must not return null, because isEmpty is called on it; an empty name hides
        // the subtitle instead of leaving a blank row.
        binding.subtitleText.setVisibility(ownerName.isEmpty() ? View.GONE : View.VISIBLE);

        StringBuilder builder = new StringBuilder();

        // insert a space after every block of four characters
        for (int i = 0; i < account.getShebaNumber().length(); i++) {
            builder.append(account.getShebaNumber().charAt(i));
            // Spaces follow indices 3 to 23, so at most six are added: 26 characters give six
            // blocks of four and a last block of two, while exactly 24 end with a trailing space.
            if (i == 3 || i == 7 || i == 11 || i == 15 || i == 19 || i == 23) {
                builder.append(" ");
            }
        }

        binding.statusText.setText(builder.toString());

        // listener is read at click time, so setListener may come before or after show; without a
        // listener a tap only dismisses.
        binding.headerLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrimary();
            }
            dismiss();
        });

        binding.contentLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondary();
            }
            dismiss();
        });
    }

    public void setListener(AccountOwnerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindAccount();
    }

    @Override
    public void show() {
        super.show();
        // The sheet view exists only after super.show has created the dialog; requireNonNull
        // throws if the layout has no view with that id.
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface AccountOwnerListener {
        void onPrimary();

        void onSecondary();

    }
}
