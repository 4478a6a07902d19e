/*
 * Lets the user pick the winner of a draft cashbox's draw from getDraftSelectWinnerList, with an
 * optional search and a draw date, and returns the choice to the caller. onCreate needs the
 * "ECBID", "EC" and "EWP" extras and finishes without a result if any is missing. setupListeners
 * sets the date to today before showMembers fills the list. A search rebuilds the adapter over a
 * filtered copy, and confirmWinner reads the selected row from whichever list is shown, marks it
 * won on the shared cashbox model, and finishes with the winner's details.
 */
package ir.brireto.cashbox.activities.cashbox;

import ir.brireto.cashbox.R;

import app.activity.BaseActivity;

import app.util.KeyboardUtils;
import app.util.PersianDateUtils2;
import app.util.PersianTextHelper;

import app.norderia.MemberSelectAdapter2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.JalaliDateTime;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;

import app.databinding.ScreenBinding;

import app.cashbox.dialogs.JalaliDateSheet;

import app.network2.ModelManager;

/**
 * ChooseDraftWinnerActivity - draft winner selection from member list.
 */
public class ChooseDraftWinnerActivity extends BaseActivity {

    private ScreenBinding binding;

    private int cashboxId;
    private Cashbox cashbox;
    /**
     * Taken from "EC". It names the day in the title and is returned as "ESWCI".
     */
    private int dayIndex;
    /**
     * Taken from "EWP" and passed back unchanged as "ESWP".
     */
    private int winnerParam;

    private MemberSelectAdapter2 winnerAdapter;
    /**
     * The list currently in the adapter. confirmWinner must index into this list because the
     * adapter's selected position refers to it, not to the full draft list.
     */
    private ArrayList<Member> shownMembers;

    private int drawYear;
    private int drawMonth;
    private int drawDay;
    private String drawDateText;

    /**
     * Each call builds a new adapter and layout manager, so a selection does not carry over from
     * one search to the next. Row animation is switched off once the first layout completes. The
     * message and button text depend on the full draft list, not on the list passed in.
     */
    private void showMembers(ArrayList<Member> membersToShow) {
        shownMembers = membersToShow;
        winnerAdapter = new MemberSelectAdapter2(getActivityContext(), membersToShow);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivityContext());
        layoutManager.setOnLayoutCompleteListener(state -> {
            this.winnerAdapter.setAnimateEnabled(false);
        });
        binding.itemList.setLayoutManager(layoutManager);
        binding.itemList.setAdapter(winnerAdapter);

