/*
 * Describes one item inside a payment request, keyed for the server by camelCase names except for
 * box_id. The six-argument of factory fills every field except order, which stays null unless
 * setOrder is called. The other overload copies those values from an EasyPaymentItem, widening its
 * int amount and commission to long. EasyPaymentRequestBody carries a list of these items.
 */
package ir.brireto.cashbox.models;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class EasyPaymentItemRequestBody
{
    /**
     * Amount paid
     */
    @SerializedName("itemAmount")
    private long amount;

    /**
     * The type of entity from which payment has been made
     */
    @SerializedName("itemType")
    private String itemType;

    /**
     * ID of the entity from which payment has been made
     */
    @SerializedName("itemId")
    private int itemId;

    /**
     * The box id of the entity from which payment has been made
     */
    @SerializedName("box_id")
    private int boxId;

    /**
     * Commission paid
     */
    @SerializedName("commission")
    private long commission;

    /**
     * Payment description
     */
    @SerializedName("description")
    private String description;

    /**
     * Payment order settings
     */
    @SerializedName("order")
    private EasyPaymentItemOrderBody order;

    /**
     * Leaves order null, and Gson's default settings then leave it out of the JSON.
     */
    public static EasyPaymentItemRequestBody of(long amount, String itemType, int itemId, int boxId, long commission,
            String description)
    {
        EasyPaymentItemRequestBody object = new EasyPaymentItemRequestBody();
        object.amount = amount;
        object.itemType = itemType;
        object.itemId = itemId;
        object.boxId = boxId;
        object.commission = commission;
        object.description = description;

        return object;
    }

    public long getAmount()
    {
        return amount;
    }

    public int getBoxId()
    {
        return boxId;
    }

    public long getCommission()
    {
        return commission;
    }

    public String getDescription()
    {
        return description;
    }

    public int getItemId()
    {
        return itemId;
    }

    public String getItemType()
    {
        return itemType;
    }

    public EasyPaymentItemOrderBody getOrder()
    {
        return order;
    }

    public void setAmount(long amount)
    {
        this.amount = amount;
    }

    public void setBoxId(int boxId)
    {
        this.boxId = boxId;
    }

    public void setCommission(long commission)
    {
        this.commission = commission;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setItemId(int itemId)
    {
        this.itemId = itemId;
    }

    public void setItemType(String itemType)
    {
        this.itemType = itemType;
    }

    public void setOrder(EasyPaymentItemOrderBody order)
    {
        this.order = order;
    }

    /**
     * itemId comes from the id that EasyPaymentItem inherits, and type is passed as it is, so a
     * null type gives a null itemType.
     */
    public static EasyPaymentItemRequestBody of(EasyPaymentItem easyPaymentItem)
    {
        return EasyPaymentItemRequestBody.of(easyPaymentItem.getAmount(),
                easyPaymentItem.getType(),
                easyPaymentItem.getId(),
                easyPaymentItem.getBoxId(),
                easyPaymentItem.getCommission(),
                easyPaymentItem.getDescription());
    }

    /**
     * Uses the same codes as EasyPaymentItem.Type, for filling itemType.
     */
    public enum Type
    {
        MEMBERSHIP("msp"),
        POOLSHIP("psp"),
        INSTALLMENT("ins"),
        DELAYED_INSTALLMENT("dins");

        private String value;

        Type(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    };
}
