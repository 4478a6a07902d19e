/*
 * Lets the user enter a bank card number or an IBAN, validates it, submits it for verification and
 * moves to a confirmation screen. onCreateView reads the ownership type and create_account flag
 * from the arguments, sets up the tab transition and calls setupViews. setupViews builds an
 * auto-scrolling carousel of card banks and wires the two tabs that switch between the card and
 * IBAN sections. It also attaches text watchers that fill the shared bankAccount once an input
 * reaches full length. Submit checks the active tab's input, rejects numbers already active for
 * the user, clears the other kind of number and calls verifyBankAccount. On success,
 * applyLoadedAccount hands the returned account to navigateToResult, which passes it as JSON to
 * the confirmation destination.
 */
package ir.brireto.cashbox.fragments.bankAccount;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import api2.ApiClient;

import app.util.AppUtils;
import app.util.BankAccountUtils;
import app.util.BankLookup;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.Validators;

import app.adapters.BankAdapter;

import app.databinding.MaskedFormBinding;

import app.network2.ModelManager;

import analytics.Analytics;

import verification.BaseVerificationFragment;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import ir.arefdev.irdebitcardscanner.DebitCardScanner;
import ir.arefdev.irdebitcardscanner.ScanResult;
import ir.brireto.cashbox.activities.BankAccountActivity;
import ir.brireto.cashbox.models.Bank;
import ir.brireto.cashbox.models.BankAccount;

import java.util.ArrayList;

public class AddBankAccountFragment extends BaseVerificationFragment {

    /**
     * Inflated in onCreateView; every listener, watcher and the timer's onTick read views through
     * it.
     */
    private MaskedFormBinding binding;
    private NavController navController;

    /**
     * Host activity, cast in onCreateView; it is the host passed to the card scanner.
     */
    private BankAccountActivity activity;

    // Держатель данных
    private BankAccount bankAccount = new BankAccount();
    /**
     * From the create_account argument. It decides what back does and is forwarded to the
     * confirmation screen.
     */
    private boolean createAccount;
    /**
     * false means the card tab is active. It picks the submit label and which validation branch
     * the submit handler runs.
     */
    private boolean ibanSelected = false;
    /**
     * Stays MEMBER_OWNED unless an ownership_type argument names another constant. It is sent with
     * the submission and with the submit analytics.
     */
    private BankAccount.OwnershipType ownershipType = BankAccount.OwnershipType.MEMBER_OWNED;
    /**
     * Shared by every indicator animation; onCreateView sets its duration and interpolator before
     * any tab can be tapped.
     */
    private AutoTransition transition = new AutoTransition();

    /**
     * Assigned in setupViews. The timer's onTick dereferences it, so the timer is started only
     * after this is set.
     */
    private LinearLayoutManager layoutManager;

