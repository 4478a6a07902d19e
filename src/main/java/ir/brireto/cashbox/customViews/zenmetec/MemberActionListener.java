/*
 * Routes ZenmetecMembersAdapter callbacks into a ZenmetecMemberListView, reading and writing its
 * package-level zenmetec, searchText and adapter fields directly. Adding a member passes three
 * gates in order: a due-date notice, an active-member limit of 100, and a permission that lifts
 * that limit. Each search callback updates the view's search text and the adapter's search state
 * before any reload.
 */
package ir.brireto.cashbox.customViews.zenmetec;

import res.Colors;
import res.Strings;

import app.zenmetec.ui.ZenmetecMembersAdapter;

import analytics.Analytics;

import app.dialog.SupportDialog;
import app.dialog.MessageDialog2;

class MemberActionListener implements ZenmetecMembersAdapter.Listener {
    final ZenmetecMemberListView listView;

    MemberActionListener(ZenmetecMemberListView listView) {
        this.listView = listView;
    }

    @Override
    public void onAddClick() {
        // The due-date check comes first, so on the due date adding is blocked whatever the member
        // count.
        if (listView.zenmetec.IsDueDateToday()) {
            final MessageDialog2 md = new MessageDialog2(listView.getContext());
            md.show();
            md.setMessageText(listView.getContext().getString(Strings.mp_error_due_date_attention));
            md.setActionText(listView.getContext().getString(Strings.action_dismiss));
            md.setActionColor(Colors.accent);
            md.hideThirdLabel();
            md.setActionClickListener(new ClickDismisser(this, md));
            return;
        }

        // With 99 active members the add flow starts here; at 100 or more it depends on
        // isCanAddMoreThan100Poolship.
        if (listView.zenmetec.getActiveMembersCount() < 100) {
            Analytics.getInstance().trackEvent("add_mem_mp", "zenmetec");
            listView.onAddMemberClick();
            return;
        }

        if (listView.zenmetec.isCanAddMoreThan100Poolship()) {
            Analytics.getInstance().trackEvent("add_mem_mp", "zenmetec");
            listView.onAddMemberClick();
        } else {
            // Without that permission no add flow starts; the alert's action opens the support
            // dialog and closes the alert.
            final MessageDialog2 alertMessageDialog = new MessageDialog2(listView.getContext());
            alertMessageDialog.show();
            alertMessageDialog.setMessageText(listView.getContext().getString(Strings.msg_add_zenmetec_member_limit_alert))
                    .setActionText(listView.getContext().getString(Strings.label_call_to_support))
                    .setTitleText(listView.getContext().getString(Strings.title_warning))
                    .setActionClickListener(view -> {
                        SupportDialog.showDefault(listView.getContext());
                        alertMessageDialog.dismiss();
                    });
        }
    }

    @Override
    public void onSearchOpened(int previousColor) {
        // Opening search clears the text without reloading, so the current list stays until
        // onSearch runs.
        listView.searchText = null;
        listView.adapter.searching = true;
        listView.adapter.setSearchText(null);
        listView.adapter.notifyItemChanged(previousColor);

    }

    @Override
    public void onDataChanged() {
        listView.loadMembers(null);
    }

    @Override
    public void onSearch(String searchText, int previousColor) {
        listView.searchText = searchText;
        listView.adapter.searching = true;
        listView.adapter.setSearchText(searchText);
        listView.adapter.notifyItemChanged(previousColor);
        // A null cursor makes loadMembers start a new generation, so pages still arriving for the
        // previous text are ignored.
        listView.loadMembers(null);
    }

    @Override
    public void onSearchClosed(int previousColor) {
        // The boolean returned by handleBack is dropped here.
        listView.handleBack(previousColor);
    }
}
