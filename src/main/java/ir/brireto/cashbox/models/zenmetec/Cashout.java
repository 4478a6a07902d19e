/*
 * Extends MpMoneyFlow with the id of a withdrawal request, read from the withdrawal_request key;
 * as a boxed Integer, it is null when that key is absent.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

public class Cashout extends MpMoneyFlow {

    @SerializedName("withdrawal_request")
    private Integer withdrawalRequestId;

    public Integer getWithdrawalRequestId() {
        return withdrawalRequestId;
    }

    public void setWithdrawalRequestId(Integer withdrawalRequestId) {
        this.withdrawalRequestId = withdrawalRequestId;
    }
}
