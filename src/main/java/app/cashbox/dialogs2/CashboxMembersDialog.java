/*
 * Shows a searchable, page-by-page list of one cashbox's members so the user can pick one. Loading
 * always goes through loadPage: onCreate requests page 1, and the adapter's load-more listener
 * requests each later page. Each successful response hides the progress indicator, turns load-more
 * on or off from the server's "has_pagination_next" flag and appends that page's members to the
 * shared adapter. getSelectedMember then reads the adapter's current selection.
 */
package app.cashbox.dialogs2;

import api2.ApiClient;
import api2.CashboxApi;

import app.adapters.PaginatedAdapter;
import app.dialog.SearchDialog;
import app.norderia.MemberSelectAdapter;
import logging.Logger2;
import app.res.ResourceIds2;
import app.util.AppUtils;

import android.content.Context;
import android.os.Bundle;

import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.Member;

import java.util.ArrayList;
import java.util.Map;

public class CashboxMembersDialog extends SearchDialog {

    /**
     * The only adapter this dialog creates; it is handed to the base class, so getAdapter() later
     * returns this same instance.
     */
    private MemberSelectAdapter membersAdapter;
    private Cashbox cashbox;

    public CashboxMembersDialog(Context context, Cashbox cashbox) {
        super(context);
        this.cashbox = cashbox;

        ((MemberSelectAdapter) (membersAdapter = new MemberSelectAdapter(context, new ArrayList())))
                .setPagingMode(PaginatedAdapter.PagingMode.PAGE_NUMBER);

        // The page number from the adapter is cast to int and sent through loadPage, so later
        // pages take the same request and response path as the first.
        membersAdapter.setLoadMoreListener(pageNum -> loadPage((int) pageNum));

        setAdapter(membersAdapter);
    }

    /**
     * Any exception while reading the map is only logged. A missing "has_pagination_next" key
     * unboxes null and throws before any member is added. A missing "memberships" list throws
     * inside addMembers after load-more was already set.
     */
    private void handleResponse(Map map) {
        try {
            final ArrayList memberIds = (ArrayList) map.get("memberships");
            boolean hasNext = (boolean) map.get("has_pagination_next");
            membersAdapter.setLoadMoreEnabled(hasNext);

            addMembers(memberIds);

        } catch (Exception e) {
            Logger2.withTag("_cashbox").log(e.toString());
        }
    }

    private void addMembers(ArrayList memberIds) {
        for (int index = 0; index < memberIds.size(); index++) {
            membersAdapter.addItem((Member) memberIds.get(index));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText(getContext().getString(ResourceIds2.membersTitle));
        // Pages are numbered from 1, matching PageNumberDialog.getSelectedPage.
        loadPage(1);
    }

    @Override
    protected boolean shouldShowClearButton() {
        return false;
    }

    /**
     * Returns null when the list is empty, else the member at the adapter's selected position.
     */
    public Member getSelectedMember() {
        if (getAdapter().getItemCount() == 0) {
            return null;
        }

        int selectedPosition = ((MemberSelectAdapter) getAdapter()).getSelectedPosition();
        return (Member) ((MemberSelectAdapter) getAdapter()).getItem(selectedPosition);
    }

    /**
     * Shows progress first, and both callback paths hide it again, so the indicator cannot stay up
     * after a reply.
     */
    public void loadPage(int page) {
        showProgress();

        CashboxApi.getMembersAndShareGroups(
                cashbox.getId(), null, page,
                new ApiClient.BaseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        onResponse((Map) data);
                    }

                    @Override
                    public void onFailure(Throwable exception, int statusCode) {
                        super.onFailure(exception, statusCode);
                        AppUtils.showErrorDialog(
                                getContext(),
                                exception,
                                statusCode
                        );

                        hideProgress();
                    }

                    public void onResponse(Map map) {
                        hideProgress();
                        handleResponse(map);
                    }
                }
        );
    }
}
