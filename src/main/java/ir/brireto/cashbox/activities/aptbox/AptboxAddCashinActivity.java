/*
 * Records a cash-in for one apartment box: an amount in a formatted input, a receiver, a cash-in
 * type and an optional tag. The payer and type rows open picker dialogs whose confirm handlers
 * store the choice in fields and restyle the row. Pressing pay runs validateInput; only when it
 * reports no error does a ConfirmDialog show a summary. Confirming that dialog passes the amount,
 * type code, tag and receiver id to AptboxNavigator. onCreate closes the screen unless the "EABID"
 * extra names a box known to AppSession.
 */
package ir.brireto.cashbox.activities.aptbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bj.ConfirmDialog;

import cj.ReceiverPickerDialog;
import cj.TypePickerDialog;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.AmountFormatWatcher;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.Calendar;
import java.util.Locale;

import app.activity.BaseActivity;

import xi.AppSession;

import ir.brireto.cashbox.models.JalaliCalendar;

import zj.Aptbox;
import zj.Aptship;
import zj.CashinTypes;

public class AptboxAddCashinActivity extends BaseActivity {
    private LinearLayout valueLayout;
    private EditText valueInput;
    private TextView tagInput;
    private Button payButton;
    private ProgressBar progressBar;
    /**
     * Box id from the "EABID" extra; it is used both for the AppSession lookup and as the id
     * passed to the payment screen.
     */
    private int applicantId;
    private Aptship receiver;
    private Aptbox apartment;
    private TextView payerView;
    private TextView typeView;
    private TypePickerDialog typePicker;
    /**
     * Starts as TYPE_INVALID so validation reports a missing type until the picker sets one.
     */
    private CashinTypes.CashinType cashinType = CashinTypes.CashinType.TYPE_INVALID;
    /**
     * Filled by setDateTime; the confirm dialog shows it with "-" replaced by "/".
     */
    private String date;
    private String dateTime;

    //region gui stuff
    private void initViews() {
        valueLayout = findViewById(R.id.lyt_cashin_value);
        valueInput = findViewById(R.id.cashin_value);
        payerView = findViewById(R.id.payer_text_view);
        typeView = findViewById(R.id.type_text_view);
        tagInput = findViewById(R.id.tag_edit_text);
        payButton = findViewById(R.id.pay_btn);
        progressBar = findViewById(R.id.confirm_progress);

        // Payer and type rows start in the hint color; a selection turns them black.
        TextStyler.getInstance().setTextColor(payerView, androidx.core.content.ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));
        TextStyler.getInstance().setTextColor(typeView, androidx.core.content.ContextCompat.getColor(getContext(), R.color.hamyan_hint_text));

