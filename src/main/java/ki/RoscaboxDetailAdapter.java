/*
 * A one-row RecyclerView adapter for the header of a rotating box's detail screen.
 * onBindViewHolder fills in the due option's title and comma-formatted amount. It then wires the
 * pay button either to the given listener or to opening the pay screen for the box's id. The bound
 * button is kept for getPayButton, which returns null until the row has been bound.
 */
package ki;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.NumberFormatUtils;

import bk.Roscabox;
import bk.RoscaboxOption;

import fk.AptboxNavigator;

import ir.brireto.cashbox.R;
import ir.brireto.cashbox.activities.roscabox.RoscaboxDetailActivity;

/**
 * The top of a rotating box's detail screen: the option due now and the button that pays it.
 */
public class RoscaboxDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RoscaboxDetailActivity activity;
    private final Roscabox roscabox;
    private final View.OnClickListener onPayClickListener;
    private Button payButton;

    /**
     * onPayClickListener: what the pay button does, or null to pay the option due now.
     */
    public RoscaboxDetailAdapter(RoscaboxDetailActivity activity, Roscabox roscabox, View.OnClickListener onPayClickListener) {
        this.activity = activity;
        this.roscabox = roscabox;
        this.onPayClickListener = onPayClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass, because ViewHolder is abstract and the row needs no fields of its
        // own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_roscabox_detail_header, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoscaboxOption current = roscabox.getCurrentOption();
        TextView currentText = holder.itemView.findViewById(R.id.tv_roscabox_current_option);
        // With no current option, the text is left as the layout or an earlier bind set it.
        if (current != null)
            currentText.setText(activity.getString(R.string.roscabox_current_option, current.getTitle(),
                    NumberFormatUtils.formatWithCommas(current.getAmount())));
        // Replaced on every bind; there is one row, so there is one button to hold.
        payButton = holder.itemView.findViewById(R.id.btn_roscabox_pay);
        payButton.setOnClickListener(onPayClickListener != null ? onPayClickListener
                : v -> AptboxNavigator.openRoscaboxPay(activity, roscabox.getId()));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public Button getPayButton() {
        return payButton;
    }
}
