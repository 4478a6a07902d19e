/*
 * Shows one cost of an Aptbox and lets the user refresh, edit or delete it. onCreate reads the
 * Aptbox id and cost id from the intent and looks both up in the session's cached data, closing at
 * once if either is missing. It then wires the views and calls fetchCost, whose success path
 * writes the server copy back into the shared Aptbox cost list, fills the labels and rebuilds the
 * aptships list. Delete asks for confirmation, calls the API, records a BoxOperation, reopens the
 * Aptbox screen and finishes. The swipe spinner is turned on before every request and off in every
 * callback.
 */
package ir.brireto.cashbox.activities.aptbox;

import app.network2.DataManager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.ButtonDialog;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import app.util.TextStyler;
import app.util.NumberFormatUtils;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.models.BoxOperation;

import app.activity.BaseActivity;

import xi.AppSession;

import ir.brireto.cashbox.models.JalaliCalendar;

import yh.CostAptshipsAdapter;

import zj.Aptbox;
import zj.AptboxCost;

public class AptboxCostDetailActivity extends BaseActivity {

    /**
     * Aptbox id from the "EABID" extra, or -1 when absent; every API call and the session lookup
     * use it.
     */
    int eabId;
    /**
     * Cost id from the "aptbox_cost_id" extra, or -1 when absent; used for the cache lookup, both
     * API calls and indexOfCost.
     */
    private int costId;
    SwipeRefreshLayout swipeRefresh;
    private ViewGroup actionButtons;
    private TextView costTitleText;
    private Button editButton;
    private Button deleteButton;
    private RecyclerView aptshipsRecycler;
    private TextView amountText;
    private TextView amountValueText;
    private TextView dateText;
    private TextView dateValueText;
    private TextView payersTypeText;
    private TextView payersTypeValueText;
    private TextView calculationTypeText;
    private TextView calculationTypeValueText;
    private TextView balancingTypeText;
    private TextView balancingTypeValueText;
    private TextView descriptionText;
    private TextView descriptionValueText;

