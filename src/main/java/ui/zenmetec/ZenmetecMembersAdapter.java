/*
 * Lists members as rows showing a name, a share count and a phone subtitle. Whether a member is
 * active decides the subtitle suffix and the logo tint. The activity's member list goes straight
 * to ObjectListAdapter, and each row is bound through the bindItem hook into MemberViewHolder. A
 * tap on a row's logo reports that row's ZenmetecShip to an optional OnShipClickListener set
 * through setOnShipClickListener.
 */
package ui.zenmetec;

import app.adapters.ObjectListAdapter;
import app.res.ResourceIds2;
import app.res.StringIds;
import app.util.PersianTextHelper;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractGuidelineBinding;

import ir.brireto.cashbox.activities.zenmetec.EditZenmetecMembersActivity;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

/**
 * Lists zenmetec members. Rows are MemberViewHolder, and the constructor hands members straight
 * to ObjectListAdapter.
 */
public class ZenmetecMembersAdapter extends ObjectListAdapter {
    /**
     * Stays null until setOnShipClickListener is called; while it is null, logo taps are ignored.
     */
    private OnShipClickListener listener;

    public ZenmetecMembersAdapter(EditZenmetecMembersActivity activity, ArrayList<ZenmetecShip> members) {
        super(activity, members);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder here creating every holder.
        bindViewHolder((MemberViewHolder) holder, position);
    }

    public void bindViewHolder(@NonNull MemberViewHolder holder, int position) {
        ZenmetecShip ship = (ZenmetecShip) getItem(position);
        holder.bind(ship);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AbstractGuidelineBinding binding = AbstractGuidelineBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MemberViewHolder(binding);
    }

    public interface OnShipClickListener {
        void onShipClick(ZenmetecShip ship);
    }

    public void setOnShipClickListener(OnShipClickListener listener) {
        this.listener = listener;
    }


    class MemberViewHolder extends RecyclerView.ViewHolder {
        AbstractGuidelineBinding binding;

        MemberViewHolder(AbstractGuidelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setupClickListener();
        }

        private void bind(ZenmetecShip ship) {
            String name = ship.getName(getContext());
            binding.titleText.setText(name);

            // Fills the share count format resource with the member's number of shares.
            String share = String.format(getContext().getString(ResourceIds2.share_count_format), ship.getNumberOfShares());
            binding.bodyText.setText(share);

            // For an inactive member the subtitle pairs the phone with the inactive label, the
            // logo tint is cleared, and the method returns before the role and enabled handling.
            if (!ship.isActive()) {
                String phone = PersianTextHelper.toLocalPhone(ship.getPhoneNumber());
                String pending = getContext().getString(ResourceIds2.inactive_member_label);
                String text = getContext().getString(ResourceIds2.phone_with_label_format, phone, pending);
                binding.subtitleText.setText(text);
                binding.logoImage.clearColorFilter();
                return;
            }

            // Active members get the highlight tint on the logo.
            binding.logoImage.setColorFilter(ContextCompat.getColor(getContext(), StringIds.highlight_color));
            binding.logoImage.setEnabled(true);
            String phone = PersianTextHelper.toLocalPhone(ship.getPhoneNumber());
            // A string resource id for the member's role.
            int roleLabelRes = ship.getRoleLabel();


            // A role label of 0 means only the phone number is shown
            String text;
            if (roleLabelRes != 0) {
                String roleText = getContext().getString(roleLabelRes);
                // Uses the same phone-plus-label format as the inactive branch, with the role text
                // as the label.
                text = getContext().getString(ResourceIds2.phone_with_label_format, phone, roleText);
            } else {
                text = phone;
            }

            binding.subtitleText.setText(text);
        }

        private void setupClickListener() {
            binding.logoImage.setOnClickListener(v -> {
                // Reads the position at tap time and skips NO_POSITION, so a tap on a row being
                // removed reports nothing; the item comes from getItems at that index.
                int position = getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onShipClick((ZenmetecShip) getItems().get(position));
                }
            });
        }
    }
}
