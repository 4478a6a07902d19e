/*
 * Shows the pool's poolships in a cursor-paged list with a search box, pull-to-refresh and a back
 * button that reopens the pool detail screen. onCreate first resolves the member from the session
 * and wires the views, which also builds the adapter. Only then does it request the first page,
 * because loadMembers reads both the adapter and the search box. Each reply stores the next cursor
 * and updates the adapter's has-more flag, and the adapter's load-more callback passes that cursor
 * back into loadMembers. A generation counter shared by all loads lets a newer first-page request
 * make replies to older requests be ignored.
 */
package ir.brireto.cashbox.activities.zenmetec;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ch.MemberModel;

import dg.SessionManager;

import gf.PagingTypes;

import hh.ApiCallbacks;
import hh.ZenmetecApi;

import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import ih.TextUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.MyToolbar;

import java.util.ArrayList;
import java.util.Map;

import of.MemberAdapter;

import app.activity.BaseActivity;

import logging.Logger2;

/**
 * Screen for editing the members of one zenmetec. The pool is looked up in the session by the int
 * extra "EMPID".
 */
public class EditMemberZenmetecActivity extends BaseActivity {
    private MemberModel member;

    private RecyclerView memberRecyclerView;
    private MemberAdapter memberAdapter;
    /**
     * Cursor taken from the last applied reply; it stays null when the server sent no next page,
     * which makes onMembersLoadMore do nothing.
     */
    private String nextCursor;
    /**
     * Incremented by every first-page load, while next-page loads reuse the current value, so each
     * reply can tell whether a newer first-page load has started since it was sent.
     */
    private int loadGeneration;

    private RelativeLayout searchParent;
    private EditText addMemberEditText;
    private SwipeRefreshLayout swipeLayout;
    private Button backButton;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        returnToPreviousScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member_zenmetec);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Falls back to -1 when the extra is absent; the resolved member's id is used by every
        // request and by the back navigation.
        int memId = getIntent().getIntExtra("EMPID", -1);
        member = SessionManager.getInstance().findById(memId);
        // Must run before loadMembers, since setupRecyclerView inside it creates memberAdapter,
        // which loadMembers uses right away.
        initViews();
        setupToolbar();
        loadMembers(null);
    }

    private void initViews() {
        searchParent = findViewById(R.id.search_parent);
        addMemberEditText = findViewById(R.id.add_member_edit_text);
        swipeLayout = findViewById(R.id.swipe_layout);
        memberRecyclerView = findViewById(R.id.member_rv);
        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this::onBackClicked);
        searchParent.setOnClickListener(this::onSearchClicked);
        swipeLayout.setOnRefreshListener(this::onRefreshRequested);
        addMemberEditText.setOnEditorActionListener(this::onSearchEditorAction);
        setupRecyclerView();
    }

    private void setupToolbar() {
        MyToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.mp_edit_detail_title));
    }


    public void loadMembers(String nextPageCursor) {
        showRefreshing();
        // A null cursor means the list starts over, so has-more is reset before the reply says
        // otherwise.
        if (nextPageCursor == null)
            memberAdapter.setHasMore(true);
        // Example: a search starts generation 1 and a pull-to-refresh then starts generation 2;
        // when the search reply arrives, 1 no longer equals 2 and that reply is ignored.
        final int generation = nextPageCursor == null ? ++loadGeneration : loadGeneration;
        String searchText = TextUtils.normalize(addMemberEditText.getText().toString());
        ZenmetecApi.fetchPoolships(member.getId(), searchText, nextPageCursor, new ApiCallbacks.ResponseCallback<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> body) {
                if (generation != loadGeneration)
                    return;
                // Items are cleared only for first-page replies; a next-page reply appends to what
                // is already shown.
                if (nextPageCursor == null)
                    memberAdapter.clearItems();
                handleMembersResponse(body);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                hideRefreshing();
            }
        });
    }

    private void handleMembersResponse(Map<String, Object> body) {
        try {
            ArrayList members = (ArrayList) body.get("poolships");
            // There is more to load only when the reply carries a next_page_cursor.
            memberAdapter.setHasMore(body.get("next_page_cursor") != null);
            nextCursor = (String) body.get("next_page_cursor");
            memberAdapter.setNextCursor(nextCursor);
            memberAdapter.addItems(members);
        } catch (Exception e) {
            Logger2.tag("_zenmetec").error(e.toString());
        }
        // Runs after the catch as well, so the spinner stops even when the reply cannot be parsed.
        hideRefreshing();
    }

    private void hideRefreshing() {
        swipeLayout.setRefreshing(false);
    }

    private void onBackClicked(View v) {
        returnToPreviousScreen();
    }

    private void onRefreshRequested() {
        loadMembers(null);
    }

    private void onSearchClicked(View v) {
        performSearch();
    }

    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void performSearch() {
        // An empty search box starts no reload, but the keyboard is hidden in both cases.
        if (!addMemberEditText.getText().toString().equals("")) {
            addMemberEditText.clearFocus();
            loadMembers(null);
        }
        KeyboardUtils.hideKeyboard(addMemberEditText);
    }

    private void returnToPreviousScreen() {
        // Opens the pool's detail screen with the flag set to false, then closes this one.
        IntentNavigator.openZenmetecDetail(getActivity(), member.getId(), false);
        finish();
    }

    private void setupRecyclerView() {
        memberAdapter = new MemberAdapter((EditMemberZenmetecActivity) getActivity(), member, new ArrayList<>());
        memberAdapter.setPagingType(PagingTypes.PagingType.CURSOR);
        memberAdapter.setOnLoadMoreListener(this::onMembersLoadMore);
        CustomLayoutManager layoutManager = new CustomLayoutManager(getActivity());
        // With auto-load on, the layout manager can trigger the adapter's load-more callback as
        // the list scrolls, and that callback pages through onMembersLoadMore.
        layoutManager.setAutoLoad(true);
        layoutManager.setOnLayoutChangedListener(this::onPagingChanged);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setLayoutManager(layoutManager);
        memberRecyclerView.setAdapter(memberAdapter);
    }

    private void onMembersLoadMore(Object props) {
        // A null cursor means the last page has already been shown.
        if (nextCursor == null)
            return;
        loadMembers(nextCursor);
    }

    private void onPagingChanged(Object props) {
        // Clears the adapter's loading-more state whenever the layout manager reports a layout
        // change.
        memberAdapter.setLoadingMore(false);
    }

    private void showRefreshing() {
        swipeLayout.setRefreshing(true);
    }
}
