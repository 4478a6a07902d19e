/*
 * Request body for moving an amount from one installment to another. It names the source
 * installment by its id and the destination by its index, and @Keep keeps the class and its field
 * names through code shrinking.
 */
package ir.brireto.cashbox.models.zenmetec;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class TransferInstallmentAmountRB implements Serializable {
    private int source_installment_id;
    /**
     * This is a position, not an id, unlike source_installment_id above; the two values must not
     * be swapped.
     */
    private int destination_installment_index;
    private long amount;

    public long getAmount() {
        return amount;
    }

    public int getDestination_installment_index() {
        return destination_installment_index;
    }

    public int getSource_installment_id() {
        return source_installment_id;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setDestination_installment_index(int destination_installment_index) {
        this.destination_installment_index = destination_installment_index;
    }

    public void setSource_installment_id(int source_installment_id) {
        this.source_installment_id = source_installment_id;
    }
}
