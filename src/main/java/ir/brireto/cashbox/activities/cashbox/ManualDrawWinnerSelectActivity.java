/*
 * Lets the user pick which cashbox member fills one slot of the manual draw winners list, writes
 * that member into the slot and closes with RESULT_OK. onCreate reads the cashbox id and slot
 * index from the intent and closes at once if either is missing. When the "ER" extra is true (its
 * default) members are fetched from the server and stored on the cashbox; otherwise the list
 * ModelManager already holds is used. The search box filters the loaded members locally, and
 * shownMembers always tracks the list the current adapter displays, so a selected position maps
 * back to the right Member.
 */
package ir.brireto.cashbox.activities.cashbox;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ResourceIds2;

import app.activity.BaseActivity;

import app.util.AppUtils;
import app.util.KeyboardUtils;
import app.util.PersianTextHelper;
import app.util.TextStyler;

import app.norderia.MemberListAdapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import api2.ApiClient;
import api2.CashboxApi;

import app.network2.ModelManager;

import app.databinding.ToolbarListBinding;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;
import ir.brireto.cashbox.models.cashbox.Winner;

import java.util.ArrayList;

public class ManualDrawWinnerSelectActivity extends BaseActivity {
    /**
     * Cashbox taken from ModelManager; submitting edits the Winner entries of its manual draw
     * winners list.
     */
    private Cashbox cashbox;
    private ToolbarListBinding binding;

    private int cashboxId;
    private boolean isEditing;
    /**
     * Zero-based slot in the winners list, also shown in the title as winnerIndex + 1.
     */
    private int winnerIndex;

