/*
 * Holds the default loan-interest settings read from JSON by Gson: an on/off flag, an interest
 * type string and an interest value. The two constants give the type values "fixed" and
 * "percentage" as they appear in the JSON.
 */
package ir.brireto.cashbox.models.zenmetec;

import com.google.gson.annotations.SerializedName;

import ir.brireto.cashbox.models._BaseModel;

public class DefaultSettings extends _BaseModel {
    public static final String FIXED_INTEREST = "fixed";
    public static final String PERCENTAGE_INTEREST = "percentage";
    @SerializedName("is_default_loan_interest_enabled")
    private boolean isDefaultLoanInterestEnabled;
    @SerializedName("default_loan_interest_type")
    private String defaultLoanInterestType;
    @SerializedName("default_loan_interest_value")
    private Float defaultLoanInterestValue;

    public String getDefaultLoanInterestType() {
        return defaultLoanInterestType;
    }

    public Float getDefaultLoanInterestValue() {
        return defaultLoanInterestValue;
    }

    public boolean isDefaultLoanInterestEnabled() {
        return isDefaultLoanInterestEnabled;
    }

    public void setDefaultLoanInterestEnabled(boolean defaultLoanInterestEnabled) {
        isDefaultLoanInterestEnabled = defaultLoanInterestEnabled;
    }

    public void setDefaultLoanInterestType(String defaultLoanInterestType) {
        this.defaultLoanInterestType = defaultLoanInterestType;
    }

    public void setDefaultLoanInterestValue(Float defaultLoanInterestValue) {
        this.defaultLoanInterestValue = defaultLoanInterestValue;
    }
}
