/*
 * Shows a list of rows, each a String array whose element 0 fills the title text and element 1 the
 * value text of item_aptbox_row. setRows replaces the whole list and redraws every row. A
 * listener, if one is given, hears which position was tapped.
 */
package detailpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows of two texts (what, how much), for the cost and transaction tabs of a building
 * fund. A tap on a row reports its position.
 */
public class AptboxRowAdapter extends RecyclerView.Adapter<AptboxRowAdapter.RowHolder> {

    public interface OnRowClickListener {
        void onRowClick(int position);
    }

    private final List<String[]> rows = new ArrayList<>();
    private final OnRowClickListener listener;

    public AptboxRowAdapter(OnRowClickListener listener) {
        this.listener = listener;
    }

    public void setRows(List<String[]> rows) {
        this.rows.clear();
        // Rows are copied into the adapter's own list, so later changes to the caller's list do
        // not show until setRows runs again; each array needs at least two elements for
        // onBindViewHolder.
        this.rows.addAll(rows);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aptbox_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.title.setText(rows.get(position)[0]);
        holder.value.setText(rows.get(position)[1]);
        // The position is read from the holder when the tap happens, not captured at bind time, so
        // it follows the row after later changes; with a null listener a tap does nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null)
                listener.onRowClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView value;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_row_title);
            value = itemView.findViewById(R.id.tv_row_value);
        }
    }
}
