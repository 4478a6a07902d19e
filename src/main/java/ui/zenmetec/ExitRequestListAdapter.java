/*
 * Shows exit requests as expandable cards, each with a status badge and two tappable texts that
 * pass approve or reject to an OnRequestActionListener. Beside the request list, the adapter keeps
 * two id sets and a flag: expandedIds records which pending cards are open, while busyRequestIds
 * and readOnly decide whether a row may act. replaceRequests resets the list and all expansion,
 * addRequests appends only new ids, and setAnswered marks one request and collapses it.
 * setReadOnly triggers a payload rebind that refreshes only the action texts. Taps find their
 * request through getBindingAdapterPosition and check canAct again at the moment of the tap.
 */
package ui.zenmetec;

import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.PersianTextHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpandableCardBinding;

import ir.brireto.cashbox.models.zenmetec.ExitRequestListAdmin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExitRequestListAdapter extends RecyclerView.Adapter<ExitRequestListAdapter.RequestViewHolder> {

    public interface OnRequestActionListener {
        void onApprove(ExitRequestListAdmin.RequestModelAdmin request);

        void onReject(ExitRequestListAdmin.RequestModelAdmin request);
    }

    /**
     * Marker payload that routes a rebind to updateActionButtons; onBindViewHolder checks for this
     * exact object.
     */
    private static final Object PAYLOAD_CHANGE = new Object();

    private final Context context;
    private final OnRequestActionListener listener;
    private final List<ExitRequestListAdmin.RequestModelAdmin> requests = new ArrayList<>();
    /**
     * Holds request ids rather than positions, so an open card stays open when rows shift; only
     * pending requests are added here.
     */
    private final Set<Integer> expandedIds = new HashSet<>();
    /**
     * Ids whose action is in progress; setReadOnly replaces the whole set, and canAct refuses any
     * id found here.
     */
    private final Set<Integer> busyRequestIds = new HashSet<>();
    /**
     * When true, canAct is false for every row, whatever the busy ids are.
     */
    private boolean readOnly;

    public ExitRequestListAdapter(Context context, OnRequestActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestViewHolder(ExpandableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        holder.bind(requests.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A payload-only change refreshes just the action buttons
        if (payloads.contains(PAYLOAD_CHANGE)) {
            holder.updateActionButtons(requests.get(position));
            return;
        }
        // With no marker, including the empty payload list of a full rebind, the whole card is
        // bound again.
        holder.bind(requests.get(position));
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    /**
     * Clears expansion together with the list, so every card starts collapsed; positions are not
     * kept, so the whole set is announced as changed.
     */
    public void replaceRequests(List<ExitRequestListAdmin.RequestModelAdmin> items) {
        requests.clear();
        expandedIds.clear();
        requests.addAll(items);
        notifyDataSetChanged();
    }

    public void addRequests(List<ExitRequestListAdmin.RequestModelAdmin> items) {
        int startPos = requests.size();
        for (ExitRequestListAdmin.RequestModelAdmin item : items) {
            // Skips ids already in the list, and also repeats inside items, because each appended
            // item is found by later checks; e.g. with ids 1,2 present and items 2,3,3, only one 3
            // is appended at position 2.
            if (indexOfRequestId(item.getRequestId()) < 0) {
                requests.add(item);
            }
        }
        // The count is zero when every item was a duplicate.
        notifyItemRangeInserted(startPos, requests.size() - startPos);
    }

    public boolean isEmpty() {
        return requests.isEmpty();
    }

    public void setAnswered(int requestId, boolean rejected) {
        int pos = indexOfRequestId(requestId);
        // Unknown ids are ignored.
        if (pos < 0) return;
        requests.get(pos).answered(rejected);
        // Drops the expansion entry, because only pending cards may be open; the full rebind then
        // refreshes the badge, the chevron and the buttons.
        expandedIds.remove(requestId);
        notifyItemChanged(pos);
    }

    public void setReadOnly(boolean readOnly, Set<Integer> busyRequestIds) {
        this.readOnly = readOnly;
        this.busyRequestIds.clear();
        this.busyRequestIds.addAll(busyRequestIds);
        // Sends the marker payload to every row, so only enabled state and alpha change, not
        // texts, badges or expansion.
        notifyItemRangeChanged(0, requests.size(), PAYLOAD_CHANGE);
    }

    /**
     * Linear scan that returns the first matching index, or NO_POSITION, which callers test with <
     * 0.
     */
    private int indexOfRequestId(int requestId) {
        for (int i = 0; i < requests.size(); i++) {
            if (requests.get(i).getRequestId() == requestId) return i;
        }
        return RecyclerView.NO_POSITION;
    }

    class RequestViewHolder extends RecyclerView.ViewHolder {
        private final ExpandableCardBinding binding;

        RequestViewHolder(ExpandableCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.menuButton.setVisibility(View.GONE);
            // A tap anywhere on the card toggles expansion; titleText approves and summaryText
            // rejects.
            binding.cardView.setOnClickListener(v -> toggleExpanded());
            binding.titleText.setOnClickListener(v -> {
                ExitRequestListAdmin.RequestModelAdmin request = getCurrentRequest();
                // canAct is checked again at tap time because readOnly or the busy ids may have
                // changed since the last bind. getCurrentRequest returns null when getBindingAdapterPosition() gives
                // NO_POSITION.
                if (request != null && canAct(request)) {
                    listener.onApprove(request);
                }
            });
            binding.summaryText.setOnClickListener(v -> {
                ExitRequestListAdmin.RequestModelAdmin request = getCurrentRequest();
                if (request != null && canAct(request)) {
                    listener.onReject(request);
                }
            });
        }

        void bind(ExitRequestListAdmin.RequestModelAdmin request) {
            binding.labelText.setText(PersianTextHelper.orDefaultPlaceholder(context, request.memberName()));
            String shareText = request.getDiscription();
            binding.valueText.setText(shareText);
            binding.valueText.setVisibility(shareText.isEmpty() ? View.GONE : View.VISIBLE);

            if (request.isPending()) {
                setStatus(ResourceIds2.request_status_pending, StringIds.pending_badge_background, StringIds.pending_badge_text);
            } else if (request.isRejected()) {
                setStatus(ResourceIds2.request_status_rejected, StringIds.rejected_badge_background, StringIds.rejected_badge_text);
            } else {
                setStatus(ResourceIds2.request_status_approved, StringIds.approved_badge_background, StringIds.approved_badge_text);
            }

            // A card shows as open only while its request is pending, even if its id is still in
            // expandedIds.
            boolean expanded = request.isPending() && expandedIds.contains(request.getRequestId());
            binding.iconImage.setVisibility(request.isPending() ? View.VISIBLE : View.GONE);
            // Stops a rotation left running by an earlier toggle on this recycled view, so it
            // cannot override the fixed rotation set next.
            binding.iconImage.animate().cancel();
            binding.iconImage.setRotation(expanded ? 180f : 0f);

            // States 1 and 2 make the second setExpanded argument true; every other state makes it
            // false.
            int expState = binding.expandableLayout.getState();
            boolean alreadyAnimating = (expState == 2 || expState == 1);
            binding.expandableLayout.setExpanded(expanded, alreadyAnimating);

            updateActionButtons(request);
        }

        void updateActionButtons(ExitRequestListAdmin.RequestModelAdmin request) {
            boolean enabled = canAct(request);
            binding.titleText.setEnabled(enabled);
            binding.summaryText.setEnabled(enabled);
            // Disabled texts are drawn at half opacity.
            binding.titleText.setAlpha(enabled ? 1f : 0.5f);
            binding.summaryText.setAlpha(enabled ? 1f : 0.5f);
        }

        private boolean canAct(ExitRequestListAdmin.RequestModelAdmin request) {
            // All three must hold: the request is pending, the list is not read-only, and the id
            // is not busy.
            return request.isPending() && !readOnly && !busyRequestIds.contains(request.getRequestId());
        }

        /**
         * Sets the badge label, its background tint and its text color from resource ids.
         */
        private void setStatus(int labelRes, int bgColorRes, int textColorRes) {
            binding.footerText.setText(labelRes);
            ViewCompat.setBackgroundTintList(binding.footerText,
                    ColorStateList.valueOf(ContextCompat.getColor(context, bgColorRes)));
            binding.footerText.setTextColor(ContextCompat.getColor(context, textColorRes));
        }

        private ExitRequestListAdmin.RequestModelAdmin getCurrentRequest() {
            int pos = getBindingAdapterPosition();
            // Null while the holder has no adapter position, so taps on a row being removed do
            // nothing.
            return pos == RecyclerView.NO_POSITION ? null : requests.get(pos);
        }

        private void toggleExpanded() {
            ExitRequestListAdmin.RequestModelAdmin request = getCurrentRequest();
            // Answered requests cannot be expanded.
            if (request == null || !request.isPending()) return;

            // Set.add returns false when the id is already present, and the id is then removed;
            // the first tap opens the card, the second closes it.
            boolean nowExpanded = expandedIds.add(request.getRequestId());
            if (!nowExpanded) expandedIds.remove(request.getRequestId());

            // Turns the chevron in 200 ms to the same angles that bind sets: 180 when open, 0 when
            // closed.
            binding.iconImage.animate()
                    .rotation(nowExpanded ? 180f : 0f)
                    .setDuration(200)
                    .start();

            binding.expandableLayout.setExpanded(nowExpanded, true);
        }
    }
}
