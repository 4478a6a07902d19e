/*
 * Runs the automatic winner draw for one cashbox. It loads the members into a list of draw
 * candidates, all selected at first, and lets the user narrow the shown list by name or phone.
 * After a confirm dialog it posts the selected candidates to the draw endpoint. An accepted
 * response fetches the cashbox shares, merges the last cycle's unpaid loans into one result row
 * per member, and then opens the draw result screen. The `winners` list and the `submitting` flag
 * are shared by all these steps, and the animations are timed so the results appear only after the
 * draw animation has ended.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.ViewDimens;
import app.util.AppUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.PersianTextHelper;

import app.norderia.WinnerListAdapter;
import app.norderia.AutoDrawAdapter;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.AutoDrawWinner;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.LastCycleUnpaidWinner;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;

import app.databinding.ToolbarAnimationBinding;

import app.dialog.MessageDialog2;

import app.data.constants.CategoryIdTables;

import api2.CashboxApi;
import api2.ApiClient;

import app.network2.ModelManager;

import androidx.databinding.DataBindingUtil;

public class AutoDrawActivity extends BaseActivity {

    /**
     * Set in onCreate; it has no access modifier so that ScaleRunnable, in the same package, can
     * reach firstImage through it.
     */
    ToolbarAnimationBinding binding;

    private Cashbox cashbox;
    /**
     * Replaced by a new adapter on every showWinners call, whether the full list or a filtered one
     * is shown.
     */
    private AutoDrawAdapter winnerAdapter;
    private WinnerListAdapter resultAdapter;
    /**
     * Cashbox id read from the ECBID extra; every API call and the final navigation use it, and -1
     * means the extra was absent.
     */
    private int ecbId;
    /**
     * Set before the draw request goes out and cleared once the response is handled or fails, so a
     * second confirm cannot send the request twice.
     */
    private boolean submitting;
    /**
     * Shared by resetLayout and animateResultsLayout; onCreate gives it a 900 ms duration before
     * either runs.
     */
    private AutoTransition transition = new AutoTransition();
    /**
     * The full candidate list. Filtering builds a separate list of the same objects, and
     * hasSelectedWinners and submitSelectedWinners always read isSelected from this full list, not
     * from whatever is on screen.
     */
    private ArrayList<AutoDrawWinner> winners = new ArrayList<>();

    private void showDrawButton() {
        binding.firstButton.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(ResourceIds2.winner_select_title));
        binding.toolbar.applyTitle();
    }

    private void showConfirmDialog() {
        MessageDialog2 dialog = new MessageDialog2(getActivityContext());
        dialog.show();
        dialog.setMessageText(getString(ResourceIds2.hint_dlg_winner_msg));
        dialog.setTitleText(getString(ResourceIds2.title_dlg_winner_msg));
        dialog.setActionText(getString(ResourceIds2.yes));

        // On confirm the layout resets, the back button hides, the image scale is started or
        // scheduled, and then the request is sent, so the animation and the network call run side
        // by side.
        dialog.setActionClickListener((View.OnClickListener) v -> {
            resetLayout();
            binding.secondButton.setVisibility(View.INVISIBLE);
            // With 10 or more candidates the scale waits 1100 ms, longer than the 900 ms
            // transition resetLayout has just begun; with 9 or fewer it starts at once.
            if (winners != null && winners.size() > 9)
                new Handler().postDelayed(new ScaleRunnable(AutoDrawActivity.this), 1100);
            else
                animateScale(binding.firstImage, 1f, 1.5f, true);
            submitSelectedWinners();
            dialog.dismiss();
        });
    }

    /**
     * The response's "code" decides the path: 1200 goes on to drawWinners, and any other code
     * shows the text getErrorMessage finds for it and closes the screen.
     */
    private void handleSubmitResponse(JsonObject json) {
        int errorCode = json.get("code").getAsInt();
        if (errorCode == 1200) {
            drawWinners();
        } else {
            AppUtils.showSuccessToast(getActivityContext(), getErrorMessage(errorCode));
            finish();
        }
    }

    /**
     * An empty search box restores the full list instead of filtering. The keyboard is hidden on
     * both paths.
     */
    private void applySearch() {
        binding.inputText.clearFocus();
        if (binding.inputText.getText().length() > 0)
            filterWinners();
        else
            showWinners(this.winners);
        KeyboardUtils.hideKeyboard(binding.inputText);
    }

    /**
     * The query has its phone prefix stripped first. Names are compared case-insensitively. Phones
     * are digit-normalized and compared with the single phone number or, only when that is null,
     * with each entry of the phone list. The contains checks stop a member who matches on both
     * name and phone from being listed twice. The order of winners is kept.
     */
    private void filterWinners() {
        String query = PersianTextHelper.stripPhonePrefix(binding.inputText.getText().toString());
        ArrayList<AutoDrawWinner> filtered = new ArrayList<>();

        for (AutoDrawWinner member : winners) {
            if (member.getName().toLowerCase().contains(query.toLowerCase()) && !filtered.contains(member))
                filtered.add(member);

            if (member.getPhoneNumber() != null) {
                if (PersianTextHelper.normalizeDigits(member.getPhoneNumber()).contains(query) && !filtered.contains(member))
                    filtered.add(member);
            } else if (member.getPhoneNumbers() != null) {
                for (String phone : member.getPhoneNumbers()) {
                    if (PersianTextHelper.normalizeDigits(phone).contains(query) && !filtered.contains(member))
                        filtered.add(member);
                }
            }
        }
        showWinners(filtered);
    }

    private void submitSelectedWinners() {
        if (submitting) return;

        submitting = true;
        setSubmittingState();

        JsonObject body = new JsonObject();
        // The body has the form {"type":"ato","selected_drawables":[...]}, and only candidates
        // whose isSelected is true are serialized through toJson.
        body.addProperty("type", "ato");

        JsonArray selectedIds = new JsonArray();
        for (int i = 0; i < winners.size(); i++)
            if (winners.get(i).isSelected())
                selectedIds.add(winners.get(i).toJson());

        body.add("selected_drawables", selectedIds);

        CashboxApi.drawCashbox(ecbId, body, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((JsonObject) result);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // On failure the flag is cleared, the screen is closed and an error dialog is
                // shown against this activity.
                super.onFailure(t, statusCode);

                submitting = false;
                finish();
                AppUtils.showErrorDialog(AutoDrawActivity.this, t, statusCode);
            }

            public void handleResponse(JsonObject result) {
                handleSubmitResponse(result);
                // Cleared only after handleSubmitResponse returns, by which point it has either
                // started drawWinners or finished the activity.
                submitting = false;
            }
        });

    }

    private void loadWinners() {
        showLoading();
        // The current search box text is sent as the member query, and the result is cast to a
        // list of Member without a check.
        CashboxApi.getMembers(ecbId, binding.inputText.getText().toString(), new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((ArrayList<Member>) result);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                hideLoading();
                AppUtils.showErrorDialog(getActivityContext(), t, statusCode);
            }

            public void handleResponse(final ArrayList<Member> members) {
                hideLoading();
                populateWinners(members);
            }
        });
    }

    /**
     * The button stays disabled for the rest of this screen, since nothing in this class enables
     * it again.
     */
    private void setSubmittingState() {
        binding.firstButton.setEnabled(false);
        binding.firstButton.setText(getString(ResourceIds2.wait_submitting_winners));
    }

    /**
     * Loading state and content swap visibility: the progress bar shows while fourthLayout is
     * removed, and hideLoading reverses both.
     */
    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.fourthLayout.setVisibility(View.GONE);
    }

    /**
     * The list is cleared and refilled in place, so the field keeps the same list object. Each
     * member becomes a preselected candidate. A "membership" candidate also takes the owner flag
     * and its count of shares not yet won, for example 3, while any other type counts as exactly 1
     * share.
     */
    private void populateWinners(ArrayList<Member> members) {
        this.winners.clear();

        for (int i = 0; i < members.size(); i++) {
            Member m = members.get(i);
            AutoDrawWinner winner = new AutoDrawWinner();
            winner.setId(m.getId());
            winner.setName(m.getName(getActivityContext()));
            winner.setType(m.getType());
            winner.setPhoneNumber(m.getPhoneNumber());
            winner.setPhoneNumbers(m.getPhoneNumbers());
            winner.setSelected(true);

            if (winner.getType().equals("membership")) {
                winner.setRoleOwner(m.isRoleOwner());
                winner.setNumOfShares(m.getNonWonShares());
                winner.setPhoneNumber(m.getPhoneNumber());
            } else
                winner.setNumOfShares(1);

            this.winners.add(winner);
        }
        showWinners(winners);
    }

    private void setupListeners() {
        // The header total is share value times total shares, formatted with commas; for example
        // 500,000 × 40 gives "20,000,000".
        binding.primaryText.setText(NumberFormatUtils.formatWithCommas(cashbox.getPeriod().getShareValue() *
                cashbox.getPeriod().getTotalShares()));
        binding.primaryText.setSelected(true);
        binding.secondaryText.setText(getString(ResourceIds2.nth_winner_selected_msg, cashbox.getNumberOfWinnersSelect()));

        binding.secondImage.setOnClickListener((View.OnClickListener) v -> applySearch());
        // Only the IME search action is consumed; any other action returns false so the default
        // editor handling still runs.
        binding.inputText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearch();
                return true;
            }
            return false;
        });

        binding.secondButton.setOnClickListener((View.OnClickListener) v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        binding.firstButton.setOnClickListener((View.OnClickListener) v -> {
            // The selection is checked before the dialog opens, so an invalid selection never
            // reaches the confirm step.
            if (!hasSelectedWinners()) return;
            showConfirmDialog();
        });
        // onCreate calls hideLoading right after this, and loadWinners then shows the loader
        // again.
        showLoading();
    }

    /**
     * The pivot is the horizontal center and the top edge, so the view grows or shrinks downward
     * from its top. The fill flags hold the end scale after the 900 ms run. With animate set, the
     * end of the scale hides firstImage and, 100 ms later, shows animationView and plays it;
     * drawWinners waits on that playback before it shows results.
     */
    final void animateScale(View view, float fromScale, float toScale, boolean animate) {
        ScaleAnimation anim = new ScaleAnimation(
                fromScale, toScale,
                fromScale, toScale,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        anim.setDuration(900);
        anim.setRepeatCount(0);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setFillAfter(true);
        anim.setFillBefore(true);
        anim.setFillEnabled(true);
        view.startAnimation(anim);

        if (animate) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.firstImage.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.animationView.setVisibility(View.VISIBLE);
                            binding.animationView.playAnimation();
                        }
                    }, 100);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private boolean hasSelectedWinners() {
        int count = 0;
        for (int i = 0; i < winners.size(); i++)
            if (winners.get(i).isSelected())
                count++;

        // The selection is rejected when none are selected, or when exactly one is selected out of
        // more than one. For example, 1 of 5 selected is refused, 1 of 1 passes, and 2 of 5 pass.
        if (count == 1 && winners.size() > 1 || count == 0) {
            AppUtils.showSuccessToast(getActivityContext(), getString(ResourceIds2.notice_winner_selection));
            return false;
        }
        return true;
    }

    /**
     * Re-anchors the top of secondList 60 dp below the top of animationView, and the shared 900 ms
     * transition animates the move.
     */
    private void animateResultsLayout() {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.firstLayout);
        set.clear(binding.secondList.getId(), ConstraintSet.TOP);
        set.connect(binding.secondList.getId(), ConstraintSet.TOP, binding.animationView.getId(), ConstraintSet.TOP, ViewDimens.dpToPx(60));
        TransitionManager.beginDelayedTransition(binding.secondList, transition);
        set.applyTo(binding.firstLayout);
    }

    /**
     * The parameter shadows the field, so the adapter gets the filtered list when one is passed.
     * The draw_type extra defaults to false. A null or empty list hides the list and shows
     * thirdText instead.
     */
    private void showWinners(ArrayList<AutoDrawWinner> winners) {
        if (winners != null && winners.size() > 0) {
            binding.thirdText.setVisibility(View.GONE);
            binding.firstList.setVisibility(View.VISIBLE);

            winnerAdapter = new AutoDrawAdapter(
                    getActivityContext(),
                    winners,
                    getIntent().getBooleanExtra("draw_type", false));

            binding.firstList.setHasFixedSize(true);
            binding.firstList.setNestedScrollingEnabled(false);
            binding.firstList.setAdapter(winnerAdapter);
            binding.firstList.setLayoutManager(new CustomLayoutManager(getActivityContext()));
        } else {
            binding.firstList.setVisibility(View.GONE);
            binding.thirdText.setVisibility(View.VISIBLE);
        }
    }

    private String getErrorMessage(int error) {
        // Only the first 12 entries of ROW_IDS are scanned, and the text comes from the matching
        // index of ALT_TITLE_IDS; when no entry matches, the literal string "null" is returned.
        for (int i = 0; i < 12; i++) {
            if (CategoryIdTables.ROW_IDS[i] == error)
                return getString(CategoryIdTables.ALT_TITLE_IDS[i]);
        }
        return "null";
    }

    private boolean prepareDrawResults() {
        // Results are built only for an active cashbox with unpaid winners from the last cycle;
        // otherwise it returns false and drawWinners opens the cashbox detail screen instead.
        // Loans are merged by membership id. For example, loans of 3,000,000 and 2,000,000 for one
        // member become one row of 5,000,000.
        if (cashbox.isActiveState() && cashbox.getLastCycleUnpaidWinners().size() > 0) {
            ArrayList<Winner> winners = new ArrayList<>();
            main:
            for (LastCycleUnpaidWinner loan : cashbox.getLastCycleUnpaidWinners()) {
                if (loan.getMember() != null) {
                    Member member = loan.getMember();
                    for (int i = 0; i < winners.size(); i++) {
                        if (winners.get(i).getMembershipId() == member.getId()) {
                            winners.get(i).setLoanAmount(winners.get(i).getLoanAmount() + loan.getLoanAmount());
                            // After the amount is added to the existing row, control jumps to the
                            // next loan so no duplicate row is created.
                            continue main;
                        }
                    }
                    // A new row takes its cycle id, index and draw date from the first loan seen
                    // for that member; later merged loans only add to the amount.
                    Winner winner = new Winner(cashbox);
                    winner.setMembershipId(member.getId());
                    winner.setMemberId(member.getMemberId());
                    winner.setName(member.getName(getActivityContext()));
                    winner.setPhoneNumber(member.getPhoneNumber());
                    winner.setCycleId(loan.getCycleId());
                    winner.setCycleIndex(loan.getCycleIndex());
                    winner.setDrawDate(loan.getDrawDate());
                    winner.setLoanAmount(loan.getLoanAmount());
                    winners.add(winner);
                } else if (loan.getShareGroup() != null) {
                    // a shared loan is split by each member's share residue
                    inner:
                    for (Member member : loan.getShareGroup().getMembers()) {
                        for (int i = 0; i < winners.size(); i++) {
                            if (winners.get(i).getMembershipId() == member.getId()) {
                                // Each part is loan amount × share residue ÷ share value, computed
                                // in double and rounded to the nearest int. For example, 10,000,000
                                // × 250,000 ÷ 1,000,000 = 2,500,000.
                                winners.get(i).setLoanAmount(winners.get(i).getLoanAmount() +
                                        (int) Math.round((double) loan.getLoanAmount() * member.getShareResidue() /
                                                cashbox.getPeriod().getShareValue()));
                                // After the part is added to the existing row, control jumps to
                                // the next member of the group.
                                continue inner;
                            }
                        }
                        Winner winner = new Winner(cashbox);
                        winner.setMembershipId(member.getId());
                        winner.setMemberId(member.getMemberId());
                        winner.setName(member.getName(getActivityContext()));
                        winner.setPhoneNumber(member.getPhoneNumber());
                        winner.setCycleId(loan.getCycleId());
                        winner.setCycleIndex(loan.getCycleIndex());
                        winner.setDrawDate(loan.getDrawDate());
                        // A member seen for the first time starts with only their part; a residue
                        // equal to the share value gives them the whole loan amount.
                        winner.setLoanAmount((int) Math.round((double) loan.getLoanAmount() *
                                member.getShareResidue() / cashbox.getPeriod().getShareValue()));
                        winners.add(winner);
                    }
                }
            }
            // showResults later reads this list back through getDrawResultWinners.
            cashbox.fillDrawResultWinnerList(winners);
            return true;
        }
        return false;
    }

    private void showResults() {
        // This 900 ms transition moves secondLayout down; only its end fills the result list, and
        // nothing further happens when that list is null or empty.
        TransitionSet set = new AutoTransition();
        set.setDuration(900);
        set.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                ArrayList<Winner> winners = cashbox.getDrawResultWinners();
                if (winners != null && winners.size() > 0) {
                    binding.secondList.setVisibility(View.VISIBLE);
                    resultAdapter = new WinnerListAdapter(getActivityContext());
                    resultAdapter.setWinners(winners);
                    binding.secondList.setNestedScrollingEnabled(false);
                    binding.secondList.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                            RecyclerView.VERTICAL, false));
                    binding.secondList.setAdapter(resultAdapter);

                    // The result list is shown for 1000 ms. Then the animation view shrinks to
                    // 0.6, the list moves up under it and both buttons hide.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animateScale(binding.animationView, 1f, 0.6f, false);
                            animateResultsLayout();
                            binding.firstButton.setVisibility(View.GONE);
                            binding.secondButton.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 1500 ms later the caller gets RESULT_OK and the result
                                    // screen opens. It uses the cycle of the first unpaid winner,
                                    // which exists because prepareDrawResults returned true for a
                                    // non-empty list.
                                    setResult(RESULT_OK);
                                    finish();
                                    IntentNavigator.openDrawResult(getActivityContext(),
                                            cashbox.getLastCycleUnpaidWinners().get(0).getCycleId(),
                                            cashbox.getId());
                                }
                            }, 1500);
                        }
                    }, 1000);
                }
            }

            @Override
            public void onTransitionCancel(Transition transition) {

            }

            @Override
            public void onTransitionPause(Transition transition) {

            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        });
        ConstraintSet set2 = new ConstraintSet();
        set2.clone(binding.firstLayout);
        // Frees the bottom of secondLayout and ties its top to the bottom of firstLayout, which
        // undoes the anchoring that resetLayout applies.
        set2.clear(binding.secondLayout.getId(), ConstraintSet.BOTTOM);
        set2.connect(binding.secondLayout.getId(), ConstraintSet.TOP, binding.firstLayout.getId(), ConstraintSet.BOTTOM);
        TransitionManager.beginDelayedTransition(binding.firstLayout, set);
        set2.applyTo(binding.firstLayout);
    }

    /**
     * Clears the top of secondLayout and pins its bottom to the parent's bottom with the shared
     * transition, then gives thirdLayout 16 dp of vertical padding.
     */
    private void resetLayout() {
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.firstLayout);
        set.clear(binding.secondLayout.getId(), ConstraintSet.TOP);
        set.connect(binding.secondLayout.getId(), ConstraintSet.BOTTOM, binding.firstLayout.getId(), ConstraintSet.BOTTOM);
        TransitionManager.beginDelayedTransition(binding.firstLayout, transition);
        set.applyTo(binding.firstLayout);
        binding.thirdLayout.setPadding(0, ViewDimens.dpToPx(16),
                0, ViewDimens.dpToPx(16));
    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        binding.fourthLayout.setVisibility(View.VISIBLE);
    }

    private void onDrawAnimationEnd() {
        // The bottom padding is removed before showResults runs its transition.
        binding.firstLayout.setPadding(ViewDimens.dpToPx(16),
                ViewDimens.dpToPx(16),
                ViewDimens.dpToPx(16), 0);
        showResults();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 10021 returns OK, this screen passes
        // RESULT_OK on and closes too.
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_auto_draw);
        applySecondaryStatusBar(this);
        // A missing extra or a cashbox that is not in the ModelManager cache closes the screen
        // before any view setup.
        this.ecbId = getIntent().getIntExtra("ECBID", -1);

        if (ecbId == -1) {
            finish();
            return;
        }

        cashbox = ModelManager.getInstance().getCashboxById(ecbId);

        if (cashbox == null) {
            finish();
            return;
        }

        // The duration is set before setupListeners or a later reset can begin a transition with
        // it.
        transition.setDuration(900);
        setupToolbar();
        setupListeners();
        hideLoading();
        showDrawButton();
        // Members are fetched only after the listeners and header are in place, since
        // populateWinners and showWinners write into those views.
        loadWinners();

    }

    /**
     * Called only after the server accepts the draw. It reloads the cashbox shares, builds the
     * results, and then waits for the draw animation if it is still due or running.
     */
    public void drawWinners() {
        CashboxApi.getCashboxShares(ecbId, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object result) {
                handleResponse((Cashbox) result);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                // error
                IntentNavigator.openCashboxDetailNewTask(getActivityContext(), ecbId);
            }

            public void handleResponse(Cashbox result) {
                // The cashbox is updated from the fetched copy so prepareDrawResults works on the
                // refreshed data.
                cashbox.update(result, true, true, true);
                if (prepareDrawResults()) {
                    // Either the request or the animation can finish first. If the animation view
                    // is already visible and has stopped, results show at once; otherwise a
                    // listener waits for the animation's end, including one that has not started
                    // yet because the scale is delayed.
                    if (binding.animationView.getVisibility() == View.VISIBLE
                            && !binding.animationView.isAnimating()) {
                        onDrawAnimationEnd();
                        return;
                    }
                    binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            onDrawAnimationEnd();
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                } else {
                    // error
                    IntentNavigator.openCashboxDetailNewTask(getActivityContext(), ecbId);
                }
            }


        });

    }
}
