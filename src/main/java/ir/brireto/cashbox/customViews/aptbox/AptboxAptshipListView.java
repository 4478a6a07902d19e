/*
 * Shows the members (aptships) of one aptbox in a cursor-paginated RecyclerView, with search, a
 * refresh indicator and an add-member button guarded by count limits. The host must call
 * setRefreshLayout and init before anything else, because the constructor inflates nothing and
 * loading drives the refresh layout. loadAptships fetches pages from AptboxApi, and bindAptships
 * appends copies to the session Aptbox list and the adapter. memberCache keeps the unfiltered list
 * for local filtering. Adding a member passes a 100-member check, a once-per-member change-log
 * dialog and a configurable limit before the add screen opens.
 */
package ir.brireto.cashbox.customViews.aptbox;

import adapters.AptshipAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialog.SupportDialog;
import dialogs.ChangeLogDialog;
import app.dialog.ButtonDialog;
import app.dialog.BoxOptionsDialog;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.PersianTextHelper;
import fk.AptboxNavigator;
import utils.AptshipFilter;
import app.util.KeyboardUtils;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.Map;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import logging.Logger2;

import app.adapters.PaginatedAdapter;

import app.network2.ModelManager;
import xi.AppSession;
import session.ChangeLogState;

import zj.Aptbox;
import zj.Aptship;

import analytics.Analytics;

public class AptboxAptshipListView extends RelativeLayout {

    /**
     * Aptbox taken from AppSession in init; its aptship list is cleared and appended to by loads
     * and rewritten by local filtering.
     */
    private Aptbox aptshipData;
    private AptshipAdapter aptshipAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout addMemberParent, searchCloseParent;
    private SwipeRefreshLayout refreshLayout;
    private EditText searchEditText;
    private TextView notFoundTextView;
    private Activity activity;
    /**
     * Id of the aptbox shown; it keys the API calls, the change-log preference and the add screen.
     */
    private int memberId;
    /**
     * Counts fresh loads. A response whose captured value no longer matches this field is ignored.
     */
    private int loadGeneration;
    /**
     * Snapshot of the full, unfiltered list. It is refreshed only when a load completes with an
     * empty search box, and local filtering starts from it.
     */
    ArrayList<Aptship> memberCache = new ArrayList<>();
    private LinearLayout labelLayout;
    private RelativeLayout parentView;

    public AptboxAptshipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the search field in from the end edge and hides the add button and the label while
     * searching; handleBack reverses this.
     */
    private void onSearchClick(View view) {
        TransitionManager.beginDelayedTransition(parentView, new Slide(Gravity.END));
        searchEditText.setVisibility(VISIBLE);
        searchCloseParent.setVisibility(VISIBLE);
        searchEditText.requestFocus();
        addMemberParent.setVisibility(GONE);
        labelLayout.setVisibility(GONE);

        KeyboardUtils.showKeyboard(searchEditText);
    }

    /**
     * Records that the change log was seen for this member before continuing to the add flow, so
     * the dialog does not appear for this member again.
     */
    private void onChangeLogConfirm(SharedPreferences sharedPreferences,
                                    ChangeLogDialog changeLogDialog, View v) {
        sharedPreferences.edit().putBoolean("member" + memberId, false).apply();
        changeLogDialog.dismiss();

        tryAddMember();
    }

