/*
 * Shows a box's options in a RoscaboxRosShipListView tied to a swipe-to-refresh layout. The list
 * loads once when the view is created, again on each swipe, and again when refresh is called, as
 * DetailPagerAdapter does.
 */
package li;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.roscabox.RoscaboxDetailActivity;
import ir.brireto.cashbox.customViews.roscabox.RoscaboxRosShipListView;

/**
 * The options page of a rotating box: its options in order; a tap offers to pay one.
 */
public class RoscaboxOptionsFragment extends Fragment {

    private RoscaboxRosShipListView paymentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_roscabox_options, container, false);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_layout);
        paymentView = view.findViewById(R.id.rosship_list_view);
        paymentView.setRefreshLayout(refreshLayout);
        // Works only inside RoscaboxDetailActivity; any other host throws ClassCastException here.
        // The box id is read from that activity.
        RoscaboxDetailActivity activity = (RoscaboxDetailActivity) requireActivity();
        paymentView.initialize(activity, activity.roscaboxId);
        refreshLayout.setOnRefreshListener(() -> paymentView.loadRosShips(null));
        paymentView.loadRosShips(null);
        return view;
    }

    public RoscaboxRosShipListView getPaymentView() {
        return paymentView;
    }

    /**
     * The null check covers calls made before onCreateView has set the list view.
     */
    void refresh() {
        if (paymentView != null)
            paymentView.loadRosShips(null);
    }
}
