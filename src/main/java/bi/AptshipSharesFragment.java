/*
 * Lists one row for each cost of a building fund that has a share for one unit: the cost's title
 * and the share's amount with thousands separators. The fund is looked up in the session by the
 * EABID int extra. The unit is parsed from the JSON in the EABAS extra. If either one is missing,
 * the list is set empty.
 */
package bi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.JsonHelper;
import app.util.NumberFormatUtils;

import detailpager.AptboxRowAdapter;

import ir.brireto.cashbox.R;

import java.util.ArrayList;
import java.util.List;

import xi.AppSession;

import zj.Aptbox;
import zj.AptboxCost;
import zj.AptshipItem;
import zj.Aptship;

/**
 * The unit's share of each cost of its building fund (the unit and fund come from the detail
 * screen's intent).
 */
public class AptshipSharesFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_rows, container, false);
        RecyclerView list = view.findViewById(R.id.rv_rows);
        // The rows are filled in after the adapter is attached. They are rebuilt from the
        // activity's intent each time the view is created.
        AptboxRowAdapter adapter = new AptboxRowAdapter(null);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        // A missing EABID is passed to the session lookup as -1.
        Aptbox aptbox = AppSession.getInstance().getAptbox(requireActivity().getIntent().getIntExtra("EABID", -1));
        Aptship aptship = JsonHelper.getInstance().fromJson(requireActivity().getIntent().getStringExtra("EABAS"), Aptship.class);
        List<String[]> rows = new ArrayList<>();
        if (aptbox != null && aptship != null)
            for (AptboxCost cost : aptbox.getCosts()) {
                // Costs without a share for this unit are skipped, and a null amount is shown as
                // 0.
                AptshipItem share = cost.findItem(aptship.getId());
                if (share != null)
                    rows.add(new String[]{cost.getTitle(),
                            NumberFormatUtils.formatWithCommas(share.getAmount() == null ? 0 : share.getAmount())});
            }
        adapter.setRows(rows);
        return view;
    }
}