    /**
     * Shows the change-log dialog the first time per member id, using the key "member" plus the id
     * (id 42 gives "member42"), which defaults to true. Confirming writes false and proceeds.
     * Cancelling only sets ChangeLogState and writes nothing, so the dialog appears again on the
     * next add tap.
     */
    private void maybeShowChangeLog() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("changeLog_pref",
                Context.MODE_PRIVATE);
        Boolean isFirstTime = sharedPreferences.getBoolean("member" + memberId, true);
        if (isFirstTime) {
            final ChangeLogDialog dialog = new ChangeLogDialog(getContext(), aptshipData);
            dialog.show();

            dialog.setOnCancelListener(AptboxAptshipListView::onDialogCancel);
            dialog.setOnConfirmListener(v -> onChangeLogConfirm(sharedPreferences, dialog, v));
        } else {
            tryAddMember();
        }
    }

    /**
     * Expects "aptships" as a list and "next_page_cursor" as a string, and a null cursor turns
     * load-more off. Any exception, such as a failed cast, is logged under "_aptship" and the rest
     * of the binding is skipped.
     */
    private void bindAptships(Map<String, Object> data) {
        try {
            ArrayList<Aptship> members = (ArrayList<Aptship>) data.get("aptships");
            String nextPageCursor = (String) data.get("next_page_cursor");

            aptshipAdapter.setLoadMoreEnabled(nextPageCursor != null);
            aptshipAdapter.setCursor(nextPageCursor);

            // Each member is replaced by a copy. That same copy object goes into the response
            // list, the Aptbox list and the adapter.
            for (int i = 0; i < members.size(); i++) {
                Aptship member = members.get(i);
                Aptship cacheMember = new Aptship();
                cacheMember.copyFrom(member);
                members.set(i, cacheMember);
                aptshipData.getAptships().add(cacheMember);
                aptshipAdapter.addAptship(cacheMember);
            }
            recyclerView.scrollBy(0, 0);
            // With a search term the list holds the server's filtered result, so only the
            // not-found label is updated and the cache keeps the last unfiltered list.
            if (searchEditText.getText().toString().length() > 0) {
                if (aptshipData.getAptships().size() == 0) {
                    notFoundTextView.setVisibility(VISIBLE);
                } else {
                    notFoundTextView.setVisibility(GONE);
                }
            } else {
                memberCache.clear();
                memberCache.addAll(aptshipData.getAptships());
            }
        } catch (Exception e) {
            Logger2.withTag("_aptship").log(e.toString());
        }
    }

    /**
     * With clear true the list is reloaded from the server using the search text, and the
     * not-found check below runs on the list as it stands before that response arrives. With clear
     * false the filter runs locally on copies of memberCache and replaces the Aptbox list with
     * further copies, leaving the cache unchanged.
     */
    private void filterAptships(boolean clear) {
        if (clear) {
            loadAptships(null);
        } else {
            ArrayList<Aptship> tmp = new ArrayList<>();
            for (int i = 0; i < memberCache.size(); i++) {
                Aptship member = new Aptship();
                member.copyFrom(memberCache.get(i));
                tmp.add(member);
            }
            // An empty search box keeps the whole cached list.
            if (!searchEditText.getText().toString().equals("")) {
                searchEditText.clearFocus();
                tmp = new AptshipFilter.Filter<Aptship>().filter(tmp,
                        searchEditText.getText().toString());
            }
            aptshipData.getAptships().clear();
            for (int i = 0; i < tmp.size(); i++) {
                Aptship member = new Aptship();
                member.copyFrom(tmp.get(i));
                aptshipData.getAptships().add(member);
            }

            aptshipAdapter.notifyItemsChanged();
        }
        if (aptshipData.getAptships().size() == 0) {
            notFoundTextView.setVisibility(VISIBLE);
        } else {
            notFoundTextView.setVisibility(GONE);
        }

        KeyboardUtils.hideKeyboard(searchEditText);

        updateAddMemberVisibility();
    }

    /**
     * Taps on the add button are blocked for 700 ms, so a quick double tap cannot open two dialogs
     * or screens.
     */
    private void tryAddMember() {
        Logger2.log("fgdja");
        addMemberParent.setClickable(false);
        addMemberParent.postDelayed(this::enableAddMember, 700);

        // Without unlimited permission, a missing limit extra or a count at or over the limit
        // shows the limit dialog. With limit "20", 20 members are blocked and 19 open the add
        // screen.
        String addLimit = (String) ModelManager.getInstance().getExtras().get("limit_add_member");

        if (!aptshipData.getServicePackage().hasPermissionUnlimitedAddMember() &&
                (addLimit == null || aptshipData.getAptships().size() >= Integer.parseInt(addLimit))) {
            final BoxOptionsDialog dialog = new BoxOptionsDialog(getContext(),
                    aptshipData);
            dialog.show();
            dialog.setMessageText(getContext().getString(R.string.unavailable_feature_add_member_limit,
                    addLimit));

            dialog.setConfirmAction(AptboxAptshipListView::onLimitDialogClick);
        } else {

            AptboxNavigator.openAddAptship(activity, memberId);
        }
    }

    /**
     * The layout manager's scroll callback switches auto-loading on, so later pages load
     * automatically only after the user has scrolled.
     */
    private void setupRecyclerView() {
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setScrollListener(this::onLayoutScrolled);
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(aptshipAdapter);
    }

    /**
     * This only ever shows the button; it never hides it, even when adding is not allowed.
     */
    private void updateAddMemberVisibility() {
        if (aptshipData.getMemberSettings().isAddAllowed()) {
            addMemberParent.setVisibility(VISIBLE);
        }
    }

    private void onContactSupport(ButtonDialog dialog, View v) {
        SupportDialog.showDefault(getContext());
        dialog.dismiss();
    }

    /**
     * Below 100 members, or for an extended aptbox at any count, the flow continues to the
     * change-log check; otherwise a dialog points the user to support. For example, 99 members
     * proceed, while 100 on a non-extended aptbox get the support dialog.
     */
    private void onAddButtonClick(View v) {
        if (aptshipData.getAptshipCount() < 100) {
            this.maybeShowChangeLog();
        } else {
            if (aptshipData.isExtended()) {
                this.maybeShowChangeLog();
            } else {
                final ButtonDialog dialog = new ButtonDialog(getContext());
                dialog.show();
                dialog.setMessage(getContext().getString(R.string.contact_support_to_add_more_than_100_aptship))
                        .setPrimaryText(getContext().getString(R.string.support_dialog_title))
                        .setSecondaryText(getContext().getString(R.string.add_dialog_back))
                        .stylePrimaryButton()
                        .styleSecondaryButton()
                        .setPrimaryClickListener(v2 -> onContactSupport(dialog, v2));
            }
        }
    }

    /**
     * Codes 10005, 10045 and 10046 reload only on RESULT_OK, while 10044 and 10037 reload for any
     * result code. Each reload is a fresh load from the first page.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 10005 && resultCode == Activity.RESULT_OK) {
            loadAptships(null);
        }
        if (requestCode == 10045 && resultCode == Activity.RESULT_OK) {
            loadAptships(null);
        }

        if (requestCode == 10044) {
            this.loadAptships(null);
        }

        if (requestCode == 10037) {
            this.loadAptships(null);
        }
        if (requestCode == 10046 && resultCode == Activity.RESULT_OK) {
            this.loadAptships(null);
        }
    }

    /**
     * Returns false when it has consumed the back press by closing search, and true when the host
     * should handle back itself. Closing search clears the text and reloads the whole list from
     * the server.
     */
    public boolean handleBack() {
        if (searchEditText.getVisibility() == VISIBLE) {
            searchEditText.setText("");

            if (searchEditText.getText().length() > 0) {
                searchEditText.requestFocus();
                KeyboardUtils.showKeyboard(searchEditText);
            } else {
                updateAddMemberVisibility();
                this.filterAptships(true);
                searchCloseParent.setVisibility(GONE);
                searchEditText.setVisibility(GONE);
                labelLayout.setVisibility(VISIBLE);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null cursor starts a fresh load and increments loadGeneration; a page cursor reuses the
     * current generation so that its response is appended. Example: generation 3 has a page
     * request in flight when the user searches, which makes generation 4, and the page response
     * still carrying 3 is dropped.
     */
    public void loadAptships(String nextCursor) {
        this.showLoading();
        if (nextCursor == null)
            loadGeneration++;
        final int generation = loadGeneration;
        String searchTerm = PersianTextHelper.stripPhonePrefix(searchEditText.getText().toString());

        AptboxApi.getAptships(memberId, searchTerm, null, nextCursor, new ApiCallback.ResponseCallback<Map<String, Object>>() {


            @Override
            public void onSuccess(Map<String, Object> data) {
                if (generation != loadGeneration)
                    return;
                AptboxAptshipListView.this.hideLoading();

                // Old items are cleared only when the fresh response arrives, so the previous list
                // stays visible while loading.
                if (nextCursor == null) {
                    aptshipData.getAptships().clear();
                    aptshipAdapter.setCursor(null);
                    aptshipAdapter.reset();
                }

                bindAptships(data);
                searchEditText.clearFocus();

                // Runs after every successful load that is not stale, whether for the first page
                // or a later one.
                if (refreshCallback != null) {
                    refreshCallback.run();
                }
            }

            @Override
            public void onError(final Throwable throwable, int status) {
                // super runs before the staleness check, so its handling applies even to dropped
                // responses; only the loading and error display are skipped for them.
                super.onError(throwable, status);
                if (generation != loadGeneration)
                    return;
                AptboxAptshipListView.this.hideLoading();
                AppUtils.showGenericError(AptboxAptshipListView.this.getContext());
            }
        });
    }

    /**
     * Optional hook the host sets to react to each completed load.
     */
    public Runnable refreshCallback;

    /**
     * Must run once before any other method. It inflates the layout into this view, binds views
     * and listeners, and creates the cursor-paged adapter. The add button starts hidden when
     * member settings mark it hidden.
     */
    public void init(Activity activity, int memberId) {
        this.activity = activity;
        this.memberId = memberId;

        this.aptshipData = AppSession.getInstance().getAptbox(memberId);

        AptboxAptshipListView.inflate(getContext(), R.layout.aptbox_aptship_list_view, this);

        recyclerView = (RecyclerView) findViewById(R.id.member_rv);

        addMemberParent = (RelativeLayout) findViewById(R.id.add_memeber_parent);
        searchEditText = (EditText) findViewById(R.id.add_member_edit_text);
        notFoundTextView = (TextView) findViewById(R.id.not_found_text_view);
        RelativeLayout searchParent = (RelativeLayout) findViewById(R.id.search_parent);
        searchCloseParent = (RelativeLayout) findViewById(R.id.search_close_parent);
        labelLayout = (LinearLayout) findViewById(R.id.largeLabel);
        parentView = (RelativeLayout) findViewById(R.id.parent_view);

        addMemberParent.setOnClickListener(this::onAddButtonClick);
        searchCloseParent.setOnClickListener(this::onSearchCloseClick);
        searchEditText.setOnEditorActionListener(this::onEditorAction);
        addMemberParent.setBackgroundResource(R.drawable.add_member_bg);
        if (aptshipData.getMemberSettings().isAddHidden()) {
            addMemberParent.setVisibility(GONE);
        }
        searchParent.setOnClickListener(this::onSearchClick);

        aptshipAdapter = new AptshipAdapter(activity, memberId);
        aptshipAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        aptshipAdapter.setLoadMoreListener(this::onLoadMore);

        setupRecyclerView();
    }

    private void onSearchCloseClick(View view) {
        handleBack();
    }

    /**
     * The search action reloads from the server with the typed term and consumes the event; other
     * actions pass through.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.filterAptships(true);
            return true;
        }
        return false;
    }

    /**
     * The adapter hands back the cursor it was given in bindAptships.
     */
    private void onLoadMore(Object o) {
        this.loadAptships((String) o);
    }

    /**
     * Marks the change log as shown in memory only, not in the preferences.
     */
    private static void onDialogCancel(DialogInterface dialogInterface) {
        ChangeLogState.getInstance().shown = true;

    }

    private void showLoading() {
        this.refreshLayout.setRefreshing(true);
    }

    private void hideLoading() {
        this.refreshLayout.setRefreshing(false);
    }

    private static void onLimitDialogClick(View view) {

        Analytics.getInstance().getTracker().logEvent("LimAddMember");
    }

    private void enableAddMember() {
        this.addMemberParent.setClickable(true);
    }

    /**
     * Auto-loading is enabled on the first scroll and stays on.
     */
    private void onLayoutScrolled(Object o) {
        this.aptshipAdapter.setAutoLoadEnabled(true);

    }

    public RelativeLayout getAddMemberParent() {
        return addMemberParent;
    }

    /**
     * Must be called before the first load, because showLoading and hideLoading use this layout.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
