/*
 * Lets the user tick aptships of one aptbox, given by the EABID extra, from a searchable,
 * cursor-paged list, and returns the ticked ones. onCreate reads the starting ticked ids, wires
 * the listeners and the adapter, then loads the first page. A search restarts paging, while
 * load-more requests append rows. Ticks live on the adapter rows; keepTicks copies them into
 * selectedIds and keptAptships before a new first page replaces the rows and again when Done is
 * pressed, and returnResult then puts keptAptships into the result intent.
 */
package ir.brireto.cashbox.activities.aptbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import ek.ApiCallback;
import ek.AptboxApi;

import app.util.PersianTextHelper;
import app.util.KeyboardUtils;
import fk.SelectableAptship;
import app.util.AppUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.CustomLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.activity.BaseActivity;

import app.adapters.PaginatedAdapter;

import yh.AptshipSelectAdapter;

import yi.AptboxSelectAptshipsBinding;

import zj.Aptship;

public class AptboxSelectAptshipsActivity extends BaseActivity {

    /**
     * Read from the EABID extra; -1 means the extra was absent, and the screen then closes at
     * once.
     */
    private int aptboxId;
    /**
     * Ids counted as ticked. It is seeded from the aptship_ids extra and used to pre-tick each
     * loaded row, and keepTicks adds or removes ids here as rows are replaced.
     */
    private ArrayList<Integer> selectedIds;
    /** Ticked aptships by id, kept when a search clears the rows they were ticked in. */
    private final LinkedHashMap<Integer, Aptship> keptAptships = new LinkedHashMap<>();

    private AptboxSelectAptshipsBinding binding;
    private AptshipSelectAdapter adapter;
    /**
     * True between showLoading and hideLoading; the select-all row ignores taps while it is set.
     */
    private boolean loading = false;
    /**
     * Bumped on each first-page request so that replies to an older search are dropped. Example:
     * one search sets it to 3 and a newer search sets it to 4, so a late reply captured with 3 is
     * ignored in onSuccess.
     */
    private int searchGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AptboxSelectAptshipsBinding.inflate(getLayoutInflater()); setContentView(binding.getRoot());

        aptboxId = getIntent().getIntExtra("EABID", -1);
        if (aptboxId == -1) {
            finish();
            return;
        }

        selectedIds = (ArrayList<Integer>) getIntent()
                .getSerializableExtra("aptship_ids");

        setupToolbar();
        // bindListeners also builds the adapter through setupList. The adapter must exist before
        // loadAptships runs, because its callback fills the adapter.
        bindListeners();

