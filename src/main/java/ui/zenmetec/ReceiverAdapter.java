/*
 * Lists the receivers of an announce, each with a name or phone line and up to two delivery
 * blocks, one for the sms message and one for the bale message. getSmsStatusInfo and
 * getBaleStatusInfo map a raw status string to a StatusInfo holding either a string resource or
 * the raw text, plus a level that StatusInfo turns into a colour resource. addReceivers appends a
 * page and notifies only the inserted range. bindReceiver fills both blocks through bindPlatform
 * and shows priceText only when the receiver has neither message.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;

import app.databinding.ListItemInfoBinding;

import app.res.ResourceIds2;
import app.res.StringIds;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.activities.zenmetec.ZenmetecAnnounceDetailActivity;
import ir.brireto.cashbox.models.zenmetec.AnnouncePlatform;
import ir.brireto.cashbox.models.zenmetec.AnnounceReceiver;

import java.util.ArrayList;
import java.util.List;

public class ReceiverAdapter extends PaginatedAdapter {
    /**
     * Raw-typed list, so bindReceiver casts each element to AnnounceReceiver.
     */
    private final List receivers = new ArrayList<>();

    public ReceiverAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Bale statuses are lowercase and compared as "literal".equals(status), so a null status
     * simply falls through; any unmatched value, null included, yields resource id 0 with the raw
     * status as fallback text at level 0, so "queued" would show "queued" in the default colour.
     */
    public static StatusInfo getBaleStatusInfo(String status) {
        if ("delivered".equals(status)) {
            return new StatusInfo(ResourceIds2.statusDelivered, null, 1);
        }
        if ("unsuccessful".equals(status)) {
            return new StatusInfo(ResourceIds2.statusUnsuccessful, null, 2);
        }
        if ("pending".equals(status)) {
            return new StatusInfo(ResourceIds2.statusPending, null, 0);
        }
        return new StatusInfo(0, status, 0);
    }

    /**
     * Sms codes are uppercase and matched exactly; the null guard is needed because a switch on a
     * null String throws NullPointerException. UNDELIVERED and FAILED share the unsuccessful text,
     * and unmatched codes fall back to the raw text as in getBaleStatusInfo.
     */
    public static StatusInfo getSmsStatusInfo(String status) {
        if (status != null) {
            switch (status) {
                case "DELIVERED":
                    return new StatusInfo(ResourceIds2.statusDelivered, null, 1);
                case "IN_PROGRESS":
                    return new StatusInfo(ResourceIds2.statusInProgress, null, 0);
                case "TO_MOKHABERAT":
                    return new StatusInfo(ResourceIds2.statusToMokhaberat, null, 0);
                case "LAGHV":
                    return new StatusInfo(ResourceIds2.statusLaghv, null, 2);
                case "BLOCKED":
                    return new StatusInfo(ResourceIds2.statusBlocked, null, 2);
                case "UNDELIVERED":
                case "FAILED":
                    return new StatusInfo(ResourceIds2.statusUnsuccessful, null, 2);
            }
        }
        return new StatusInfo(0, status, 0);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindReceiver((ReceiverViewHolder) holder, position);
    }

    public void addReceivers(List items) {
        // The old size is read before addAll so the inserted range starts in the right place: with
        // 20 rows held and 10 added, 10 items are reported inserted at position 20.
        int start = receivers.size();
        receivers.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void bindReceiver(ReceiverViewHolder holder, int position) {
        holder.bindReceiver((AnnounceReceiver) receivers.get(position));
    }

    @Override
    public ReceiverViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new ReceiverViewHolder(ListItemInfoBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    @Override
    public int getItemCount() {
        return receivers.size();
    }

    class ReceiverViewHolder extends RecyclerView.ViewHolder {
        final ListItemInfoBinding binding;

        ReceiverViewHolder(ListItemInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private void bindPlatform(
                View layout,
                TextView statusText,
                TextView costText,
                AnnouncePlatform message,
                StatusInfo statusInfo
        ) {
            // Visibility is set before the early return, so a missing message always hides its
            // block, even on a recycled holder.
            layout.setVisibility(message == null ? View.GONE : View.VISIBLE);
            if (message == null || statusInfo == null) {
                return;
            }

            statusText.setText(statusInfo.getText(getContext()));
            statusText.setTextColor(ContextCompat.getColor(getContext(), statusInfo.getColorRes()));
            costText.setText(ZenmetecAnnounceDetailActivity.formatCost(getContext(), message.getCost()));
        }

        private void bindReceiver(AnnounceReceiver receiver) {
            // Null becomes "" and both values are trimmed, so a whitespace-only name or phone
            // counts as missing.
            String name = receiver.getName() == null ? "" : receiver.getName().trim();
            String phoneNumber = receiver.getPhone_number() == null ? "" : receiver.getPhone_number().trim();

            // With no name the phone number becomes the subtitle, and countText repeats the phone
            // only when both exist, so the number is never shown twice.
            binding.subtitleText.setText(name.isEmpty() ? phoneNumber : name);
            boolean showPhone = !name.isEmpty() && !phoneNumber.isEmpty();
            binding.countText.setVisibility(showPhone ? View.VISIBLE : View.GONE);
            binding.countText.setText(phoneNumber);

            AnnouncePlatform smsMessage = receiver.getSms_message();
            AnnouncePlatform baleMessage = receiver.getBale_message();

            // The sms block uses thirdLayout, with statusText for the status and dateText for the
            // formatted cost.
            bindPlatform(
                    binding.thirdLayout,
                    binding.statusText,
                    binding.dateText,
                    smsMessage,
                    smsMessage == null ? null : getSmsStatusInfo(smsMessage.getStatus())
            );

            // The bale block uses firstLayout, with titleText for the status and headerText for
            // the formatted cost.
            bindPlatform(
                    binding.firstLayout,
                    binding.titleText,
                    binding.headerText,
                    baleMessage,
                    baleMessage == null ? null : getBaleStatusInfo(baleMessage.getStatus())
            );

            binding.priceText.setVisibility(smsMessage == null && baleMessage == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Immutable result of the status mappings: a string resource id, where 0 means none, a
     * fallback text, and a level that picks the colour.
     */
    public static final class StatusInfo {
        public final int textResId;
        public final String fallbackText;
        public final int level;

        StatusInfo(int textResId, String fallbackText, int level) {
            this.textResId = textResId;
            this.fallbackText = fallbackText;
            this.level = level; // 0=neutral, 1=success, 2=error
        }

        public String getText(Context context) {
            // A nonzero resource id wins; otherwise the fallback text is used, with null shown as
            // "".
            return textResId != 0 ? context.getString(textResId) : fallbackText == null ? "" : fallbackText;
        }

        /**
         * Level 1 maps to the success colour and 2 to the error colour; any other level, including
         * 0, gets the default text colour.
         */
        public int getColorRes() {
            if (level == 1) {
                return StringIds.successColor;
            }
            if (level == 2) {
                return StringIds.errorColor;
            }
            return StringIds.defaultTextColor;
        }
    }
}
