/*
 * Shows the user's cashboxes and moneypools as a reorderable, searchable list, with a payables
 * card and a floating menu for creating a box. Creating the view runs initialize, which hides the
 * content views and starts a chain: refresh the profile, then the KYC status, then reloadFunds.
 * Swipe-to-refresh reruns that chain, and a change in the cached zenmetec list calls reloadFunds
 * directly. reloadFunds stores both fetched lists in ModelManager, switches between the empty
 * state and the list, then loads payables. The adapter, layout manager and drag helper are built
 * once and reused, and search input is debounced on a main-thread Handler before the adapter is
 * filtered.
 */
package funds;

import analytics.Analytics;

import api2.ApiClient;
import api2.BoxApi;
import api2.CashboxApi2;

import app.adapters.BoxListAdapter;
import app.databinding.FormDetailBase;
import app.dialog.ChoiceDialog;
import app.network2.ModelManager;
import app.network2.NotifiableCache;
import app.res.DrawableIds;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.RawResIds;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.AppUtils;
import app.util.DisplayUtils;
import app.util.IntentNavigator;
import app.util.KeyboardUtils;
import app.util.NumberFormatUtils;
import app.util.ScrollHideHelper;



import verification.BaseVerificationFragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.MainActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.KycStatusResponse;
import ir.brireto.cashbox.models.NotifiableArrayList;
import ir.brireto.cashbox.models.Payables;
import ir.brireto.cashbox.models.User;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionFilter;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactions;

import java.util.ArrayList;
import java.util.Map;

public class FundsListFragment extends BaseVerificationFragment {

    /**
     * Used only for the debounced search; onDestroyView clears all of its pending callbacks, so no
     * queued filter runs after the view is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * hasFunds records whether a list (or, through loadTransactions, any shares) exists and gates
     * the payables card and the transaction fetch in onResume; actionsVisible tracks whether the
     * create menu is open, so the actions FAB can toggle it.
     */
    private boolean hasFunds = false, actionsVisible = false;
    /**
     * Null until the first non-empty load; once set, showLoading keeps the current list on screen
     * and onResume reloads the adapter instead of building one.
     */
    private BoxListAdapter adapter;
    private FormDetailBase binding;
    private MainActivity mainActivity;
    /**
     * Non-null only while the payables loading pulse runs; showLoadingButton checks it so a second
     * animator is never started, and cancelPulse resets it.
     */
    private Animator pulseAnimator;
    /**
     * The search Runnable still waiting on the handler, or null, so a new keystroke or an
     * immediate filter can cancel it.
     */
    private Runnable pendingSearch;
    /**
     * Last payables summary; once set, loadPayables skips the loading pulse and a failed refresh
     * leaves the shown card in place.
     */
    private Payables.Summary summary;

    /**
     * Kept so that setting up the list again can detach the previous helper first.
     */
    private androidx.recyclerview.widget.ItemTouchHelper touchHelper;

    /**
     * Reloads funds whenever the cached zenmetec list reports a change. The listener is
     * registered in initialize and removed in onDestroyView and onDestroy.
     */
    private NotifiableArrayList.Listener datasetListener = new NotifiableArrayList.BaseListener() {
        @Override
        public void onDatasetChanged() {
            super.onDatasetChanged();
            reloadFunds();
        }
    };


    private void stopRefreshing() {
        binding.swipeRefresh.setRefreshing(false);
    }

    private void initialize() {
        bindClickListeners();
        // Each onCreateView registers the listener again; onDestroyView removes it, so
        // registrations don't pile up when the view is recreated.
        NotifiableCache.getInstance().getZenmetecList().addListener(datasetListener);
    }

