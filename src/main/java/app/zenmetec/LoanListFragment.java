/*
 * Shows a member's loan list inside ZenmetecMemberDetailActivity. onCreateView stores the host
 * activity before setupViews runs. setupViews wires pull-to-refresh, initializes the list view
 * with the activity's member id and ship, and loads page 1. Search, date-range and clear events
 * update filterText and searchText, and every reload, including refresh(), asks for page 1 with
 * both current texts.
 */
package app.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.customViews.SearchAndFilterView;
import ir.brireto.cashbox.customViews.zenmetec.MoneypoolshipLoanListView;

import verification.BaseVerificationFragment;

public class LoanListFragment extends BaseVerificationFragment implements SearchAndFilterView.SearchListener {

    //已被選取的標記與先決條件
    private boolean filterActive = false;
    private boolean searchActive = false;
    //查詢字串
    private String filterText = "";
    private String searchText = "";
    private ZenmetecMemberDetailActivity activity;
    private MoneypoolshipLoanListView loanList;
    private SearchAndFilterView searchView;

    private void setupViews(View view) {

        // 取得SwipeRefreshLayout
        SwipeRefreshLayout refreshLayout = view.findViewById(ResourceIds.refreshLayout);

        // 按下更新後 取得LoanList資料
        refreshLayout.setOnRefreshListener(() -> loanList.loadLoans(
                1,          // 頁數
                filterText, // 取得篩選資料
                searchText));

        // Assigned after the refresh listener above is set. That lambda reads loanList and both
        // texts only when a refresh fires, so it uses this view and the filters current at that
        // moment.
        loanList = view.findViewById(ResourceIds.loanListView);    // 指定顯示view
        loanList.setRefreshLayout(refreshLayout);                  // 認定SwipeRefreshLayout
        // activity must already be set, because onCreateView assigns it before calling
        // setupViews.
        loanList.init(activity, activity.memberId, activity.zenmetecShip); // 初始化 LoanListView
        loanList.loadLoans(1, filterText, searchText);             // 帶入預設參數開始載入資料

        searchView = view.findViewById(ResourceIds.searchAndFilterView);  // 找到搜尋View
        searchView.init(activity);                     // 初始化
        // Otherwise the search view keeps whatever visibility its layout gives it.
        if(activity.zenmetec.canViewFinance()){       // 可檢視財務時才顯示搜尋View
            searchView.setVisibility(View.VISIBLE);
        }

        searchView.setOnItemClickListener(this);
    }

    /**
     * 取得貸款資訊的總數量
     */
    public int getLoanCount() {
        // Both this method and refresh() need onCreateView to have run, because loanList is
        // assigned only there.
        return loanList.getLoanCount();
    }

    public void refresh() {
        loanList.loadLoans(1, filterText, searchText);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        loanList.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSearch(boolean naked, String text, int id) {

        // naked true sets only the filter text and keeps any date range; false clears both texts
        // and ignores text. E.g. after range "R", onSearch(true, "x") loads ("x", "R"), and
        // onSearch(false, ...) then loads ("", "").
        if (naked) {

            filterActive = true;
            filterText = text;

            loanList.loadLoans(1, filterText, searchText);
        } else {

            filterActive = false;
            searchActive = false;

            filterText = "";
            searchText = "";

            loanList.loadLoans(1, filterText, searchText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentLoanList, container, false);
        activity = (ZenmetecMemberDetailActivity) getActivity();

        setupViews(view);
        return view;
    }

    @Override
    public void onDateRangeSelected(String text, int id) {

        // Keeps the current filter text and replaces only the date-range text.
        searchActive = true;
        searchText = text;

        loanList.loadLoans(1, filterText, searchText);
    }
}
