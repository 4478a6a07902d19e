/*
 * Gateway model read by Gson, with a static filter that picks and orders gateways for payment.
 * forPayment keeps entries of the one accepted terminal type that are active and either visible on
 * mobile or card-to-card. It then places default ones first, other non-card-to-card ones next and
 * card-to-card ones last. update copies every field from another instance after the base class's
 * own update.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GateWay extends _BaseModel {

    public static List<GateWay> forPayment(List<GateWay> gateways) {
        List<GateWay> toShow = new ArrayList<>();
        // A null list gives an empty result.
        if (gateways != null) {
            for (GateWay gateWay : gateways) {
                // The constant is compared first, so an entry with a null terminalType is skipped
                // rather than throwing.
                if (!GT_HTERMINAL.equals(gateWay.terminalType)) {
                    continue;
                }

                if (gateWay.isActive() && (gateWay.isVisibleForMobile() || gateWay.isCardToCard())) {
                    toShow.add(gateWay);
                }
            }
        }

        // Each of the three passes keeps input order within its group, so [A non-default, B
        // card-to-card, C default] becomes [C, A, B]. The isDefault flag has no effect on
        // card-to-card entries, which always go last.
        List<GateWay> gateWays = new ArrayList<>();
        for (GateWay gateWay : toShow) {
            if (gateWay.isDefault && !gateWay.isCardToCard()) {
                gateWays.add(gateWay);
            }
        }
        for (GateWay gateWay : toShow) {
            if (!gateWay.isDefault && !gateWay.isCardToCard()) {
                gateWays.add(gateWay);
            }
        }
        for (GateWay gateWay : toShow) {
            if (gateWay.isCardToCard()) {
                gateWays.add(gateWay);
            }
        }

        return gateWays;
    }

    private static final String GT_HTERMINAL = "htrm";
    public static final String CARD_TO_CARD = "HAM_IPG";

    @SerializedName("img_url")
    private String imageUrl;
    @SerializedName("unique_code")
    private String uniqueCode;
    @SerializedName("type")
    private String type;
    @SerializedName("is_default")
    private boolean isDefault;
    @SerializedName("terminal_type")
    private String terminalType;
    @SerializedName("is_in_mobile_visible")
    private boolean isVisibleForMobile;
    /**
     * Boxed so that a missing key stays null, and isActive counts null as active.
     */
    @SerializedName("is_active")
    private Boolean isActive;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Falls back to the unique code when the base class name is null or only whitespace.
     */
    public String getLabel() {
        return (getName() == null || getName().trim().isEmpty())
                ? uniqueCode
                : getName();
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getType() {
        return type;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public boolean isActive() {
        return isActive == null || isActive;
    }

    public boolean isCardToCard() {
        // Compared against the constant, so a null uniqueCode is simply not card-to-card.
        return CARD_TO_CARD.equals(uniqueCode);
    }

    /**
     * default gateway for payment
     */
    public boolean isDefault() {
        return isDefault;
    }

    boolean isVisibleForMobile() {
        return isVisibleForMobile;
    }

    public void update(GateWay gateWay) {
        super.update(gateWay);
        imageUrl = gateWay.imageUrl;
        uniqueCode = gateWay.uniqueCode;
        type = gateWay.type;
        isDefault = gateWay.isDefault;
        terminalType = gateWay.terminalType;
        isVisibleForMobile = gateWay.isVisibleForMobile;
        isActive = gateWay.isActive;
    }
}
