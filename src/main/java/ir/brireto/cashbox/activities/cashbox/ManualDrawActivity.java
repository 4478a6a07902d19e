/*
 * Runs a manual draw in which the user picks the winners of a cashbox's current period. onCreate
 * loads the cashbox from the "ECBID" extra, sets the number of winners to the period's loan count,
 * fills the cashbox's manual-draw list with that many empty winners and shows them through
 * ManualDrawAdapter. confirmDraw checks that every winner is chosen, then submitManualDraw sends
 * them to CashboxApi.drawCashbox. On code 1200 loadCashbox reloads the cashbox; when
 * checkWinnerList finds unpaid winners, the draw-result screen opens, and otherwise cashbox detail
 * opens in a new task. The winner list held by the cashbox is shared with the adapter and the
 * winner-selection screens.
 */
package ir.brireto.cashbox.activities.cashbox;

import res.R;

import app.activity.BaseActivity;

import api2.ApiClient;
import api2.CashboxApi;

import app.util.AppUtils;
import app.util.IntentNavigator;

import app.norderia.ManualDrawAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.LastCycleUnpaidWinner;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Winner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import app.data.constants.CategoryIdTables;

import app.databinding.ButtonRecyclerBinding;

import app.dialog.MessageDialog2;

import app.network2.ModelManager;

public class ManualDrawActivity extends BaseActivity {
    /**
     * View binding for the layout; every view access in this class goes through it.
     */
    private ButtonRecyclerBinding b;

    private Cashbox cashbox;
    private int ecbId;
    /**
     * Set while a draw request is in flight and cleared on both success and failure, so repeated
     * taps send only one request.
     */
    private boolean submitting = false;
    /**
     * True until openDrawScreen has run once; its value is passed to the selection screen.
     */
    private boolean firstTime = true;
    private ManualDrawAdapter adapter;

    /**
     * Builds a new adapter on each call, which is how refreshWinners redraws the list. Row
     * animation is turned off when the layout manager reports a layout.
     */
    private void initialRecycler() {

        adapter = new ManualDrawAdapter((ManualDrawActivity) getActivityContext(), ecbId);

        b.itemList.setHasFixedSize(true);
        CustomLayoutManager linearLayoutManager = new CustomLayoutManager(getActivityContext());
        linearLayoutManager.setLayoutListener(v -> {
            adapter.setAnimateEnabled(false);
        });
        b.itemList.setLayoutManager(linearLayoutManager);
        b.itemList.setAdapter(adapter);
        b.itemList.setVisibility(View.VISIBLE);
    }

    /**
     * Looks through the first ten entries of ROW_IDS and returns the string at the same index of
     * ALT_TITLE_IDS. With no match it returns the literal text "null", which the caller then shows
     * in a toast.
     */
    private String findMessage(int code) {

        for (int i = 0; i < 10; i++) {
            if (CategoryIdTables.ROW_IDS[i] == code) {
                return getString(CategoryIdTables.ALT_TITLE_IDS[i]);
            }
        }
        return "null";
    }

