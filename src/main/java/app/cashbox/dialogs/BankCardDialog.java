/*
 * Shows actions for one bank account in a bottom sheet whose content depends on whether the
 * account has a card number. With a card it shows the formatted card number and a delete row.
 * Without one it shows the Sheba number in blocks of four with copy wording and hides the delete
 * row. Five rows each notify the optional listener through their own callback and then dismiss,
 * and all of this is bound in onCreate after the constructor has stored the account.
 */
package app.cashbox.dialogs;

import app.databinding.GridCardBinding;
import app.res.ResourceIds2;
import app.res.StyleRes;
import ids.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.BankAccount;

import java.util.Objects;

public class BankCardDialog extends BottomSheetDialog {

    private BankCardListener listener;
    private BankAccount account = null;
    private GridCardBinding binding;

    public BankCardDialog(Activity activity, BankAccount account) {
        super(activity, StyleRes.theme);

        binding = GridCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.account = account;

    }

    private void bindDetails() {

        // Only a null card number selects the Sheba branch, so an empty string still counts as a
        // card. textThree is set only in the Sheba branch; with a card it keeps the layout's own
        // text.
        if (account.getCardNumber() != null) {
            binding.textOne.setText(account.getFormattedCardNumber());
            binding.textTwo.setText(getContext().getString(ResourceIds2.cardNumberTitle));
            binding.textFour.setText(getContext().getString(ResourceIds2.cardActionText));
            binding.layoutFive.setVisibility(View.VISIBLE);
        } else {

            StringBuilder builder = new StringBuilder();

            // insert a space after every block of four characters
            for (int i = 0; i < account.getShebaNumber().length(); i++) {
                builder.append(account.getShebaNumber().charAt(i));
                // This is the same grouping as the owner sheet: a 26-character number gets six
                // spaces and ends with a block of two.
                if (i == 3 || i == 7 || i == 11 || i == 15 || i == 19 || i == 23) {
                    builder.append(" ");
                }
            }

            binding.textOne.setText(builder.toString());
            binding.textTwo.setText(getContext().getString(ResourceIds2.shebaNumberTitle));
            binding.textThree.setText(getContext().getString(ir.brireto.cashbox.R.string.copyShebaLabel));

            binding.textFour.setText(getContext().getString(ResourceIds2.shebaActionText));
            // Hiding layoutFive means onDelete cannot be reached for an account without a card.
            binding.layoutFive.setVisibility(View.GONE);
        }

        // Row to callback: layoutFour to onDismissRequested, layoutOne to onPrimary, layoutTwo to
        // onEdit, layoutFive to onDelete, layoutThree to onCopy. Every row dismisses afterwards,
        // with or without a listener.
        binding.layoutFour.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismissRequested();
            }
            dismiss();
        });

        binding.layoutOne.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrimary();
            }
            dismiss();
        });

        binding.layoutTwo.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEdit();
            }
            dismiss();
        });
        binding.layoutFive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete();
            }
            dismiss();
        });

        binding.layoutThree.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCopy();
            }
            dismiss();
        });

    }

    public void setListener(BankCardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindDetails();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        // Setting STATE_EXPANDED opens the sheet at full height rather than at its collapsed peek
        // height.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface BankCardListener {
        void onPrimary();
        void onDismissRequested();
        void onCopy();
        void onEdit();
        void onDelete();

    }
}
