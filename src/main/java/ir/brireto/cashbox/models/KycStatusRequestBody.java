package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

/**
 * The body of an identity (KYC) update: the national code the user entered.
 */
public class KycStatusRequestBody {

    @SerializedName("national_code")
    private String nationalCode;

    public String getNationalCode() {
        return nationalCode;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }
}
