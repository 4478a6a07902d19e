/*
 * Shows a cashout confirmation with the comma-formatted "prize" amount and the bank account found
 * by the "account" extra id. Both the OK button and back press finish with RESULT_OK, so the
 * caller gets the same result whichever way the user leaves.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.util.NumberFormatUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import ir.brireto.cashbox.models.BankAccount;

import app.network2.ModelManager;

/**
 * CashoutOkActivity - cashout success confirmation.
 */
public class CashoutOkActivity extends BaseActivity {

    /**
     * Already comma-formatted by onCreate before setupViews reads it, so it is only inserted into
     * the string resource.
     */
    private String prizeText;
    private BankAccount bankAccount;

    private OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finishWithOk();
        }
    };

    private void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }

    private void setupViews() {
        TextView prizeTextView = findViewById(R.id.prize_text);
        TextView bankNameText = findViewById(R.id.bank_name_text);
        TextView bankOwnerText = findViewById(R.id.bank_owner_text);

        Button okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(v -> finishWithOk());


        prizeTextView.setText(String.format(getString(R.string.cashout_balance_valid), prizeText));

        // Without a bank account, the bank texts keep their layout defaults. An empty owner name
        // hides both the owner title and its value.
        if (bankAccount != null) {
            bankNameText.setText(bankAccount.getBankName());
            String name = bankAccount.getOwnerName();
            bankOwnerText.setText(name);
            findViewById(R.id.bank_owner_title).setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
            bankOwnerText.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_ok);
        applyDarkStatusBar(this);

        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        int accountId = getIntent().getIntExtra("account", -1);
        // A missing account id closes the screen at once with no result set and no views filled.
        if (accountId == -1) {
            finish();
            return;
        }

        bankAccount = ModelManager.getInstance().getBankAccount(accountId);

        // A missing "prize" extra is shown as 0.
        prizeText = NumberFormatUtils.formatWithCommas(getIntent().getLongExtra("prize", 0));

        setupViews();
    }
}