    /**
     * The session's Aptbox object; applyCost writes into its cost list, so any other screen
     * holding the same object sees the refreshed cost.
     */
    Aptbox costManager;
    /**
     * Starts as the cached copy from costManager and is replaced by the server copy after each
     * successful fetch.
     */
    private AptboxCost cost;
    private CostAptshipsAdapter aptshipsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aptbox_cost_detail);

        eabId = getIntent().getIntExtra("EABID", -1);
        costId = getIntent().getIntExtra("aptbox_cost_id", -1);
        costManager = AppSession.getInstance().getAptbox(eabId);
        // Nothing below can render without the Aptbox or the cost, so the activity finishes before
        // any view is touched; the return stops setupToolbar from reading a null cost.
        if (costManager == null) {
            finish();
            return;
        }

        cost = costManager.getCost(costId);
        if (cost == null) {
            finish();
            return;
        }

        // bindViews must run before fetchCost, because fetchCost uses swipeRefresh right away.
        setupToolbar();
        bindViews();
        fetchCost();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10046 triggers a refetch. The result is also
        // forwarded to AptboxDetailActivity's static instance, so that screen can update too.
        if (requestCode == 10046 && resultCode == RESULT_OK) {
            fetchCost();
            AptboxDetailActivity.instance.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        // The title comes from the cached cost, and later fetches do not update it.
        toolbar.setTitle(String.format(getString(R.string.aptbox_cost_detail_title), cost.getTitle()));
        toolbar.setBackOnClickListener(this::onBackClick);
    }

    private void bindViews() {
        swipeRefresh = findViewById(R.id.swipe_layout);
        amountText = findViewById(R.id.amount_text_view);
        amountValueText = findViewById(R.id.amount_value_text_view);
        dateText = findViewById(R.id.date_text_view);
        dateValueText = findViewById(R.id.date_value_text_view);
        payersTypeText = findViewById(R.id.payers_type_text_view);
        payersTypeValueText = findViewById(R.id.payers_type_value_text_view);
        calculationTypeText = findViewById(R.id.calculation_type_text_view);
        calculationTypeValueText = findViewById(R.id.calculation_type_value_text_view);
        balancingTypeText = findViewById(R.id.balancing_type_text_view);
        balancingTypeValueText = findViewById(R.id.balancing_type_value_text_view);
        descriptionText = findViewById(R.id.description_text_view);
        descriptionValueText = findViewById(R.id.description_value_text_view);
        actionButtons = findViewById(R.id.lyt_action_buttons);
        editButton = findViewById(R.id.edit_btn);
        deleteButton = findViewById(R.id.delete_btn);
        costTitleText = findViewById(R.id.cost_title_text_view);
        aptshipsRecycler = findViewById(R.id.cost_aptships_rv);
        // Only the caption views are greyed; the value views keep the colour set in the layout.
        TextStyler.getInstance().setTextColor(amountText, Color.parseColor("#A7A7A7"));
        TextStyler.getInstance().setTextColor(dateText, Color.parseColor("#A7A7A7"));
        TextStyler.getInstance().setTextColor(payersTypeText, Color.parseColor("#A7A7A7"));
        TextStyler.getInstance().setTextColor(calculationTypeText, Color.parseColor("#A7A7A7"));
        TextStyler.getInstance().setTextColor(balancingTypeText, Color.parseColor("#A7A7A7"));
        TextStyler.getInstance().setTextColor(descriptionText, Color.parseColor("#A7A7A7"));
        editButton.setOnClickListener(this::onEditClick);
        deleteButton.setOnClickListener(this::onDeleteClick);
        // Read-only permission hides the whole button container, so neither edit nor delete can be
        // reached even though both listeners are set.
        if (costManager.getPermissions().isReadOnly()) actionButtons.setVisibility(View.GONE);

        // Pull-to-refresh reloads the same cost through the same path as the first load.
        swipeRefresh.setOnRefreshListener(this::fetchCost);
    }

    private void bindCostDetails() {

        // Payer label defaults to the first option and switches to the second when the cost is not
        // for all.
        String payerType = getString(R.string.aptbox_cost_payers_type_picker_type1);
        if (!cost.isForAll()) payerType = getString(R.string.aptbox_cost_payers_type_picker_type2);

        // Only RECORD selects the second balancing label; every other value keeps the first.
        String balancingType = getString(R.string.aptbox_cost_balancing_type_picker_type1);
        if (cost.getBalancingType() == AptboxCost.AptboxCostBalancingType.RECORD)
            balancingType = getString(R.string.aptbox_cost_balancing_type_picker_type2);

        // AREA maps to the second label and ALL_EQUAL to the third; any other calculation type
        // falls back to the first.
        String calculationType = getString(R.string.aptbox_cost_calculation_type_picker_type1);
        if (cost.getCalculationType() == AptboxCost.AptboxCostCalculationType.AREA)
            calculationType = getString(R.string.aptbox_cost_calculation_type_picker_type2);
        else if (cost.getCalculationType() == AptboxCost.AptboxCostCalculationType.ALL_EQUAL)
            calculationType = getString(R.string.aptbox_cost_calculation_type_picker_type3);

        amountText.setText(getString(R.string.aptbox_cost_detail_amount_tv));
        amountValueText.setText(String.format(getString(R.string.aptbox_cost_detail_amount_value_tv), NumberFormatUtils.formatWithCommas(cost.getAmount())));
        dateText.setText(getString(R.string.aptbox_cost_detail_date_tv));
        // the cost date is stored in seconds
        JalaliCalendar dueDate = new JalaliCalendar(((long) cost.getDate()) * 1000);
        // The month is passed one higher than JalaliCalendar reports it, so a reported 0 is shown
        // as month 1.
        dateValueText.setText(PersianTextHelper.formatDate(getActivityContext(), dueDate.getPersianYear(), dueDate.getPersianMonth() + 1, dueDate.getPersianDay()));
        payersTypeText.setText(getString(R.string.aptbox_cost_detail_payers_type_tv));
        payersTypeValueText.setText(payerType);
        calculationTypeText.setText(getString(R.string.aptbox_cost_detail_calculation_type_tv));
        calculationTypeValueText.setText(calculationType);
        balancingTypeText.setText(getString(R.string.aptbox_cost_detail_balancing_type_tv));
        balancingTypeValueText.setText(balancingType);
        descriptionText.setText(getString(R.string.aptbox_cost_detail_description_tv));
        descriptionValueText.setText(cost.getDescription());
        // The heading shows the number of aptships with comma grouping, so 1200 appears as
        // "1,200".
        costTitleText.setText(String.format(getString(R.string.cost_aptship_item_title_detail), NumberFormatUtils.formatWithCommas(cost.getAptships().size())));
    }

    private void setupAptships() {
        // A new adapter is built on every successful fetch, so the list always reflects the latest
        // cost's aptships rather than updating the old adapter.
        aptshipsAdapter = new CostAptshipsAdapter(getActivityContext(), costManager, cost, cost.getAptships(), true);
        aptshipsRecycler.setHasFixedSize(true);
        CustomLayoutManager customLayoutManager = new CustomLayoutManager(getActivityContext());
        // When the layout manager reports a completed layout, item animations are turned off so
        // later layouts do not replay them.
        customLayoutManager.setOnLayoutCompletedListener(this::onLayoutScrolled);
        aptshipsRecycler.setLayoutManager(customLayoutManager);
        aptshipsRecycler.setAdapter(aptshipsAdapter);
        aptshipsRecycler.setNestedScrollingEnabled(false);
    }

    private void fetchCost() {
        // The spinner covers both the first load and pull-to-refresh, and each callback below
        // clears it.
        swipeRefresh.setRefreshing(true);
        AptboxApi.getCost(eabId, costId, new ApiCallback.ResponseCallback<AptboxCost>() {
            @Override
            public void onSuccess(AptboxCost cost) {
                // This parameter shadows the field; applyCost assigns it to this.cost.
                applyCost(cost);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Throwable error, int errorCode) {
                super.onFailure(error, errorCode);
                swipeRefresh.setRefreshing(false);
                // A failure leaves the previous cost and views in place and only shows the error
                // message.
                AppUtils.showErrorToast(getActivityContext(), error.getMessage());
            }
        });
    }

    private void applyCost(AptboxCost cost) {
        // Replacing the entry at the cost's index keeps the shared Aptbox list and this screen
        // pointing at the same object.
        costManager.getCosts().set(costManager.indexOfCost(costId), cost);
        this.cost = cost;
        bindCostDetails();
        setupAptships();
    }

    /**
     * The dialog is shown first, then given its message and confirm action.
     */
    private void showDeleteDialog() {
        ButtonDialog confirmDialog = new ButtonDialog(getActivityContext());
        confirmDialog.show();
        confirmDialog.setMessage(getString(R.string.aptbox_cost_detail_delete_confirmation_title));
        confirmDialog.setPrimaryClickListener(view -> confirmDelete(confirmDialog, view));
    }

    /**
     * The dialog is closed before the request starts, and the spinner stands in as progress; the
     * clicked view is not used.
     */
    private void confirmDelete(ButtonDialog confirmDialog, View view) {
        swipeRefresh.setRefreshing(true);
        confirmDialog.dismiss();
        AptboxApi.deleteCost(eabId, costId, new DeleteCostCallback());
    }

    /**
     * Handles the delete response; on success it leaves this screen, because the cost it shows no
     * longer exists.
     */
    private class DeleteCostCallback extends ApiCallback.ResponseCallback<Void> {
        @Override
        public void onSuccess(Void response) {
            // A BoxOperation for this Aptbox is stored in preferences before navigating away.
            DataManager.getInstance().getPreferences().insertOperation(new BoxOperation(costManager));
            swipeRefresh.setRefreshing(false);
            // The Aptbox screen is reopened and this activity finishes, so the deleted cost's
            // detail screen is not left in the back stack.
            AptboxNavigator.openAptbox(getActivityContext(), eabId);
            finish();
        }

        @Override
        public void onFailure(Throwable error, int errorCode) {
            super.onFailure(error, errorCode);
            swipeRefresh.setRefreshing(false);
            AppUtils.showErrorToast(getActivityContext(), error.getMessage());
        }
    }

    /**
     * The tag from the layout manager is ignored; only the fact that a layout finished matters.
     */
    private void onLayoutScrolled(Object newTag) {
        aptshipsAdapter.setAnimateEnabled(false);
    }

    /**
     * The editor's outcome comes back through onActivityResult, which refetches on success.
     */
    private void onEditClick(View view) {
        AptboxNavigator.openEditCost(getActivityContext(), eabId, costId);
    }

    private void onDeleteClick(View view) {
        showDeleteDialog();
    }

    /**
     * Routing through the dispatcher makes the toolbar back arrow behave exactly like the system
     * back action, including any registered callbacks.
     */
    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }
}
