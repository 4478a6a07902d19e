package zj;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

/**
 * The answer to a payment into a building fund: the transaction it made. CashinType lists the
 * kinds of payment a member records.
 */
public class CashinTypes {

    public enum CashinType {
        TYPE_INVALID,
        /** A unit's share. */
        TYPE_SHARE_PAY,
        /** Any other payment, described by its tag. */
        TYPE_OTHER
    }

    @SerializedName("transaction")
    private ApiTransaction transaction;

    public ApiTransaction getTransaction() {
        return transaction;
    }
}
