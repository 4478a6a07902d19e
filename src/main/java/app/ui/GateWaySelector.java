/*
 * Renders a single-choice list of payment gateways into a LinearLayout and tracks the chosen one
 * by its unique code. setGateWays filters the input through GateWay.forPayment. It keeps the
 * current selection if a gateway with that code is still present, otherwise selects the first
 * gateway, and then rebuilds all rows. Tapping a row stores its code and rebuilds every row again,
 * so radio state, selected background and accessibility text are all recomputed from selectedCode
 * rather than toggled per view. getSelectedGateWay looks the code up in the current list.
 */
package app.ui;

import app.res.AppResources.LayoutIds;
import app.res.AppResources.ResourceIds;

import app.util.AppUtils;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ir.brireto.cashbox.models.GateWay;

import java.util.ArrayList;
import java.util.List;

public final class GateWaySelector {
    private final LinearLayout container;
    private List<GateWay> gateWays = new ArrayList<>();
    /**
     * This is null when the list is empty or when the first gateway has no code. Every comparison
     * checks the gateway's code for null first, so a null selection matches nothing.
     */
    private String selectedCode;

    public GateWaySelector(LinearLayout container) {
        this.container = container;
    }

    public void setGateWays(List<GateWay> gateWays) {
        this.gateWays = GateWay.forPayment(gateWays);
        boolean selectedExists = false;
        for (GateWay gateWay : this.gateWays) {
            if (gateWay.getUniqueCode() != null && gateWay.getUniqueCode().equals(selectedCode)) {
                selectedExists = true;
            }
        }
        // Fall back to the first gateway when the previous selection is gone
        if (!selectedExists) {
            // Example: the previous selection was A's code and the new list is [B, C], so
            // selectedCode becomes B's code.
            selectedCode = this.gateWays.isEmpty() ? null : this.gateWays.get(0).getUniqueCode();
        }
        renderGateWays();
    }

    /**
     * Linear scan of the current list. It returns null when nothing matches, which includes an
     * empty list.
     */
    public GateWay getSelectedGateWay() {
        for (GateWay gateWay : gateWays) {
            if (gateWay.getUniqueCode() != null && gateWay.getUniqueCode().equals(selectedCode)) {
                return gateWay;
            }
        }
        return null;
    }

    public boolean isEmpty() {
        return gateWays.isEmpty();
    }

    private void renderGateWays() {
        // Existing rows are removed first so that repeated renders do not stack duplicate rows.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (GateWay gateWay : gateWays) {
            View item = inflater.inflate(LayoutIds.itemGateway, container, false);
            View selector = item.findViewById(ResourceIds.gatewayRow);
            boolean selected = gateWay.getUniqueCode() != null && gateWay.getUniqueCode().equals(selectedCode);
            selector.setSelected(selected);
            ((RadioButton) item.findViewById(ResourceIds.gatewayRadio)).setChecked(selected);
            ((TextView) item.findViewById(ResourceIds.gatewayLabel)).setText(gateWay.getLabel());
            ImageView imageView = item.findViewById(ResourceIds.gatewayImage);
            // An image is loaded only for gateways with a non-empty URL. For the others the image
            // view is hidden, so the row takes no space for it.
            boolean empty = TextUtils.isEmpty(gateWay.getImageUrl());
            imageView.setVisibility(empty ? View.GONE : View.VISIBLE);
            if (!empty) {
                Glide.with(imageView).load(gateWay.getImageUrl()).into(imageView);
            }
            item.findViewById(ResourceIds.gatewayCardToCard).setVisibility(gateWay.isCardToCard() ? View.VISIBLE : View.GONE);
            AppUtils.setRadioAccessibility(selector, gateWay.getLabel(), selected);
            selector.setOnClickListener(v -> {
                selectedCode = gateWay.getUniqueCode();
                renderGateWays();
            });
            container.addView(item);
        }
    }
}