    /**
     * Full member list from the cashbox; searches always filter this list, never a previous
     * result.
     */
    private ArrayList members;
    /**
     * The list the current adapter was built from; adapter positions index into it, so it must
     * always be replaced together with memberAdapter.
     */
    private ArrayList shownMembers;
    private MemberListAdapter memberAdapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen started with request code 10021 returns RESULT_OK, the success is passed
        // up and this screen closes too.
        if (requestCode == 10021 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * This method is used to show members
     */
    private void showMembers(ArrayList array) {
        binding.pagingBar.setVisibility(View.GONE);

        // A fresh adapter is built on every call, so any selection made in the previous list is
        // dropped when the list changes.
        memberAdapter = new MemberListAdapter(getActivityContext(), array);
        shownMembers = array;

        CustomLayoutManager cashboxLayoutManager =
                new CustomLayoutManager(getActivityContext());
        //-------set on end reached listener----------
        cashboxLayoutManager.setOnEndReachedListener(ignored -> {
            memberAdapter.setAnimateEnabled(false);
        });

        binding.itemList.setHasFixedSize(true);
        binding.itemList.setLayoutManager(cashboxLayoutManager);
        binding.itemList.setAdapter(memberAdapter);
        binding.itemList.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to update title
     */
    private void updateTitle() {
        binding.toolbar.applyLightStyle();
        // With more than one loan in the period the title names the round, e.g. winnerIndex 0 is
        // formatted through dayName with 1; a single loan gets a fixed title instead.
        if (this.cashbox.getPeriod().getNumberOfLoans() != 1) {
            binding.toolbar.setTitle(String.format(getString(ResourceIds2.drawRoundTitle),
                    PersianTextHelper.dayName(getActivityContext(), winnerIndex + 1)));
        } else {
            binding.toolbar.setTitle(getString(ResourceIds2.drawSingleTitle));
        }
    }

    /**
     * This method is used to set member info
     */
    private void submitManualWinners() {
        ArrayList<Winner> winnersList = cashbox.getManualDrawWinners();
        // A search that matched nothing leaves no row to pick.
        if (shownMembers.isEmpty()) return;
        // The adapter's selected position is read against shownMembers, which is why showMembers
        // assigns both from the same list.
        Member member = (Member) shownMembers.get(memberAdapter.getSelectedPosition());
        winnersList.get(winnerIndex).setMembershipId(member.getId());
        winnersList.get(winnerIndex).setName(member.getName(getActivityContext()));
        winnersList.get(winnerIndex).setType(member.getType());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * This method is used to search member
     */
    private void onSearch() {
        binding.searchInput.clearFocus();
        // An empty query restores the full list rather than filtering by an empty string.
        if (binding.searchInput.length() > 0) {
            searchMember();
        } else {
            showMembers(members);
        }
        KeyboardUtils.hideKeyboard(binding.searchInput);
    }

    /**
     * This method is used to filter members
     */
    private void searchMember() {
        String memberName = binding.searchInput.getText().toString();

        // Names match case-insensitively as substrings, e.g. "ali" matches "Ali Reza"; phone
        // numbers are digit-normalized and compared with the query as it stands after
        // stripPhonePrefix.
        memberName = PersianTextHelper.stripPhonePrefix(memberName);
        ArrayList<Member> filteredMembers = new ArrayList<>();
        for (Member member : (ArrayList<Member>) members) {
            if (member.getName().toLowerCase().contains(memberName.toLowerCase())) {
                // The contains checks keep a member from being added twice when both its name and
                // a phone number match.
                if (!filteredMembers.contains(member))
                    filteredMembers.add(member);
            }

            // A single phone number takes precedence; the getPhoneNumbers list is only searched
            // when getPhoneNumber is null.
            if (member.getPhoneNumber() != null) {
                if (PersianTextHelper.normalizeDigits(member.getPhoneNumber())
                        .contains(memberName)) {
                    if (!filteredMembers.contains(member))
                        filteredMembers.add(member);
                }
            } else if (member.getPhoneNumbers() != null) {
                for (String phoneNumber : member.getPhoneNumbers()) {
                    if (PersianTextHelper.normalizeDigits(phoneNumber).contains(memberName)) {
                        if (!filteredMembers.contains(member))
                            filteredMembers.add(member);
                    }
                }
            }
        }
        // An empty result is shown too; submitting then does nothing because shownMembers is
        // empty.
        showMembers(filteredMembers);
    }

    /**
     * Hides the loading indicator and shows the submit button
     */
    private void showEmptyState() {
        // Called on both success and failure of the fetch, so the submit button comes back either
        // way.
        binding.pagingBar.setVisibility(View.GONE);
        binding.submitButton.setVisibility(View.VISIBLE);
    }

    /**
     * This method is used to get cashbox member from server
     */
    private void getMembers() {
        // The submit button stays hidden while the request is pending, so nothing can be submitted
        // from the old list.
        showLoading();
        // The current search text is sent along as the server-side query.
        CashboxApi.getMembers(cashboxId, binding.searchInput.getText().toString(),
                new ApiClient.BaseCallback() {
                    @Override
                    public void onSuccess(Object body) {
                        showEmptyState();
                        onMembersLoaded((ArrayList) body);
                    }

                    @Override
                    public void onFailure(Throwable throwable, int statusCode) {
                        super.onFailure(throwable, statusCode);
                        showEmptyState();
                        AppUtils.showErrorDialog(getActivityContext(), throwable, statusCode);
                    }
                });
    }

    /**
     * This method is called when members are loaded
     */
    private void onMembersLoaded(ArrayList array) {
        // The response is stored on the cashbox first, and the shown list is then re-read through
        // getPureManualDrawableMembers, so the screen shows that method's output rather than the
        // raw response.
        ModelManager.getInstance().getCashboxById(cashboxId).updateDrawMemberList(array);
        members = ModelManager.getInstance().getCashboxById(cashboxId)
                .getPureManualDrawableMembers(getActivityContext());
        showMembers(members);
    }

    /**
     * This method is used to show loading
     */
    private void showLoading() {
        binding.pagingBar.setVisibility(View.VISIBLE);
        binding.submitButton.setVisibility(View.GONE);
    }

    /**
     * This method is used to set up views ui and set listeners
     */
    private void setupViews() {
        binding.submitButton.setBackgroundResource(DrawableIds.buttonBackground);
        TextStyler.getInstance().setButtonColor(binding.submitButton, Color.WHITE);

        binding.avatarImage.setOnClickListener(view -> {
            onSearch();
        });

        binding.searchInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                onSearch();
                return true;
            }
            return false;
        });

        binding.submitButton.setOnClickListener(view -> {
            submitManualWinners();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityManualDrawWinnerSelect);

        applySecondaryStatusBar(this);
        cashboxId = getIntent().getIntExtra("ECBID", -1);
        if (cashboxId == -1) {
            finish();
            return;
        }
        winnerIndex = getIntent().getIntExtra("EWP", -1);
        if (winnerIndex == -1) {
            finish();
            return;
        }
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        // A caller that omits "ER" gets a server fetch.
        isEditing = getIntent().getBooleanExtra("ER", true);
        setupViews();
        updateTitle();
        if (isEditing) {
            showLoading();
            getMembers();
        } else {
            members = ModelManager.getInstance().getCashboxById(cashboxId)
                    .getPureManualDrawableMembers(getActivityContext());
            showMembers(members);
        }
    }
}
