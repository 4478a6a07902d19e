/*
 * Request body holding a portion amount and a delayed flag. @Keep stops code shrinking from
 * removing or renaming the class, whose snake_case field names have no @SerializedName.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResetPoolshipPortionAmountRB implements Serializable {
    private long amount;
    private boolean is_delayed;

    public long getAmount() {
        return amount;
    }

    public boolean isIs_delayed() {
        return is_delayed;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setIs_delayed(boolean is_delayed) {
        this.is_delayed = is_delayed;
    }
}
