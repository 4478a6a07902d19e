/*
 * Fetches the host ship's transactions into a RecyclerView adapter and shows an empty-text view
 * when a load returns nothing or fails. onCreateView must set activity, zenmetec, zenmetecShip and
 * adapter before setupViews, because setupViews already starts a load. Every loadItems clears the
 * adapter, takes a new id from requestSeq and shows the spinner. Each callback compares its
 * captured id with requestSeq, so only the newest request touches the views. refreshRequested
 * marks a pull-to-refresh, and only its failure shows an error toast.
 */
package app.zenmetec;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.StringIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.zenmetec.ui.ZenmetecTransactionsAdapter;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecMemberDetailActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.customViews.SearchAndFilterView;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;

import java.util.ArrayList;

import verification.BaseVerificationFragment;

/**
 * Member transaction list, loaded through ZenmetecApi with the current filter text and date-range
 * text.
 */
public class ShipListFragment extends BaseVerificationFragment implements SearchAndFilterView.SearchListener {
    //財務池
    private Zenmetec zenmetec;
    //財務池的member
    private ZenmetecShip zenmetecShip;

    /**
     * Created in onCreateView; loadItems clears it and a successful response refills it, so it
     * holds only the newest result.
     */
    private ZenmetecTransactionsAdapter adapter;
    //旗標
    private boolean refreshRequested = false;
    /**
     * Set while a request is pending; the callbacks of the latest request clear it.
     */
    private boolean loading = false;
    // Id of the latest request; callbacks of older requests are ignored.
    private int requestSeq = 0;
    private boolean filterActive = false;
    private boolean searchActive = false;
    //查詢字串
    private String filterText = "";
    private String searchText = "";
    private ZenmetecMemberDetailActivity activity;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private SearchAndFilterView searchView;
    private SwipeRefreshLayout refreshLayout;

    private void setupRecyclerView() {
        // Hidden here because this runs on every successful load; onItemsLoaded shows it again
        // only when the result is empty.
        this.emptyView.setVisibility(View.INVISIBLE);


        // A new layout manager is made on each call, and its layout callback turns adapter
        // animation off.
        CustomLayoutManager layoutManager = new CustomLayoutManager(getContext());
        layoutManager.setLayoutCallback(callback -> adapter.setAnimateEnabled(false));

        // setting a fixed-size view means the layout of the RecyclerView won't be recalculated when an item is changed
        this.recyclerView.setHasFixedSize(true);

        //set the layout manager
        this.recyclerView.setLayoutManager(layoutManager);
        //set the adapter
        this.recyclerView.setAdapter(this.adapter);
    }

    private void stopRefreshing() {
        this.refreshLayout.setRefreshing(false);
    }

    private void setupViews(View view) {

        // These lookups must come before loadItems below, which reaches emptyView and
        // refreshLayout through showLoading.
        recyclerView = view.findViewById(ResourceIds.recyclerView);              //RecyclerView
        refreshLayout = view.findViewById(ResourceIds.refreshLayout);            //重新整理
        emptyView = view.findViewById(ResourceIds.emptyText);                    //空的檢視

        //Search&Filter設定
        searchView = view.findViewById(ResourceIds.searchAndFilterView);
        searchView.init(this.activity);
        this.searchView.setOnItemClickListener(this);
        //透過下拉更新資料
        this.refreshLayout.setOnRefreshListener(() -> {

            // Marks this load as user-started so that a failure shows a toast; success or a
            // handled failure clears the flag.
            this.refreshRequested = true;
            this.loadItems(this.filterText, this.searchText);
        });

        this.loadItems(this.filterText, this.searchText);
        this.emptyView.setText(this.activity.getString(StringIds.emptyListMessage));
    }

    private void onItemsLoaded(ArrayList items) {

        //加入引數Items
        this.adapter.addItems(items);
        //設定RecyclerView
        this.setupRecyclerView();

        // setupRecyclerView just hid the empty view, so a non-empty result leaves it hidden; e.g.
        // 0 items shows it and reports 0 to the second tab.
        if (items.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);//空的檢視啟動
        }

