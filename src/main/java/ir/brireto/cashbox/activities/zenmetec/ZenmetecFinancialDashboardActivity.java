/*
 * Shows a read-only financial summary for one zenmetec. onCreate takes the id from the EMPID
 * extra, looks up each view once, and starts a single request. The content stays hidden behind a
 * progress bar until a non-null dashboard arrives; bindDashboard then fills the views and the
 * content is shown. A failed request or a null response only hides the progress bar, so the
 * content remains hidden. Every amount shown passes through formatAmount.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.activity.BaseActivity;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.util.NumberFormatUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ir.brireto.cashbox.models.zenmetec.FinancialDashboard;

/**
 * Read-only financial summary of one zenmetec. It is loaded once in onCreate.
 */
public class ZenmetecFinancialDashboardActivity extends BaseActivity {

    /**
     * Taken from the EMPID extra with -1 as the default and sent to the server as is.
     */
    private int zenmetecId;
    private ProgressBar progressBar;
    private LinearLayout contentLayout;
    private LinearLayout balanceCard;
    private TextView ledgerWarningView;
    private TextView costCoverageView;
    private TextView statusView;
    private TextView deficitBadgeView;
    private TextView loanInterestAccruedView;
    private TextView loanInterestRealizedView;
    private TextView hibahExpenseView;
    private TextView boxCostCashoutsView;
    private TextView loanableHibahView;
    private TextView membersCapitalView;
    private TextView shariaNoteView;

    private void bindDashboard(FinancialDashboard dashboard) {
        // Only a negative cost coverage balance counts as a deficit; zero and positive balances
        // use the other style. For example, -1 turns on the deficit colors and badge.
        boolean isDeficit = dashboard.getCostCoverageBalance() < 0;
        costCoverageView.setText(formatAmount(dashboard.getCostCoverageBalance()));
        // Opaque ARGB colors: the first value of each pair is used for a deficit and the second
        // otherwise.
        costCoverageView.setTextColor(isDeficit ? 0xFFFF4D4D : 0xFF2C5D09);
        balanceCard.setBackgroundColor(isDeficit ? 0xFFFFEDED : 0xFFEDFFE8);

        // The status text starts at a default label and changes only for the exact strings
        // "deficit" and "surplus". Any other value, including null, keeps the default, because
        // equals is called on the literal.
        String statusValue = "تراز";
        if ("deficit".equals(dashboard.getStatus())) {
            statusValue = "کسری";
        } else if ("surplus".equals(dashboard.getStatus())) {
            statusValue = "مازاد";
        }
        statusView.setText("وضعیت: " + statusValue);
        // The badge follows the sign check above rather than the status string.
        deficitBadgeView.setVisibility(isDeficit ? View.VISIBLE : View.GONE);
        ledgerWarningView.setVisibility(dashboard.isLedgerWarning() ? View.VISIBLE : View.GONE);

        // The income and expense sections are skipped when absent, so those views keep whatever
        // text the layout gave them.
        if (dashboard.getIncome() != null) {
            loanInterestAccruedView.setText(formatAmount(dashboard.getIncome().getLoanInterestAccrued()));
            loanInterestRealizedView.setText("از این مبلغ، " + formatAmount(dashboard.getIncome().getLoanInterestRealized()) + " تا کنون دریافت شده است.");
            hibahExpenseView.setText(formatAmount(dashboard.getIncome().getHibahExpense()));
        }
        if (dashboard.getExpenses() != null) {
            boxCostCashoutsView.setText(formatAmount(dashboard.getExpenses().getBoxCostCashouts()));
        }
        loanableHibahView.setText(formatAmount(dashboard.getLoanableHibahBalance()));
        membersCapitalView.setText(formatAmount(dashboard.getMembersCapital()));
        shariaNoteView.setText(dashboard.getShariaNote());
    }

    /**
     * Hides the content before the request, so stale or empty views are never shown while loading.
     */
    private void loadDashboard() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        ZenmetecApi.getFinancialDashboard(zenmetecId, new ApiClient.BaseCallback<FinancialDashboard>() {
            @Override
            public void onSuccess(FinancialDashboard response) {
                handleDashboard(response);
            }

            @Override
            public void onFailure(Throwable t, int errorCode) {
                super.onFailure(t, errorCode);
                progressBar.setVisibility(View.GONE);
            }

            public void handleDashboard(FinancialDashboard dashboard) {
                progressBar.setVisibility(View.GONE);
                // A null body leaves the content hidden, with only the progress bar removed.
                if (dashboard == null) {
                    return;
                }
                bindDashboard(dashboard);
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Groups digits with NumberFormatUtils.formatWithCommas and appends a fixed currency suffix.
     */
    private String formatAmount(long Amount) {
        return NumberFormatUtils.formatWithCommas(Amount) + " تومان";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_zenmetec_financial_dashboard);
        applyAccentStatusBar(this);
        zenmetecId = getIntent().getIntExtra("EMPID", -1);

        // The back button simply finishes the activity.
        findViewById(ResourceIds.back_button).setOnClickListener(v -> finish());
        progressBar = findViewById(ResourceIds.progress_bar);
        contentLayout = findViewById(ResourceIds.content_layout);
        balanceCard = findViewById(ResourceIds.balance_card);
        ledgerWarningView = findViewById(ResourceIds.ledger_warning);
        costCoverageView = findViewById(ResourceIds.cost_coverage);
        statusView = findViewById(ResourceIds.status);
        deficitBadgeView = findViewById(ResourceIds.deficit_badge);
        loanInterestAccruedView = findViewById(ResourceIds.loan_interest_accrued);
        loanInterestRealizedView = findViewById(ResourceIds.loan_interest_realized);
        hibahExpenseView = findViewById(ResourceIds.hibah_expense);
        boxCostCashoutsView = findViewById(ResourceIds.box_cost_cashouts);
        loanableHibahView = findViewById(ResourceIds.loanable_hibah);
        membersCapitalView = findViewById(ResourceIds.members_capital);
        shariaNoteView = findViewById(ResourceIds.sharia_note);
        // Started last, because its callbacks touch progressBar, contentLayout and every view
        // looked up above.
        loadDashboard();
    }
}
