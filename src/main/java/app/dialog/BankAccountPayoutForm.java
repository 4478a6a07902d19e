/*
 * Drives a form where the user types a card or sheba number, submits it to be looked up as a bank
 * account, then confirms the returned account, reporting the outcome through PayoutListener. Text
 * edits are reduced to digits and capped by limitDigits. Every state change ends in refreshViews,
 * which redraws the whole form from paymentType, selectedAccount, submitting and the current
 * input. The flow is submitAccount first and confirmAccount once selectedAccount is set. Each
 * request captures a new id from requestCounter, and callbacks whose id is no longer current are
 * ignored, so reset or a newer request makes older responses harmless.
 */
package app.dialog;

import app.res.ResourceIds2;

import api2.ApiClient;

import app.util.AppUtils;
import app.util.BankAccountUtils;
import app.util.BankLookup;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;
import app.util.RadioGroupHelper;
import app.util.Validators;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import ir.brireto.cashbox.models.BankAccount;

import app.network2.ModelManager;

import app.databinding.PayoutAccountFormBinding;

/** Form for entering a card or sheba number and picking the payout bank account. */
final class BankAccountPayoutForm {

    /**
     * Receives the form's outcome: the cancel button, or the account returned by a successful
     * confirmation.
     */
    interface PayoutListener {

        void onCancelled();

        void onAccountSelected(BankAccount bankAccount);
    }

    private final Context context;

    private final PayoutAccountFormBinding binding;

    private final PayoutListener listener;

    /**
     * Holds "card" or "sheba", matching the radio tags; it picks the digit cap, the validator, the
     * hint and whether "IR" is prepended.
     */
    private String paymentType = "card";

    /**
     * Account returned by a successful submit; while it is non-null the input form is hidden and
     * the confirmation footer is shown.
     */
    private BankAccount selectedAccount;

    /**
     * Raised by reset and by each request; a callback acts only if its captured id still equals
     * this value.
     */
    private int requestCounter;

    /**
     * True while a request is in flight; it blocks further submits and disables the inputs and
     * buttons.
     */
    private boolean submitting;

    /**
     * Set while afterTextChanged rewrites the text, so the nested watcher call that setText
     * triggers returns at once.
     */
    private boolean updatingText;

