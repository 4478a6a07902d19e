/*
 * Gson model holding a KYC status string with a national code and phone number, each as a String
 * with a plain getter and setter.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable, so it can go where Java serialization is needed. Fields missing from the JSON stay
 * null.
 */
public class KycStatusResponse implements Serializable{
    @SerializedName("kyc_status")
    private String kycStatus;
    @SerializedName("national_code")
    private String nationalCode;

    @SerializedName("phone_number")
    private String phoneNumber;

    public String getKycStatus() {
        return kycStatus;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setKycStatus(String kycStatus) {
        this.kycStatus = kycStatus;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
