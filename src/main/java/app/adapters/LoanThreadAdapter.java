/*
 * Renders loan threads in a RecyclerView, one row per thread, and reports row taps to the
 * ThreadClickListener given at construction. setThreads replaces the backing list and redraws
 * every row. The view holder fills six text views for each row: title, state badge, fund and
 * amount, latest note, reply badge and time. stateStyle turns a state string into a label and two
 * color resources for the badge. countAwaiting lets callers show how many threads still wait for a
 * reply.
 */
package app.adapters;

import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.res.StringIds;

import app.util.NumberFormatUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.LoanThread;
import ir.brireto.cashbox.models.zenmetec.LoanDemand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LoanThreadAdapter extends RecyclerView.Adapter {
    private final ThreadClickListener listener;
    /**
     * Raw list of LoanThread items; it starts empty so counting and binding work before setThreads
     * is first called.
     */
    private List threads = new ArrayList();

    public LoanThreadAdapter(ThreadClickListener listener) {
        this.listener = listener;
    }

    public void setThreads(List threads) {
        // A null argument becomes a new empty list, so getItemCount and countAwaiting never meet
        // null; a non-null list is stored as given.
        this.threads = threads == null ? new ArrayList() : threads;
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    public int getThreadCount() {
        return threads.size();
    }

    public int countAwaiting() {
        int count = 0;
        // Counts threads whose isAwaitingReply is true; for three threads where the second and
        // third await a reply the result is 2.
        for (Iterator it = threads.iterator(); it.hasNext();) {
            LoanThread thread = (LoanThread) it.next();
            if (thread.isAwaitingReply()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public ThreadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.loanThreadItem, parent, false);
        return new ThreadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ThreadViewHolder instances.
        bindThread((ThreadViewHolder) holder, position);
    }

    public void bindThread(ThreadViewHolder holder, int position) {
        holder.bind((LoanThread) threads.get(position));
    }

    @Override
    public int getItemCount() {
        return threads.size();
    }

    /**
     * @return label, background color and text color for the given loan state
     */
    public static int[] stateStyle(String state) {
        // equals is called on the constant's value, so a null state matches nothing and falls
        // through to the pending style. Array order is label, background color, text color; bind
        // reads index 1 for the badge tint and index 2 for the text color.
        if (LoanDemand.State.ACCEPTED.getValue().equals(state)) {
            return new int[]{ResourceIds2.loanStateAccepted, StringIds.loanAcceptedBackground, StringIds.loanAcceptedText};
        }
        if (LoanDemand.State.REJECTED.getValue().equals(state)) {
            return new int[]{ResourceIds2.loanStateRejected, StringIds.loanRejectedBackground, StringIds.loanRejectedText};
        }
        if (LoanDemand.State.CANCELED.getValue().equals(state)) {
            return new int[]{ResourceIds2.loanStateCanceled, StringIds.loanCanceledBackground, StringIds.loanCanceledText};
        }
        // Any state other than accepted, rejected or canceled, including unknown values, is shown
        // as pending.
        return new int[]{ResourceIds2.loanStatePending, StringIds.loanPendingBackground, StringIds.loanPendingText};
    }

    public interface ThreadClickListener {
        void onThreadClicked(LoanThread thread);
    }

    class ThreadViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView statusView;
        final TextView fundView;
        final TextView noteView;
        final TextView replyView;
        final TextView timeView;

        ThreadViewHolder(View view) {
            super(view);
            titleView = (TextView)view.findViewById(ResourceIds.loanThreadTitle);
            statusView = (TextView)view.findViewById(ResourceIds.loanThreadStatus);
            fundView = (TextView)view.findViewById(ResourceIds.loanThreadFund);
            noteView = (TextView)view.findViewById(ResourceIds.loanThreadNote);
            replyView = (TextView)view.findViewById(ResourceIds.loanThreadReply);
            timeView = (TextView)view.findViewById(ResourceIds.loanThreadTime);
        }

        void bind(LoanThread thread) {
            Context context = this.itemView.getContext();
            LoanThread.Last last = thread.getLast();
            // The own-thread title is used when the thread is mine or the requester name is null
            // or empty; otherwise the requester name is filled into the requester title format.
            titleView.setText(thread.isMine() || TextUtils.isEmpty(thread.getRequesterName())
                    ? context.getString(ResourceIds2.loanThreadOwnTitle)
                    : context.getString(ResourceIds2.loanThreadRequesterTitle, thread.getRequesterName()));
            int[] stateStyles = stateStyle(thread.getState());
            statusView.setText(stateStyles[0]);
            statusView.setTextColor(ContextCompat.getColor(context, stateStyles[2]));
            // mutate gives this badge its own drawable state, so the tint does not recolor other
            // views that share the same background. SRC_IN keeps the badge shape and replaces its
            // color.
            statusView.getBackground().mutate().setColorFilter(
                    ContextCompat.getColor(context, stateStyles[1]),
                    PorterDuff.Mode.SRC_IN);
            // A null fund name becomes an empty string, and the amount is formatted with commas
            // before both fill the format string.
            fundView.setText(context.getString(
                    ResourceIds2.loanThreadFundAmount,
                    thread.getFundName() == null ? "" : thread.getFundName(),
                    NumberFormatUtils.formatWithCommas(thread.getAmount())));
            // The note row is hidden when there is no last entry or its note is empty. Otherwise
            // it uses the own-note format, or the actor-note format with a null actor name
            // replaced by an empty string.
            boolean hasNote = last != null && !TextUtils.isEmpty(last.getNote());
            noteView.setVisibility(hasNote ? View.VISIBLE : View.GONE);
            if (hasNote) {
                noteView.setText(last.isByMe()
                        ? context.getString(ResourceIds2.loanThreadOwnNote, last.getNote())
                        : context.getString(
                                ResourceIds2.loanThreadActorNote,
                                last.getActorName() == null ? "" : last.getActorName(),
                                last.getNote()));
            }
            replyView.setVisibility(thread.isAwaitingReply() ? View.VISIBLE : View.GONE);
            // The reply badge always uses the rejected-state colors, whatever the thread's own
            // state.
            replyView.setTextColor(ContextCompat.getColor(context, StringIds.loanRejectedText));
            replyView.getBackground().mutate().setColorFilter(
                    ContextCompat.getColor(context, StringIds.loanRejectedBackground),
                    PorterDuff.Mode.SRC_IN);
            // A missing last entry gives 0. Any timestamp not above 0 leaves the date part empty,
            // while the count is still shown.
            long lastTimestamp = last == null ? 0L : last.getTimestamp();
            timeView.setText(context.getString(
                    ResourceIds2.loanThreadCountTime,
                    thread.getCount(),
                    lastTimestamp > 0L ? MessageAdapter2.formatDate(lastTimestamp) : ""));
            // The listener is set again on every bind, so a recycled row reports the thread it now
            // shows.
            this.itemView.setOnClickListener(v -> listener.onThreadClicked(thread));
        }
    }
}
