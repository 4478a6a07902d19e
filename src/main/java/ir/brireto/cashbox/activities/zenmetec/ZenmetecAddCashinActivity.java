/*
 * Collects a new deposit for one fund: the amount, an optional description, the member it is
 * credited to and a payment type. It then passes them to the fund payment screen. The fund id
 * comes from the "EMPID" intent extra and the fund from ModelManager, and the activity closes if
 * either is missing. validateInput gates submission, and the picker dialog and payment-type sheet
 * fill selectedShip and paymentType. A result from the payment screen sets RESULT_OK and finishes
 * this activity.
 */
package ir.brireto.cashbox.activities.zenmetec;

import app.res.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringIds;

import app.activity.BaseActivity;

import app.util.DisplayUtils;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.TextStyler;
import app.util.PersianTextHelper;
import app.util.AmountFormatWatcher;

import app.databinding.EditFormBinding;

import app.dialog.RichMessageDialog;

import app.zenmetec.dialogs.ZenmetecShipListDialog;

import app.zenmetec.ui2.PaymentTypeSheet;

import app.network2.ModelManager;

import analytics.Analytics;


import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;

public class ZenmetecAddCashinActivity extends BaseActivity {
    private EditFormBinding binding;
    private Zenmetec zenmetec;
    private ZenmetecShip selectedShip;
    private int poolId;
    private String dateText;
    /**
     * Starts as TYPE_INVALID, which validateInput treats as no type chosen. setupViews forces
     * TYPE_OTHER when the fund's share value is zero.
     */
    private MpMoneyFlow.PaymentType paymentType = MpMoneyFlow.PaymentType.TYPE_INVALID;

    /**
     * Returns true when the form has an error. Every field error is shown before returning, except
     * a missing payment type. That case shows a toast and returns at once, after any amount or
     * member errors have already been marked.
     */
    private boolean validateInput() {
        boolean valid = false;
        // The amount rules are at least 5000 and at most 5000000000000000000, which is within the
        // range of a long. For example, 3000 fails the minimum check and the error text shows
        // 5,000.
        if (readAmount() <= 0) {
            valid = true;
            TextStyler.getInstance().setErrorText(binding.firstInput, getString(StringIds.error_amount_empty));
        } else if (readAmount() < 5000) {
            valid = true;
            binding.firstInput.requestFocus();
            TextStyler.getInstance().setErrorText(binding.firstInput, String.format(getString(StringIds.error_minimum_amount), NumberFormatUtils.formatWithCommas(5000L)));
        } else if (readAmount() > 5000000000000000000L) {
            valid = true;
            binding.firstInput.requestFocus();
            TextStyler.getInstance().setErrorText(binding.firstInput, String.format(getString(StringIds.error_maximum_amount), NumberFormatUtils.formatWithCommas(5000000000000000000L)));
        }
        // No member was picked, either from the dialog or from onCreate's own membership when the
        // user cannot record for others.
        if (selectedShip == null) {
            valid = true;
            TextStyler.getInstance().setErrorText(binding.thirdLabel, getString(StringIds.error_select_account));
        }
        if (paymentType == MpMoneyFlow.PaymentType.TYPE_INVALID) {
            AppUtils.showErrorToast(getActivityContext(), getString(StringIds.error_select_deposit_type));
            return true;
        }
        return valid;
    }

    private long readAmount() {
        // Removes the currency label that appears in the field before converting the remaining
        // digits. An empty field reads as 0, which validateInput reports as an empty amount.
        String text = binding.firstInput.getText().toString().replace(getString(StringIds.toman), "");
        return text.length() == 0 ? 0 : PersianTextHelper.toDigitsLong(text);
    }

