/*
 * Turns the device-sync response into a map of gateway image URLs, bank accounts, client, device
 * id, optional wallet balance and banks, then hands it to the wrapped callback. Failures go to
 * that callback or, without one, to the base handling.
 */
package api2;

import app.network.JsonHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ir.brireto.cashbox.models.Bank;
import ir.brireto.cashbox.models.BankAccount;
import ir.brireto.cashbox.models.Client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the response of the host device request into a result map.
 */
class GatewayInfoCallback extends ApiClient.BaseCallback {
    /**
     * May be null; then a success is ignored and a failure uses the base handling.
     */
    final ApiClient.ResponseCallback callback;

    GatewayInfoCallback(ApiClient.ResponseCallback callback) {
        this.callback = callback;
    }
    @Override
    public void onSuccess(Object response) {
        handleResponse((JsonObject) response);
    }

    @Override
    public void onFailure(Throwable t, int code) {
        if (callback == null) super.onFailure(t, code);
        else callback.onFailure(t, code);
    }

    public void handleResponse(JsonObject response) {
        if (callback == null) return;

        Map<String, Object> result = new HashMap<>();

        List<String> gatewayImages = new ArrayList<>();
        // Images are optional; an entry without a readable img_url is skipped silently.
        if (response.has("gateway_images"))
            for (JsonElement i : response.getAsJsonArray("gateway_images"))
                try {
                    gatewayImages.add(i.getAsJsonObject().get("img_url").getAsString());
                } catch (Exception ignored) {
                }
        result.put("gateway_images", gatewayImages);

        List<BankAccount> bankAccounts = new ArrayList<>();
        // Unlike images and banks, "bank_accounts" is required, and a response without it throws.
        for (int i = 0; i < response.getAsJsonArray("bank_accounts").size(); i++) {
            BankAccount bankAccount = JsonHelper.getGson().fromJson(response.getAsJsonArray("bank_accounts").get(i), BankAccount.class);
            bankAccounts.add(bankAccount);
        }
        result.put("bank_accounts", bankAccounts);

        // client and device must both be present, and device id is read as an int.
        Client client = JsonHelper.getGson().fromJson(response.getAsJsonObject("client"), Client.class);
        result.put("client", client);

        int deviceId = response.getAsJsonObject("device").get("id").getAsInt();
        result.put("device_id", deviceId);

        // wallet_balance appears in the map only when the response has it, so readers must handle
        // its absence; banks is always present, possibly empty.
        if (response.has("wallet_balance")) {
            int walletBalance = response.get("wallet_balance").getAsInt();
            result.put("wallet_balance", walletBalance);
        }

        List<Bank> banks = new ArrayList<>();
        if (response.has("banks")) {
            for (int i = 0; i < response.getAsJsonArray("banks").size(); i++) {
                Bank bank = JsonHelper.getGson().fromJson(response.getAsJsonArray("banks").get(i), Bank.class);
                banks.add(bank);
            }
        }
        result.put("banks", banks);

        callback.onSuccess(result);
    }
}
