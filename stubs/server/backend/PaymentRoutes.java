/*
 * Part of the backend stand-in (see BackendServer): payments. The gateway here is a stand-in that
 * never takes money: its page sends the browser back to the app's return link with the payment
 * not made, and every transaction that goes through it ends unpaid ("fail"), never "scss".
 * Wallets hold what the server put in them, which is nothing, so a wallet never covers a payment.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "api/v1/payment/init/", call -> {
            JsonElement body = call.raw();
            if (!body.isJsonArray()) throw new BackendServer.HttpError(400, "A list of items is expected");
            long total = 0;
            JsonArray receivers = new JsonArray();
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                total += lng(item, "amount", 0);
                JsonObject receiver = new JsonObject();
                receiver.addProperty("id", num(item, "id", 0));
                receiver.addProperty("type", str(item, "type"));
                receiver.addProperty("commission", 0);
                receiver.addProperty("destination", "hbb");
                // A loan fund member (poolship) or a cashbox member as the receiver: that member's own accounts.
                JsonObject ship = store.find("poolships", num(item, "id", 0));
                if (ship == null) ship = store.find("memberships", num(item, "id", 0));
                int owner = ship != null && ship.has("member_id") ? num(ship, "member_id", -1) : call.userId();
                receiver.add("bankaccounts", Store.array(AccountRoutes.bankAccounts(store, owner)));
                receivers.add(receiver);
            }
            JsonObject answer = new JsonObject();
            answer.add("receivers", receivers);
            answer.add("gateways", Store.array(store.all("gateways")));
            answer.addProperty("wallet_balance", num(call.user, "wallet_balance", 0));
            answer.addProperty("amount", total);
            answer.addProperty("commission", 0);
            answer.addProperty("pay_mode", "gateway");
            answer.add("record_boxes", new JsonArray());
            return answer;
        });
        server.route("POST", "api/v2/payment/gateways/gateway-payment/", call -> {
            JsonObject body = call.obj();
            long amount = lng(body, "amount", 0);
            if (amount <= 0 && body.has("paymentItems") && body.get("paymentItems").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("paymentItems")) amount += lng(e.getAsJsonObject(), "itemAmount", 0);
            }
            if (amount <= 0) throw new BackendServer.HttpError(400, "Nothing to pay.");
            long wallet = num(call.user, "wallet_balance", 0);
            JsonObject answer = new JsonObject();
            if (bool(body, "use_wallet") && wallet >= amount) {
                call.user.addProperty("wallet_balance", wallet - amount);
                answer.add("pay_url", null);
                answer.addProperty("paid_from_wallet", true);
                return answer;
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("source", "gtw");
            sent.addProperty("amount", amount);
            // The payment keeps its own kind: with no items a wallet top-up, an item with an order
            // a plan purchase (the order is kept), else a payment into the item's box.
            JsonArray items = body.has("paymentItems") && body.get("paymentItems").isJsonArray()
                    ? body.getAsJsonArray("paymentItems") : new JsonArray();
            JsonObject item = items.size() > 0 ? items.get(0).getAsJsonObject() : null;
            if (item == null) {
                sent.addProperty("destination", "hwt");
            } else if (item.has("order") && item.get("order").isJsonObject()) {
                JsonObject order = item.getAsJsonObject("order").deepCopy();
                order.addProperty("ctx_type", str(item, "itemType"));
                order.addProperty("box_id", num(item, "box_id", 0));
                store.insert("orders", order);
                sent.addProperty("ctx_type", "ord");
                sent.addProperty("ctx_id", order.get("id").getAsInt());
            } else {
                JsonObject cashbox = store.find("cashboxes", num(item, "box_id", 0));
                sent.addProperty("destination", "hbb");
                sent.addProperty("ctx_type", cashbox != null ? "ccl" : "mnp");
                sent.addProperty("ctx_id", cashbox != null
                        ? cashbox.get("id").getAsInt() * 1000 + num(cashbox.getAsJsonObject("period"), "cycle_index", 1)
                        : num(item, "box_id", 0));
            }
            JsonObject transaction = newTransaction(store, sent, call.userId());
            answer.addProperty("pay_url", str(transaction, "pay_url"));
            answer.addProperty("paid_from_wallet", false);
            answer.addProperty("transaction", transaction.get("id").getAsInt());
            return answer;
        });
        server.open("GET", "gateway/pay/{id}", call -> {
            // The bank's page: the payment is not made, and the browser is sent back to the app's
            // return link with the result and the payment's code.
            JsonObject transaction = store.get("transactions", call.id("id"));
            transaction.addProperty("state", "fail");
            transaction.addProperty("state_time", Store.now());
            return new BackendServer.Redirect(returnLink(store, transaction));
        });
        server.route("POST", "api/v1/payment/transactions/", call -> {
            JsonElement body = call.raw();
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) items.add(body);
            if (items.size() == 0) throw new BackendServer.HttpError(400, "No transaction was sent.");
            JsonObject mother = null;
            for (JsonElement e : items) {
                JsonObject t = newTransaction(store, e.getAsJsonObject(), call.userId());
                if (mother == null) mother = t;
                else t.addProperty("mother_transaction", mother.get("id").getAsInt());
            }
            return new Store.Created(mother);
        });
        server.route("POST", "api/v1/payment/transactions/{pk}/verify/", call -> {
            JsonObject transaction = store.get("transactions", call.id("pk"));
            if (num(transaction, "payer", -1) != call.userId()) throw new BackendServer.HttpError(404, "Not found.");
            if ("tbnk".equals(str(transaction, "state")) || "inpg".equals(str(transaction, "state"))) {
                // The gateway stand-in was never paid.
                transaction.addProperty("state", "fail");
                transaction.addProperty("state_time", Store.now());
            }
            return transaction;
        });
        server.route("GET", "api/v1/payment/transactions/", call -> {
            String account = call.query("bank_account");
            String boxType = call.query("box_type");
            String kind = call.query("kind");
            Integer boxId = call.query("box_id") == null ? null : call.queryInt("box_id", 0);
            // The search text (the transactions tab's search box): the code, a name or the amount.
            String q = call.query("q") == null ? null : call.query("q").replace(",", "").toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> found = store.where("transactions", t -> {
                if (account != null) return String.valueOf(num(t, "bank_account", -1)).equals(account);
                if (num(t, "payer", -1) != call.userId() && num(t, "receiver", -1) != call.userId()) return false;
                if (boxType != null && !boxType.equals(str(t, "ctx_type"))) return false;
                if (boxId != null && num(t, "ctx_id", -1) != boxId) return false;
                if (q != null && !(str(t, "transaction_code") + " " + str(t, "payer_name") + " " + str(t, "receiver_name")
                        + " " + lng(t, "amount", 0)).toLowerCase(java.util.Locale.ROOT).contains(q)) return false;
                return kind == null || kind.equals(str(t, "destination")) || kind.equals(str(t, "source"));
            });
            JsonObject page = Store.page(found);
            long sum = 0;
            for (JsonObject t : found) sum += lng(t, "amount", 0);
            page.addProperty("amount_sum", sum);
            return page;
        });
        server.route("POST", "api/v1/payment/orders/", call -> {
            JsonObject body = call.obj();
            JsonObject box = BoxRoutes.box(store, "csb".equals(str(body, "ctx_type")) ? "csb" : "mnp", num(body, "ctx_id", -1));
            int months = Math.max(1, num(body, "month_count", 1));
            long price = 0;
            for (JsonObject p : store.all("service_packages")) {
                if (num(p, "pk", -1) == num(body, "service_package", -1)) price = lng(p, "price", 0);
            }
            long amount = price * months;
            String code = str(body, "discount_code");
            if (code != null) {
                JsonObject voucher = voucher(store, code);
                if (voucher != null) amount = amount * (100 - num(voucher, "percentage", 0)) / 100;
            }
            JsonObject order = new JsonObject();
            copy(body, order, "ctx_id", "ctx_type", "service_package", "month_count", "discount_code", "app_version", "os_type");
            order.addProperty("box_id", box.get("id").getAsInt());
            store.insert("orders", order);
            order.addProperty("pk", order.get("id").getAsInt());
            JsonObject sent = body.has("transaction") && body.get("transaction").isJsonObject()
                    ? body.getAsJsonObject("transaction").deepCopy() : new JsonObject();
            sent.addProperty("amount", amount);
            sent.addProperty("ctx_type", "ord");
            sent.addProperty("ctx_id", order.get("id").getAsInt());
            JsonObject transaction = newTransaction(store, sent, call.userId());
            order.add("transaction", transaction);
            return new Store.Created(order);
        });
        server.route("GET", "api/v1/payment/discounts/{code}/", call -> {
            JsonObject voucher = voucher(store, call.path("code"));
            if (voucher == null) throw new BackendServer.HttpError(404, "No such discount code.");
            return voucher;
        });
        server.route("GET", "api/v1/payment/group-all-payment/init/", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject ship : store.where("poolships", p -> num(p, "member_id", -1) == call.userId())) {
                JsonObject fund = store.find("moneypools", num(ship, "zenmetec", -1));
                if (fund == null) continue;
                JsonObject rendered = ZenmetecRoutes.renderShip(store, ship);
                long due = lng(rendered, "to_be_paid_portion", 0);
                if (due <= 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("id", ship.get("id").getAsInt());
                item.addProperty("type", "portion");
                item.addProperty("box_type", "mnp");
                item.addProperty("box_id", fund.get("id").getAsInt());
                item.addProperty("box_name", str(fund, "name"));
                item.addProperty("name", str(fund, "name"));
                item.addProperty("amount", due);
                item.addProperty("commission", 0);
                item.addProperty("is_payable", true);
                item.addProperty("is_overdue", false);
                item.addProperty("pay_mode", "gateway");
                items.add(item);
            }
            return items;
        });
    }

    /** Stores a transaction that the caller pays; one through the gateway waits at the bank. */
    static JsonObject newTransaction(Store store, JsonObject sent, int payerId) {
        JsonObject transaction = new JsonObject();
        copy(sent, transaction, "source", "destination", "ctx_type", "ctx_id", "amount", "receiver", "bank_account", "gateway", "is_group_pay");
        transaction.addProperty("payer", payerId);
        JsonObject payer = store.find("users", payerId);
        transaction.addProperty("payer_name", payer == null ? null : AccountRoutes.fullName(payer));
        transaction.addProperty("created", Store.now());
        transaction.addProperty("state_time", Store.now());
        boolean gateway = "gtw".equals(str(sent, "source"));
        transaction.addProperty("state", gateway ? "tbnk" : "inpg");
        if ("ccl".equals(str(sent, "ctx_type"))) {
            transaction.addProperty("cashbox_id", num(sent, "ctx_id", 0) / 1000);
            // The box's cycle it belongs to (its id is box * 1000 + the cycle's index), as the app reads it.
            JsonObject box = store.find("cashboxes", num(sent, "ctx_id", 0) / 1000);
            JsonObject cycle = new JsonObject();
            cycle.addProperty("id", num(sent, "ctx_id", 0));
            cycle.addProperty("cashbox_id", num(sent, "ctx_id", 0) / 1000);
            cycle.addProperty("cashbox_name", box == null ? null : str(box, "name"));
            cycle.addProperty("index", num(sent, "ctx_id", 0) % 1000);
            cycle.addProperty("period_index", box == null ? 1 : num(box.getAsJsonObject("period"), "index", 1));
            transaction.add("cycle_data", cycle);
        }
        store.insert("transactions", transaction);
        int id = transaction.get("id").getAsInt();
        transaction.addProperty("pk", id);
        transaction.addProperty("transaction_code", "T" + id);
        if (gateway) transaction.addProperty("pay_url", store.baseUrl + "gateway/pay/" + id + "?token=t" + id);
        // A share payment that the manager records (paid to the box's account, not through the
        // gateway) is money already received: it is settled at once, and it counts toward the
        // paying member's balance in the current cycle and the box's bank balance.
        if ("ccl".equals(str(sent, "ctx_type")) && "mba".equals(str(sent, "source"))) {
            transaction.addProperty("state", "scss");
            JsonObject cashbox = store.find("cashboxes", num(sent, "ctx_id", 0) / 1000);
            if (cashbox != null) {
                long amount = lng(sent, "amount", 0);
                cashbox.addProperty("bank_balance", lng(cashbox, "bank_balance", 0) + amount);
                long share = lng(cashbox.getAsJsonObject("period"), "share_value", 0);
                for (JsonObject m : CashboxRoutes.members(store, cashbox)) {
                    if (num(m, "member_id", -1) != num(sent, "receiver", -2)) continue;
                    m.addProperty("balance", lng(m, "balance", 0) + amount);
                    m.addProperty("remaining_share_amount", Math.max(0, share * num(m, "number_of_shares", 1) - lng(m, "balance", 0)));
                }
            }
        }
        // The box pays a draw's winner out to the winner's bank account: settled at once, and the
        // winner is no longer among the box's unpaid winners.
        if ("ccl".equals(str(sent, "ctx_type")) && "mba".equals(str(sent, "destination")) && !gateway
                && !"mba".equals(str(sent, "source"))) {
            transaction.addProperty("state", "scss");
            JsonObject cashbox = store.find("cashboxes", num(sent, "ctx_id", 0) / 1000);
            if (cashbox != null && cashbox.has("last_cycle_unpaid_winners")) {
                JsonArray unpaid = new JsonArray();
                for (JsonElement w : cashbox.getAsJsonArray("last_cycle_unpaid_winners")) {
                    JsonObject m = w.getAsJsonObject().getAsJsonObject("membership");
                    if (m == null || num(m, "member_id", -1) != num(sent, "receiver", -2)) unpaid.add(w);
                }
                cashbox.add("last_cycle_unpaid_winners", unpaid);
            }
        }
        // When it succeeded, in the Jalali "yyyy-mm-dd hh:mm:ss.fraction" that the app reads.
        if ("scss".equals(str(transaction, "state"))) transaction.addProperty("successful_time", Store.jalaliTime(Store.now()) + ".000000");
        return transaction;
    }

    /**
     * The app's return link from the bank (PaymentResponseActivity): host payment-status, the
     * result and the payment's code, and for a payment into a cashbox or a loan fund that box, as
     * "id/{box},pay" and as box=type:id.
     */
    private static String returnLink(Store store, JsonObject transaction) {
        String type = str(transaction, "ctx_type");
        int box = num(transaction, "ctx_id", -1);
        if ("ccl".equals(type)) {
            type = "csb";
            box = num(transaction, "cashbox_id", -1);
        } else if ("ord".equals(type) && store.find("orders", box) != null) {
            JsonObject order = store.find("orders", box);
            type = str(order, "ctx_type");
            box = num(order, "box_id", -1);
        }
        boolean hasBox = "csb".equals(type) || "mnp".equals(type);
        return "cashbox://payment-status" + (hasBox ? "/id/" + box + ",pay" : "")
                + "?status=fail&code=" + str(transaction, "transaction_code") + (hasBox ? "&box=" + type + ":" + box : "");
    }

    private static JsonObject voucher(Store store, String code) {
        for (JsonObject v : store.all("vouchers")) {
            if (code.equalsIgnoreCase(str(v, "code")) && bool(v, "is_active")) return v;
        }
        return null;
    }
}