    // merges the last cycle's unpaid winners per membership; a share group's loan is split by share
    private boolean checkWinnerList() {

        // Returns false without touching the cashbox unless it is active and has unpaid winners
        // from the last cycle.
        if (cashbox.isActiveState() && cashbox.getLastCycleUnpaidWinners().size() > 0) {

            ArrayList<Winner> winnerList = new ArrayList<>();

            for (LastCycleUnpaidWinner lastCycleUnpaidWinner : cashbox.getLastCycleUnpaidWinners()) {

                if (lastCycleUnpaidWinner.getMember() != null) {
                    Member member = lastCycleUnpaidWinner.getMember();

                    boolean flag = false;

                    // Linear search by membership id: a repeat adds to that winner's loan, and
                    // otherwise a new winner takes its cycle id, index and draw date from this
                    // entry.
                    for (int j = 0; j < winnerList.size(); j++) {

                        if (winnerList.get(j).getMembershipId() == member.getId()) {
                            winnerList.get(j).setLoanAmount(winnerList.get(j).getLoanAmount() + lastCycleUnpaidWinner.getLoanAmount());
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {

                        Winner winner = new Winner(cashbox);

                        winner.setMembershipId(member.getId());
                        winner.setMemberId(member.getMemberId());
                        winner.setName(member.getName(getActivityContext()));
                        winner.setCycleId(lastCycleUnpaidWinner.getCycleId());
                        winner.setCycleIndex(lastCycleUnpaidWinner.getCycleIndex());
                        winner.setDrawDate(lastCycleUnpaidWinner.getDrawDate());
                        winner.setLoanAmount(lastCycleUnpaidWinner.getLoanAmount());

                        winnerList.add(winner);
                    }

                } else if (lastCycleUnpaidWinner.getShareGroup() != null) {


                    // Each member of the share group gets a part of the loan in proportion to its
                    // share residue. For example, a loan of 1000 with residue 1 and share value 3
                    // gives round(333.33) = 333, so three such members total 999.
                    for (Member member : lastCycleUnpaidWinner.getShareGroup().getMembers()) {

                        boolean flag = false;

                        for (int j = 0; j < winnerList.size(); j++) {

                            if (winnerList.get(j).getMembershipId() == member.getId()) {
                                winnerList.get(j).setLoanAmount(winnerList.get(j).getLoanAmount() +
                                        (int) Math.round((double) lastCycleUnpaidWinner.getLoanAmount() * member.getShareResidue() / cashbox.getPeriod().getShareValue()));
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            Winner winner = new Winner(cashbox);

                            winner.setMembershipId(member.getId());
                            winner.setMemberId(member.getMemberId());
                            winner.setName(member.getName(getActivityContext()));
                            winner.setCycleId(lastCycleUnpaidWinner.getCycleId());
                            winner.setCycleIndex(lastCycleUnpaidWinner.getCycleIndex());
                            winner.setDrawDate(lastCycleUnpaidWinner.getDrawDate());
                            winner.setLoanAmount((int) Math.round((double) lastCycleUnpaidWinner.getLoanAmount() * member.getShareResidue() / cashbox.getPeriod().getShareValue()));

                            winnerList.add(winner);
                        }
                    }
                }
            }

            // Stores the merged list on the cashbox for the result screen.
            cashbox.fillDrawResultWinnerList(winnerList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replaces the shared list with placeholder winners whose membership id is -1, one for each
     * winner to select. submitManualDraw relies on the list having exactly that length, since it
     * reads by index up to the same count.
     */
    private void setWinnerList() {

        ArrayList<Winner> winners = cashbox.getManualDrawWinners();
        winners.clear();

        for (int i = 0; i < cashbox.getNumberOfWinnersSelect(); i++) {
            Winner winner = new Winner(cashbox);
            winner.setMembershipId(-1);
            winners.add(winner);
        }
    }

    private void updateTitle() {
        b.toolbar.applyTitle();
        b.toolbar.setTitle(String.format(getString(R.string.manual_draw_x), cashbox.getName()));
    }

    private void initViews() {
        // The retry button serves as the submit button for the draw.
        b.retryButton.setOnClickListener(v -> {
            confirmDraw();
        });
        initialRecycler();
    }

    private void confirmDraw() {
        // Submission needs every slot filled; the title button only closes the dialog.
        if (cashbox.isAllWinnersSelectedInManualDraw()) {
            MessageDialog2 messageDialog = new MessageDialog2(getActivityContext());
            messageDialog.show();
            messageDialog.setMessageText(getString(R.string.manual_draw_confirm));
            messageDialog.setActionClickListener(v -> {
                submitManualDraw();
                messageDialog.dismiss();
            });
            messageDialog.setTitleClickListener(v -> {
                messageDialog.dismiss();
            });
        } else {
            AppUtils.showSuccessToast(getActivityContext(), getString(R.string.select_all_winners_before_submit_error));
        }
    }

    private void submitManualDraw() {
        // Ignores taps while a request is already pending.
        if (submitting) {
            return;
        }

        submitting = true;
        b.loadingBar.setVisibility(View.VISIBLE);
        b.retryButton.setVisibility(View.GONE);

        JsonObject requestBody = new JsonObject();
        requestBody.addProperty("type", "mnl");

        JsonArray winners = new JsonArray();

        // Each winner becomes an object holding its membership id and winner type, in list order.
        for (int i = 0; i < cashbox.getNumberOfWinnersSelect(); i++) {

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id",cashbox.getManualDrawWinners().get(i).getMembershipId());
            jsonObject.addProperty("winner_type", cashbox.getManualDrawWinners().get(i).getType());
            winners.add(jsonObject);
        }

        requestBody.add("winners", winners);

        CashboxApi.drawCashbox(ecbId, requestBody, new ApiClient.BaseCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int responseSource) {
                super.onFailure(t, responseSource);

                // On failure the flag is cleared and the button is restored, so the draw can be
                // sent again.
                submitting = false;
                b.loadingBar.setVisibility(View.GONE);
                b.retryButton.setVisibility(View.VISIBLE);
                AppUtils.showErrorDialog(getApplicationContext(), t, responseSource);
            }

            void handleSuccess(JsonObject response) {


                handleDrawResponse(response);

                // The flag is cleared after the response is handled. On code 1200 the loading bar
                // stays visible while loadCashbox runs.
                submitting = false;
            }
        });
    }

    private void handleDrawResponse(JsonObject response) {
        int c = response.get("code").getAsInt();

        switch (c) {

            // Code 1200 reloads the cashbox. Any other code shows its looked-up message and brings
            // the button back.
            case 1200:
                loadCashbox();
                break;

            default:
                AppUtils.showSuccessToast(getActivityContext(), findMessage(c));
                b.loadingBar.setVisibility(View.GONE);
                b.retryButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void refreshWinners() {
        initialRecycler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b = DataBindingUtil.setContentView(ManualDrawActivity.this, R.layout.activity_manual_draw);

        setContentView(b.getRoot());

        applySecondaryStatusBar(this);

        // Without an id there is no cashbox, so the activity closes at once.
        ecbId = getIntent().getIntExtra("ECBID", -1);

        if (ecbId == -1) {
            finish();
            return;
        }

        cashbox = ModelManager.getInstance().getCashboxById(ecbId);
        // Sets the number of winners to pick to the number of loans in the current period.
        cashbox.setNumberOfWinnersSelect(cashbox.getPeriod().getNumberOfLoans());
        setWinnerList();
        initViews();
        updateTitle();

        // With a single loan, the selection screen for index 0 opens straight away.
        if (cashbox.getPeriod().getNumberOfLoans() == 1) {
            openDrawScreen(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // cashbox is null only when onCreate returned early, so this runs on every return to a
        // fully set-up screen.
        if (cashbox != null) {
            cashbox.setPureToNull();
            cashbox.getPureManualDrawableMembers(getActivityContext());
        }

    }

    /**
     * Passes firstTime as true only on the first call, whatever index is given.
     */
    public void openDrawScreen(int num) {

        IntentNavigator.openManualDrawWinnerSelect(getActivityContext(), ecbId, num, firstTime);
        if (firstTime) {
            firstTime = false;
        }
    }

    /**
     * Fetches the cashbox again and merges it into the cached one. If unpaid winners exist, it
     * returns RESULT_OK, finishes and opens the draw result; otherwise, or when the fetch fails,
     * it opens cashbox detail in a new task.
     */
    public void loadCashbox() {

        b.loadingBar.setVisibility(View.VISIBLE);
        b.retryButton.setVisibility(View.GONE);

        CashboxApi.getCashboxShares(ecbId, new ApiClient.BaseCallback<Cashbox>() {
            @Override
            public void onSuccess(Cashbox response) {
                handleSuccess(response);
            }

            @Override
            public void onFailure(Throwable t, int responseSource) {
                super.onFailure(t, responseSource);

                IntentNavigator.openCashboxDetailNewTask(getActivityContext(), ecbId);
            }

            void handleSuccess(Cashbox response) {

                cashbox.update(response, true, true, true);

                if (checkWinnerList()) {
                    setResult(RESULT_OK);
                    finish();
                    // The list is not empty here, because checkWinnerList returns true only when
                    // its size is above zero.
                    IntentNavigator.openDrawResult(getActivityContext(), cashbox.getLastCycleUnpaidWinners().get(0).getCycleId(), cashbox.getId());
                } else {
                    IntentNavigator.openCashboxDetailNewTask(getActivityContext(), ecbId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A successful 10021 result is passed on to this screen's caller.
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

        // When selection returns OK the list is rebuilt. When it is cancelled and there is only
        // one loan, this screen closes too, since it opened straight into selection.
        if (requestCode == 10022) {

            if (resultCode == RESULT_OK) {
                refreshWinners();
            } else {
                if (cashbox.getPeriod().getNumberOfLoans() == 1) {
                    finish();
                }
            }
        }
    }
}