        this.activity.setSecondTabCount(this.adapter.getItemCount());

    }

    //加載Items
    private void loadItems(String filterText, String searchText) {
        //清除items
        this.adapter.clearItems();
        //如果正在載入, 舊請求的結果將被忽略
        final int requestId = ++this.requestSeq;

        // The fields take the arguments only while their flag is set, but the request itself
        // always sends the arguments.
        if (this.filterActive) {
            this.filterText = filterText;
        }

        if (this.searchActive) {
            this.searchText = searchText;
        }

        this.showLoading();//顯示進度
        // Stays true until the newest request's callback clears it; stale callbacks return early
        // and leave it alone.
        this.loading = true;

        // Sends the arguments, not the fields, and requestId is final so both callbacks can
        // capture it. E.g. the call from setupViews gets id 1 and the one from onCreateView gets
        // 2, so the answer to request 1 is dropped.
        ZenmetecApi.getTransactions(this.zenmetecShip.getId(), filterText, searchText, new ApiClient.BaseCallback<ArrayList>() {
            @Override
            public void onSuccess(ArrayList value) {
                handleItems(value);
            }

            @Override
            public void onFailure(Throwable error, int statusCode) {
                // super runs before the stale check, so it runs even for superseded requests.
                super.onFailure(error, statusCode);
                if (requestId != ShipListFragment.this.requestSeq) {
                    return;
                }
                //取消刷新
                ShipListFragment.this.stopRefreshing();
                // Only a pull-to-refresh failure shows a toast; failures of other loads only show
                // the empty view.
                if (ShipListFragment.this.refreshRequested) {
                    ShipListFragment.this.refreshRequested = false;
                    AppUtils.showHttpErrorToast(ShipListFragment.this.activity, error, statusCode);
                }
                //顯示空的View
                ShipListFragment.this.emptyView.setVisibility(View.VISIBLE);
                //完成背景下載
                ShipListFragment.this.loading = false;
            }

            //在成功連接後停止刷新，通知新增項目，完成下載
            public void handleItems(ArrayList items) {
                if (requestId != ShipListFragment.this.requestSeq) {
                    return;
                }
                // Cleared on success, so a later failure of a load that was not a refresh shows no
                // toast.
                ShipListFragment.this.refreshRequested = false;
                ShipListFragment.this.stopRefreshing();
                ShipListFragment.this.onItemsLoaded(items);
                ShipListFragment.this.loading = false;
            }
        });
    }

    private void showLoading() {
        this.emptyView.setVisibility(View.GONE);
        this.refreshLayout.setRefreshing(true);
    }

    /**
     * 取得adapter的item數量
     */
    public int getItemCount() {
        return this.adapter.getItemCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // These three request codes always reload. Any other code reloads only when its Intent
        // carries has_record set to true, so a null Intent never reloads.
        if(requestCode == 10031 || requestCode == 10030 || requestCode == 10029) {
            this.loadItems(this.filterText, this.searchText);
        }else if(data != null && data.getBooleanExtra("has_record", false)) {
            this.loadItems(this.filterText, this.searchText);
        }
    }

    @Override
    public void onSearch(boolean naked, String text, int id) {

        // naked true replaces only the filter text and keeps the date range; false clears both
        // texts and both flags, ignoring text.
        if(naked) {

            this.filterActive = true;
            this.filterText = text;

            this.loadItems(this.filterText, this.searchText);
        }else {

            this.filterActive = false;
            this.searchActive = false;

            this.filterText = "";
            this.searchText = "";

            this.loadItems(this.filterText, this.searchText);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(LayoutIds.fragmentShipList, container, false); //加載Layout
        // The cast throws if the host is not a ZenmetecMemberDetailActivity.
        this.activity = (ZenmetecMemberDetailActivity) this.getActivity(); //取得Activity(getActivity())
        this.zenmetec = this.activity.zenmetec;
        this.zenmetecShip = this.activity.zenmetecShip;
        // Needs activity and zenmetec, which are read above; setupViews below calls loadItems,
        // which uses this adapter.
        this.adapter = new ZenmetecTransactionsAdapter(this.activity, this.zenmetec, new ArrayList());

        //全部view
        this.setupViews(view);

        // This call starts a new request; the result of the one started in setupViews is
        // ignored.
        this.loadItems(this.filterText, this.searchText);

        // Runs once now so the list is attached before any response arrives; each successful load
        // calls it again.
        this.setupRecyclerView();

        // The search view is shown only when the zenmetec allows viewing finances.
        if(zenmetec.canViewFinance()) {
            this.searchView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onDateRangeSelected(String text, int id) {

        // Keeps the filter text and replaces only the date range before reloading.
        this.searchActive = true;
        this.searchText = text;

        this.loadItems(this.filterText, this.searchText);
    }
}