        // Two watchers are added. The first formats the amount text; the second toggles the
        // currency label and the hint.
        valueInput.addTextChangedListener(new AmountFormatWatcher(valueInput));
        valueInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                View currency = findViewById(R.id.tv_currency);
                if (valueInput.getText().toString().length() == 0) {
                    currency.setVisibility(View.GONE);
                    valueInput.setHint(R.string.aptbox_add_cashin_value_hint);
                } else if (valueInput.getText().toString().length() >= 1 && currency.getVisibility() == View.GONE) {
                    currency.setVisibility(View.VISIBLE);
                    valueInput.setHint("");
                }

            }
        });

        // Tapping anywhere in the amount row focuses the input, puts the cursor at the end and
        // opens the keyboard.
        valueLayout.setOnClickListener(this::focusValueInput);
        valueInput.setOnClickListener(this::onValueClick);
        payButton.setOnClickListener(this::onPayClick);
        payerView.setOnClickListener(this::onPayerClick);
        typeView.setOnClickListener(this::onTypeClick);

        JalaliCalendar now = new JalaliCalendar();
        // The current Jalali date and time are captured once, when the views are set up.
        setDateTime(now.getJalaliYear(), now.getJalaliMonth(), now.getJalaliDay(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));

        showPayButton();
    }

    private void onValueClick(View view) {
        valueInput.setSelection(valueInput.getText().length());
    }

    private void focusValueInput(View view) {
        valueInput.requestFocus();
        valueInput.setSelection(valueInput.getText().length());
        KeyboardUtils.showKeyboard(valueInput);
    }

    private void showPayButton() {
        payButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns true when there is an error. The amount checks are chained, so only one amount
     * message appears: for example, 3000 gets the minimum error naming 5,000. The receiver, type
     * and tag checks always run as well, so several fields can be flagged at once. A tag is
     * required only for TYPE_OTHER.
     */
    private boolean validateInput() {
        boolean hasError = false;

        if (getAmount() <= 0) {
            TextStyler.getInstance().setErrorText(valueInput, getString(R.string.aptbox_add_cashin_error_no_value));
            hasError = true;
        } else if (getAmount() < 5000) {
            valueInput.requestFocus();
            TextStyler.getInstance().setErrorText(valueInput, String.format(getString(R.string.pay_activity_small_error), NumberFormatUtils.formatWithCommas(5000L)));
            hasError = true;
        } else if (getAmount() > 5000000000000000000L) {
            valueInput.requestFocus();
            TextStyler.getInstance().setErrorText(valueInput, String.format(getString(R.string.pay_activity_big_error), NumberFormatUtils.formatWithCommas(5000000000000000000L)));
            hasError = true;
        }

        if (receiver == null) {
            TextStyler.getInstance().setErrorText(payerView, getString(R.string.aptbox_add_cashin_error_no_receiver));
            hasError = true;
        }

        if (cashinType == CashinTypes.CashinType.TYPE_INVALID) {
            TextStyler.getInstance().setErrorText(typeView, getString(R.string.aptbox_add_cashin_error_no_type));
            hasError = true;
        }
        if (cashinType == CashinTypes.CashinType.TYPE_OTHER && tagInput.getText().length() == 0) {
            TextStyler.getInstance().setErrorText(tagInput, getString(R.string.aptbox_add_cashin_error_no_tag_for_this_type));
            hasError = true;
        }
        return hasError;
    }

    private void showConfirmDialog() {
        // Stops before opening the dialog when validation reports an error, so receiver and date
        // are non-null below.
        if (validateInput()) return;

        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setDetails(
                receiver.getName(),
                String.format(getString(R.string.amount_and_currency), valueInput.getText().toString()),
                date.replace("-", "/"),
                typeView.getText().toString()
        );

        confirmDialog.setOnConfirmListener((view) -> confirmPayment(confirmDialog, view));
    }

    private void onPayClick(View view) {
        showConfirmDialog();
    }

    private void onPayerClick(View view) {
        openReceiverPicker();
    }

    private void onTypeClick(View view) {
        openTypePicker();
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.aptbox_add_cashin_title));
    }

    private void confirmPayment(ConfirmDialog confirmDialog, View view) {
        // getAmount and getTypeCode are read again at confirm time; the dialog is dismissed after
        // navigation starts.
        AptboxNavigator.openCashinPayment(getContext(), applicantId, getAmount(), getTypeCode(), tagInput.getText().toString(), receiver.getId());
        confirmDialog.dismiss();
    }
    //endregion

    //region receiver stuff
    private void openReceiverPicker() {
        // A new picker is built for the box on each tap.
        ReceiverPickerDialog receiverDialog = new ReceiverPickerDialog(getContext(), apartment, "share");
        receiverDialog.show();

        receiverDialog.setOnConfirmListener((view) -> onReceiverSelected(receiverDialog, view));
    }

    private void onReceiverSelected(ReceiverPickerDialog receiverDialog, View view) {
        // Confirming with no selection keeps any earlier receiver; the dialog is dismissed either
        // way.
        if (receiverDialog.getSelectedReceiver() != null) {
            receiver = receiverDialog.getSelectedReceiver();
            payerView.setError(null);
            payerView.setTextColor(Color.BLACK);
            payerView.setText(receiver.getName());
        }
        receiverDialog.dismiss();
    }
    //endregion

    //region type stuff
    private void openTypePicker() {
        // Kept in a field because onTypeSelected reads the selection from it. The current type is
        // passed in after show() so the picker opens on it.
        typePicker = new TypePickerDialog(getContext());
        typePicker.show();
        typePicker.setSelectedType(cashinType);

        typePicker.setOnConfirmListener((view) -> onTypeSelected(view));
    }

    /**
     * TYPE_SHARE_PAY maps to "cns" and TYPE_OTHER to "cnc"; any other type gives an empty string.
     */
    private String getTypeCode() {
        switch (cashinType) {
            case TYPE_SHARE_PAY:
                return "cns";
            case TYPE_OTHER:
                return "cnc";
            default:
                return "";
        }
    }

    private void onTypeSelected(View view) {
        typeView.setError(null);
        cashinType = typePicker.getSelectedType();
        // Only TYPE_SHARE_PAY gets the first label; every other selection shows the second label.
        if (cashinType == CashinTypes.CashinType.TYPE_SHARE_PAY)
            typeView.setText(getString(R.string.aptbox_cashin_type_picker_type1));
        else
            typeView.setText(getString(R.string.aptbox_cashin_type_picker_type2));

        typeView.setTextColor(Color.BLACK);
        typePicker.dismiss();
    }
    //endregion

    //region date stuff
    private void setDateTime(int year, int month, int day, int hour, int minute) {
        // Hour and minute are zero-padded, so 9:05 becomes "09" and "05"; year, month and day go
        // to the string resources unpadded.
        dateTime = String.format(getString(R.string.aptbox_add_cashin_selected_datetime), year, month, day,
                String.format(Locale.getDefault(), "%02d", hour),
                String.format(Locale.getDefault(), "%02d", minute));
        date = String.format(getString(R.string.aptbox_add_cashin_selected_date), year, month, day);
    }
    //endregion

    //region amount stuff
    private long getAmount() {
        // The currency name is removed from the text first. Empty text gives 0, which validation
        // reports as a missing amount; any other text goes to toDigitsLong.
        String money = valueInput.getText().toString().replace(getString(R.string.currency_edit_text_name), "");
        if (money.length() == 0)
            return 0;
        return PersianTextHelper.toDigitsLong(money);
    }
    //endregion

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, or request code 10037 with any result, passes RESULT_OK back and closes
        // the screen.
        if (resultCode == RESULT_OK || requestCode == 10037) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_add_cashin);
        applicantId = getIntent().getIntExtra("EABID", -1);
        // Exits before the lookup when the extra is missing.
        if (applicantId == -1) {
            finish();
            return;
        }
        apartment = AppSession.getInstance().getAptbox(applicantId);
        if (apartment == null) {
            finish();
            return;
        }
        initViews();
        setupToolbar();
        // When the box's default receiver is marked default, the payer row is hidden and that
        // receiver is preselected, so validation passes without using the picker.
        if (apartment.getDefaultReceiver().isDefault()) {
            payerView.setVisibility(View.GONE);
            receiver = apartment.getDefaultReceiver();
        }
    }
}
