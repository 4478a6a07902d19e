/*
 * Shows a coach summary as a single card: getItemCount is always 1, and each bind reads every
 * field from the BoxCoach set through setCoach. The card fills its texts and image, shows up to
 * two action buttons depending on the coach's more-info values, and feeds the coach's items into a
 * nested vertical list. Button taps go to the CoachListener when one is set, and taps are ignored
 * when none is.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardListBinding6;
import app.res.ResourceIds2;
import app.util.NumberFormatUtils;

import ir.brireto.cashbox.models.BoxCoach;

public class CoachAdapter extends PaginatedAdapter {

    /**
     * This must be set before the card is bound, because bindCoach dereferences it without a null
     * check.
     */
    private BoxCoach coach;

    public interface CoachListener {
        void onAddMember();
        void onSecondInfoClicked();
        void onLoanClicked();
    }

    private CoachListener listener;

    public CoachAdapter(Context context) {
        super(context);
    }

    /**
     * Setting the coach does not notify the adapter, so the caller has to trigger a refresh to
     * redraw the card.
     */
    public void setCoach(BoxCoach coach) {
        this.coach = coach;
    }

    public void setListener(CoachListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CoachHolder(CardListBinding6.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        ((CoachHolder) holder).bindCoach();
    }

    @Override
    public int getItemCount() {
        // Always one card, whatever the coach's contents.
        return 1;
    }

    private class CoachHolder extends RecyclerView.ViewHolder {
        CardListBinding6 binding;
        CoachItemAdapter adapter;

        CoachHolder(CardListBinding6 binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The nested adapter is built once per holder, here in the constructor, so each rebind
            // only swaps its items.
            setupList();
        }

        private void bindCoach() {
            binding.titleText.setText(getContext().getString(ResourceIds2.coach_balance_format, NumberFormatUtils.formatWithCommas(coach.getBalance())));
            binding.subtitleText.setText(getContext().getString(ResourceIds2.coach_capital_format, NumberFormatUtils.formatWithCommas(coach.getCapital())));
            binding.priceText.setText(getContext().getString(ResourceIds2.coach_member_count_format, coach.getMemberCount()));
            // The month value is used as a string resource id, and on the next line the vector
            // value is used as a drawable resource id.
            binding.actionText.setText(getContext().getString(coach.getMonth()));
            binding.cardImage.setImageResource(coach.getVector());

            // The first more-info key picks the left button's label and action, and only the two
            // keys below are handled. Any other non-null key leaves the button visible with
            // whatever text and click listener it already had.
            if (coach.getFirstMoreInfo() != null) {
                binding.leftButton.setVisibility(View.VISIBLE);
                switch (coach.getFirstMoreInfo()) {
                    case "coach_add_member":
                        binding.leftButton.setText(getContext().getString(ResourceIds2.coach_add_member));
                        binding.leftButton.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onAddMember();
                            }
                        });
                        break;
                    case "coach_loan":
                        binding.leftButton.setText(getContext().getString(ResourceIds2.coach_loan));
                        binding.leftButton.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onLoanClicked();
                            }
                        });
                        break;
                }
            } else {
                binding.leftButton.setVisibility(View.GONE);
            }

            // Only whether the second more-info value is null matters; its content is not read.
            if (coach.getSecondMoreInfo() != null) {
                binding.rightButton.setVisibility(View.VISIBLE);
                binding.rightButton.setText(getContext().getString(ResourceIds2.coach_second_more_info));
                binding.rightButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onSecondInfoClicked();
                    }
                });
            } else {
                binding.rightButton.setVisibility(View.GONE);
            }

            // The nested list gets the coach's current items and a full refresh on every bind of
            // the card.
            adapter.setItems(coach.getItems());
            adapter.notifyDataSetChanged();
        }

        private void setupList() {
            adapter = new CoachItemAdapter(getContext());
            binding.itemList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            binding.itemList.setAdapter(adapter);
        }
    }
}