    BankAccountPayoutForm(
            Context context,
            PayoutAccountFormBinding binding,
            PayoutListener listener
    ) {
        this.context = context;
        this.binding = binding;
        this.listener = listener;

        // Switching type clears the input, because the digit cap and validation differ between
        // card and sheba.
        RadioGroupHelper.populate(
                binding.accountTypeGroup,
                new String[]{"card", "sheba"},
                new int[]{ResourceIds2.b4, ResourceIds2.bD},
                paymentType,
                type -> {
                    paymentType = type;
                    binding.amountInput.setText(null);
                    refreshViews();
                }
        );

        binding.amountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (updatingText) {
                    return;
                }

                // Example: pasting 17 digits in card mode keeps the first 16; if this changes the
                // text, it is written back and the cursor is moved to the end.
                String limited = limitDigits(editable.toString());
                if (!limited.contentEquals(editable)) {
                    updatingText = true;
                    binding.amountInput.setText(limited);
                    binding.amountInput.setSelection(limited.length());
                    updatingText = false;
                }

                refreshViews();
            }
        });

        binding.primaryButton.setOnClickListener(view -> submitAccount());
        binding.cancelButton.setOnClickListener(view -> listener.onCancelled());
        binding.saveButton.setOnClickListener(view -> confirmAccount());
        // Drops the looked-up account and returns to the input form without any request.
        binding.secondaryButton.setOnClickListener(view -> {
            selectedAccount = null;
            refreshViews();
        });
    }

    /**
     * Resets the form, then focuses the number field and opens the keyboard for new entry.
     */
    void clearAndFocus() {
        reset();
        binding.amountInput.requestFocus();
        KeyboardUtils.showKeyboard(binding.amountInput);
    }

    void reset() {
        // Bumping the counter makes any in-flight callback stale, so it can no longer change the
        // form after the reset.
        requestCounter++;
        submitting = false;
        selectedAccount = null;
        paymentType = "card";
        RadioGroupHelper.selectByTag(binding.accountTypeGroup, paymentType);
        binding.amountInput.setText(null);
        KeyboardUtils.hideKeyboard(binding.amountInput);
        refreshViews();
    }

    private void submitAccount() {
        String input = getInputText();
        boolean isCard = "card".equals(paymentType);

        // Nothing happens while a request runs or the field is empty; the submission is logged
        // before validation, so invalid numbers are logged as well.
        if (submitting || input.isEmpty()) {
            return;
        }

        BankAccountUtils.logAddSubmitted(
                "payout_picker",
                !isCard,
                BankAccount.OwnershipType.MEMBER_OWNED
        );

        // Card input is checked as a card number, and anything else as an IBAN; on failure the
        // form stays editable.
        if (isCard ? !Validators.isValidCardNumber(input) : !Validators.isValidIban(input)) {
            AppUtils.showErrorToast(context, context.getString(ResourceIds2.VA));
            return;
        }

        submitting = true;
        // This id is captured by the callback below and compared with requestCounter when the
        // response arrives.
        final int requestId = ++requestCounter;
        refreshViews();
        KeyboardUtils.hideKeyboard(binding.amountInput);
        // The sheba field holds digits only, so "IR" is prepended before sending, while card
        // numbers are sent as typed.
        BankAccountUtils.submitAccount(
                isCard ? input : "IR" + input,
                null,
                BankAccount.OwnershipType.MEMBER_OWNED,
                "payout_picker",
                new ApiClient.BaseCallback<BankAccount>() {

                    @Override
                    public void onSuccess(BankAccount result) {
                        handleAccount(result);
                    }

                    public void handleAccount(BankAccount account) {
                        if (requestId != requestCounter) {
                            return;
                        }

                        submitting = false;
                        // Only an active account is kept for confirmation; any other result shows
                        // an error and leaves the input form in place.
                        if (BankAccountUtils.isActiveAccount(account)) {
                            selectedAccount = account;
                        } else {
                            AppUtils.showErrorToast(context, context.getString(ResourceIds2.VA));
                        }
                        refreshViews();
                    }

                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        if (requestId != requestCounter) {
                            return;
                        }

                        submitting = false;
                        refreshViews();
                        // A duplicate status shows its own message, and every other failure shows
                        // the generic one.
                        AppUtils.showErrorToast(
                                context,
                                context.getString(BankAccountUtils.isDuplicateStatus(statusCode)
                                        ? ResourceIds2.O2
                                        : ResourceIds2.UA)
                        );
                    }
                }
        );
    }

    /**
     * Sends the selected account to BankAccountUtils.addAccount; on success it shows a toast and
     * passes the confirmed account to the listener, clearing submitting without redrawing the
     * views here.
     */
    private void confirmAccount() {
        BankAccount account = selectedAccount;
        if (submitting || account == null) {
            return;
        }

        submitting = true;
        final int requestId = ++requestCounter;
        refreshViews();
        BankAccountUtils.addAccount(account, "payout_picker", new ApiClient.BaseCallback<BankAccount>() {

            @Override
            public void onSuccess(BankAccount result) {
                handleAccount(result);
            }

            public void handleAccount(BankAccount confirmed) {
                if (requestId != requestCounter) {
                    return;
                }

                submitting = false;
                AppUtils.showSuccessToast(context, context.getString(ResourceIds2.SA));
                listener.onAccountSelected(confirmed);
            }

            @Override
            public void onFailure(Throwable throwable, int statusCode) {
                if (requestId != requestCounter) {
                    return;
                }

                submitting = false;
                refreshViews();
                AppUtils.showErrorToast(context, context.getString(ResourceIds2.UA));
            }
        });
    }

    /**
     * Rebuilds every view from the current state, so callers only change fields and then call this
     * method.
     */
    private void refreshViews() {
        boolean isCard = "card".equals(paymentType);
        boolean hasAccount = selectedAccount != null;
        String input = getInputText();

        binding.formLayout.setVisibility(hasAccount ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.footerLayout.setVisibility(hasAccount ? android.view.View.VISIBLE : android.view.View.GONE);
        // The loading bar covers only the number lookup; during confirmation the save button's
        // label signals progress instead.
        binding.loadingBar.setVisibility(submitting && !hasAccount ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.hintText.setVisibility(isCard ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.amountInput.setHint(isCard ? ResourceIds2.TA : ResourceIds2.XA);
        binding.amountInput.setEnabled(!submitting);

        for (int i = 0; i < binding.accountTypeGroup.getChildCount(); i++) {
            binding.accountTypeGroup.getChildAt(i).setEnabled(!submitting);
        }

        // The bank name label appears only once formatAccount finds a name for the typed digits.
        String bankName = formatAccount(input);
        binding.nameLabel.setVisibility(bankName != null ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.nameLabel.setText(bankName);

        boolean enabled = !submitting && !input.isEmpty();
        binding.primaryButton.setEnabled(enabled);
        binding.primaryButton.setAlpha(enabled ? 1f : 0.5f);
        binding.primaryButton.setText(submitting && !hasAccount ? ResourceIds2.WA : ResourceIds2.YA);

        binding.cancelButton.setEnabled(!submitting);
        binding.saveButton.setEnabled(!submitting);
        binding.saveButton.setText(submitting && hasAccount ? ResourceIds2.WA : ResourceIds2.r5);
        binding.secondaryButton.setEnabled(!submitting);

        if (!hasAccount) {
            return;
        }

        // The shown number is rebuilt from the current input rather than from the account, with
        // "IR" restored for sheba numbers.
        String accountNumber = isCard ? input : "IR" + input;
        binding.numberLabel.setText(NumberFormatUtils.insertSeparator(accountNumber, ' '));

        String accountName = selectedAccount.getOwnerName();
        // An empty owner name is replaced with a fallback string.
        binding.statusText.setText(accountName.isEmpty() ? context.getString(ResourceIds2.V2) : accountName);
    }

    /**
     * Returns null below 6 digits; otherwise the card prefix or sheba code is mapped to a bank
     * slug, and ModelManager turns the slug into a display name.
     */
    private String formatAccount(String rawInput) {
        if (rawInput.length() < 6) {
            return null;
        }

        String bankName = "card".equals(paymentType)
                ? BankLookup.getBankNameByCardPrefix(rawInput)
                : BankLookup.getBankNameByShebaCode(rawInput);
        return ModelManager.getInstance().getBankNameBySlug(bankName);
    }

    /**
     * A null Editable is read as "", so callers can test isEmpty without a null check.
     */
    private String getInputText() {
        return binding.amountInput.getText() == null ? "" : binding.amountInput.getText().toString();
    }

    /**
     * Keeps only characters matching the regex digit class after normalization; for example, 26
     * digits in sheba mode are cut to the first 24.
     */
    private String limitDigits(String value) {
        String digitsOnly = PersianTextHelper.normalizeDigits(value).replaceAll("\\D", "");
        int maxLength = "card".equals(paymentType) ? 16 : 24;
        return digitsOnly.length() > maxLength ? digitsOnly.substring(0, maxLength) : digitsOnly;
    }
}
