/*
 * Top-level body of a payment request, serialized by Gson. It holds the total amount, the client
 * type, the gateway, the list of items being paid and whether to use the wallet.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class EasyPaymentRequestBody
{
    /**
     * The payment amount
     */
    @SerializedName("amount")
    private Long amount;

    /**
     * The client type
     */
    @SerializedName("clientType")
    private String clientType;

    /**
     * The payment gateway
     */
    @SerializedName("gateway")
    private EasyPaymentGateway gateway;

    @SerializedName("paymentItems")
    private List<EasyPaymentItemRequestBody> paymentItems;

    @SerializedName("use_wallet")
    private Boolean useWallet;

    public Long getAmount()
    {
        return amount;
    }

    public String getClientType()
    {
        return clientType;
    }

    public EasyPaymentGateway getGateway()
    {
        return gateway;
    }

    public List<EasyPaymentItemRequestBody> getPaymentItems()
    {
        return paymentItems;
    }

    public Boolean getUseWallet() {
        return useWallet;
    }

    /**
     * amount is a boxed Long, so until this is called it stays null and is left out under Gson
     * defaults. Because the parameter is a primitive long, it can't be set back to null.
     */
    public void setAmount(long amount)
    {
        this.amount = amount;
    }

    public void setClientType(String clientType)
    {
        this.clientType = clientType;
    }

    public void setGateway(EasyPaymentGateway gateway)
    {
        this.gateway = gateway;
    }

    public void setPaymentItems(List<EasyPaymentItemRequestBody> paymentItems)
    {
        this.paymentItems = paymentItems;
    }

    /**
     * Null, as opposed to false, keeps use_wallet out of the JSON under Gson's default settings.
     */
    public void setUseWallet(Boolean useWallet)
    {
        this.useWallet = useWallet;
    }
}
