/*
 * A dialog that fetches the fund's members, shows a check box for each active member other than
 * the loan's receiver, and reports the ticked ones to a listener. The selected map is seeded from
 * the caller's current choice, so those members' rows start ticked, and each box's toggle adds or
 * removes its member. Confirm records an analytics event, dismisses the dialog and passes on the
 * selection in row order. Decline dismisses it and calls onDeclined. Members chosen earlier who
 * get no row are kept, after the listed ones.
 */
package app.zenmetec.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import api2.ApiClient;
import api2.ZenmetecApi;

import analytics.Analytics;

import app.dialog.BaseDialog;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.zenmetec.LoanGuarantor;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets the user tick the guarantors of a loan (or of a loan request) among the fund's active
 * members. The receiver of the loan is left out of the list; a suggested guarantor is named above
 * it. Confirming hands back the ticked members in list order, id to name; "no guarantor" declines.
 */
public class LoanGuarantorDialog extends BaseDialog {

    public interface GuarantorListener {
        void onConfirmed(LinkedHashMap<Integer, String> selected);

        void onDeclined();
    }

    private final Activity activity;
    private final int zenmetecId;
    private final int loanId;
    private final String source;
    private final int receiverPoolshipId;
    private final int hintRes;
    private final LoanGuarantor.Suggested suggested;
    /**
     * Maps poolship id to name for each ticked member. It can also hold seeded ids that never get
     * a row.
     */
    private final LinkedHashMap<Integer, String> selected = new LinkedHashMap<>();
    private final GuarantorListener listener;
    private LinearLayout listLayout;
    private ProgressBar progressBar;

    public LoanGuarantorDialog(Activity activity, int zenmetecId, int loanId, String source, int receiverPoolshipId,
                               int hintRes, LoanGuarantor.Suggested suggested, Map<Integer, String> current,
                               GuarantorListener listener) {
        super(activity);
        this.activity = activity;
        this.zenmetecId = zenmetecId;
        this.loanId = loanId;
        this.source = source;
        this.receiverPoolshipId = receiverPoolshipId;
        this.hintRes = hintRes;
        this.suggested = suggested;
        // A null current map means nothing starts ticked.
        if (current != null) selected.putAll(current);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loan_guarantor);
        ((TextView) findViewById(R.id.guarantorHintText)).setText(hintRes);
        TextView suggestedText = findViewById(R.id.guarantorSuggestedText);
        // The suggestion line is hidden when there is no suggested guarantor or the name is empty.
        if (suggested != null && suggested.getName().length() > 0) {
            suggestedText.setText(activity.getString(R.string.loan_guarantor_suggested, suggested.getName()));
        } else {
            suggestedText.setVisibility(View.GONE);
        }
        listLayout = findViewById(R.id.guarantorList);
        progressBar = findViewById(R.id.guarantorProgress);
        findViewById(R.id.guarantorConfirmButton).setOnClickListener(v -> {
            // The count is the size of the selected map, so it includes seeded members without a
            // row.
            Analytics.capture("loan_guarantors_confirmed", Analytics.newProperties()
                    .put("source", source).put("loan_id", loanId).put("count", selected.size()));
            // The dialog is dismissed before the listener runs, so the callback sees it already
            // closing.
            dismiss();
            listener.onConfirmed(orderedSelection());
        });
        findViewById(R.id.guarantorDeclineButton).setOnClickListener(v -> {
            dismiss();
            listener.onDeclined();
        });
        loadMembers();
    }

    private void loadMembers() {
        progressBar.setVisibility(View.VISIBLE);
        ZenmetecApi.getPoolshipsPage(zenmetecId, null, null, new ApiClient.BaseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                progressBar.setVisibility(View.GONE);
                // The poolships entry is cast unchecked. If it is missing, the list stays empty
                // and only the progress bar is hidden.
                List<ZenmetecShip> ships = (List<ZenmetecShip>) data.get("poolships");
                if (ships == null) return;
                for (ZenmetecShip ship : ships) {
                    // Inactive members and the loan's receiver are skipped, so the receiver is
                    // never offered as a guarantor.
                    if (!ship.isActive() || ship.getId() == receiverPoolshipId) continue;
                    addRow(ship.getId(), ship.getName());
                }
            }

            @Override
            public void onFailure(Throwable t, int code) {
                progressBar.setVisibility(View.GONE);
                AppUtils.showHttpErrorToast(activity, t, code);
            }
        });
    }

    private void addRow(int poolshipId, String name) {
        CheckBox box = new CheckBox(activity);
        box.setText(name);
        // The id is kept in the tag so that orderedSelection can match rows back to members.
        box.setTag(poolshipId);
        // The tick state is set before the listener is attached, so restoring it doesn't run the
        // toggle.
        box.setChecked(selected.containsKey(poolshipId));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) selected.put(poolshipId, name);
            else selected.remove(poolshipId);
        });
        listLayout.addView(box);
    }

    /**
     * Walks the rows from top to bottom, keeping the ticked ones in that order, then appends
     * selected ids that have no row, in map order. Example: with rows 7, 3 and 9, where 9 and 7
     * are ticked and 12 was seeded, the result is 7, 9, 12.
     */
    private LinkedHashMap<Integer, String> orderedSelection() {
        LinkedHashMap<Integer, String> ordered = new LinkedHashMap<>();
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            Object tag = listLayout.getChildAt(i).getTag();
            if (tag instanceof Integer && selected.containsKey(tag)) ordered.put((Integer) tag, selected.get(tag));
        }
        for (Map.Entry<Integer, String> entry : selected.entrySet()) {
            if (!ordered.containsKey(entry.getKey())) ordered.put(entry.getKey(), entry.getValue());
        }
        return ordered;
    }
}
