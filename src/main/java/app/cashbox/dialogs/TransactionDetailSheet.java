/*
 * Shows one transaction in a bottom sheet: kind icon and badge, the amount (split into amount, fee
 * and total when a fee applies), title, route, explanation, fact rows, an optional copyable
 * transaction code and a button for the related fund. open is the only way in; it logs an
 * analytics event, builds the sheet and shows it. The constructor binds the given transaction
 * once. refresh looks it up again by primary key through the callbacks and binds it again, or
 * dismisses when it is gone. All wording is worked out relative to viewerId, so the same
 * transaction can read differently for different viewers.
 */
package app.cashbox.dialogs;

import app.adapters.TransactionAdapter;
import analytics.Analytics;
import app.databinding.ScrollableCardBindingBase;
import app.network2.ModelManager;
import res.Colors;
import res.Drawables;
import res.Ids;
import res.Layouts;
import res.Strings;
import res.Styles;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.IntentNavigator;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.brireto.cashbox.models._BaseModel;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionFilter;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionWords;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactions;

import java.util.Locale;

public class TransactionDetailSheet extends BottomSheetDialog {

    /**
     * Supplies what the sheet cannot derive from the transaction itself: link data, edit rights
     * and the lookup by id that refresh uses.
     */
    public interface TransactionCallbacks {

        MyTransactions.Links getLinks();

        boolean canEdit();

        ApiTransaction findTransaction(int transactionId);
    }


    private final Activity activity;
    private final ScrollableCardBindingBase binding;
    private final TransactionCallbacks callbacks;

    private final int viewerId;
    /**
     * Primary key of the shown transaction; a null key makes refresh a no-op.
     */
    private final Integer transactionId;

     /**
      * Private so that callers go through open, which logs the opening event first.
      */
     private  TransactionDetailSheet(Activity activity, ApiTransaction transaction, int viewerId, TransactionCallbacks callbacks) {
        super(activity, Styles.bottomSheetDialog);
        this.activity = activity;
        this.callbacks = callbacks;
        this.viewerId = viewerId;
        this.transactionId = transaction.getPrimaryKey();

        binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(activity), ir.brireto.cashbox.R.layout.bottom_sheet_fund_transaction, null, false);
        setContentView(binding.getRoot());

