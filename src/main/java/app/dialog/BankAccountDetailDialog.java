/*
 * Shows one bank account in a list, using the picker adapter with its select button hidden, plus a
 * title, a dismiss button and a close button whose action the caller supplies. The constructor
 * builds the adapter before any view exists, and onCreate attaches it once the layout is inflated.
 */
package app.dialog;

import app.res.ResourceIds;
import app.res.LayoutIds;

import app.adapters.BankAccountPickerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;
import java.util.List;

public class BankAccountDetailDialog extends BaseDialog {
    private TextView titleView;
    private RecyclerView recyclerView;
    private Button closeButton;
    private BankAccountPickerAdapter adapter;

    /**
     * Runs at the end of onCreate, after recyclerView has been found; the adapter already exists
     * from the constructor.
     */
    private void setupRecycler() {
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Valid only after onCreate. The close button has no default action, unlike the dismiss button
     * wired in onCreate.
     */
    public void setCloseListener(View.OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.bank_account_detail_vb);

        titleView = findViewById(ResourceIds.first_txt);
        recyclerView = findViewById(ResourceIds.rcl);
        closeButton = findViewById(ResourceIds.close_btn);

        Button dismissButton = findViewById(ResourceIds.dismiss_btn);

        // The dismiss button always closes the dialog, whatever listener is given to the close
        // button.
        dismissButton.setOnClickListener(view -> dismiss());

        setupRecycler();
    }

    public BankAccountDetailDialog(Context context, BankAccount bankAccount) {
        super(context);

        // Wraps the single account in a one-element list so the list-based picker adapter can
        // display it.
        ArrayList<BankAccount> bankList = new ArrayList<>();
        bankList.add(bankAccount);

        adapter = new BankAccountPickerAdapter(getContext(), bankList);

        adapter.hideSelectButton();


    }
}