    /**
     * With a Long.MAX_VALUE duration this timer never finishes on its own. It advances the bank
     * carousel every 3500 ms until the onDestroyView() override below cancels it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(Long.MAX_VALUE, 3500) {
        @Override
        public void onTick(long l) {
            // The target is three positions past the last visible one.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 3;
            // Example: with items 0 to 4 visible, the target is 7. The call goes to the overridden
            // smoothScrollToPosition in setupViews, which ignores the fresh State passed here.
            layoutManager.smoothScrollToPosition(binding.itemList, new RecyclerView.State(), lastVisibleItem);
        }

        @Override
        public void onFinish() {
            // Пустой метод, нет необходимости в реализации
        }
    };

    // Callback для обработки нажатия кнопки "Назад"
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // When opened to create an account, back closes the whole activity. Otherwise
            // navController.navigateUp() handles it.
            if (createAccount) {
                requireActivity().finish();
            } else {
                navController.navigateUp();
            }
        }
    };


    /**
     * Animates through TextView's setTextColor(int). ArgbEvaluator blends each color channel
     * separately over 300 ms; plain int interpolation would pass through unrelated colors.
     */
    private void animateTextColor(TextView view, int fromColorId, int toColorId) {
        ObjectAnimator animator = ObjectAnimator.ofInt(view, "textColor",
                ContextCompat.getColor(requireContext(), fromColorId),
                ContextCompat.getColor(requireContext(), toColorId));
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Undoes showLoading. It hides the progress, restores the label of the active tab and
     * re-enables the button. Both verification callbacks call it.
     */
    private void resetSubmitButton() {
        binding.loadingProgress.setVisibility(View.GONE);
        binding.submitButton.setText(
                ibanSelected ? getString(ResourceIds2.submitIbanLabel)
                        : getString(ResourceIds2.submitCardLabel)
        );
        binding.submitButton.setEnabled(true);
    }

    private void setupViews() {

        // Инициализация данных
        ArrayList<Bank> cardBanks = new ArrayList<>();
        // Banks whose slug matches any of these five are left out of the carousel; the rest keep
        // ModelManager's order.
        for (Bank bank : ModelManager.getInstance().getCardBanks()) {
            if (!bank.getSlug().equals("b_ansar") &&
                    !bank.getSlug().equals("b_ghavamin") &&
                    !bank.getSlug().equals("b_hekmat") &&
                    !bank.getSlug().equals("b_mehr_eqtesad") &&
                    !bank.getSlug().equals("io_kosar")) {
                cardBanks.add(bank);
            }
        }
        BankAdapter bankAdapter = new BankAdapter(getContext(), cardBanks);
        // Объект для управления прокруткой positions
        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {

            // LinearSmoothScroller takes this as milliseconds per inch, and its default is 25.
            // Example: at 480 dpi, 500/480 is about 1.04 ms per pixel, so a 1080-pixel scroll
            // takes about 1.1 s.
            private float scrollSpeed = 500f;

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller linearSmoothScroller =
                        new LinearSmoothScroller(binding.itemList.getContext()) {
                            @Override
                            public PointF computeScrollVectorForPosition(int targetPosition) {
                                return super.computeScrollVectorForPosition(targetPosition);
                            }

                            @Override
                            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                                return scrollSpeed / displayMetrics.densityDpi;
                            }
                        };

                // startSmoothScroll stops any smooth scroll still running, so each timer tick
                // replaces the previous scroll rather than queueing after it.
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }

            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                // Each child's width is forced to one fifth of the list's width on every layout-params check.
                // Returning true accepts any params.
                lp.width = getWidth() / 5;
                return true;
            }
        };

        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(bankAdapter);
        // Started here because onTick needs both layoutManager and binding.itemList to be ready.
        countDownTimer.start();

        // Card tab. It hides the IBAN section with GONE, while the IBAN tab hides the card section
        // with INVISIBLE, so the card section keeps its space in the layout.
        binding.fieldLabel12.setOnClickListener(v -> {
            ibanSelected = false;
            binding.formSection1.setVisibility(View.VISIBLE);
            binding.formSection5.setVisibility(View.GONE);
            binding.submitButton.setText(getString(ResourceIds2.submitCardLabel));
            animateIndicatorTo(binding.fieldLabel12.getId());
            animateTextColor(binding.fieldLabel12, StringIds.tabTextInactive, StringIds.tabTextActive);
            animateTextColor(binding.fieldLabel13, StringIds.tabTextActive, StringIds.tabTextInactive);
        });

        binding.fieldLabel13.setOnClickListener(v -> {
            ibanSelected = true;
            binding.formSection5.setVisibility(View.VISIBLE);
            binding.formSection1.setVisibility(View.INVISIBLE);
            binding.submitButton.setText(getString(ResourceIds2.submitIbanLabel));
            animateIndicatorTo(binding.fieldLabel13.getId());
            animateTextColor(binding.fieldLabel13, StringIds.tabTextInactive, StringIds.tabTextActive);
            animateTextColor(binding.fieldLabel12, StringIds.tabTextActive, StringIds.tabTextInactive);
        });

        // Despite its name, phoneInput holds the card number; this watcher sets the bank logo and
        // fills bankAccount.
        binding.phoneInput.addTextChangedListener(new TextWatcher() {

            // Keeps the last lookup result between calls. At 16 characters the lookup runs again,
            // and its result becomes the slug even if it is null.
            String bankName;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watcher is detached while it runs and reattached at the end, so text changes
                // made in between do not call it again.
                binding.phoneInput.removeTextChangedListener(this);

                String cardNumber = binding.phoneInput.getRawText();

                // Any non-empty input clears an error state that submit may have set on the card
                // field.
                if (cardNumber.length() > 0) {
                    setFieldValid(
                            binding.formSection2,
                            binding.fieldLabel4,
                            binding.fieldLabel5
                    );
                }

                // Example: 5 characters clear the logo, 6 look up the bank by prefix, 7 to 15
                // leave the logo unchanged, and 16 look it up again.
                if (cardNumber.length() < 6) {
                    binding.logoImage.setImageResource(android.R.color.transparent);
                } else if (cardNumber.length() == 6 || cardNumber.length() == 16) {
                    bankName = BankLookup.getBankNameByCardPrefix(cardNumber);
                    if (bankName != null) {
                        binding.logoImage.setImageResource(BankLookup.getLogoIdByName(bankName));
                    }
                }
                // bankAccount gets the card number and slug only at exactly 16 characters; shorter
                // input leaves the previously stored values in place.
                if (cardNumber.length() == 16) {
                    bankAccount.setCardNumber(cardNumber);
                    bankAccount.setBankSlug(bankName);
                }
                binding.phoneInput.addTextChangedListener(this);
            }
        });

        binding.phoneInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideKeyboard(v);
            }
            return false;
        });

        /**
         * ---------- IBAN ----------
         */
        binding.dateInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                binding.dateInput.removeTextChangedListener(this);

                String ibanNumber = binding.dateInput.getRawText();

                // Length counter against the required 24, e.g. "10/24".
                binding.fieldLabel10.setText(
                        String.format("%d/24", ibanNumber.length()));

                if (ibanNumber.length() > 0) {
                    setFieldValid(
                            binding.formSection4,
                            binding.fieldLabel9,
                            binding.fieldLabel11
                    );
                }

                // Only a full 24-character IBAN is stored, together with the bank name looked up
                // from it as the slug.
                if (ibanNumber.length() == 24) {
                    String bankName = BankLookup.getBankNameByShebaCode(ibanNumber);
                    bankAccount.setShebaNumber(ibanNumber);
                    bankAccount.setBankSlug(bankName);
                }
                binding.dateInput.addTextChangedListener(this);
            }
        });

        binding.dateInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideKeyboard(v);
            }
            return false;
        });

        // Opens a help page in the in-app web view after logging the tap.
        binding.ibanHelpButton.setOnClickListener(view -> {
            Analytics.getInstance().track("IBAN_HELPER_BUTTON");
            IntentNavigator.openWebView(getContext(), "https://help.example/banks-iban/");
        });

        // Launches the card scanner with the host activity; onActivityResult below reads its
        // result.
        binding.formSection3.setOnClickListener(view -> {
            IntentNavigator.openCardScanner(activity);
        });

        /**
         * ---------- Submit button ----------
         */
        binding.submitButton.setOnClickListener(v -> {
            // Logged before any validation, so rejected attempts are recorded too.
            BankAccountUtils.logAddSubmitted(
                    "bank_cards_page",
                    ibanSelected,
                    ownershipType
            );

            // Card branch order: an empty field gets a field error, an invalid number a toast, and
            // an already active number a toast. Only after these checks are the IBAN values
            // cleared.
            if (!ibanSelected) {
                if (binding.phoneInput.getRawText().length() == 0) {
                    setFieldError(
                            binding.formSection2,
                            binding.fieldLabel4,
                            binding.fieldLabel5,
                            getString(ResourceIds2.cardNumberRequired)
                    );
                    return;
                } else if (!Validators.isValidCardNumber(binding.phoneInput.getRawText())) {
                    AppUtils.showErrorToast(getContext(), getString(ResourceIds2.accountInvalid));
                    return;
                }

                // The duplicate check uses bankAccount's stored card number, which the watcher or
                // scanner set, not the field text.
                if (BankAccountUtils.hasActiveAccount(
                        ModelManager.getInstance().getUser().getBankAccounts(),
                        false,
                        bankAccount.getCardNumber()
                )) {
                    AppUtils.showErrorToast(getContext(), getString(ResourceIds2.accountAlreadyAdded));
                    return;
                }

                // verifyBankAccount sends the sheba whenever it is non-null, so it must be cleared
                // for a card submission.
                bankAccount.setShebaNumber(null);
                binding.dateInput.setText("");
            } else {
                // IBAN branch order: empty, length not 24, failed validation, already active.
                if (binding.dateInput.getRawText().length() == 0) {
                    setFieldError(
                            binding.formSection4,
                            binding.fieldLabel9,
                            binding.fieldLabel11,
                            getString(ResourceIds2.ibanRequired)
                    );
                    return;
                } else if (binding.dateInput.getRawText().length() != 24) {
                    setFieldError(
                            binding.formSection4,
                            binding.fieldLabel9,
                            binding.fieldLabel11,
                            getString(ResourceIds2.ibanLengthInvalid)
                    );
                    return;
                } else if (!Validators.isValidIban(binding.dateInput.getRawText())) {
                    AppUtils.showErrorToast(getContext(), getString(ResourceIds2.accountInvalid));
                    return;
                }

                if (BankAccountUtils.hasActiveAccount(
                        ModelManager.getInstance().getUser().getBankAccounts(),
                        true,
                        bankAccount.getShebaNumber()
                )) {
                    AppUtils.showErrorToast(getContext(), getString(ResourceIds2.accountAlreadyAdded));
                    return;
                }

                // Clearing the card field fires its watcher with empty text, which clears the
                // logo.
                bankAccount.setCardNumber(null);
                binding.phoneInput.setText("");
                // -1, -1 marks that there is no expiration date; it is what submitAccount receives
                // for an IBAN.
                bankAccount.setExpirationDate(-1, -1);
                Analytics.getInstance().track(
                        "conf_bank_acc",
                        "IBAN_CREATE_BUTTON"
                );

                Analytics.getInstance().track("IBAN_CREATE_BUTTON");
            }
            // Runs only if no branch returned early; the keyboard is hidden after the request
            // starts.
            verifyBankAccount();
            KeyboardUtils.hideKeyboard(v);
        });
    }


    /**
     * Only an active account replaces bankAccount and navigates onward. The flag is true when the
     * returned account has no card number, i.e. it is an IBAN account.
     */
    private void applyLoadedAccount(BankAccount account) {
        if (BankAccountUtils.isActiveAccount(account)) {
            bankAccount = account;
            navigateToResult(account.getCardNumber() == null);
        } else {
            AppUtils.showErrorToast(getContext(), getString(ResourceIds2.accountInvalid));
        }
    }

    /**
     * Submit clears the other kind of number first, so the IBAN tab sends the sheba and the card
     * tab sends the card number. The progress shows until a callback calls resetSubmitButton.
     */
    private void verifyBankAccount() {
        showLoading();

        String accountNumber = bankAccount.getShebaNumber();
        if (bankAccount.getShebaNumber() == null) {
            accountNumber = bankAccount.getCardNumber();
        }

        // The expiration date is -1, -1 for IBAN submissions.
        BankAccountUtils.submitAccount(
                accountNumber,
                bankAccount.getExpirationDate(),
                ownershipType,
                "bank_cards_page",
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        handleAccount((BankAccount) result);
                    }

                    @Override
                    public void onFailure(Throwable t, int errorCode) {
                        // Restores the button first. A duplicate status shows the already-added
                        // message; any other code shows the verification failure.
                        resetSubmitButton();
                        AppUtils.showErrorToast(
                                getContext(),
                                getString(
                                        BankAccountUtils.isDuplicateStatus(errorCode)
                                                ? ResourceIds2.accountAlreadyAdded
                                                : ResourceIds2.accountVerifyFailed
                                )
                        );
                    }

                    // Casts the callback result to BankAccount; the button is reset before the
                    // account is checked.
                    public void handleAccount(BankAccount account) {
                        resetSubmitButton();
                        applyLoadedAccount(account);
                    }
                });
    }

    /**
     * ---------- UI ----------
     */
    private void setFieldValid(ConstraintLayout layout, TextView labelId, TextView textId) {
        // Undoes setFieldError: hides the warning and restores the normal background and label
        // color.
        textId.setVisibility(View.GONE);
        layout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.fieldBackground));
        labelId.setTextColor(ContextCompat.getColor(requireContext(), StringIds.fieldLabelNormal));
    }

    /**
     * Shows the message under the field and switches its background and label to the error style.
     */
    private void setFieldError(ConstraintLayout layout, TextView label, TextView warn, String message) {
        warn.setVisibility(View.VISIBLE);
        warn.setText(message);
        layout.setBackground(ContextCompat.getDrawable(requireContext(), DrawableIds.fieldErrorBackground));
        label.setTextColor(ContextCompat.getColor(requireContext(), StringIds.fieldLabelError));
    }

    /**
     * true marks an IBAN account. By this point bankAccount is the server's account, set by
     * applyLoadedAccount, so that account is what the JSON argument carries.
     */
    private void navigateToResult(boolean shebaNumber) {
        navController.navigate(
                ConfirmBankAccountDirections.toBankAccountConfirmation(
                        shebaNumber,
                        new Gson().toJson(bankAccount),
                        createAccount
                ));
    }

    /**
     * The label is blanked so the progress shows, and disabling blocks more taps until
     * resetSubmitButton.
     */
    private void showLoading() {
        binding.loadingProgress.setVisibility(View.VISIBLE);
        binding.submitButton.setText("");
        binding.submitButton.setEnabled(false);
    }

    // Анимируем слайдер
    private void animateIndicatorTo(int viewId) {
        // Clones the current constraints of formSection6 so that only divider3's four edges
        // change.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.formSection6);

        // Pinning all four edges of divider3 to the tapped tab lines the indicator up with that
        // tab.
        constraintSet.connect(
                binding.divider3.getId(), ConstraintSet.START, viewId, ConstraintSet.START);
        constraintSet.connect(
                binding.divider3.getId(), ConstraintSet.TOP, viewId, ConstraintSet.TOP);
        constraintSet.connect(
                binding.divider3.getId(), ConstraintSet.BOTTOM, viewId, ConstraintSet.BOTTOM);
        constraintSet.connect(
                binding.divider3.getId(), ConstraintSet.END, viewId, ConstraintSet.END);

        // Must come before applyTo so the constraint change animates with the shared 300 ms
        // overshoot transition.
        TransitionManager.beginDelayedTransition(binding.formSection6, transition);
        constraintSet.applyTo(binding.formSection6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on scanner requests that returned RESULT_OK with data. Setting the text fires
        // the card watcher, which looks up the bank and stores the number again at 16 characters.
        if (DebitCardScanner.isScanRequest(requestCode) &&
                resultCode == Activity.RESULT_OK && data != null) {
            ScanResult result = DebitCardScanner.parseResult(data);
            if (result != null) {
                bankAccount.setCardNumber(result.cardNumber);
                binding.phoneInput.setText(bankAccount.getCardNumber());
                binding.phoneInput.setError(null);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = (MaskedFormBinding) DataBindingUtil.inflate(inflater, LayoutIds.fragmentAddBankAccount, container, false);
        activity = (BankAccountActivity) getActivity();
        navController = NavHostFragment.findNavController(this);
        // Registered with this fragment as lifecycle owner, so the callback is removed with the
        // fragment.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);

        if (getArguments() != null) {
            // valueOf throws IllegalArgumentException if the argument names no OwnershipType
            // constant.
            if (getArguments().getString("ownership_type", null) != null) {
                ownershipType = BankAccount.OwnershipType.valueOf(
                        getArguments().getString("ownership_type", null));
            }
            createAccount = getArguments().getBoolean("create_account", false);
        }

        // Configured before setupViews so the first tab tap already uses these settings.
        transition.setDuration(300);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1f));
        setupViews();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setupViews starts the timer again when the view is recreated.
        countDownTimer.cancel();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled again here; cancelling a timer that is already stopped has no
        // effect.
        super.onDestroy();
        countDownTimer.cancel();
    }
}