    private void showContentPanel() {
        binding.progressBar.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(StringIds.new_deposit));
        binding.toolbar.applyTitle();
    }

    private void submitCashin() {
        // A true result means invalid, so nothing is sent.
        if (validateInput()) return;
        Analytics.getInstance().logEvent("pay_conf_mp", "zenmetec");
        // Passes the fund id, the parsed amount, the payment type's value, the description text
        // and the chosen member to the payment screen.
        IntentNavigator.openZenmetecPay(getActivityContext(), poolId, readAmount(), paymentType.value, binding.secondInput.getText().toString(), selectedShip);
    }

    private void setupViews() {
        TextStyler.getInstance().setTextColor(binding.thirdLabel, ContextCompat.getColor(getActivityContext(), ColorIds.hint));
        // Tints the warning icon, sizes it to 18dp and places it at the start of the payment-type
        // label.
        Drawable drawable = AppCompatResources.getDrawable(this, DrawableIds.ic_warning2);
        if (drawable != null) {
            int size = DisplayUtils.dpToPx(18f);
            final Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
            DrawableCompat.setTint(wrapped, ContextCompat.getColor(this, ColorIds.blue3));
            wrapped.setBounds(0, 0, size, size);
            binding.fourthLabel.setCompoundDrawables(wrapped, null, null, null);
        }
        // Registered before the watcher below, so the amount is formatted before the hint and
        // label logic sees the text.
        binding.firstInput.addTextChangedListener(new AmountFormatWatcher(binding.firstInput));
        binding.firstInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows the amount hint and hides the second label. Once any text
                // appears, the label shows and the hint is cleared, and only on the first
                // character because of the visibility check.
                if (binding.firstInput.getText().toString().length() == 0) {
                    binding.secondLabel.setVisibility(View.GONE);
                    binding.firstInput.setHint(StringIds.keyed_amount);
                } else if (binding.firstInput.getText().toString().length() >= 1) {
                    if (binding.secondLabel.getVisibility() == View.GONE) {
                        binding.secondLabel.setVisibility(View.VISIBLE);
                        binding.firstInput.setHint("");
                    }
                }
            }
        });
        // Tapping anywhere in the root layout focuses the amount field, moves the cursor to its
        // end and opens the keyboard.
        binding.rootLayout.setOnClickListener(v -> {
            binding.firstInput.requestFocus();
            binding.firstInput.setSelection(binding.firstInput.getText().length());
            KeyboardUtils.showKeyboard(binding.firstInput);
        });
        binding.firstInput.setOnClickListener(v -> binding.firstInput.setSelection(binding.firstInput.getText().length()));
        // With a share value of zero, only TYPE_OTHER applies, so the type is fixed and its
        // selector group is hidden.
        if (zenmetec.getShareValueAmount() == 0) {
            paymentType = MpMoneyFlow.PaymentType.TYPE_OTHER;
            binding.secondGroup.setVisibility(View.GONE);
        }
        updatePaymentTypeLabel();
        binding.confirmButton.setOnClickListener(v -> {
            Analytics.getInstance().logEvent("pay_payment_mp", "zenmetec");
            submitCashin();
        });
        binding.thirdLabel.setOnClickListener(v -> showZenmetecPicker());
        // The sheet opens with the current type preselected, and a choice updates both the field
        // and the label.
        binding.fourthLabel.setOnClickListener(v -> new PaymentTypeSheet(this, paymentType, selected -> {
            paymentType = selected;
            updatePaymentTypeLabel();
        }).show());
        binding.secondIcon.setOnClickListener(v -> showPaymentTypeHelp());
        binding.cancelButton.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        // Only year, month and day reach the stored date text.
        JalaliDateTime now = new JalaliDateTime();
        setCurrentDate(now.getJalaliYear(), now.getJalaliMonth(), now.getJalaliDay(), now.getHour(), now.getMinute());
        showContentPanel();
    }

    private void showZenmetecPicker() {
        ZenmetecShipListDialog dialog = new ZenmetecShipListDialog(getActivityContext(), zenmetec, getString(StringIds.th_select_account));
        dialog.show();
        dialog.setActionClickListener(v -> {
            // Closing with no selection keeps the earlier member and its label. A real choice also
            // clears the member error that validateInput set.
            if (dialog.getSelectedShip() != null) {
                selectedShip = dialog.getSelectedShip();
                binding.thirdLabel.setError(null);
                binding.thirdLabel.setTextColor(Color.BLACK);
                binding.thirdLabel.setText(selectedShip.getName());
            }
            dialog.dismiss();
        });
    }

    private void updatePaymentTypeLabel() {
        // Builds the label as the prompt in black, followed by the chosen type's title in the
        // accent color, or the select-type hint in the hint color while no type is set.
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(StringIds.cm_payment_type)).append(' ');
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, ColorIds.black)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        boolean empty = paymentType == MpMoneyFlow.PaymentType.TYPE_INVALID;
        int start = builder.length();
        builder.append(getString(empty ? StringIds.select_deposit_type : paymentType.title));
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, empty ? ColorIds.hint : ColorIds.accent1)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.fourthLabel.setText(builder);
    }

    private void setCurrentDate(int year, int month, int day, int hour, int minute) {
        dateText = String.format(getString(StringIds.date_placeholder), year, month, day);
    }

    private void showPaymentTypeHelp() {
        StringBuilder message = new StringBuilder();
        // Lists each type except TYPE_INVALID as its title and meaning, with a blank line between
        // entries.
        for (MpMoneyFlow.PaymentType type : MpMoneyFlow.PaymentType.values()) {
            if (type != MpMoneyFlow.PaymentType.TYPE_INVALID) {
                if (message.length() > 0) message.append("\n\n");
                message.append(getString(type.title)).append(":\n").append(getString(type.meaning));
            }
        }
        RichMessageDialog dialog = new RichMessageDialog(getActivityContext());
        dialog.show();
        // The message, alignment and button are set after show().
        dialog.setPlainMessage(message.toString());
        dialog.setMessageGravity(Gravity.RIGHT);
        dialog.setButtonText(getString(StringIds.accept));
        dialog.setButtonClickListener(v -> dialog.dismiss());
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_zenmetec_add_cashin);
        setContentView(binding.getRoot());
        applyAccentStatusBar(this);
        poolId = getIntent().getIntExtra("EMPID", -1);
        // A missing "EMPID" extra reads as -1 and closes the activity before any views are set up.
        if (poolId == -1) {
            finish();
            return;
        }
        zenmetec = ModelManager.getInstance().getZenmetecById(poolId);
        if (zenmetec == null) {
            finish();
            return;
        }
        Analytics.capture("deposit_started", Analytics.newProperties()
                .put("fund_id", poolId)
                .put("is_manager", zenmetec.canManage())
                .put("actor_role", zenmetec.getRole()));
        setupViews();
        setupToolbar();
        // Users who cannot record deposits for others get no member picker and are credited to
        // their own membership. setupViews has already run, so this overrides the views it set up.
        if (!zenmetec.canRecordCashin()) {
            binding.firstGroup.setVisibility(View.GONE);
            selectedShip = zenmetec.getMembership();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes with RESULT_OK on any OK result, or whenever the request code is 10037,
        // whatever the result code.
        if (resultCode == Activity.RESULT_OK || requestCode == 10037) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
