/*
 * A pair of int values, descriptionId and icon, kept by @Keep. Each BoxCoach holds a list of
 * these.
 */
package ir.brireto.cashbox.models;

import androidx.annotation.Keep;

@Keep
public class BoxCoachItem {
    private int descriptionId;
    private int icon;

    /**
     * Both values are stored as given, with no checks.
     */
    public BoxCoachItem(int descriptionId, int icon) {
        this.descriptionId = descriptionId;
        this.icon = icon;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getIcon() {
        return icon;
    }

    public void setDescriptionId(int descriptionId) {
        this.descriptionId = descriptionId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
