/*
 * Shows one transaction in a bottom sheet and lets the user edit its description, delete it, or
 * jump to the related loan or member screen. The static open method logs analytics, builds the
 * sheet and shows it expanded. The sheet keeps only the row key and the cash-in flag, and each
 * action re-fetches the current transaction from the TransactionActions host, dismissing when it
 * is gone. bindTransaction fills every section, and refresh re-runs it. Saving and deleting call
 * ZenmetecApi and report back through updateTransaction or removeTransaction, and a 403 reply
 * reloads the detail activity's data.
 */
package app.zenmetec.ui2;

import ir.brireto.cashbox.R;

import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.ZenmetecViewHelper;
import app.util.NumberFormatUtils;
import app.util.PersianDateUtils;
import app.util.TextStyler;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;

import app.databinding.LoginFormBinding;

import app.dialog.ButtonDialog;
import app.dialog.LoadingDialog;

import app.ui.TransferTrackingBinder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecDetailActivity;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;
import ir.brireto.cashbox.models.zenmetec.MpMoneyFlow;
import ir.brireto.cashbox.models.zenmetec.MpTransaction;
import ir.brireto.cashbox.models.zenmetec.TransferTracking;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import ui.zenmetec.MpTransactionAdapter;

/**
 * Bottom sheet showing a transaction's details, its description editor and
 * the related member, loan and delete actions.
 */
public class TransactionDetailSheet extends BottomSheetDialog {

    /**
     * Host callbacks. getTransaction returns the current copy for a row key, or null once the row
     * is gone; every handler here treats null as a reason to dismiss.
     */
    public interface TransactionActions {
        MpTransaction getTransaction(String rowKey);

        void updateTransaction(MpTransaction updatedTransaction);

        void searchHashtag(String hashtag);

        void removeTransaction(MpTransaction transaction);
    }

    /**
     * One hashtag found by extractHashtags. start is the index of the '#', end is exclusive after
     * trailing punctuation is dropped, and text includes the '#'. For "pay #rent." the values are
     * start 4, end 9 and text "#rent".
     */
    public static final class HashtagSpan {

        public final int start;
        public final int end;
        public final String text;

        HashtagSpan(int start, int end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }

    private final Activity activity;
    private final Zenmetec zenmetec;
    private final TransactionActions actions;
    /**
     * Only the key is stored, so each action looks up the latest version of the row instead of a
     * stale copy.
     */
    private final String transactionRowKey;
    /**
     * Fixed at construction and never updated by refresh. It drives transfer-tracking visibility
     * and the analytics flags.
     */
    private final boolean cashin;
    /**
     * The layout's view names do not match their roles here: logoImage closes the sheet, titleText
     * starts editing, confirmButton cancels, nextButton saves, resetButton deletes, cancelButton
     * runs the loan or member action, and backButton opens the member.
     */
    private final LoginFormBinding binding;

    /**
     * Private, so callers go through open, which also logs and shows the sheet.
     */
    private TransactionDetailSheet(Activity activity,
                                   Zenmetec zenmetec,
                                   MpTransaction transaction,
                                   TransactionActions actions) {
        super(activity, R.style.BottomSheetTheme);
        this.activity = activity;
        this.zenmetec = zenmetec;
        this.actions = actions;
        this.transactionRowKey = transaction.rowKey();
        this.cashin = transaction.isCashin();
        this.binding = LoginFormBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        binding.logoImage.setOnClickListener(view -> dismiss());
        // LinkMovementMethod lets the hashtag ClickableSpans receive taps. The transparent
        // highlight stops a colored flash on the tapped text.
        binding.usernameLabel.setMovementMethod(LinkMovementMethod.getInstance());
        binding.usernameLabel.setHighlightColor(Color.TRANSPARENT);
        binding.titleText.setOnClickListener(view -> startDescriptionEdit());
        binding.confirmButton.setOnClickListener(view -> cancelDescriptionEdit());
        binding.nextButton.setOnClickListener(view -> saveDescription());
        binding.resetButton.setOnClickListener(view -> showDeleteConfirm());
        binding.cancelButton.setOnClickListener(view -> onLoanInfoClicked());
        binding.backButton.setOnClickListener(view -> onPoolshipClicked());
        bindTransaction(transaction);
    }

