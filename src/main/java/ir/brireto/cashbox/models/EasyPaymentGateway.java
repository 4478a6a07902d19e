package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * The gateway part of a payment request: the unique code of the chosen gateway.
 */
public class EasyPaymentGateway {

    @SerializedName("unique_code")
    private String uniqueCode;

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }
}