    private void applyFundsData(Map map) {
        // The response map is expected to hold ArrayLists under "cashboxes" and "moneypools"; both
        // are stored in ModelManager before any count is read.
        ModelManager.getInstance().updateActiveCashboxes((ArrayList) map.get("cashboxes"));
        ModelManager.getInstance().updateMoneypools((ArrayList) map.get("moneypools"));
        Analytics.capture("funds_list_viewed",
                Analytics.newProperties()
                        .put("zenmetec_count", ModelManager.getInstance().getMoneypools().size())
                        .put("cashbox_count", ModelManager.getInstance().getActiveCashboxes().size()));
        // Counts come from ModelManager after the update, so 0 cashboxes and 2 moneypools still
        // shows the list; only when both are zero does the empty state appear.
        if (ModelManager.getInstance().getActiveCashboxes().size() <= 0 && ModelManager.getInstance().getMoneypools().size() <= 0) {
            showEmptyState();
        } else {
            // showList runs first so hasFunds is already true when loadPayables and showPayables
            // decide whether the card is shown.
            showList();
            setupAdapter();
        }
    }

    // Debounces search input so the list is filtered only after typing pauses
    private void scheduleSearch(String query) {
        // Each keystroke cancels the previous pending filter, so only the last query within a 250
        // ms pause runs; typing "ab" quickly filters once, for "ab".
        if (pendingSearch != null) handler.removeCallbacks(pendingSearch);
        pendingSearch = () -> {
            // Cleared as soon as it runs, so pendingSearch is non-null only while a filter is
            // still waiting.
            pendingSearch = null;
            if (binding != null) filterFunds(query);
        };
        handler.postDelayed(pendingSearch, 250);
    }

    private void bindClickListeners() {
        // Content, empty-state and create-menu views all start hidden until the first load decides
        // which to show.
        binding.emptyCreateButton.setVisibility(View.GONE);
        binding.emptyStateLayout.setVisibility(View.GONE);
        binding.fundsList.setVisibility(View.GONE);
        binding.primaryCreateFab.setVisibility(View.GONE);
        binding.primaryCreateLabel.setVisibility(View.GONE);
        binding.secondaryCreateFab.setVisibility(View.GONE);
        binding.secondaryCreateLabel.setVisibility(View.GONE);
        // Service packages are fetched alongside the profile chain and only stored in
        // ModelManager; this fragment doesn't read them.
        loadCashboxes();
        // Profile, then KYC, then funds: each step waits for the previous one and continues even
        // after a failure, because both callbacks report null on failure.
        refreshUser(user -> refreshKyc(kycStatuses -> reloadFunds()));
        binding.swipeRefresh.setOnRefreshListener(() -> refreshUser(user -> refreshKyc(kycStatuses -> reloadFunds())));
        binding.emptyCreateButton.setOnClickListener((view) -> openCreateBox(false));
        binding.actionsOverlay.setOnClickListener((view -> hideActions()));
        binding.actionsFab.setOnClickListener((view) -> {
            if (!actionsVisible) showActions();
            else hideActions();
        });
        // Secondary entries and the empty-state button pass false as openCreateBox's isUrgent
        // flag; primary entries and createBoxButton pass true.
        binding.secondaryCreateFab.setOnClickListener((view) -> openCreateBox(false));
        binding.secondaryCreateLabel.setOnClickListener((view) -> openCreateBox(false));
        binding.primaryCreateFab.setOnClickListener((view) -> openCreateBox(true));
        binding.primaryCreateLabel.setOnClickListener((view) -> openCreateBox(true));
        binding.createBoxButton.setOnClickListener((view) -> openCreateBox(true));
        setupSearchField();
        setupSearchFocus();
    }