        loadAptships(null);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getString(R.string.aptbox_select_aptships_activity_title));
    }

    // ================= layout manager callbacks =================

    private void setScrollEnd(Object o) {
        // Layout listener of the CustomLayoutManager: turns off the adapter's loading-more state.
        adapter.setLoadingMore(false);
    }

    // ================= click handlers =================

    private void onSearchClick(View v) {
        submitSearch();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; returning false leaves every other
        // action to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            submitSearch();
            return true;
        }
        return false;
    }

    private void onDoneClick(View v) {
        returnResult();
    }

    private void onSelectAllContainerClick(View v) {
        // Matches showLoading, which disables the checkbox, so ticks cannot be changed while a
        // page is arriving.
        if (loading) return;

        binding.selectAllCheckBox.toggle();
        // toggle() alone does not run the click listener, so callOnClick runs onSelectAllChanged
        // with the new checked state.
        binding.selectAllCheckBox.callOnClick();
    }

    private void onSelectAllChanged(View v) {
        // Acts only on rows already loaded in the adapter; rows from later pages keep their own
        // pre-ticked state.
        if (binding.selectAllCheckBox.isChecked())
            selectAll();
        else
            deselectAll();
    }

    private void onLoadMore(Object o) {
        // The argument is cast to the cursor string; a non-null value makes loadAptships append a
        // page rather than restart.
        loadAptships((String) o);
    }

    private void submitSearch() {
        binding.searchEditText.clearFocus();
        // A null cursor starts a fresh first page for the current search text.
        loadAptships(null);
        KeyboardUtils.hideKeyboard(binding.searchEditText);
    }

    // ================= data loading =================

    private void loadAptships(String cursor) {
        showLoading();

        String search = PersianTextHelper.stripPhonePrefix(binding.searchEditText.getText().toString());
        // Only a first page starts a new generation. Load-more pages share the generation of the
        // search they continue, so they are dropped too once a newer search begins.
        if (cursor == null) searchGeneration++;
        final int generation = searchGeneration;

        AptboxApi.getAptships(
                aptboxId,
                search,
                null,
                cursor,
                new ApiCallback.ResponseCallback<Map<String, Object>>() {

                    @Override
                    public void onSuccess(Map<String, Object> response) {
                        // Stale reply: the list and the loading state are left to the newer
                        // request.
                        if (generation != searchGeneration) return;
                        ArrayList<Aptship> aptships = (ArrayList<Aptship>) response.get("aptships");

                        // a new first page replaces the current list
                        if (cursor == null) {
                            // Without this copy into selectedIds and keptAptships, ticks on the
                            // rows about to be cleared would be lost.
                            keepTicks();
                            adapter.clearItems();
                        }

                        String nextCursor = (String) response.get("next_page_cursor");
                        // A null next_page_cursor marks the last page and turns load-more off.
                        adapter.setLoadMoreEnabled(nextCursor != null);
                        adapter.setCursor(nextCursor);

                        for (Aptship aptship : aptships) {
                            // A row is pre-ticked when its id is in selectedIds, so ticks made
                            // before a search return when the row reappears.
                            boolean isSelected =
                                    selectedIds.indexOf(aptship.getId()) != -1;
                            adapter.addItem(
                                    new SelectableAptship<>(aptship, isSelected)
                            );
                        }

                        // The label is formatted with the number of rows loaded so far.
                        binding.selectAllTextView.setText(String.format(getString(R.string.aptbox_select_aptships_activity_select_all),
                                        adapter.getItemCount())
                                .replace("%d \u0648\u0627\u062d\u062f", ""));

                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable error, int code) {
                        super.onError(error, code);
                        hideLoading();
                        AppUtils.showErrorToast(getActivity(), error.getMessage());
                    }
                }
        );
    }

    // ================= list setup =================

    private void setupList() {
        adapter = new AptshipSelectAdapter((AptboxSelectAptshipsActivity) getActivity());
        // Cursor paging pairs with the setCursor calls in loadAptships.
        adapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);

        adapter.setLoadMoreListener(this::onLoadMore);

        CustomLayoutManager layoutManager =
                new CustomLayoutManager(getActivity());

        layoutManager.setLayoutListener(this::setScrollEnd);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    // ================= select helpers =================

    private void selectAll() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.getItems()
                    .get(i)
                    .setSelected(true);
        }
        adapter.notifyDataSetChanged();
        checkSelectAll();
    }

    private void deselectAll() {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.getItems()
                    .get(i)
                    .setSelected(false);
        }
        adapter.notifyDataSetChanged();
        uncheckSelectAll();
    }

    public void updateSelectAllState() {
        // Checked exactly when every loaded row is ticked; with no rows both counts are 0, so the
        // box is checked.
        if (adapter.getSelectedCount() == adapter.getItemCount())
            checkSelectAll();
        else
            uncheckSelectAll();
    }

    private void checkSelectAll() {
        binding.selectAllCheckBox.setChecked(true);
    }

    private void uncheckSelectAll() {
        binding.selectAllCheckBox.setChecked(false);
    }

    private void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        loading = true;
        binding.selectAllCheckBox.setEnabled(false);
    }

    private void hideLoading() {
        binding.progressBar.setVisibility(View.GONE);
        loading = false;
        binding.selectAllCheckBox.setEnabled(true);
    }

    // ================= binding =================

    private void bindListeners() {
        binding.searchButton.setOnClickListener(this::onSearchClick);
        binding.searchEditText.setOnEditorActionListener(this::onSearchAction);

        binding.doneButton.setOnClickListener(this::onDoneClick);

        binding.selectAllLayout.setOnClickListener(this::onSelectAllContainerClick);
        binding.selectAllCheckBox.setOnClickListener(this::onSelectAllChanged);

        setupList();
    }

    /** Stores the ticks of the shown rows in selectedIds and keptAptships. */
    private void keepTicks() {
        // Each shown row's id is removed first and added back only if the row is ticked. An
        // unticked row therefore drops out, and a ticked one is never stored twice.
        for (SelectableAptship<Aptship> item : adapter.getItems()) {
            Integer id = item.getAptship().getId();
            // id is an Integer, so remove(Object) removes by value, not by index.
            selectedIds.remove(id);
            keptAptships.remove(id);
            if (item.isSelected()) {
                selectedIds.add(id);
                keptAptships.put(id, item.getAptship());
            }
        }
    }

    private void returnResult() {
        // Ticks on the rows still shown are copied before the result is built.
        keepTicks();
        Intent intent = new Intent();
        // Only aptships stored by keepTicks are returned, in the map's insertion order.
        intent.putExtra("aptships", new ArrayList<>(keptAptships.values()));
        setResult(RESULT_OK, intent);
        finish();
    }

}
