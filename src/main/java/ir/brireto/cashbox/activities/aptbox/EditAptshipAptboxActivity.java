/*
 * Lists the members (aptships) of one aptbox, given by EABID, with search, pull-to-refresh and
 * cursor paging. Each page fetched by loadMembers is copied into the aptbox's aptship list in
 * AppSession; a first page clears that list before the copies are added, and handleMembers then
 * refreshes the adapter. A generation counter drops replies from loads that a newer first-page
 * load has replaced. Back, whether from the system or from the back button, reopens the aptbox
 * through AptboxNavigator and then finishes.
 */
package ir.brireto.cashbox.activities.aptbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ek.ApiCallback;
import ek.AptboxApi;

import fk.AptboxNavigator;
import app.util.PersianTextHelper;
import app.util.KeyboardUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.ArrayList;
import java.util.Map;

import app.activity.BaseActivity;

import logging.Logger2;

import app.adapters.PaginatedAdapter;

import yh.MemberAptshipAdapter;

import xi.AppSession;

import zj.Aptship;

public class EditAptshipAptboxActivity extends BaseActivity {

    private RecyclerView memberList;
    private SwipeRefreshLayout swipeLayout;

    private RelativeLayout searchParent;
    private EditText searchInput;

    private Button backButton;

    private int aptboxId;

    private MemberAptshipAdapter adapter;

    /**
     * Raised by each first-page load; a reply whose captured value differs is ignored. Example: a
     * search sets it to 5 and a refresh makes it 6, so a load-more reply captured at 5 is dropped.
     */
    private int loadGeneration;

    /**
     * Enabled from the start, so every back press, including the one routed from backButton, goes
     * to closeActivity.
     */
    private OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            closeActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_member_aptbox);

        // Keeps the keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        getOnBackPressedDispatcher().addCallback(this, backCallback);

        aptboxId = getIntent().getIntExtra("EABID", -1);

        // Must precede loadMembers, which reads searchInput and swipeLayout and whose reply needs
        // the adapter that setupList creates here.
        bindViews();
        setToolbarTitle();

        loadMembers(null);

        searchParent.setOnClickListener(this::onSearchClick);
        searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request 10045 only redraws the current rows; nothing is refetched.
        if (requestCode == 10045 && resultCode == RESULT_OK) {
            RecyclerView.Adapter listAdapter = adapter;
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setToolbarTitle() {

        MyToolbar myToolbar = findViewById(R.id.toolbar);

        myToolbar.setTitle(
                getString(R.string.aptbox_detail_dialog_edit_member_btn)
        );
    }

    public void loadMembers(String cursor) {

        showRefreshing();

        String search =
                PersianTextHelper.stripPhonePrefix(searchInput.getText().toString());

        // Load-more calls keep the current generation, so they are dropped too if a new search or
        // refresh starts before they return.
        final int generation = cursor == null ? ++loadGeneration : loadGeneration;

        AptboxApi.getAptships(
                aptboxId,
                search,
                null,
                cursor,
                new ApiCallback.ResponseCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> response) {

                        if (generation != loadGeneration) {
                            return;
                        }

                        // a new first page replaces the cached members
                        if (cursor == null) {
                            // The session list is cleared only when the reply arrives, so the old
                            // members stay until then.
                            AppSession
                                    .getInstance()
                                    .getAptbox(aptboxId)
                                    .getAptships()
                                    .clear();
                        }

                        handleMembers(response);
                    }

                    @Override
                    public void onError(Throwable error, int code) {
                        // Only the spinner is stopped; the list and the session data are left as
                        // they were.
                        super.onError(error, code);
                        hideRefreshing();
                    }
                }
        );
    }

    private void handleMembers(Map<String, Object> response) {
        try {

            ArrayList<Aptship> members =
                    (ArrayList<Aptship>) response.get("aptships");

            String cursor =
                    (String) response.get("next_page_cursor");

            // A null next_page_cursor ends paging.
            adapter.setLoadMoreEnabled(cursor != null);
            adapter.setCursor(cursor);

            for (int i = 0; i < members.size(); i++) {

                Aptship newAptship = new Aptship();
                newAptship.copyFrom(members.get(i));

                AppSession
                        .getInstance()
                        .getAptbox(aptboxId)
                        .getAptships()
                        .add(newAptship);
            }

            // The adapter already exists by now, so this call only notifies it of the changed
            // data.
            setupList();

        } catch (Exception e) {
            // Any failure while reading the response is logged and swallowed; the spinner is still
            // stopped below.
            Logger2.tag("_aptbox").error(e.toString());
        }

        hideRefreshing();
    }

    private void bindViews() {

        searchParent = findViewById(R.id.search_parent);
        searchInput = findViewById(R.id.add_member_edit_text);
        swipeLayout = findViewById(R.id.swipe_layout);

        memberList = findViewById(R.id.member_rv);

        backButton = findViewById(R.id.btn_back);

        backButton.setOnClickListener(this::onBackClick);

        swipeLayout.setOnRefreshListener(this::onRefresh);

        setupList();
    }

    private void setupList() {

        // After the first call, later calls only refresh the existing adapter instead of building
        // a second one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            return;
        }

        adapter = new MemberAptshipAdapter(
                (EditAptshipAptboxActivity) getActivity(),
                aptboxId
        );

        adapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);

        adapter.setLoadMoreListener(this::onLoadMore);

        var lm = new CustomLayoutManager(getActivity());

        lm.setScrollEnabled(true);
        lm.setLayoutListener(this::setScrollEnd);

        memberList.setHasFixedSize(true);
        memberList.setLayoutManager(lm);
        memberList.setAdapter(adapter);
    }

    private void onLoadMore(Object o) {
        loadMembers((String) o);
    }

    private void setScrollEnd(Object o) {
        // Layout listener of the CustomLayoutManager: turns off the adapter's loading-more state.
        adapter.setLoadingMore(false);
    }

    private void closeActivity() {

        AptboxNavigator.openAptbox(
                getActivity(),
                aptboxId
        );

        finish();
    }

    private void onBackClick(View v) {
        // Goes through the dispatcher, so the same closeActivity path as a system back press runs.
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onRefresh() {
        loadMembers(null);
    }

    private void onSearchClick(View v) {
        // Tapping the search area reloads the first page with the current text.
        dismissSearch();
    }

    private boolean onSearchAction(
            TextView v,
            int actionId,
            KeyEvent event
    ) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            dismissSearch();
            return true;
        }

        return false;
    }

    private void dismissSearch() {

        searchInput.clearFocus();

        loadMembers(null);

        KeyboardUtils.hideKeyboard(searchInput);
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeLayout.setRefreshing(false);
    }
}
