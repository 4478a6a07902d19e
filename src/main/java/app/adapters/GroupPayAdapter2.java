/*
 * Builds one card that holds a search field, a select-all checkbox and a nested GroupPayAdapter
 * listing the members of a Box, which is either a Cashbox or a Zenmetec. Checking the box sets
 * every membership's selected flag, notifies the nested list row by row and asks the activity to
 * refresh its selection. Changes inside the nested list come back through GroupPayListener and
 * recompute the checkbox from the activity's selected count. Typed text is kept in searchValue so
 * a rebind restores it. The search action hides the keyboard and passes the text to
 * OnSearchListener.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.GeneralGroupPayActivity;
import ir.brireto.cashbox.customViews.CustomLayoutManager;
import ir.brireto.cashbox.models.Box;
import ir.brireto.cashbox.models.SearchValue;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.cashbox.GroupPayMembership;
import ir.brireto.cashbox.models.zenmetec.GroupPayMoneypoolship;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.ArrayList;

import app.databinding.CardListBinding;
import app.util.KeyboardUtils;

public class GroupPayAdapter2 extends PaginatedAdapter {
    private GeneralGroupPayActivity activity;
    private Box box;
    private GroupPayAdapter2.OnSearchListener listener;
    /**
     * Shared by the holder's text watcher and bind. It is null until the user first types, and
     * after that it is replaced on every edit.
     */
    private SearchValue searchValue;

    public GroupPayAdapter2(GeneralGroupPayActivity activity, Box box) {
        super(activity);
        this.activity = activity;
        this.box = box;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder parent, int position) {
        bindHolder((GroupPayViewHolder) parent, position);
    }

    public void bindHolder(GroupPayViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public GroupPayAdapter2.GroupPayViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new GroupPayAdapter2.GroupPayViewHolder(CardListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        // The whole screen is a single row, so if load-more is enabled, PaginatedAdapter treats
        // position 0 as the last item.
        return 1;
    }

    public void setSearchListener(GroupPayAdapter2.OnSearchListener listener) {
        this.listener = listener;
    }

    class GroupPayViewHolder extends RecyclerView.ViewHolder {
        CardListBinding binding;
        /**
         * Created once per holder in setupViews. With a single row this is the one member list the
         * screen shows.
         */
        GroupPayAdapter memberAdapter;

        GroupPayViewHolder(CardListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupViews();
        }

        private void bind() {
            // Writing the text back fires afterTextChanged, which replaces searchValue with a new
            // object holding the same text.
            if (searchValue != null) {
                binding.inputField.setText(searchValue.getSearchText());
            }
            // Only a null or empty list on a Cashbox or Zenmetec swaps the list for firstLabel.
            // Other box types and non-empty lists leave visibility as it was.
            if (box instanceof Cashbox) {
                ArrayList<GroupPayMembership> groupPayCashboxShips = ((Cashbox) box).getGroupPayMemberships();
                if (groupPayCashboxShips == null || groupPayCashboxShips.size() == 0) {
                    binding.itemList.setVisibility(View.GONE);
                    binding.firstLabel.setVisibility(View.VISIBLE);
                }
            } else if (box instanceof Zenmetec) {
                ArrayList<GroupPayMoneypoolship> groupPayZenmetecShips = ((Zenmetec) box).getGroupPayZenmetecShips();
                if (groupPayZenmetecShips == null || groupPayZenmetecShips.size() == 0) {
                    binding.itemList.setVisibility(View.GONE);
                    binding.firstLabel.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Casts box to Cashbox, so it is only reached from the checkbox listener after an
         * instanceof check. Each row is notified on its own, then the activity recounts, then the
         * checkbox is forced to match.
         */
        private void deselectAllMemberships() {
            for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
                ((Cashbox) box).getGroupPayMemberships().get(i).setSelected(false);
                memberAdapter.notifyItemChanged(i);
            }
            activity.refreshCashboxSelection();
            markUnchecked();
        }

        /**
         * The Zenmetec counterpart of deselectAllMemberships, with the same order: clear the
         * flags, notify each row, refresh the activity, uncheck.
         */
        private void deselectAllZenmetec() {
            for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
                ((Zenmetec) box).getGroupPayZenmetecShips().get(i).setSelected(false);
                memberAdapter.notifyItemChanged(i);
            }
            activity.refreshZenmetecSelection();
            markUnchecked();
        }

        private void markChecked() {
            binding.checkBox.setChecked(true);
        }

        private void markUnchecked() {
            binding.checkBox.setChecked(false);
        }

        /**
         * Marks every membership selected. For example, with 3 memberships this sends 3
         * notifyItemChanged calls before refreshCashboxSelection and markChecked.
         */
        private void selectAllMemberships() {
            for (int i = 0; i < ((Cashbox) box).getGroupPayMemberships().size(); i++) {
                ((Cashbox) box).getGroupPayMemberships().get(i).setSelected(true);
                memberAdapter.notifyItemChanged(i);
            }
            activity.refreshCashboxSelection();
            markChecked();
        }

        /**
         * Zenmetec counterpart of selectAllMemberships. It also assumes box is a Zenmetec.
         */
        private void selectAllZenmetec() {
            for (int i = 0; i < ((Zenmetec) box).getGroupPayZenmetecShips().size(); i++) {
                ((Zenmetec) box).getGroupPayZenmetecShips().get(i).setSelected(true);
                memberAdapter.notifyItemChanged(i);
            }
            activity.refreshZenmetecSelection();
            markChecked();
        }

        private void setupViews() {
            memberAdapter = new GroupPayAdapter(activity, box);
            memberAdapter.setListener(new GroupPayAdapter.GroupPayListener() {
                @Override
                public void onZenmetecChanged() {
                    refreshZenmetecCheck();
                }

                @Override
                public void onCashboxChanged() {
                    refreshMembershipCheck();
                }
            });
            final GroupPayViewHolder holder = this;
            CustomLayoutManager layoutManager = new CustomLayoutManager(activity);
            // Stop the entry animation of the member list after its first layout
            layoutManager.setLayoutListener(state -> holder.memberAdapter.setAnimateEnabled(false));
            // The member list's own size does not depend on its contents, so item changes skip a
            // full relayout of the RecyclerView.
            binding.itemList.setHasFixedSize(true);
            binding.itemList.setLayoutManager(layoutManager);
            binding.itemList.setAdapter(memberAdapter);
            binding.inputField.setOnEditorActionListener((textView, actionId, keyEvent) -> {
                // Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    holder.submitSearch();
                    return true;
                }
                return false;
            });
            binding.inputField.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // A fresh SearchValue holding only the text is built on every keystroke.
                    searchValue = new SearchValue();
                    searchValue.setSearchText(editable.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            // Toggling first means the checkbox listener reads the new checked state. Tapping the
            // surrounding row therefore behaves exactly like tapping the checkbox.
            binding.secondLayout.setOnClickListener(view -> {
                holder.binding.checkBox.toggle();
                holder.binding.checkBox.callOnClick();
            });
            // isChecked already reflects the state after the click. For a box that is neither
            // type, the checkbox flips but no selection changes.
            binding.checkBox.setOnClickListener(view -> {
                if (box instanceof Cashbox) {
                    if (holder.binding.checkBox.isChecked()) {
                        holder.selectAllMemberships();
                    } else {
                        holder.deselectAllMemberships();
                    }
                } else if (box instanceof Zenmetec) {
                    if (holder.binding.checkBox.isChecked()) {
                        holder.selectAllZenmetec();
                    } else {
                        holder.deselectAllZenmetec();
                    }
                }
            });
        }

        private void submitSearch() {
            // Focus is cleared before the keyboard is hidden. Without a listener the search ends
            // there and the text is not passed on.
            binding.inputField.clearFocus();
            KeyboardUtils.hideKeyboard(binding.inputField);
            if (listener != null) {
                listener.onSearch(binding.inputField.getText().toString());
            }
        }

        public void refreshMembershipCheck() {
            // Checked only when every membership is selected. For example, 3 of 3 gives checked
            // and 2 of 3 gives unchecked. An empty list with 0 selected also counts as checked.
            if (activity.countSelectedMemberships() == ((Cashbox) box).getGroupPayMemberships().size()) {
                markChecked();
            } else {
                markUnchecked();
            }
        }

        public void refreshZenmetecCheck() {
            // Same rule for Zenmetec ships: the selected count from the activity must equal the
            // list size.
            if (activity.countSelectedZenmetecShips() == ((Zenmetec) box).getGroupPayZenmetecShips().size()) {
                markChecked();
            } else {
                markUnchecked();
            }
        }
    }

    /**
     * Receives the field's text when the keyboard's search action is pressed.
     */
    public interface OnSearchListener {
        void onSearch(String query);
    }
}
