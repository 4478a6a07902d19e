/*
 * Loads transactions one page at a time through CashboxApi2.getFilteredTransactions into rows, the
 * one list that the adapter, the totals line, getBoxes and findTransaction all read. A new query,
 * a confirmed filter or a clear reloads page 1, and rows is replaced only when that page arrives.
 * onLoadMore appends the next page, and onRetry asks again for the page that failed. Each load
 * takes a new requestId, and a response is dropped if a newer load has started or the fragment is
 * detached.
 */
package funds;

import app.adapters.TransactionAdapter;
import app.cashbox.dialogs.FilterSheet;
import app.cashbox.dialogs.TransactionDetailSheet;
import app.databinding.DualRecyclerBinding;
import app.network2.ModelManager;
import app.util.AppUtils;
import app.util.DebouncedSearchBox;
import app.util.NumberFormatUtils;

import api2.ApiClient;
import api2.CashboxApi2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionFilter;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactionWords;
import ir.brireto.cashbox.models.newPaymentMethod.MyTransactions;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's transactions tab: the user's transactions, page by page, searched through
 * MessageCallback and narrowed by FilterSheet; a tap opens TransactionDetailSheet.
 */
public class TransactionsFragment extends Fragment implements TransactionAdapter.Listener,
        FilterSheet.FilterCallbacks, TransactionDetailSheet.TransactionCallbacks {
    private DualRecyclerBinding binding;
    private TransactionAdapter adapter;
    private DebouncedSearchBox searchBox;

    /**
     * Every loaded page, in order. It is kept until a page-1 response replaces it, so the old list
     * stays on screen during a reload.
     */
    private final ArrayList<ApiTransaction> rows = new ArrayList<>();
    /**
     * Starts empty so that getLinks has a value before the first response; showRows rebuilds it
     * from all rows.
     */
    private MyTransactions.Links links = new MyTransactions.Links();
    private MyTransactionFilter filter = MyTransactionFilter.NONE;
    private String query = "";
    private int page = 1;
    private boolean hasNext;
    /**
     * Raised by each load. A search started while page 2 is loading makes the page-2 reply stale,
     * and that reply is ignored.
     */
    private int requestId;
    private int failedPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transactions, container, false);
        View root = binding.getRoot();
        adapter = new TransactionAdapter(this, ownerId());
        binding.transactionList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.transactionList.setAdapter(adapter);
        EditText searchText = root.findViewById(R.id.searchText);
        searchBox = new DebouncedSearchBox(searchText, root.findViewById(R.id.searchClear), new MessageCallback(this));
        root.findViewById(R.id.filterButton).setOnClickListener(v ->
                new FilterSheet(requireActivity(), filter, this).show());
        load(1);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending debounced query from reaching applySearch, and through it load, after
        // the view and its binding are gone.
        if (searchBox != null) searchBox.cancelPendingSearch();
    }

    /** MessageCallback's debounced query: the list starts again from its first page. */
    static void applySearch(TransactionsFragment owner, String query) {
        // A null query becomes empty, and surrounding spaces are dropped, so " rent " and "rent"
        // ask for the same list.
        owner.query = query == null ? "" : query.trim();
        owner.load(1);
    }

    private static int ownerId() {
        return ModelManager.getInstance().getUser().getId();
    }

    private void load(int pageToLoad) {
        final int requestNo = ++requestId;
        // The full loading view shows only while nothing is listed; during a reload over existing
        // rows, those rows stay visible.
        binding.loadingView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        // Later pages show a loading footer under the rows instead.
        if (pageToLoad > 1) adapter.setData(rows, links, TransactionAdapter.FOOTER_LOADING);
        CashboxApi2.getFilteredTransactions(pageToLoad, query, null, filter,
                new ApiClient.BaseCallback<MyTransactions.Page>() {
            @Override
            public void onSuccess(MyTransactions.Page result) {
                if (requestNo != requestId || !isAdded()) return;
                // Page 1 starts the list over; later pages are appended to what is already shown.
                if (pageToLoad == 1) rows.clear();
                rows.addAll(result.rows);
                // page and hasNext change only on success, so after a failed load-more, onLoadMore
                // asks for the same page again.
                page = pageToLoad;
                hasNext = result.hasNext;
                showRows();
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                if (requestNo != requestId || !isAdded()) return;
                failedPage = pageToLoad;
                binding.loadingView.setVisibility(View.GONE);
                // Keeps the loaded rows and puts an error footer below them; its retry comes back
                // through onRetry with failedPage.
                adapter.setData(rows, links, TransactionAdapter.FOOTER_ERROR);
                AppUtils.showHttpErrorToast(getActivity(), t, statusCode);
            }
        });
    }

    private void showRows() {
        binding.loadingView.setVisibility(View.GONE);
        // Links are rebuilt over all rows, not just the new page. The totals below use them, so
        // both cover the whole loaded list.
        links = MyTransactions.link(rows, ownerId());
        adapter.setData(rows, links, TransactionAdapter.FOOTER_NONE);
        binding.emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        MyTransactions.Totals totals = MyTransactions.totals(rows, ownerId(), links);
        binding.totalAmountText.setText(getString(R.string.myTransactionsTotals,
                NumberFormatUtils.formatAmountWithCurrency(getContext(), totals.received),
                NumberFormatUtils.formatAmountWithCurrency(getContext(), totals.paid)));
    }

    // TransactionAdapter.Listener

    @Override
    public void onTransactionClick(ApiTransaction item) {
        TransactionDetailSheet.open(requireActivity(), item, ownerId(), this);
    }

    @Override
    public void onLoadMore() {
        // Does nothing once the last successful response reported no next page.
        if (hasNext) load(page + 1);
    }

    @Override
    public void onRetry() {
        load(failedPage);
    }

    // FilterSheet.FilterCallbacks

    @Override
    public List getBoxes() {
        // The filter sheet's funds come only from rows already loaded. A row without a fund is
        // skipped, and a fund with the same type and id is listed once, in order of first
        // appearance.
        List<MyTransactionFilter.Box> boxes = new ArrayList<>();
        for (ApiTransaction row : rows) {
            MyTransactionFilter.Box box = MyTransactionWords.fundOf(row);
            if (box == null) continue;
            boolean known = false;
            for (MyTransactionFilter.Box b : boxes) known |= b.type.equals(box.type) && b.id == box.id;
            if (!known) boxes.add(box);
        }
        return boxes;
    }

    @Override
    public boolean hasDefaultBoxes() {
        return !ModelManager.getInstance().getActiveCashboxes().isEmpty();
    }

    @Override
    public boolean isFundAvailable() {
        return !ModelManager.getInstance().getMoneypools().isEmpty();
    }

    @Override
    public String boxLabel(String type, int id) {
        // Only the ZENMETEC type is looked up as a zenmetec; any other type is looked up as a
        // cashbox, and an unknown id gives an empty label.
        if (MyTransactionFilter.ZENMETEC.equals(type)) {
            Zenmetec zenmetec = ModelManager.getInstance().getZenmetecById(id);
            return zenmetec == null ? "" : zenmetec.getName();
        }
        Cashbox cashbox = ModelManager.getInstance().getAllCashboxById(id);
        return cashbox == null ? "" : cashbox.getName();
    }

    @Override
    public void onApply(MyTransactionFilter newFilter) {
        // Only stores the filter; the list is reloaded when onConfirm follows.
        filter = newFilter;
    }

    @Override
    public void onConfirm() {
        load(1);
    }

    @Override
    public void onClear() {
        // Resets to no filter and reloads at once, unlike onApply.
        filter = MyTransactionFilter.NONE;
        load(1);
    }

    // TransactionDetailSheet.TransactionCallbacks

    @Override
    public MyTransactions.Links getLinks() {
        return links;
    }

    @Override
    public boolean canEdit() {
        // canEdit answers false for every transaction opened from this tab.
        return false;
    }

    @Override
    public ApiTransaction findTransaction(int transactionId) {
        // Searches only the loaded rows, so a transaction on a page not yet fetched gives null.
        for (ApiTransaction row : rows) {
            if (row.getPrimaryKey() == transactionId) return row;
        }
        return null;
    }
}
