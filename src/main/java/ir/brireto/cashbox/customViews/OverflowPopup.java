/*
 * Shows labelled choices in a focusable popup window dropped below an anchor view and reports the
 * chosen id to the caller's listener. The constructor first inflates the popup content, then
 * builds an adapter over a copy of the given items, wires a vertical RecyclerView with dividers,
 * and measures the content once so showAsDropDown can offset by its measured width. The caller's
 * listener is wrapped so that each selection is reported first and the popup is then dismissed.
 * Rows come from the item models while the adapter's menu field is null.
 */
package ir.brireto.cashbox.customViews;

import app.res.LayoutIds;
import app.res.ResourceIds;

import app.util.ViewDimens;

import app.adapters.ObjectListAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

public class OverflowPopup {
    private Context context;
    private PopupWindow popupWindow;
    /**
     * Inflated once in init and reused to find the list, to measure the popup and to compute the
     * drop-down offset.
     */
    private View contentView;

    public static class MenuItemModel {
        private int id;
        private String label;

        public MenuItemModel(int id, String label) {
            this.id = id;
            this.label = label;
        }

        public int getId() { return id; }
        public String getLabel() { return label; }
    }

    /**
     * init must run before populate, because populate reads context and contentView, which init
     * sets.
     */
    public OverflowPopup(Context appContext, Collection<MenuItemModel> items, OverflowAdapter.OnItemSelectedListener listener) {
        init(appContext);
        populate(items, listener);
    }

    private void init(Context appContext) {
        this.context = appContext;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No parent is passed, so the root's layout params are not applied; the PopupWindow below
        // sizes the view with WRAP_CONTENT instead.
        contentView = inflater.inflate(LayoutIds.overflow_popup, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable popup takes input focus, so the back key and touches outside it close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // setElevation takes pixels, so 8dp is converted first.
        popupWindow.setElevation(ViewDimens.dpToPx(8));
    }

    private void setupRecycler(OverflowAdapter adapter) {
        RecyclerView rcvItems = contentView.findViewById(ResourceIds.overflow_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rcvItems.setItemAnimator(new DefaultItemAnimator());
        rcvItems.setLayoutManager(linearLayoutManager);
        rcvItems.setAdapter(adapter);
        rcvItems.setNestedScrollingEnabled(false);
        // The divider orientation is read from the layout manager, so it stays vertical to match
        // the list.
        rcvItems.addItemDecoration(new DividerItemDecoration(rcvItems.getContext(), linearLayoutManager.getOrientation()));
    }

    /**
     * Wraps the listener, builds the adapter and list, then measures the content so its size is
     * known before the popup is first shown.
     */
    private void populate(Collection<MenuItemModel> menuItemModels, OverflowAdapter.OnItemSelectedListener listener) {
        // Selecting an item also closes the popup.
        OverflowAdapter.OnItemSelectedListener wrappedListener = itemId -> {
            listener.onItemSelected(itemId);
            dismiss();
        };

        // The items are copied into a new ArrayList because the adapter takes an ArrayList; the
        // caller's collection is not handed to the adapter.
        OverflowAdapter adapter = new OverflowAdapter(context, new ArrayList(menuItemModels), wrappedListener);
        setupRecycler(adapter);

        // Measuring with UNSPECIFIED in both directions gives the content its natural size;
        // showAsDropDown needs getMeasuredWidth before the popup has ever been laid out.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void showAsDropDown(View anchor) {
        // With right gravity the x offset moves the popup left by its width plus 20dp, and it is
        // raised by 10dp; for example, a 200px-wide content at a density of 2 gives an x offset of
        // -(200 + 40) = -240 and a y offset of -20.
        popupWindow.showAsDropDown(anchor, -(contentView.getMeasuredWidth() + ViewDimens.dpToPx(20)), ViewDimens.dpToPx(-10), Gravity.RIGHT);
    }

    /**
     * Binds each row to a MenuItemModel from the base adapter's data when menu is null, or to a
     * MenuItem when it is not, and forwards clicks as item ids.
     */
    public static class OverflowAdapter extends ObjectListAdapter {
        public interface OnItemSelectedListener {
            void onItemSelected(int itemId);
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(ResourceIds.overflow_item_title);
            }
        }

        private OverflowAdapter.OnItemSelectedListener listener;
        private Menu menu;

        public OverflowAdapter(Context context, ArrayList dataSource, OverflowAdapter.OnItemSelectedListener listener) {
            super(context, dataSource);
            this.listener = listener;
            this.menu = null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
            bindRow((ItemViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // While menu is null the count comes from the data list passed to the constructor.
            if (menu == null) return super.getItemCount();
            return menu.size();
        }

        /**
         * The click listener is set again on every bind because holders are recycled; each lambda
         * captures the item bound at this position, so a reused row reports its new item's id.
         */
        public void bindRow(final ItemViewHolder holder, final int position) {
            if (menu == null) {
                final MenuItemModel menuItem = (MenuItemModel) getItem(position);
                holder.titleView.setText(menuItem.getLabel());
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemSelected(menuItem.getId());
                });
            } else {
                final MenuItem menuItem = menu.getItem(position);
                holder.titleView.setText(menuItem.getTitle().toString());
                holder.itemView.setOnClickListener(v -> {
                    listener.onItemSelected(menuItem.getItemId());
                });
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only so the row's layout params are resolved; attachToRoot is
            // false because the RecyclerView adds the view itself.
            View item = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.overflow_popup_item, parent, false);
            return new OverflowAdapter.ItemViewHolder(item);
        }
    }
}