        binding.closeButton.setOnClickListener(v -> dismiss());
        bind(transaction);
    }


    /**
     * Fills every view from the transaction and can run again from refresh, because the fact rows
     * are cleared before being added back.
     */
    private void bind(ApiTransaction transaction) {
        Context context = getContext();
        // The kind depends on the viewer and drives the icon, badge, colors and wording below.
        MyTransactions.Kind kind = MyTransactions.kindOf(transaction, viewerId);
         TransactionAdapter.bindKindIcon(binding.kindContainer, binding.kindIcon, kind);

         TransactionAdapter.bindKindBadge(binding.badgeContainer, binding.badgeIcon, kind);

        String subtitle = MyTransactionWords.subtitle(context, transaction, kind);
        binding.subtitleText.setText(subtitle);
        // subtitle must be non-null here; an empty one hides the line.
        binding.subtitleText.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE);

        // Exactly one of the fee breakdown and the plain amount line is visible.
        boolean hasFee = MyTransactions.hasFee(transaction, kind);
        binding.feeContainer.setVisibility(hasFee ? View.VISIBLE : View.GONE);
        binding.plainAmountText.setVisibility(hasFee ? View.GONE : View.VISIBLE);


        if (hasFee) {
            binding.amountText.setText(formatAmount(MyTransactions.amountOf(transaction)));
            binding.feeText.setText(formatAmount(MyTransactions.feeOf(transaction)));
            binding.totalText.setText(formatAmount(MyTransactions.totalPaid(transaction)));
        } else {
            binding.plainAmountText.setText(TransactionAdapter.describeTransaction(context, transaction, kind));
            binding.plainAmountText.setTextColor(ContextCompat.getColor(context, TransactionAdapter.getKindColor(kind)));
        }

        binding.titleText.setText(MyTransactionWords.title(context, transaction, kind));
        TransactionAdapter.bindRoad(binding.roadText, MyTransactionWords.road(context, transaction, kind, viewerId, callbacks.getLinks()));
        // A null explanation hides its container, and the text is set to null anyway.
        String explain = MyTransactionWords.explain(context, transaction, kind, viewerId, callbacks.getLinks(), callbacks.canEdit());
        binding.explainContainer.setVisibility(explain == null ? View.GONE : View.VISIBLE);
        binding.explainText.setText(explain);

        // Cleared first so rebinding does not add a second set of rows; the code row from bindCode
        // also lives here and is cleared with them.
        binding.factsContainer.removeAllViews();
        for (MyTransactionWords.Fact fact : MyTransactionWords.facts(context, transaction, viewerId)) {
            addRow(fact.title, fact.value);
        }

        // A null or empty code gets no row at all.
        if (!TextUtils.isEmpty(transaction.getTransactionCode())) {
            bindCode(transaction, kind);
        }

        bindFund(transaction, kind);
    }


    /**
     * Inflates a fact row into the facts list and returns its value view so callers can style it
     * further.
     */
    private TextView addRow(int labelRes, CharSequence value) {
        View row = LayoutInflater.from(getContext()).inflate(Layouts.factRow, binding.factsContainer, false);
        ((TextView) row.findViewById(Ids.factTitle)).setText(labelRes);
        TextView valueView = row.findViewById(Ids.factValue);
        valueView.setText(value);
        binding.factsContainer.addView(row);
        return valueView;
    }


    /**
     * Adds the code as a fact row, with a copy button placed in that same row.
     */
    private void bindCode(ApiTransaction transaction, MyTransactions.Kind kind) {
        String code = transaction.getTransactionCode();

        TextView valueView = addRow(Strings.transactionCode, code);
        // Forced left-to-right so the code's characters keep their order inside right-to-left
        // text.
        valueView.setTextDirection(View.TEXT_DIRECTION_LTR);

        // Relies on the fact row's value view sitting directly inside a LinearLayout.
        LinearLayout row = (LinearLayout) valueView.getParent();
        ImageView icon = new AppCompatImageView(getContext());
        int iconSize = DisplayUtils.dpToPx(36.0f);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(iconSize, iconSize);
        lp.setMarginStart(DisplayUtils.dpToPx(6.0f));
        row.addView(icon, lp);

        int padding = DisplayUtils.dpToPx(8.0f);
        icon.setPadding(padding, padding, padding, padding);
        TypedValue ripple = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, ripple, true);
        icon.setBackgroundResource(ripple.resourceId);

        // Restores the copy state; it runs once now for the initial look and later through the
        // delayed post.
        Runnable reset = () -> {
            icon.setImageResource(Drawables.copy);
            icon.setColorFilter(ContextCompat.getColor(getContext(), Colors.copyIconTint));
            icon.setContentDescription(getContext().getString(Strings.copyCode));
        };
        reset.run();

        icon.setOnClickListener(v -> {
            // Only a successful copy is logged; a failed copy shows an error toast and leaves the
            // icon unchanged.
            if (IntentNavigator.copyTextWithLabel(activity, activity.getString(Strings.transactionCode), code)) {
                Analytics.capture("my_transactions_code_copied",
                        Analytics.newProperties()
                                .put("kind", kindName(kind))
                                .put("ctx_type", transaction.getCtxType()));
            } else {
                AppUtils.showErrorToast(activity, activity.getString(Strings.copyFailed));
                return;
            }
            // Show a check mark for two seconds, then restore the copy icon.
            icon.setImageResource(Drawables.check);
            icon.setColorFilter(ContextCompat.getColor(getContext(), Colors.copiedIconTint));
            icon.setContentDescription(getContext().getString(Strings.codeCopied));
            // Dropping a pending reset first means a second tap restarts the two seconds instead
            // of being cut short by the earlier tap's timer.
            icon.removeCallbacks(reset);
            icon.postDelayed(reset, 2000);
        });
    }


     /**
      * The fund button opens the fund's detail screen when that fund can still be found, and
      * otherwise only closes the sheet; its text and colors follow the same choice.
      */
     private void bindFund(ApiTransaction transaction, MyTransactions.Kind kind) {
        MyTransactionFilter.Box box = MyTransactionWords.fundOf(transaction);

        boolean linked = box != null && isLinked(box);
        // A linked box whose type is not cashbox takes the zenmetec text and destination.
        boolean isCashbox = linked && "cashbox".equals(box.type);

         binding.fundButton.setText(!linked ? Strings.close
                : isCashbox ? Strings.openCashbox : Strings.openZenmetec);

        binding.fundButton.setBackgroundResource(linked ? Drawables.fundButtonLinked : Drawables.fundButtonUnlinked);
        binding.fundButton.setTextColor(ContextCompat.getColor(getContext(), linked ? Colors.fundTextLinked : Colors.fundTextUnlinked));

        binding.fundButton.setOnClickListener(v -> {
             // Dismisses on every tap, before the linked check, so an unlinked button works as a
             // close button.
             dismiss();
            if (!linked) return;

            Analytics.capture("my_transactions_fund_opened",
                    Analytics.newProperties()
                            .put("kind", kindName(kind))
                            .put("ctx_type", transaction.getCtxType()));

            if (isCashbox) {
                IntentNavigator.openCashboxDetail(activity, box.id, false);
            } else {
                IntentNavigator.openZenmetecDetail(activity, box.id, false);
            }
        });
    }

    /**
     * A zenmetec only has to exist. Any other type is looked up as a cashbox, and the loaded id
     * must also match.
     */
    private static boolean isLinked(MyTransactionFilter.Box box) {
        if ("zenmetec".equals(box.type)) {
            return ModelManager.getInstance().getZenmetecById(box.id) != null;
        }
        _BaseModel cashbox = ModelManager.getInstance().getCashboxById(box.id);
        return cashbox != null && cashbox.getId() == box.id;
    }


    /**
     * The root locale keeps the lowercased analytics value the same on every device, whatever the
     * user's language.
     */
    public static String kindName(MyTransactions.Kind kind) {
        return kind.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Formats a signed amount with the Unicode minus sign, then places it into the amount format
     * string.
     */
    private String formatAmount(long value) {
        String spaced = TransactionAdapter.formatSignedAmount("\u2212", value);
        return getContext().getString(Strings.amountFormat, spaced);
    }


    /**
     * Reads the transaction again by id so an open sheet follows list updates; a transaction that
     * no longer exists closes the sheet.
     */
    public void refresh() {
        if (transactionId == null) return;
        ApiTransaction transaction = callbacks.findTransaction(transactionId);
        if (transaction == null) {
            dismiss();
            return;
        }
        bind(transaction);
    }

    /**
     * Event properties are taken from the transaction before the sheet is built; the returned
     * sheet lets the caller call refresh later.
     */
    public static TransactionDetailSheet open(Activity activity, ApiTransaction transaction, int viewerId, TransactionCallbacks callbacks) {
        MyTransactions.Kind kind = MyTransactions.kindOf(transaction, viewerId);

        Analytics.capture("my_transactions_detail_opened",
                Analytics.newProperties()
                        .put("kind", kindName(kind))
                        .put("ctx_type", transaction.getCtxType())
                        .put("source", transaction.getSource())
                        .put("destination", transaction.getDestination())
                        .put("is_pass_through", callbacks.getLinks().isPassThrough(transaction))
                        .put("has_commission", MyTransactions.hasFee(transaction, kind)));

        TransactionDetailSheet sheet = new TransactionDetailSheet(activity, transaction, viewerId, callbacks);
        sheet.show();
        return sheet;
    }

    /**
     * Opens fully expanded and skips the collapsed state.
     */
    @Override
    public void show() {
        super.show();
        BottomSheetBehavior<?> behavior = getBehavior();

        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

    }


}