    private void setupSearchFocus() {
        // Scrolling the list hides the search header unless the search field has focus;
        // updateHeaderPadding is handed over so the list's top padding can follow the header.
        ScrollHideHelper.hideOnScroll(binding.fundsList, binding.searchHeader,
                () -> binding.searchInput.hasFocus(),
                this::updateHeaderPadding);

        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> {
            // Focusing the field brings a hidden header back into view.
            if (hasFocus) ScrollHideHelper.showView(binding.searchHeader);
        });
    }

    private void setupSearchField() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null Editable counts as empty text.
                String text = s == null ? "" : s.toString();
                // The clear button updates at once and appears only for non-blank text; the
                // filtering itself waits for the debounce.
                binding.clearSearchButton.setVisibility(text.trim().isEmpty() ? View.GONE : View.VISIBLE);
                scheduleSearch(text);
            }
        });

        // The refresh gesture starts only when the list cannot scroll further up, checked on the
        // list itself rather than on the swipe layout's direct child.
        binding.swipeRefresh.setOnChildScrollUpCallback((parent, child) -> binding.fundsList.canScrollVertically(-1));
        ViewCompat.setNestedScrollingEnabled(binding.scrollContent, true);

        binding.clearSearchButton.setOnClickListener(view -> {
            // Setting null text fires afterTextChanged, which hides this button and schedules a
            // filter with an empty query.
            binding.searchInput.setText(null);
            binding.searchInput.clearFocus();
            KeyboardUtils.hideKeyboard(binding.searchInput);
        });

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search key only drops focus and hides the keyboard, since the text
            // watcher already filters; other actions return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                binding.searchInput.clearFocus();
                KeyboardUtils.hideKeyboard(binding.searchInput);
                return true;
            }
            return false;
        });
    }

    private void showLoadingButton() {
        // Turns the card into a placeholder: content is INVISIBLE so the card keeps its size, and
        // clicks are disabled until real data arrives.
        binding.payablesCard.setBackgroundResource(DrawableIds.loadingCardBackground);
        binding.payablesCardContent.setVisibility(View.INVISIBLE);
        binding.payablesAmountText.setVisibility(View.INVISIBLE);
        binding.nothingPayableText.setVisibility(View.GONE);
        binding.payablesButton.setVisibility(View.INVISIBLE);
        binding.payablesCard.setOnClickListener(null);
        binding.payablesCard.setClickable(false);
        binding.payablesCard.setVisibility(View.VISIBLE);

        // Starts the pulse only once; further reloads while loading reuse the running animator.
        if (pulseAnimator == null) {
            pulseAnimator = AnimatorInflater.loadAnimator(requireContext(), RawResIds.rawA);
            pulseAnimator.setTarget(binding.payablesCard);
            pulseAnimator.start();
        }
    }

    private void showActions() {
        // Opens the create menu: overlay, both FABs and their labels become visible and the
        // actions FAB switches to its open icon; hideActions reverses each step.
        binding.actionsOverlay.setVisibility(View.VISIBLE);
        binding.primaryCreateFab.show();
        binding.secondaryCreateFab.show();
        binding.primaryCreateLabel.setVisibility(View.VISIBLE);
        binding.secondaryCreateLabel.setVisibility(View.VISIBLE);
        binding.actionsFab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), DrawableIds.actionsOpenIcon));
        actionsVisible = true;
    }

    private void showList() {
        // The payables card is left alone here; showPayables sets its visibility from hasFunds.
        stopRefreshing();
        binding.emptyCreateButton.setVisibility(View.GONE);
        binding.emptyStateLayout.setVisibility(View.GONE);
        binding.fundsList.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        hasFunds = true;
    }

    /**
     * isLoading only adds the loading-error body text; reloadFunds passes false.
     */
    private void showErrorDialog(boolean isLoading) {
        ChoiceDialog dialog = new ChoiceDialog(mainActivity);
        dialog.show();
        if (isLoading) {
            dialog.setBodyText(getString(ResourceIds2.loadingErrorMessage));
        }
        // Secondary button dismisses the dialog and retries the whole funds load.
        dialog.setSecondaryClickListener(view -> {
            dialog.dismiss();
            reloadFunds();
        });
        // Primary button gives up: stops the spinner, shows the exit message and finishes the
        // activity.
        dialog.setPrimaryClickListener(view -> {
            stopRefreshing();
            AppUtils.showSuccessToast(mainActivity, getString(ResourceIds2.exitMessage));
            mainActivity.finish();
        });
    }

    /**
     * Also hides the payables card; hasFunds false makes onResume fetch transactions.
     */
    private void showEmptyState() {
        stopRefreshing();
        binding.emptyCreateButton.setVisibility(View.VISIBLE);
        binding.emptyStateLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.fundsList.setVisibility(View.GONE);
        binding.payablesCard.setVisibility(View.GONE);
        hasFunds = false;
    }

    private void showLoading() {
        binding.swipeRefresh.setRefreshing(true);
        binding.contentLayout.setVisibility(View.VISIBLE);
        // Once an adapter exists, a reload only shows the spinner and keeps the current list and
        // card; only the first load blanks them.
        if (adapter != null) return;
        binding.emptyCreateButton.setVisibility(View.GONE);
        binding.emptyStateLayout.setVisibility(View.GONE);
        binding.fundsList.setVisibility(View.GONE);
        binding.payablesCard.setVisibility(View.GONE);
    }

    public void reset() {
    }

    private void openCreateBox(boolean isUrgent) {
        // The menu is closed before navigating, so it isn't left open on return.
        if (actionsVisible) hideActions();

        Analytics.getInstance().trackClick("create_box_button");
        Analytics.track("vigus");
        Analytics.getInstance().trackEvent("strt_main", "Account_creation");
        IntentNavigator.openAddBox(mainActivity, isUrgent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a MainActivity; any other host makes this cast throw
        // ClassCastException.
        this.mainActivity = (MainActivity) getActivity();
        this.binding = DataBindingUtil.inflate(inflater, LayoutIds.fragmentFundsList, container, false);
        // Runs after inflation because it uses the binding; it also starts the network loads.
        initialize();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        NotifiableCache.getInstance().getZenmetecList().removeListener(datasetListener);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the pulse, drops every pending search and detaches the cache listener, so none of
        // them acts on a view being torn down.
        cancelPulse();
        handler.removeCallbacksAndMessages(null);
        pendingSearch = null;
        NotifiableCache.getInstance().getZenmetecList().removeListener(datasetListener);
        super.onDestroyView();
    }

    /**
     * Called at startup, by the cache listener and by the error dialog's retry; each call shows
     * the spinner and refetches both lists.
     */
    public void reloadFunds() {
        showLoading();
        CashboxApi2.getCashboxesAndMoneypools(new ApiClient.BaseCallback<>() {

            @Override
            public void onSuccess(Map map) {
                applyFundsData(map);
                // Payables are fetched after the lists are applied, so hasFunds already reflects
                // this load.
                loadPayables();
                // handleNewPush runs on both success and failure, after the screen state has been
                // settled.
                mainActivity.handleNewPush();
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                stopRefreshing();
                // false keeps the dialog's default body instead of the loading-error text.
                showErrorDialog(false);
                mainActivity.handleNewPush();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics reports the screen under the class's simple name.
        Analytics.getInstance().getTracker().setCurrentScreen(mainActivity, getClass().getSimpleName(), getClass().getSimpleName());
        // An existing adapter is refreshed from the model; with none yet (the empty state), a box
        // the model gained since (a fund just created) brings the list. When no funds are shown,
        // transactions are fetched instead.
        if (adapter != null) adapter.reload();
        else if (ModelManager.getInstance().getActiveCashboxes().size() + ModelManager.getInstance().getMoneypools().size() > 0) {
            showList();
            setupAdapter();
        }
        // Runs after the branch above, so a list shown just now skips it; with no funds, shares
        // found in the transactions can still set hasFunds.
        if (!hasFunds) loadTransactions();

    }

    private void cancelPulse() {
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        // Card alpha is set back to 1 whether or not a pulse was running.
        if (binding != null) binding.payablesCard.setAlpha(1f);
    }

    private void updateListVisibility() {
        // The search bar appears only with at least five boxes: 4 boxes hide it, 5 show it.
        boolean show = adapter != null && adapter.countAllBoxes() >= 5;
        binding.searchBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // Cancels any running hide animation and puts the header back in place, then recomputes
        // padding after layout so the header's new height is used.
        binding.searchHeader.animate().cancel();
        binding.searchHeader.setTranslationY(0f);
        binding.searchHeader.post(this::updateHeaderPadding);
        // Hiding the bar also clears a leftover query, whose text watcher then schedules an empty
        // filter.
        if (!show && binding.searchInput.getText().length() > 0) binding.searchInput.setText(null);
    }

    private void filterFunds(String query) {
        // Before the first list load there is nothing to filter.
        if (adapter == null) return;
        // Blank queries count as inactive: "  " hides the clear button and re-enables
        // pull-to-refresh.
        boolean active = query.trim().length() > 0;
        binding.clearSearchButton.setVisibility(active ? View.VISIBLE : View.GONE);
        binding.swipeRefresh.setEnabled(!active);
        // The count returned by applyFilter drives the no-results text, which shows only for an
        // active query with 0 results.
        int count = adapter.applyFilter(query);
        binding.noResultsText.setVisibility(active && count == 0 ? View.VISIBLE : View.GONE);
        // Events are logged once per executed filter, which the debounce limits to one per typing
        // pause.
        if (active) {
            Analytics.capture("funds_list_search_used",
                    Analytics.newProperties().put("query_length", query.trim().length()));
            Analytics.capture("funds_list_search_result",
                    Analytics.newProperties()
                            .put("result_count", count)
                            .put("total_count", adapter.countAllBoxes()));
        }
    }

    /**
     * Filters at once and drops any queued debounced filter, so it can't run again afterwards with
     * the same or older text.
     */
    private void cancelAndFilter(String query) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
            pendingSearch = null;
        }
        filterFunds(query);
    }

    // Drag-to-reorder; disabled while a search query is active and for header rows (view type 3)
    private void attachReorderHelper(RecyclerView recyclerView, BoxListAdapter adapter) {
        // Detaches a previous helper so two helpers never act on the same list.
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        // Grid layouts allow dragging in all four directions, a single-column list only up and
        // down.
        final int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? androidx.recyclerview.widget.ItemTouchHelper.UP | androidx.recyclerview.widget.ItemTouchHelper.DOWN | androidx.recyclerview.widget.ItemTouchHelper.START | androidx.recyclerview.widget.ItemTouchHelper.END
                : androidx.recyclerview.widget.ItemTouchHelper.UP | androidx.recyclerview.widget.ItemTouchHelper.DOWN;
        touchHelper = new androidx.recyclerview.widget.ItemTouchHelper(new androidx.recyclerview.widget.ItemTouchHelper.Callback() {
            // Set by any successful move during a drag and consumed in clearView, so the order is
            // saved once per drag, not per step.
            private boolean moved;

            @Override
            public boolean isLongPressDragEnabled() {
                return !adapter.hasSearchQuery();
            }

            @Override
            public int getMovementFlags(RecyclerView rv, RecyclerView.ViewHolder holder) {
                // Swipe flags are always 0, so onSwiped is never triggered.
                int flags = adapter.hasSearchQuery() || holder.getItemViewType() == 3 ? 0 : dragFlags;
                return androidx.recyclerview.widget.ItemTouchHelper.Callback.makeMovementFlags(flags, 0);
            }

            @Override
            public boolean canDropOver(RecyclerView rv, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
                // Nothing can be dropped onto a header row, so headers stay where the adapter
                // places them.
                return target.getItemViewType() != 3;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
                // Uses binding adapter positions; the adapter decides whether the move is allowed,
                // and its result tells ItemTouchHelper whether the view moved.
                boolean did = adapter.moveItem(src.getBindingAdapterPosition(), target.getBindingAdapterPosition());
                moved |= did;
                return did;
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                super.clearView(rv, viewHolder);
                // When the drag ends, the order is saved and the header position recomputed only
                // if something actually moved.
                if (moved) {
                    moved = false;
                    adapter.saveManualOrder();
                    adapter.updateHeaderPosition();
                    Analytics.capture("funds_list_reordered",
                            Analytics.newProperties().put("box_count", adapter.countAllBoxes()));
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    private void setupAdapter() {
        // Built once; later loads only refresh the search bar's visibility and reapply the filter.
        if (adapter == null) {
            adapter = new BoxListAdapter(mainActivity);
            setupLayoutManager(binding.fundsList, adapter);
            attachReorderHelper(binding.fundsList, adapter);
        }
        updateListVisibility();
        // Reapplies the current search text at once so freshly loaded data still honours an
        // existing query.
        cancelAndFilter(binding.searchInput.getText().toString());
    }

    private void showPayables(Payables.Summary summary) {
        cancelPulse();
        // With nothing payable the card shows only the nothing-payable text and takes no clicks.
        boolean light = summary.nothingPayable();
        binding.payablesCard.setBackgroundResource(StringIds.payablesCardBackground);
        binding.payablesCardContent.setVisibility(View.VISIBLE);
        binding.payablesAmountText.setVisibility(light ? View.GONE : View.VISIBLE);
        // The total is formatted with formatAmountArabic and set even when the amount text is
        // hidden.
        binding.payablesAmountText.setText(getString(ResourceIds2.payablesTotalFormat, NumberFormatUtils.formatAmountArabic(summary.total)));
        binding.nothingPayableText.setVisibility(light ? View.VISIBLE : View.GONE);
        binding.payablesButton.setVisibility(light ? View.GONE : View.VISIBLE);
        if (light) {
            binding.payablesButton.setOnClickListener(null);
            binding.payablesCard.setOnClickListener(null);
            binding.payablesCard.setClickable(false);
        } else {
            binding.payablesButton.setOnClickListener(view -> {
                Analytics.getInstance().trackClick("easy_pay");
                Analytics.capture("payables_opened",
                        Analytics.newProperties().put("source", "funds_hero"));
                IntentNavigator.openEasyPayment(mainActivity, "overdue");
            });
            // Tapping anywhere on the card does the same as the pay button.
            binding.payablesCard.setOnClickListener(view -> binding.payablesButton.callOnClick());
        }
        // Shown only beside a funds list; with hasFunds false the card stays hidden even though
        // its content was filled.
        binding.payablesCard.setVisibility(hasFunds ? View.VISIBLE : View.GONE);
    }

    private void updateHeaderPadding() {
        // Returns early without a binding.
        if (binding == null) return;
        RecyclerView list = binding.fundsList;
        int header = binding.searchHeader.getHeight();
        // Top padding is the header height plus 16 dp when the search bar is hidden; a 120 px
        // header at 3x density gives 120 + 48 = 168 px.
        int search = binding.searchBar.getVisibility() == View.VISIBLE ? 0 : DisplayUtils.dpToPx(16f);
        int top = header + search;
        // Skips setPadding when nothing changed, avoiding a needless relayout.
        if (list.getPaddingTop() == top) return;
        list.setPadding(list.getPaddingLeft(), top, list.getPaddingRight(), list.getPaddingBottom());
    }

    private void loadPayables() {
        // The pulse shows only on the first payables load and only beside a list; later refreshes
        // keep the previous card until new data arrives.
        if (summary == null && hasFunds) showLoadingButton();
        CashboxApi2.initGroupAllPayment(new ApiClient.BaseCallback<java.util.ArrayList>() {
            @Override
            public void onSuccess(java.util.ArrayList debts) {
                if (binding == null) return;
                // A null response is summarised as an empty list.
                summary = Payables.summarize(debts == null ? new java.util.ArrayList<>() : debts);
                showPayables(summary);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                // A failure hides the card only if no summary was ever loaded; an earlier one
                // stays visible.
                if (binding == null || summary != null) return;
                cancelPulse();
                binding.payablesCard.setVisibility(View.GONE);
            }
        });
    }

    private void refreshKyc(AppUtils.Callback callback) {
        // KYC data is copied onto ModelManager's user; the callback runs on success with the
        // response and on failure with null, so a chain continues either way.
        CashboxApi2.getKycStatus(new ApiClient.BaseCallback<>() {
            @Override
            public void onSuccess(KycStatusResponse kycStatusResponse) {
                User user = ModelManager.getInstance().getUser();
                user.setNationalCode(kycStatusResponse.getNationalCode());
                user.setKycStatus(kycStatusResponse.getKycStatus());
                if (callback != null) callback.onResult(kycStatusResponse);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                if (callback != null) callback.onResult(null);
            }
        });
    }

    private void loadCashboxes() {
        // Only success is handled; a failure falls through to BaseCallback's onFailure.
        BoxApi.fetchServicePackages(new ApiClient.BaseCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList packages) {
                ModelManager.getInstance().setServicePackages(packages);
            }
        });
    }

    private void loadTransactions() {
        // Stores the first page of unfiltered transactions as shares; any share sets hasFunds, so
        // later payables results show the card, though no view changes here.
        CashboxApi2.getFilteredTransactions(1, null, null, MyTransactionFilter.NONE, new ApiClient.BaseCallback<>() {
            @Override
            public void onSuccess(MyTransactions.Page transactionModels) {
                ModelManager.getInstance().updateShares(transactionModels.rows, true);
                if (ModelManager.getInstance().getShares().size() > 0) {
                    hasFunds = true;
                }
            }
        });
    }

    private void refreshUser(AppUtils.Callback callback) {
        CashboxApi2.getProfile(new ApiClient.BaseCallback<>() {
            @Override
            public void onSuccess(User fetchedUser) {
                User localUser = ModelManager.getInstance().getUser();
                // The fetched profile is merged into the local user and saved before the callback
                // runs; on failure the callback gets null.
                localUser.update(fetchedUser, false);
                localUser.save();

                if (callback != null)
                    callback.onResult(fetchedUser);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                super.onFailure(error, statusCode);
                if (callback != null)
                    callback.onResult(null);
            }
        });
    }

    private void setupLayoutManager(RecyclerView recyclerView, BoxListAdapter adapter) {
        // Column count comes from a resource integer: above 1 a grid is used, otherwise
        // CustomLayoutManager.
        final int spanCount = getResources().getInteger(IntegerIds.integerA);
        final LinearLayoutManager manager;
        if (spanCount > 1) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(mainActivity, spanCount, RecyclerView.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    super.onLayoutChildren(recycler, state);
                    // Each completed layout turns adapter animations off again.
                    adapter.setAnimateEnabled(false);
                }

                @Override
                protected boolean isLayoutRTL() {
                    // Lays out right-to-left whatever the device locale.
                    return true;
                }
            };
            // Header rows (view type 3) span the full width
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getItemViewType(position) == 3 ? spanCount : 1;
                }
            });
            manager = gridLayoutManager;
        } else {
            final CustomLayoutManager l = new CustomLayoutManager(mainActivity) {
                @Override
                protected boolean isLayoutRTL() {
                    return true;
                }
            };
            // Same as the grid: each completed layout turns adapter animations off.
            l.setOnLayoutCompletedListener(state -> adapter.setAnimateEnabled(false));
            manager = l;
        }
        // Animations start disabled before the adapter is attached.
        adapter.setAnimateEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    private void hideActions() {
        binding.actionsOverlay.setVisibility(View.GONE);
        binding.primaryCreateFab.hide();
        binding.secondaryCreateFab.hide();
        binding.primaryCreateLabel.setVisibility(View.GONE);
        binding.secondaryCreateLabel.setVisibility(View.GONE);
        binding.actionsFab.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(), DrawableIds.actionsClosedIcon));
        actionsVisible = false;
    }
}
