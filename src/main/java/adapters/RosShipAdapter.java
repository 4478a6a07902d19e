/*
 * Lists the options of a Roscabox below a fixed first row, so the option at adapter position p is
 * options.get(p - 1) and the count is one more than the loaded options. Pages arrive through
 * addItems after clear has emptied the list and reset the page number. setLoading turns the base
 * adapter's load-more off while a page is being fetched. Taps on either kind of row go to the
 * OnOptionClickListener; the first row's tap reports the box's current option.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaginatedAdapter;
import app.util.NumberFormatUtils;

import bk.Roscabox;
import bk.RoscaboxOption;

import ir.brireto.cashbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a rotating box, in order, with their amounts. The row "pay for another" on top
 * offers any option for paying; a tap on an option hands it to the listener.
 */
public class RosShipAdapter extends PaginatedAdapter {

    public interface OnOptionClickListener {
        void onOptionClick(RoscaboxOption option);
    }

    private static final int TYPE_PAY_FOR_ANOTHER = 0;
    private static final int TYPE_OPTION = 1;

    private final Roscabox roscabox;
    private final OnOptionClickListener listener;
    private final List<RoscaboxOption> options = new ArrayList<>();
    /**
     * Set when row 0 is bound and null until then, so the getter at the end returns null before
     * the first row has been shown.
     */
    private RelativeLayout payForAnotherView;

    public RosShipAdapter(Activity activity, Roscabox roscabox, OnOptionClickListener listener) {
        super(activity);
        this.roscabox = roscabox;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 gets the header type, which matches the one-row offset in bindItem and
        // getItemCount.
        return position == 0 ? TYPE_PAY_FOR_ANOTHER : TYPE_OPTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = viewType == TYPE_PAY_FOR_ANOTHER ? R.layout.item_roscabox_pay_for_another : R.layout.item_aptbox_row;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            payForAnotherView = (RelativeLayout) holder.itemView;
            // Read at bind time, so a later change of current option shows up only after row 0 is
            // bound again; a null current makes the tap do nothing.
            RoscaboxOption current = roscabox.getCurrentOption();
            payForAnotherView.setOnClickListener(v -> {
                if (current != null && listener != null)
                    listener.onOptionClick(current);
            });
            return;
        }
        RoscaboxOption option = options.get(position - 1);
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(option.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value)).setText(NumberFormatUtils.formatWithCommas(option.getAmount()));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onOptionClick(option);
        });
    }

    @Override
    public int getItemCount() {
        return 1 + options.size();
    }

    public void clear() {
        options.clear();
        // After the list is emptied, paging starts again from the first page.
        resetPageNumber();
        notifyDataSetChanged();
    }

    public void addItems(List<RoscaboxOption> items) {
        // The header shifts every option down by one: with 3 options loaded, adding 2 inserts
        // adapter positions 4 and 5.
        int start = options.size() + 1;
        options.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** While true, the adapter is waiting for a page. */
    public void setLoading(boolean loading) {
        setLoadMoreEnabled(!loading);
    }

    public RelativeLayout getPayForAnotherView() {
        return payForAnotherView;
    }
}