    public static TransactionDetailSheet open(Activity activity,
                                              Zenmetec zenmetec,
                                              MpTransaction transaction,
                                              TransactionActions actions) {
        // Analytics flags come from the transaction passed in, before the sheet exists.
        // has_hashtag counts only tags with a non-empty body after trimming.
        String description = transaction.getTag();
        Analytics.capture("transaction_detail_opened", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("is_cashin", transaction.isCashin())
                .put("has_description", description != null && !description.trim().isEmpty())
                .put("has_hashtag", !extractHashtags(description).isEmpty())
                .put("is_manager", isManager(zenmetec)));
        TransactionDetailSheet sheet = new TransactionDetailSheet(
                activity, zenmetec, transaction, actions);
        sheet.show();
        return sheet;
    }

    @Override
    public void show() {
        super.show();
        // The behavior is configured after super.show, so the sheet opens at full height and can
        // be swiped down to hide.
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Public so the host can re-bind after its data changes. A row that has disappeared closes the
     * sheet instead of showing old values.
     */
    public void refresh() {
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        if (transaction == null) {
            dismiss();
            return;
        }
        bindTransaction(transaction);
    }

    /**
     * Each section redraws from this one transaction, so a refresh never mixes old and new data.
     */
    private void bindTransaction(MpTransaction transaction) {
        bindHeader(transaction);
        bindDetailRows(transaction);
        bindTransferTracking(transaction);
        bindDescription(transaction);
        bindActionButtons(transaction);
    }

    private void bindHeader(MpTransaction transaction) {
        boolean positive = transaction.isCashin();
        int accentColor = getColor(positive ? R.color.cashin_accent : R.color.cashout_accent);
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views that share the same background.
        binding.frameBottom.getBackground().mutate().setColorFilter(
                getColor(positive ? R.color.cashin_background : R.color.cashout_background),
                PorterDuff.Mode.SRC_IN);
        binding.iconImage.setImageResource(positive ? R.drawable.ic_cashin : R.drawable.ic_cashout);
        binding.iconImage.setColorFilter(accentColor);
        int typeLabel = MpTransactionAdapter.getTypeLabelRes(transaction);
        // A label resource of 0 means the type has no label, and the text is cleared rather than
        // left showing an old value.
        binding.footerText.setText(typeLabel == 0 ? "" : getContext().getString(typeLabel));
        // The amount gets the rial suffix at 60% size in the same accent color as the number.
        binding.hintText.setText(appendSuffix(
                MpTransactionAdapter.formatAmount(transaction), 0.6f, accentColor));
        binding.hintText.setTextColor(accentColor);
        MpTransactionAdapter.applyStatusBadge(binding.errorText, transaction);
    }

    private void bindDetailRows(MpTransaction transaction) {
        // Rows are cleared first because refresh binds again; without this each refresh would
        // append duplicate rows.
        binding.detailsLayout.removeAllViews();
        boolean positive = transaction.isCashin();
        ApiTransaction apiTransaction = transaction.getTransaction();
        // Names from the attached API transaction win; without one, the poolship name stands in as
        // the receiver.
        String receiver = apiTransaction != null
                ? apiTransaction.getReceiverName()
                : transaction.getPoolshipName(getContext());
        String register = transaction.getRegisterName(getContext());

        // For the "cnp" and "cnr" types, both receiver and payer are shown; the payer falls back
        // to the register name when there is no API transaction.
        if ("cnp".equals(transaction.getType()) || "cnr".equals(transaction.getType())) {
            addDetailRow(R.string.transfer_receiver_title, receiver);
            String payer = apiTransaction != null
                    ? apiTransaction.getPayerName()
                    : register;
            addDetailRow(R.string.payer_title, payer);
        } else {
            addDetailRow(positive ? R.string.sender_title : R.string.receiver_title, receiver);
            // The register row appears only for rows without an API transaction and with a
            // non-empty register name.
            if (apiTransaction == null && !TextUtils.isEmpty(register)) {
                addDetailRow(R.string.register_title, register);
            }
        }

        // An unparseable date shows the invalid_date text. Otherwise the relative-days text and
        // the full date are joined by one space.
        PersianDateUtils.SimpleDate date =
                PersianDateUtils.parseSlashDate(transaction.getJalaliDateTime());
        addDetailRow(positive ? R.string.transaction_detail_paying_date : R.string.attempted_debt_date, date == null
                ? getContext().getString(R.string.invalid_date)
                : PersianDateUtils.formatRelativeDays(getContext(), date)
                + " " + PersianDateUtils.formatFullDate(date));

        String time = PersianDateUtils.formatTime(transaction.getJalaliDateTime());
        // An empty result from formatTime means there is no usable time, so the row is left out.
        if (!time.isEmpty()) {
            addDetailRow(R.string.time_title, time);
        }
        if (transaction.isCashoutCustom()) {
            String reason = getReasonLabel(getContext(), transaction.getReason());
            String description = transaction.getTag() == null
                    ? "" : transaction.getTag().replaceAll("\\s+", " ").trim();
            // The reason row is skipped when it would repeat the trimmed description word for
            // word. Both sides have their whitespace collapsed so the two compare equal.
            if (reason != null && !reason.equals(description)) {
                addDetailRow(R.string.reason_title, reason);
            }
        }
        // Only a strictly positive balance gets a row. The row is added with no value, and
        // setBalanceText fills it, taking limited access into account.
        if (transaction.getBoxBalance() > 0) {
            TextView balanceView = addDetailRow(R.string.balance_title, null);
            ZenmetecViewHelper.setBalanceText(balanceView,
                    ZenmetecViewHelper.isLimitedAccess(zenmetec),
                    appendSuffix(NumberFormatUtils.formatWithCommas(transaction.getBoxBalance()),
                            0.85f,
                            getColor(R.color.currency_suffix)));
        }
    }

    private void bindDescription(MpTransaction transaction) {
        // Editing state is read from the form's visibility, so startDescriptionEdit must show the
        // form before calling this method.
        boolean editing = binding.formLayout.getVisibility() == View.VISIBLE;
        String description = transaction.getTag() == null ? "" : transaction.getTag();
        boolean empty = description.trim().isEmpty();
        // The edit trigger appears only when the record may be changed and no edit is open. Its
        // text is no_description for an empty tag and edit otherwise.
        binding.titleText.setVisibility(!editing && zenmetec.canChangeRecord(transaction)
                ? View.VISIBLE : View.GONE);
        binding.titleText.setText(empty ? R.string.no_description : R.string.edit);
        // Outside editing, exactly one of the two labels is visible: the linked description or the
        // empty placeholder. While editing, both are hidden.
        binding.usernameLabel.setVisibility(!editing && !empty ? View.VISIBLE : View.GONE);
        binding.passwordLabel.setVisibility(!editing && empty ? View.VISIBLE : View.GONE);
        binding.usernameLabel.setText(empty ? "" : linkifyHashtags(description));
    }

    /**
     * The delete button follows canDeleteRecord. The action button's label follows the same action
     * kind that onLoanInfoClicked uses, so label and behavior agree.
     */
    private void bindActionButtons(MpTransaction transaction) {
        binding.resetButton.setVisibility(zenmetec.canDeleteRecord(transaction)
                ? View.VISIBLE : View.GONE);
        boolean manager = canSeeFinance(zenmetec);
        binding.cancelButton.setText(getTypeLabelRes(transaction, manager));
        binding.backButton.setVisibility(canPayInstallment(transaction, manager)
                ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing true to getActionKind is harmless because finance access is already required. A
     * cash-in installment with loan id 0 gives kind 2, so this returns false.
     */
    public static boolean canPayInstallment(MpTransaction transaction,
                                            boolean hasFinanceAccess) {
        return hasFinanceAccess
                && transaction.isCashinInstallment()
                && getActionKind(transaction, true) == 1;
    }

    /**
     * Maps action kind to a label: 1 opens the loan page, 2 the member detail, and any other value
     * the message label.
     */
    public static int getTypeLabelRes(MpTransaction transaction,
                                      boolean hasFinanceAccess) {
        int actionKind = getActionKind(transaction, hasFinanceAccess);
        if (actionKind == 1) {
            return R.string.open_pay_loan_page;
        }
        if (actionKind == 2) {
            return R.string.zenmetec_detail_title;
        }
        return R.string.send_user_message;
    }

    // 1: transaction tied to a loan, 2: member record with finance access, 3: otherwise.
    private static int getActionKind(MpTransaction transaction,
                                     boolean hasFinanceAccess) {
        // The loan id must be positive; a loan-type row with id 0 falls through to kind 2 or 3.
        if ((transaction.isCashoutLoan() || transaction.isCashinInstallment())
                && transaction.getLoanId() > 0) {
            return 1;
        }
        return hasFinanceAccess ? 2 : 3;
    }

    private void onLoanInfoClicked() {
        // The sheet is dismissed before any branch, so kind 3 only closes the sheet.
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        dismiss();
        if (transaction == null) {
            return;
        }
        int actionKind = getActionKind(transaction, canSeeFinance(zenmetec));
        if (actionKind == 1) {
            // transaction_type is "cnr" for installments and "cot" for the other loan-tied case,
            // the loan cash-out.
            Analytics.capture("transaction_loan_info_opened", Analytics.newProperties()
                    .put("zenmetec_id", zenmetec.getId())
                    .put("is_manager", isManager(zenmetec))
                    .put("transaction_type", transaction.isCashinInstallment() ? "cnr" : "cot"));
            IntentNavigator.openLoanDetailForBorrower(activity,
                    zenmetec.getId(), transaction.getLoanId(), transaction.getPoolshipId(),
                    transaction.getPoolshipName(getContext()), "transaction_detail", false);
            return;
        }
        if (actionKind == 2) {
            openPoolship(transaction);
        }
    }

    private void onPoolshipClicked() {
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        dismiss();
        if (transaction == null) {
            return;
        }
        openPoolship(transaction);
    }

    /**
     * The row is inflated with attachToRoot false and then added by hand, so the parent's layout
     * params apply. The value view is returned so callers can style it further.
     */
    private TextView addDetailRow(int labelRes, CharSequence value) {
        View row = LayoutInflater.from(getContext()).inflate(
                R.layout.zenmetec_dividing_row, binding.detailsLayout, false);
        ((TextView) row.findViewById(R.id.dividerText)).setText(labelRes);
        TextView valueView = row.findViewById(R.id.dividerValueText);
        valueView.setText(value);
        binding.detailsLayout.addView(row);
        return valueView;
    }

    private void bindTransferTracking(MpTransaction transaction) {
        // Tracking is shown only for cash-outs. A null value hides the frame, but the binder is
        // still called with null.
        TransferTracking transferTracking = cashin ? null : transaction.getTransferTracking();
        binding.frameTop.setVisibility(transferTracking == null ? View.GONE : View.VISIBLE);
        // An effectively final copy is needed for capture in the analytics lambda.
        TransferTracking trackingForLambda = transferTracking;
        TransferTrackingBinder.bindTransfer(binding.divider, transferTracking,
                R.string.payment_tracking_message, () -> Analytics.capture(
                        "transaction_transfer_tracking_opened", Analytics.newProperties()
                                .put("zenmetec_id", zenmetec.getId())
                                .put("stage", trackingForLambda.stage)
                                .put("type", transaction.getType())
                                .put("is_manager", isManager(zenmetec))));
        ((TextView) binding.divider.findViewById(R.id.dialogTitle))
                .setTextColor(getColor(R.color.tracking_title));
    }

    private void startDescriptionEdit() {
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        if (transaction == null) {
            dismiss();
            return;
        }
        String description = transaction.getTag() == null ? "" : transaction.getTag();
        Analytics.capture("transaction_description_edit_started", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("is_cashin", cashin)
                .put("is_new", description.trim().isEmpty()));
        // The input starts with the current tag and the cursor at the end. The form is shown
        // before bindDescription so the labels and edit trigger hide.
        binding.inputField.setText(description);
        binding.inputField.setSelection(binding.inputField.length());
        binding.formLayout.setVisibility(View.VISIBLE);
        bindDescription(transaction);
        binding.inputField.requestFocus();
        KeyboardUtils.showKeyboard(binding.inputField);
    }

    /**
     * Closing the form and then calling refresh restores the labels from the host's current data.
     * Clearing the input keeps stale text out of the next edit.
     */
    private void cancelDescriptionEdit() {
        KeyboardUtils.hideKeyboard(binding.inputField);
        binding.formLayout.setVisibility(View.GONE);
        binding.inputField.setText(null);
        refresh();
    }

    private void saveDescription() {
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        if (transaction == null) {
            dismiss();
            return;
        }
        // Both sides are trimmed before comparing. For example "  hi " against a stored "hi"
        // counts as unchanged, and no request is sent.
        String newDescription = binding.inputField.getText().toString().trim();
        String currentDescription = transaction.getTag() == null
                ? "" : transaction.getTag().trim();
        if (newDescription.equals(currentDescription)) {
            cancelDescriptionEdit();
            return;
        }

        // Buttons and input stay disabled until either callback runs, so a second save cannot
        // start mid-request.
        setEditing(true);
        ZenmetecApi.updateTransactionDescription(zenmetec.getId(),
                transaction, newDescription, new ApiClient.BaseCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        setEditing(false);
                        Analytics.capture("transaction_description_edited", Analytics.newProperties()
                                .put("zenmetec_id", zenmetec.getId())
                                .put("is_cashin", cashin)
                                .put("has_hashtag", newDescription.contains("#"))
                                .put("length", newDescription.length()));
                        // The row is looked up again because host data may have changed during the
                        // request; the captured instance is the fallback. The tag is set from the
                        // server's response, not the local text.
                        MpTransaction current = actions.getTransaction(transactionRowKey);
                        if (current == null) {
                            current = transaction;
                        }
                        current.setTag(response);
                        AppUtils.showSuccessToast(activity, activity.getString(R.string.transaction_edit));
                        // The form is closed and the sheet re-bound before the host is notified of
                        // the updated row.
                        cancelDescriptionEdit();
                        actions.updateTransaction(current);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int responseCode) {
                        setEditing(false);
                        Analytics.capture("transaction_description_edit_failed",
                                Analytics.newProperties()
                                        .put("zenmetec_id", zenmetec.getId())
                                        .put("is_cashin", cashin));
                        AppUtils.showErrorToast(activity, activity.getString(
                                R.string.transaction_edit_error));
                        // Only HTTP 403 triggers further handling, a data reload; other failure
                        // codes just show the toast.
                        handleForbidden(responseCode);
                    }
                });
    }

    private void showDeleteConfirm() {
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.show();
        dialog.setMessage(activity.getString(R.string.delete_record));
        dialog.setPrimaryText(activity.getString(R.string.confirm));
        dialog.setSecondaryText(activity.getString(R.string.cancel));
        dialog.setPrimaryBackground(R.drawable.bg_delete_button);
        dialog.styleDefaultSecondaryButton();
        // Only the primary button deletes. The secondary button keeps the dialog's default
        // behavior.
        dialog.setPrimaryClickListener(view -> {
            dialog.dismiss();
            deleteTransaction();
        });
    }

    private void deleteTransaction() {
        MpTransaction transaction = actions.getTransaction(transactionRowKey);
        if (transaction == null) {
            dismiss();
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        // One callback serves both the cash-in and cash-out delete endpoints. On success the sheet
        // closes first, then the host removes the captured transaction.
        ApiClient.BaseCallback<String> callback = new ApiClient.BaseCallback<String>() {
            @Override
            public void onSuccess(String response) {
                loadingDialog.dismiss();
                AppUtils.showSuccessToast(activity, activity.getString(
                        R.string.record_deleted));
                TransactionDetailSheet.this.dismiss();
                actions.removeTransaction(transaction);
            }

            @Override
            public void onFailure(Throwable throwable, int responseCode) {
                loadingDialog.dismiss();
                AppUtils.showErrorToast(activity, activity.getString(
                        R.string.record_delete_error));
                handleForbidden(responseCode);
            }
        };
        // The endpoint is chosen from the row's own cash-in flag at delete time.
        if (transaction.isCashin()) {
            ZenmetecApi.deleteZenmetecCashin(zenmetec.getId(),
                    transaction.getId(), callback);
        } else {
            ZenmetecApi.deleteZenmetecCashout(zenmetec.getId(),
                    transaction.getId(), callback);
        }
    }

    private void setEditing(boolean editing) {
        binding.nextButton.setEnabled(!editing);
        binding.confirmButton.setEnabled(!editing);
        binding.inputField.setEnabled(!editing);
        // While a save runs, the save button shows the lock text instead of edit_description.
        binding.nextButton.setText(editing ? R.string.lock : R.string.edit_description);
    }

    private CharSequence linkifyHashtags(String source) {
        SpannableString spannable = new SpannableString(source);
        int color = getColor(R.color.hashtag_link);
        Typeface typeface = TextStyler.getInstance().getBoldTypeface();
        // Each span covers the '#' and the tag body, and a tap passes the text including '#' to
        // onHashtagClicked.
        for (HashtagSpan hashtag : extractHashtags(source)) {
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    onHashtagClicked(hashtag.text);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    // The spans draw bold and in the link color without an underline, so tags look
                    // like styled words rather than web links.
                    paint.setColor(color);
                    paint.setUnderlineText(false);
                    paint.setTypeface(typeface);
                }
            };
            spannable.setSpan(span, hashtag.start, hashtag.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private void onHashtagClicked(String hashtag) {
        Analytics.capture("transaction_hashtag_search_used", Analytics.newProperties()
                .put("zenmetec_id", zenmetec.getId())
                .put("source", "transaction_detail")
                .put("tag_length", hashtag.length()));
        // The sheet closes before the host runs the search.
        dismiss();
        actions.searchHashtag(hashtag);
    }

    private void openPoolship(MpTransaction transaction) {
        // Managers and the member viewing their own poolship open the member record. Everyone else
        // gets the member detail screen built from a ZenmetecShip that carries only the id.
        boolean ownPoolship = zenmetec.getMembership() != null
                && zenmetec.getMembership().getId() == transaction.getPoolshipId();
        if (zenmetec.canManage() || ownPoolship) {
            IntentNavigator.openMemberRecord(activity,
                    zenmetec.getId(), transaction.getPoolshipId());
            return;
        }
        ZenmetecShip ship = new ZenmetecShip();
        ship.setId(transaction.getPoolshipId());
        IntentNavigator.openZenmetecMemberDetail(activity, zenmetec.getId(), ship);
    }

    /**
     * Scans once, left to right. A tag body ends at the next '#' or separator, and null input
     * yields an empty list. For "#a#b" it returns "#a" (0,2) and "#b" (2,4). "# x" and "#!!" give
     * nothing, because their bodies are empty before or after trimming.
     */
    public static List<HashtagSpan> extractHashtags(CharSequence source) {
        List<HashtagSpan> result = new ArrayList<>();
        if (source == null) {
            return result;
        }
        int length = source.length();
        int index = 0;
        while (index < length) {
            if (source.charAt(index) != '#') {
                index++;
                continue;
            }
            int start = index + 1;
            int wordEnd = start;
            while (wordEnd < length && source.charAt(wordEnd) != '#' && !isSeparator(source.charAt(wordEnd))) {
                wordEnd++;
            }
            // Trailing punctuation is not part of the tag.
            int end = wordEnd;
            while (end > start && ".,،؛;:!؟?)]}»«\"'”“…"
                    .indexOf(source.charAt(end - 1)) >= 0) {
                end--;
            }
            // A tag whose body is empty after trimming is skipped.
            if (end > start) {
                result.add(new HashtagSpan(index, end, source.subSequence(index, end).toString()));
            }
            // The scan resumes at wordEnd rather than end, so trimmed punctuation is not scanned
            // again, and a '#' right after the body starts the next tag.
            index = wordEnd;
        }
        return result;
    }

    private static boolean isSeparator(char value) {
        // Both checks are used because Character.isWhitespace excludes no-break spaces, which
        // isSpaceChar includes.
        return Character.isWhitespace(value) || Character.isSpaceChar(value);
    }

    /**
     * Builds number, a space, then the rial text; the size and color spans cover only the suffix.
     * For "1,000", start is 6, so only the rial text is styled.
     */
    private CharSequence appendSuffix(CharSequence number, float scale, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(number).append(' ');
        int start = builder.length();
        builder.append(getContext().getString(R.string.rial));
        builder.setSpan(new RelativeSizeSpan(scale), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private static boolean isManager(Zenmetec zenmetec) {
        return zenmetec.getMembership() != null
                && zenmetec.getMembership().isRoleOwnerOrManager();
    }

    private static boolean canSeeFinance(Zenmetec zenmetec) {
        // Managers and owners always count as having finance access, even without the separate
        // view-finance permission.
        return isManager(zenmetec) || zenmetec.canViewFinance();
    }

    /**
     * A label resource of 0 means the reason has no label, and null is returned. Whitespace is
     * collapsed so the result compares equal to the cleaned description in bindDetailRows.
     */
    public static String getReasonLabel(Context context, String reason) {
        int resource = MpMoneyFlow.CashoutType.labelOf(reason);
        if (resource == 0) {
            return null;
        }
        return context.getString(resource).replaceAll("\\s+", " ").trim();
    }

    private static void handleForbidden(int responseCode) {
        if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
            // The detail activity is reached through its static instance and reloaded only when
            // that instance is non-null.
            ZenmetecDetailActivity detailActivity = ZenmetecDetailActivity.instance;
            if (detailActivity != null) {
                detailActivity.reloadData();
            }
        }
    }

    private int getColor(int resource) {
        return ContextCompat.getColor(getContext(), resource);
    }
}
