/*
 * Holds the order options of a payment item request: a discount code, a month count and a service
 * package id, serialized by Gson under camelCase keys and attached through
 * EasyPaymentItemRequestBody.setOrder.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class EasyPaymentItemOrderBody
{
    /**
     * The discount code
     */
    @SerializedName("discountCode")
    private String discountCode;

    /**
     * The month count
     */
    @SerializedName("monthCount")
    private int monthCount;

    /**
     * The service package
     */
    @SerializedName("servicePackage")
    private int servicePackage;

    public String getDiscountCode()
    {
        return discountCode;
    }

    public int getMonthCount()
    {
        return monthCount;
    }

    public int getServicePackage()
    {
        return servicePackage;
    }

    public void setDiscountCode(String discountCode)
    {
        this.discountCode = discountCode;
    }

    /**
     * If never set, monthCount and servicePackage are sent as 0, whereas a null discountCode is
     * left out under Gson's default settings.
     */
    public void setMonthCount(int monthCount)
    {
        this.monthCount = monthCount;
    }

    public void setServicePackage(int servicePackage)
    {
        this.servicePackage = servicePackage;
    }
}