        if (cashbox.getDraftSelectWinnerList().isEmpty()) {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.submitButton.setText(getString(R.string.confirm_winner_offline));
        } else {
            binding.messageText.setVisibility(View.GONE);
            binding.submitButton.setText(getString(R.string.confirm_winner_online));
        }
    }

    private void showTitle() {
        String dayName = PersianTextHelper.dayName(getActivityContext(), dayIndex);
        binding.toolbar.setTitle(String.format(getString(R.string.choose_draft_winner), dayName));
    }

    private void confirmWinner() {
        // With an empty draft list, the button shows the offline confirmation, and pressing it
        // returns RESULT_CANCELED with no winner.
        if (cashbox.getDraftSelectWinnerList().isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // A search that matched nothing leaves no row to pick.
        if (shownMembers.isEmpty()) return;

        // Assumes the adapter's selected position is a valid index into shownMembers.
        Member winner = shownMembers.get(winnerAdapter.getSelectedPosition());
        Intent intent = new Intent();
        intent.putExtra("ESMID", winner.getId());
        intent.putExtra("ESWN", winner.getName(getActivityContext()));
        intent.putExtra("ESWT", winner.getType());
        intent.putExtra("ESWDD", drawDateText);
        intent.putExtra("ESWPN", winner.getPhoneNumber());
        intent.putExtra("ESWCI", dayIndex);
        intent.putExtra("ESWP", winnerParam);

        // A share group is marked won on the model's group object found by id, while any other
        // member type has one non-won share removed. These changes are made to the shared model
        // before the caller receives the result.
        if (winner.getType().equals("share_group")) {
            cashbox.getShareGroupById(winner.getId()).setIsWon(true);
        } else {
            winner.decNonWonShare();
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    private void applySearch() {
        // A non-empty query filters the list and an empty one restores the full draft list; the
        // keyboard is hidden either way.
        if (!binding.inputField.getText().toString().equals("")) {
            binding.inputField.clearFocus();
            filterMembers();
        } else {
            showMembers(cashbox.getDraftSelectWinnerList());
        }

        KeyboardUtils.hideKeyboard(binding.inputField);
    }

    private void filterMembers() {
        String filterText = PersianTextHelper.stripPhonePrefix(binding.inputField.getText().toString());
        ArrayList<Member> filteredList = new ArrayList<>();

        // A member matches on a case-insensitive name or on a digit-normalized phone number
        // containing the query, and the contains checks add each member only once. When
        // getPhoneNumber is set, getPhoneNumbers is not checked for that member.
        for (Member member : cashbox.getDraftSelectWinnerList()) {

            if (member.getName().toLowerCase().contains(filterText.toLowerCase()) && !filteredList.contains(member))
                filteredList.add(member);

            if (member.getPhoneNumber() != null) {
                if (PersianTextHelper.normalizeDigits(member.getPhoneNumber()).contains(filterText) && !filteredList.contains(member))
                    filteredList.add(member);
                continue;
            }

            if (member.getPhoneNumbers() != null) {
                for (String phoneNumber : member.getPhoneNumbers())
                    if (PersianTextHelper.normalizeDigits(phoneNumber).contains(filterText) && !filteredList.contains(member))
                        filteredList.add(member);
            }
        }

        showMembers(filteredList);
    }

    /**
     * Keeps the three fields and the formatted text together. That text is what the title shows
     * and what is returned as "ESWDD".
     */
    private void setDrawDate(int year, int month, int day) {
        drawDay = day;
        drawMonth = month;
        drawYear = year;
        drawDateText = String.format(getString(R.string.draw_date_text), day, month, year);
        updateDateText();
    }

    private void pickDrawDate() {
        JalaliDateSheet dateSheet = new JalaliDateSheet(getActivityContext(), new int[]{drawYear, drawMonth, drawDay});
        // Only dates up to today can be picked here, the opposite bound from the settings screen's
        // draw-date sheet.
        dateSheet.setEndRange(PersianDateUtils2.currentDateObject());
        dateSheet.setResultListener(new JalaliDateSheet.DateResultListener() {
            @Override
            public void onResult(int[] data) {
                dateSheet.dismiss();
                setDrawDate(data[0], data[1], data[2]);
            }
        });
        dateSheet.show();
    }

    // =====================================================
    //  UI helpers
    // =====================================================

    private void updateDateText() {
        binding.titleText.setText(String.format(getString(R.string.envelop_title), drawDateText));
    }

    private void setupListeners() {
        binding.submitButton.setOnClickListener(v -> confirmWinner());

        JalaliDateTime jalaliDateTime = new JalaliDateTime();
        // Sets the draw date to today before anything can read drawDateText or the title.
        setDrawDate(jalaliDateTime.getJalaliYear(), jalaliDateTime.getJalaliMonth(), jalaliDateTime.getJalaliDay());

        // Tapping the root panel applies the search, as the keyboard's search action does.
        binding.rootPanel.setOnClickListener(v -> applySearch());

        binding.inputField.setOnEditorActionListener((TextView v, int actionId, KeyEvent evt) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                applySearch();
                return true;
            }
            return false;
        });

        binding.titleText.setOnClickListener(v -> pickDrawDate());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_draft_winner);
        applyLightStatusBar(this);

        cashboxId = getIntent().getIntExtra("ECBID", -1);
        cashbox = ModelManager.getInstance().getCashboxById(cashboxId);
        if (cashbox == null) {
            finish();
            return;
        }

        dayIndex = getIntent().getIntExtra("EC", -1);
        if (dayIndex == -1) {
            finish();
            return;
        }

        winnerParam = getIntent().getIntExtra("EWP", -1);
        if (winnerParam == -1) {
            finish();
            return;
        }

        setupListeners();
        showTitle();
        showMembers(cashbox.getDraftSelectWinnerList());
    }
}
