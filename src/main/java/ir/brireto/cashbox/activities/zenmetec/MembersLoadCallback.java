/*
 * Delivers a members list reply for the sort captured when the request was made. The card changes
 * only if that sort still equals sortKey, but the endpoint settles either way.
 */
package ir.brireto.cashbox.activities.zenmetec;

import api2.ApiClient;

import ir.brireto.cashbox.models.zenmetec.dashboard.AdminMembersList;

class MembersLoadCallback extends ApiClient.BaseCallback {
    /**
     * The value of sortKey when loadMembers sent the request.
     */
    final String sort;
    final AdminDashboardActivity outer;

    MembersLoadCallback(AdminDashboardActivity activity, String sort) {
        this.sort = sort;
        outer = activity;
    }

    @Override
    public void onSuccess(Object response) {
        onMembersLoaded((AdminMembersList) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        super.onFailure(t, code);
        // Only a reply for the current sort touches the card.
        if (sort.equals(outer.sortKey)) {
            outer.runKeepingScroll(() -> {
                // A failure clears the list so renderMembers hides it instead of showing rows from
                // an older request.
                outer.members = null;
                outer.renderMembers();
            });
        }
        // Failures are logged here rather than through onLoadError, so no card is hidden and no
        // toast is shown.
        outer.logLoadFailure("members", code);
        outer.onRequestDone("members");
    }

    public void onMembersLoaded(AdminMembersList result) {
        if (sort.equals(outer.sortKey)) {
            outer.runKeepingScroll(() -> {
                outer.members = result;
                outer.renderMembers();
            });
        }
        // The request is settled even when the reply is for a stale sort.
        outer.onRequestDone("members");
    }

}
