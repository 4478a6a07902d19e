/*
 * Offers three actions for a box, and optionally a loan in it, as a bottom sheet, and reports the
 * tapped row to an optional listener before closing. The two constructors differ only in whether a
 * loan is stored; the first leaves it null. The wording of the fourth label and whether the third
 * row is shown depend on the box kind and the loan. They are set in onCreate together with the
 * click handlers.
 */
package app.cashbox.dialogs;

import app.databinding.FilterPanelBinding;
import app.res.ResourceIds2;
import app.res.StyleRes;
import ids.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Loan;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.Objects;

public class BoxActionDialog extends BottomSheetDialog {

    private BoxActionListener listener;
    private FilterPanelBinding binding;
    private Box box = null;
    /**
     * Stays null unless the three-argument constructor is used, and it is read only when the box
     * is a Zenmetec.
     */
    private Loan loan = null;

    public BoxActionDialog(Activity activity, Box box) {
        super(activity, StyleRes.theme);

        binding = FilterPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.box = box;
    }

    public BoxActionDialog(Activity activity, Box box, Loan loan) {
        super(activity, StyleRes.theme);

        binding = FilterPanelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        this.box = box;
        this.loan = loan;
    }

    /**
     * Runs from onCreate, so the box and loan from the constructor are already set. Only the
     * fourth label depends on the box kind. A null box, or one that is neither a Zenmetec nor a
     * Cashbox, keeps the layout's own text.
     */
    private void bindListeners() {
        if (box != null) {
            if (box instanceof Zenmetec) {
                if (loan != null) {
                    binding.fourthText.setText(getContext().getString(ResourceIds2.loanOptionText));
                    // With a loan the third row is hidden, so onSecondary cannot be triggered for
                    // a loan.
                    binding.thirdLayout.setVisibility(View.GONE);
                }
                else binding.fourthText.setText(getContext().getString(ResourceIds2.zenmetecOptionText));
            }
            else if (box instanceof Cashbox) {
                binding.fourthText.setText(getContext().getString(ResourceIds2.cashboxOptionText));
            }
        }

        // The callbacks do not follow the layout order: firstLayout calls onPrimary, thirdLayout
        // calls onSecondary and secondLayout calls onTertiary. Each handler dismisses after
        // notifying, even when no listener is set.
        binding.firstLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrimary();
            }
            dismiss();
        });

        binding.thirdLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondary();
            }
            dismiss();
        });

        binding.secondLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTertiary();
            }
            dismiss();
        });
    }

    public void setListener(BoxActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindListeners();
    }

    @Override
    public void show() {
        super.show();
        View bottomSheet = findViewById(ViewIds.bottomSheet);
        Objects.requireNonNull(bottomSheet);
        // Expanding after super.show, once the sheet view exists, opens it at full height instead
        // of its peek height.
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public interface BoxActionListener {
        void onPrimary();

        void onSecondary();

        void onTertiary();
    }
}
