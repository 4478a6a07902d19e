package ek;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import api2.ApiClient;

import ir.brireto.cashbox.models.EasyPaymentItem;
import ir.brireto.cashbox.models.newPaymentMethod.ApiTransaction;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Payments that settle several unpaid items of the user's boxes at once.
 */
public abstract class BankAccountApi extends ApiClient {

    /**
     * One gateway transaction per item, the first carrying the others; answers that first
     * transaction, whose pay address opens the gateway.
     */
    public static void submitUnpaidItems(ArrayList<EasyPaymentItem> items, ResponseCallback callback) {
        JsonArray transactions = new JsonArray();
        for (EasyPaymentItem item : items) {
            JsonObject transaction = new JsonObject();
            transaction.addProperty("source", "gtw");
            transaction.addProperty("amount", item.getAmount() + item.getCommission());
            transaction.addProperty("ctx_type", item.getBoxType());
            transaction.addProperty("ctx_id", item.getBoxId());
            transaction.addProperty("is_group_pay", items.size() > 1);
            transactions.add(transaction);
        }
        execute(AptboxApi.service().payUnpaidItems(transactions), createRequestId(), callback);
    }

    /**
     * Charges the wallet with the given amount through the gateway (PayActivity: the part the wallet
     * does not cover); answers the transaction, whose pay address opens the gateway.
     */
    public static void startTransaction(long amount, int gatewayId, ResponseCallback callback) {
        ApiTransaction transaction = new ApiTransaction();
        transaction.setSource("gtw");
        transaction.setDestination(ApiTransaction.Constant.DESTINATION_HAMYAN_WALLET);
        transaction.setAmount(amount);
        transaction.setGatewayId(gatewayId);
        execute(getApiService().createApiTransactions(Collections.singletonList(transaction)), createRequestId(), callback);
    }
}
