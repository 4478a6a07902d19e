/*
 * Shows each answer's text in a row and passes the tapped answer to the listener. The list is kept
 * as given, not copied, and a null list shows no rows.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.models.HamyarAnswer;

import java.util.List;

/**
 * The choices of a hamyar question; a tap hands the choice to the listener.
 */
public class AnswersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnAnswerListener {
        void onAnswer(HamyarAnswer answer);
    }

    private final List<HamyarAnswer> answers;
    private final OnAnswerListener listener;

    public AnswersAdapter(List<HamyarAnswer> answers, OnAnswerListener listener) {
        this.answers = answers;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aptbox_row, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the title
        // view is looked up by id each time a row is bound.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HamyarAnswer answer = answers.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_row_title)).setText(answer.getText());
        // The click listener is set again on each bind, so a recycled row reports the answer it
        // shows now.
        holder.itemView.setOnClickListener(v -> listener.onAnswer(answer));
    }

    @Override
    public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }
}
