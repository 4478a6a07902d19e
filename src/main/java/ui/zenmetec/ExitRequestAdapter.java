/*
 * Shows exit requests as expandable cards in a paginated RecyclerView, one card per RequestModel
 * in the list passed to setItems. Each view holder sets its role-based visibility and click
 * handlers once, when it is created, and later binds only the texts. A card tap expands or
 * collapses it. A menu tap reports the request at the holder's current position to the listener
 * from setClickListener, which is read on every tap and so can be set at any time.
 */
package ui.zenmetec;

import app.adapters.PaginatedAdapter;
import app.databinding.ExpandableCardBinding;
import app.res.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.brireto.cashbox.models.zenmetec.ExitRequestList;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;
import ir.brireto.cashbox.models.zenmetec.ZenmetecShip;

import java.util.List;

public class ExitRequestAdapter extends PaginatedAdapter {

    /**
     * Raw list of ExitRequestList.RequestModel entries; it stays null until setItems is called.
     */
    private List items;
    private Zenmetec zenmetec;
    private ZenmetecShip poolShip;
    private RequestClickListener listener;

    public ExitRequestAdapter(Context context, Zenmetec zenmetec, ZenmetecShip poolShip) {
        super(context);
        this.zenmetec = zenmetec;
        this.poolShip = poolShip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new RequestViewHolder(ExpandableCardBinding.inflate(
                LayoutInflater.from(parent.getContext()),parent,false));
    }

    @Override
    public void bindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every entry is cast to RequestModel, so setItems must be given a list of only that type.
        ExitRequestList.RequestModel request = (ExitRequestList.RequestModel) items.get(position);
        RequestViewHolder vh = (RequestViewHolder) holder;
        vh.bind(request.getRequestUserName(),request.getDiscription(),request.getStatus());
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void setClickListener(RequestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items != null && items.size()>0 ? items.size() : 0;
    }

    private class RequestViewHolder extends RecyclerView.ViewHolder{

        ExpandableCardBinding binding;

        RequestViewHolder(ExpandableCardBinding binding){
            super(binding.getRoot());
            this.binding = binding;
            // Visibility and listeners are set up once per holder rather than on each bind, so the
            // role from poolShip is read when the holder is built.
            initActions();
        }


        private void bind(String requestUserName, String description, String status) {
            binding.labelText.setText(requestUserName);
            binding.valueText.setText(description);
            // A null status shows the pending text, and "acpd" and "rjc" choose the accepted and
            // rejected texts; any other value sets no footer text here.
            if(status == null)
                binding.footerText.setText(getContext().getString(ResourceIds2.request_detail_pending));
            else if(status.equals("acpd"))
                binding.footerText.setText(getContext().getString(ResourceIds2.request_detail_accepted));
            else if(status.equals("rjc"))
                binding.footerText.setText(getContext().getString(ResourceIds2.request_detail_rejected));
        }

        private void initActions(){
            // Owners and managers get the summary and title views but no menu button; every other
            // role keeps the menu button with those two views hidden.
            if(poolShip.isRoleOwnerOrManager()){
                binding.menuButton.setVisibility(View.GONE);
            }else{
                binding.summaryText.setVisibility(View.GONE);
                binding.titleText.setVisibility(View.GONE);
            }
            binding.cardView.setOnClickListener(view -> {
                // The rotation is chosen from isExpanded() before toggle(true) runs. Keep this order.
                binding.iconImage.setRotation(binding.expandableLayout.isExpanded() ? 0 : 180);
                binding.expandableLayout.toggle(true);
            });
            binding.menuButton.setOnClickListener(view -> {
                // A holder that is being removed or rebound reports NO_POSITION, which would make
                // items.get fail, so such taps are dropped.
                if(listener != null && getBindingAdapterPosition() != RecyclerView.NO_POSITION){
                    listener.onRequestClick(
                            (ExitRequestList.RequestModel) items.get(getBindingAdapterPosition()),
                            getBindingAdapterPosition());
                }
            });
        }


    }


    public interface RequestClickListener{

        void onRequestClick(ExitRequestList.RequestModel requestModel, int position);



    }


}
