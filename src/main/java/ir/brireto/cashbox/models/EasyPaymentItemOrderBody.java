package ir.brireto.cashbox.models;

import Y2.b_2;

import androidx.annotation.Keep;

@Keep
public class EasyPaymentItemOrderBody
{
    /**
     * The discount code
     */
    @b_2("discountCode")
    private String discountCode;

    /**
     * The month count
     */
    @b_2("monthCount")
    private int monthCount;

    /**
     * The service package
     */
    @b_2("servicePackage")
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

    public void setMonthCount(int monthCount)
    {
        this.monthCount = monthCount;
    }

    public void setServicePackage(int servicePackage)
    {
        this.servicePackage = servicePackage;
    }
}
