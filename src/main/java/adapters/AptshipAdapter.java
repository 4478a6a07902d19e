package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaginatedAdapter;
import app.util.NumberFormatUtils;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;

import java.util.ArrayList;

import xi.AppSession;

import zj.Aptbox;
import zj.Aptship;

/**
 * The units of a building fund, as the aptbox in the session holds them (the list view fills that
 * list page by page). A tap opens the unit.
 */
public class AptshipAdapter extends PaginatedAdapter {

    private final Activity activity;
    private final int aptboxId;
    private final ArrayList<Aptship> aptships;
    /** Further pages load only once the list has been scrolled. */
    private boolean autoLoadEnabled;

    public AptshipAdapter(Activity activity, int aptboxId) {
        super(activity);
        this.activity = activity;
        this.aptboxId = aptboxId;
        Aptbox aptbox = AppSession.getInstance().getAptbox(aptboxId);
        this.aptships = aptbox.getAptships();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aptbox_row, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (autoLoadEnabled)
            super.onBindViewHolder(holder, position);
        else
            bindItem(holder, position);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Aptship aptship = aptships.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(aptship.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value))
                .setText(NumberFormatUtils.formatWithCommas(aptship.getRemainingAmount()));
        holder.itemView.setOnClickListener(v -> AptboxNavigator.openAptshipDetail(activity, aptboxId, aptship));
    }

    @Override
    public int getItemCount() {
        return aptships.size();
    }

    /** The unit was added to the aptbox's list; shows it. */
    public void addAptship(Aptship aptship) {
        notifyItemInserted(aptships.indexOf(aptship));
    }

    /** The list starts over from its first page. */
    public void reset() {
        resetPageNumber();
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public void setAutoLoadEnabled(boolean autoLoadEnabled) {
        this.autoLoadEnabled = autoLoadEnabled;
    }
}
