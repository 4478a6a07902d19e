/*
 * Lists the transactions of one aptbox as rows of transaction code and comma-formatted amount,
 * fetched from AptboxApi on each refresh. Rows get no click listener. refresh returns as soon as
 * the request is started. The rows arrive later in onSuccess, which replaces whatever the adapter
 * showed before.
 */
package detailpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberFormatUtils;

import ek.ApiCallback;
import ek.AptboxApi;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The transactions tab of a building fund: every payment in or out, newest first.
 */
public class AptboxTransactionsFragment extends Fragment {

    private AptboxRowAdapter adapter;

    static AptboxTransactionsFragment newInstance(int aptboxId) {
        AptboxTransactionsFragment fragment = new AptboxTransactionsFragment();
        Bundle args = new Bundle();
        args.putInt("EABID", aptboxId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_rows, container, false);
        RecyclerView list = view.findViewById(R.id.rv_rows);
        // A null listener leaves taps on rows without effect.
        adapter = new AptboxRowAdapter(null);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refresh();
        return view;
    }

    void refresh() {
        // Called before onCreateView, there is no adapter to fill, so no request is sent.
        if (adapter == null)
            return;
        AptboxApi.getTransactions(requireArguments().getInt("EABID"), new ApiCallback.ResponseCallback<List<ApiTransaction>>() {
            @Override
            public void onSuccess(List<ApiTransaction> transactions) {
                // The transaction code goes in the title column, and a null amount is shown as the
                // formatted text of 0.
                List<String[]> rows = new ArrayList<>();
                for (ApiTransaction transaction : transactions)
                    rows.add(new String[]{transaction.getTransactionCode(),
                            NumberFormatUtils.formatWithCommas(transaction.getAmount() == null ? 0 : transaction.getAmount())});
                adapter.setRows(rows);
            }
        });
    }
}
