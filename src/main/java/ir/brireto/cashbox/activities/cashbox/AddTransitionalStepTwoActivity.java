/*
 * Second step of the draft flow. It shows the member list of the cashbox whose id arrives in the
 * "ECBID" extra, and the next button leads to step three. Leaving by back needs two presses and
 * goes to the main screen, and finish reports RESULT_OK to the caller on every close. Each result
 * from a screen opened here first prunes unused share groups, then reloads the list, closes the
 * screen or goes to the member list view.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.LayoutIds;
import app.res.Strings;
import app.res.ViewIds;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.IntentNavigator;

import app.ui.ShowcaseHelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.customViews.MyToolbar;
import ir.brireto.cashbox.customViews.cashbox.DraftMemberListView;

import app.network2.ModelManager;

public class AddTransitionalStepTwoActivity extends BaseActivity {
    private Button inviteButton;
    private long backPressTime;
    private RelativeLayout container;
    private SwipeRefreshLayout swipeRefresh;
    private DraftMemberListView memberList;
    private int cashboxId;
    /**
     * Showcase step id for the add-member hint.
     */
    private int guideStepCount = 30;


    // A second back press within two seconds leaves to the main screen
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Example: a second press 1,500 ms after the first leaves; a press at 2,500 ms shows
            // the toast again and restarts the window.
            if (backPressTime + 2000 > System.currentTimeMillis()) {
                IntentNavigator.openMainRefresh(getActivityContext());
                finish();
            } else {
                AppUtils.showSuccessToast(getActivityContext(), getString(Strings.press_back_again));
                backPressTime = System.currentTimeMillis();
            }
        }
    };

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(ViewIds.toolbar);
        toolbar.setTitle(getString(Strings.step_two_title));
        toolbar.hideBackButton();
    }

    private void showMemberTutorial() {
        ShowcaseHelper.showShowcase(getActivityContext(), memberList.getAddMemberParent(),
                getString(Strings.guide_add_member_title), getString(Strings.guide_add_member_text), guideStepCount);
    }

    private void initViews() {
        container = findViewById(ViewIds.container);
        swipeRefresh = findViewById(ViewIds.swipe_refresh);
        // Pull-to-refresh reloads page 1. The lambda reads memberList only when it fires, after
        // the assignment below.
        swipeRefresh.setOnRefreshListener(() -> memberList.loadMembers(1, false));
        memberList = findViewById(ViewIds.member_list);
        memberList.setRole("own");

        memberList.setRefreshLayout(swipeRefresh);
        // initialize receives the cashbox id before the first load.
        memberList.initialize(getActivityContext(), cashboxId);
        memberList.loadMembers(1, false);

        inviteButton = findViewById(ViewIds.next_button);
        inviteButton.setOnClickListener(v -> IntentNavigator.openAddDraftStepThree(getActivityContext(), cashboxId));
        // The tutorial waits one second after the views are set up.
        new Handler().postDelayed(() -> {
            showMemberTutorial();
        }, 1000);
    }

    @Override
    public void finish() {
        // Every close, including the back-press exit and the missing-id exit, reports RESULT_OK to
        // the caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Runs for every result, before any request code is checked.
        ModelManager.getInstance().getCashboxById(cashboxId).wipeUnusedShareGroups();

        if (requestCode == 10005 && resultCode == RESULT_OK) {
            memberList.loadMembers(1, false);
        }
        // Request 10016 with OK closes this screen; any other result goes to the member list.
        if (requestCode == 10016 && resultCode == RESULT_OK) {
            finish();
        } else {
            memberList.handleActivityResult(requestCode, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_add_transitional_step_two);
        applyLightStatusBar(this);

        // -1 means the extra is missing, so the screen closes without building its views.
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (cashboxId == -1) {
            finish();
            return;
        }

        getOnBackPressedDispatcher().addCallback(this, backCallback);
        initViews();
        setupToolbar();

    }

}
