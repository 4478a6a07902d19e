package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Returns no holder and binds nothing, so every subclass must override onCreateViewHolder and
 * onBindViewHolder.
 */
public class ObjectListAdapter<O> extends BaseListAdapter<O, RecyclerView.ViewHolder> {

    public ObjectListAdapter(Context context, ArrayList<O> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }
}
