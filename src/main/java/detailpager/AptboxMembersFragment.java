/*
 * Hosts the unit list of one aptbox inside a swipe-refresh layout and passes the pager's refresh,
 * activity-result and back calls down to that list view. membersView is set only in onCreateView,
 * so each of those calls checks it first. Before the view exists, refresh and results are dropped
 * and back is allowed.
 */
package detailpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.KeyboardUtils;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.customViews.aptbox.AptboxAptshipListView;

/**
 * The units tab of a building fund: the paged, searchable unit list with its add button.
 */
public class AptboxMembersFragment extends Fragment {

    private AptboxAptshipListView membersView;

    static AptboxMembersFragment newInstance(int aptboxId) {
        AptboxMembersFragment fragment = new AptboxMembersFragment();
        Bundle args = new Bundle();
        args.putInt("EABID", aptboxId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aptbox_members, container, false);
        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.swipe_layout);
        membersView = view.findViewById(R.id.aptship_list_view);
        // The refresh layout is handed over before init and before the first load; both a swipe
        // and the first display load with a null argument.
        membersView.setRefreshLayout(refreshLayout);
        membersView.init(requireActivity(), requireArguments().getInt("EABID"));
        refreshLayout.setOnRefreshListener(() -> membersView.loadAptships(null));
        membersView.loadAptships(null);
        return view;
    }

    public AptboxAptshipListView getMembersView() {
        return membersView;
    }

    /** Another tab was chosen: the search keyboard goes away. */
    public void onPageChanged() {
        // getView is null before onCreateView and after the view is destroyed, and then there is
        // no keyboard to hide.
        if (getView() != null)
            KeyboardUtils.hideKeyboard(getView());
    }

    void refresh() {
        if (membersView != null)
            membersView.loadAptships(null);
    }

    void handleActivityResult(int requestCode, int resultCode) {
        if (membersView != null)
            membersView.onActivityResult(requestCode, resultCode);
    }

    boolean handleBack() {
        // With no view yet the answer is true, so the screen may close; otherwise the list view's
        // answer is returned, and DetailPagerAdapter.onBackPressed passes it on unchanged.
        return membersView == null || membersView.handleBack();
    }
}
