/*
 * Shows the costs of one aptbox as rows of title and comma-formatted amount, read from the session
 * rather than fetched. The aptbox id is kept in the fragment arguments under "EABID", so it is
 * still there after the fragment is recreated. refresh rebuilds the costs list and the rows in one
 * pass, so row i and costs[i] are the same cost, and the tap handler relies on that to open the
 * cost's detail.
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

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;

import java.util.ArrayList;
import java.util.List;

import xi.AppSession;

import zj.Aptbox;
import zj.AptboxCost;

/**
 * The costs tab of a building fund: each cost with its amount; a tap opens the cost.
 */
public class AptboxCostsFragment extends Fragment {

    private AptboxRowAdapter adapter;
    private final List<AptboxCost> costs = new ArrayList<>();

    static AptboxCostsFragment newInstance(int aptboxId) {
        AptboxCostsFragment fragment = new AptboxCostsFragment();
        Bundle args = new Bundle();
        args.putInt("EABID", aptboxId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_rows, container, false);
        RecyclerView list = view.findViewById(R.id.rv_rows);
        // The tapped position indexes costs directly, so costs and the adapter's rows must be
        // refilled together, as refresh does.
        adapter = new AptboxRowAdapter(position -> AptboxNavigator.openCostDetail(requireActivity(),
                requireArguments().getInt("EABID"), costs.get(position).getId()));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        refresh();
        return view;
    }

    /** Shows the costs of the aptbox as the session holds it now. */
    void refresh() {
        // Before onCreateView has run there is no adapter, so a call from the pager does nothing.
        if (adapter == null)
            return;
        Aptbox aptbox = AppSession.getInstance().getAptbox(requireArguments().getInt("EABID"));
        costs.clear();
        // If the session has no aptbox for this id, the list is shown empty.
        if (aptbox != null)
            costs.addAll(aptbox.getCosts());
        List<String[]> rows = new ArrayList<>();
        for (AptboxCost cost : costs)
            rows.add(new String[]{cost.getTitle(), NumberFormatUtils.formatWithCommas(cost.getAmount())});
        adapter.setRows(rows);
    }
}
