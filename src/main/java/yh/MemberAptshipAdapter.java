/*
 * Lists the units of the aptbox that AppSession holds for the given id, each with its name and
 * phone number. Tapping a row opens that unit's info screen for the same aptbox. The list is read
 * from the session once, when the adapter is built, so that aptbox must be loaded in AppSession by
 * then.
 */
package yh;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PaginatedAdapter;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.aptbox.EditAptshipAptboxActivity;

import java.util.ArrayList;

import xi.AppSession;

import zj.Aptship;

/**
 * The units of a building fund, as the session's aptbox holds them, for editing; a tap opens the
 * unit's form.
 */
public class MemberAptshipAdapter extends PaginatedAdapter {

    private boolean loadingMore;

    private final EditAptshipAptboxActivity activity;
    private final int aptboxId;
    private final ArrayList<Aptship> aptships;

    public MemberAptshipAdapter(EditAptshipAptboxActivity activity, int aptboxId) {
        super(activity);
        this.activity = activity;
        this.aptboxId = aptboxId;
        // getItemCount reads this list's size, and nothing in this class tells the adapter when
        // the list changes.
        this.aptships = AppSession.getInstance().getAptbox(aptboxId).getAptships();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_aptbox_row, parent, false)) {
        };
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        Aptship aptship = aptships.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(aptship.getName());
        ((TextView) holder.itemView.findViewById(R.id.tv_row_value)).setText(aptship.getPhoneNumber());
        // The listener captures the aptship of this binding and is replaced on every bind, so a
        // recycled row opens the unit it now shows.
        holder.itemView.setOnClickListener(v -> AptboxNavigator.openUnitInfo(activity, aptboxId, aptship.getId()));
    }

    /** While true a page is on its way, so reaching the end asks for no other. */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // While a page loads, rows bind through bindItem alone, skipping PaginatedAdapter's
        // onBindViewHolder.
        if (loadingMore)
            bindItem(holder, position);
        else
            super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return aptships.size();
    }
}
