/*
 * Searchable dialog listing a zenmetec's poolships page by page through a cursor. Every load goes
 * through loadShips, which sends the current query and cursor to the server. A null cursor means a
 * first page and clears the list, while the adapter's load-more listener passes the next cursor to
 * append. handleResponse stores that next cursor, drops inactive entries and adds the rest to the
 * adapter.
 */
package app.zenmetec.dialogs;

import app.res.ResourceIds2;

import api2.ApiClient;
import api2.ZenmetecApi;

import app.util.AppUtils;

import app.adapters.PaginatedAdapter;

import android.content.Context;
import android.os.Bundle;

import ui.zenmetec.ShipSelectAdapter;

import logging.Logger2;

import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;
import java.util.Map;

import app.dialog.SearchDialog;

/**
 * Searchable, cursor-paged list of the zenmetec's poolships. Only active poolships are shown.
 */
public class ZenmetecShipListDialog extends SearchDialog {

    private Zenmetec zenmetec;
    private ShipSelectAdapter shipAdapter;
    /**
     * When it is "share", the title uses a fixed string. Any other non-null text becomes the title
     * itself, and null keeps the default title.
     */
    private String message;

    public ZenmetecShipListDialog(Context context, Zenmetec zenmetec) {
        this(context, zenmetec, null);
    }

    private void setupListeners() {
        if (message != null) {
            if (message.equals("share")) {
                setTitleText(getContext().getString(ResourceIds2.shareDialogTitle));
            } else {
                setTitleText(message);
            }
        }

        // Both a new search and clearing the query restart from the first page.
        setSearchListener(new SearchListener() {
            @Override
            public void onSearch() {
                loadShips(null);
            }

            @Override
            public void onClear() {
                loadShips(null);
            }
        });
    }

    private void handleResponse(Map response) {
        try {
            ArrayList<ZenmetecShip> ships = (ArrayList<ZenmetecShip>) response.get("poolships");

            // A missing next_page_cursor turns off further loading, so paging ends at the last
            // page.
            shipAdapter.setLoadMoreEnabled(response.get("next_page_cursor") != null);
            shipAdapter.setCursor((String) response.get("next_page_cursor"));

            if (ships != null) {
                if (ships.size() > 0) {
                    // Only display active ships
                    for (int i = 0; i < ships.size(); i++) {
                        // Stepping i back after a removal re-checks the same index. For example,
                        // [A active, B inactive, C inactive] removes B at index 1, then C moves to
                        // index 1 and is checked and removed, leaving [A].
                        if (!ships.get(i).isActive()) {
                            ships.remove(i);
                            i--;
                        }
                    }
                }
            }
            shipAdapter.addItems(ships);
        } catch (Exception e) {
            // A response with unexpected types, such as a failed cast, is only logged, and nothing
            // from this page is added.
            Logger2.tag("_zenmetec").error(e.toString());
        }
    }

    /**
     * Returns null when the list is empty. Otherwise it returns the item at the adapter's selected
     * position.
     */
    public ZenmetecShip getSelectedShip() {
        if (shipAdapter.getItemCount() > 0) {
            return (ZenmetecShip) shipAdapter.getItem(shipAdapter.getSelectedPosition());
        }
        return null;
    }

    public void loadShips(String cursor) {
        showProgress();
        // shouldShowClearButton always returns true here, so the query is always sent.
        String s = shouldShowClearButton() ? getQuery() : null;
        ZenmetecApi.getPoolshipsPage(zenmetec.getId(), s, cursor, new ApiClient.BaseCallback() {
            @Override
            public void onSuccess(Object data) {
                Map response = (Map) data;
                processResponse(response);
            }

            private void processResponse(Map response) {
                hideProgress();
                if (cursor == null) {
                    shipAdapter.clearItems();
                }
                handleResponse(response);
            }

            @Override
            public void onFailure(Throwable t, int statusCode) {
                super.onFailure(t, statusCode);
                AppUtils.showHttpErrorToast(getContext(), t, statusCode);
                hideProgress();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupListeners();
        loadShips(null);
    }

    @Override
    protected boolean shouldShowClearButton() {
        return true;
    }

    public ZenmetecShipListDialog(Context context, Zenmetec zenmetec, String message) {
        super(context);
        this.message = message;
        this.zenmetec = zenmetec;

        // The adapter is built in the constructor rather than in onCreate, so it exists before the
        // first loadShips call.
        shipAdapter = new ShipSelectAdapter(getContext(), new ArrayList<>());
        shipAdapter.setPagingMode(PaginatedAdapter.PagingMode.CURSOR);
        shipAdapter.setLoadMoreListener(cursor -> loadShips((String) cursor));
        setAdapter(shipAdapter);
    }

}
