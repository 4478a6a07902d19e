/*
 * Part of the backend stand-in (see BackendServer): building funds (aptboxes) with their units
 * (aptships), costs and each unit's share of them, payments in and out, utility bills and reports;
 * and rotating boxes (roscaboxes) with their options. What a unit owes is computed from the charged
 * cost shares and its debt minus what was paid from the wallet or recorded; a gateway payment is
 * never made (the gateway stand-in answers unpaid), so it pays nothing off. Also the hamyar
 * questionnaire: a fixed set of questions that each user answers once, the answers kept.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

public final class AptboxRoutes {

    private AptboxRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------------ aptboxes
        server.route("POST", "api/v1/aptboxes/", call -> {
            JsonObject body = call.obj();
            String name = str(body, "name");
            if (name == null || name.trim().isEmpty()) throw new BackendServer.HttpError(400, "A name is required.");
            JsonObject aptbox = new JsonObject();
            aptbox.addProperty("name", name.trim());
            aptbox.addProperty("icon", num(body, "icon", 1));
            JsonObject chargeType = new JsonObject();
            chargeType.addProperty("type", str(body, "charge_type") == null ? "act_mnl" : str(body, "charge_type"));
            aptbox.add("charge_type", chargeType);
            aptbox.addProperty("interval", Math.max(1, num(body, "interval", 1)));
            aptbox.addProperty("charging_period", Math.max(1, num(body, "interval", 1)));
            aptbox.addProperty("bill_day", num(body, "bill_day", 1));
            aptbox.addProperty("state", "act");
            aptbox.addProperty("type", "at_rgst");
            aptbox.addProperty("notification_announce", "all");
            aptbox.addProperty("sms_announce", "jo");
            aptbox.addProperty("tashim_enabled", false);
            aptbox.addProperty("created", Store.now());
            aptbox.addProperty("creator", call.userId());
            store.insert("aptboxes", aptbox);
            JsonObject own = new JsonObject();
            own.addProperty("aptbox", aptbox.get("id").getAsInt());
            own.addProperty("member_id", call.userId());
            own.addProperty("phone_number", str(call.user, "phone_number"));
            own.addProperty("unit_name", "1");
            own.addProperty("unit_number", 1);
            own.addProperty("role", "own");
            own.addProperty("residence", "own");
            own.addProperty("share_amount", 0);
            store.insert("aptships", own);
            // The screens that open a fund by id have no route from the start: whoever runs the
            // server reads the id here.
            System.out.println("[backend stand-in] building fund " + aptbox.get("id").getAsInt() + ": " + name.trim());
            return new Store.Created(render(store, aptbox, call.userId()));
        });
        server.route("GET", "api/v1/aptboxes/{id}/", call -> render(store, visible(store, call), call.userId()));
        server.route("PATCH", "api/v1/aptboxes/{id}/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject body = call.obj();
            copy(body, aptbox, "name", "icon", "interval", "bill_day", "tashim_enabled", "bank_account", "type",
                    "notification_announce", "sms_announce");
            if (body.has("interval")) aptbox.addProperty("charging_period", num(body, "interval", 1));
            if (body.has("charge_type") && body.get("charge_type").isJsonObject())
                aptbox.add("charge_type", body.getAsJsonObject("charge_type").deepCopy());
            return render(store, aptbox, call.userId());
        });
        server.route("POST", "api/v1/aptboxes/{id}/image/", call -> {
            JsonObject aptbox = managed(store, call);
            if (!call.parts().containsKey("image")) throw new BackendServer.HttpError(400, "No image was sent.");
            aptbox.addProperty("image_url", store.baseUrl + "media/" + call.parts().get("image"));
            return render(store, aptbox, call.userId());
        });
        server.route("GET", "api/v1/aptboxes/{id}/items/", call -> {
            JsonObject aptbox = visible(store, call);
            JsonObject mine = membership(store, aptbox, call.userId());
            JsonArray items = new JsonArray();
            if (mine == null) return items;
            int id = aptbox.get("id").getAsInt();
            for (JsonObject cost : costs(store, id, true)) {
                long share = shareOf(store, aptbox, cost, mine);
                if (share <= 0) continue;
                long paid = paidOnCost(store, cost, mine);
                JsonObject item = new JsonObject();
                item.addProperty("id", cost.get("id").getAsInt());
                item.addProperty("title", str(cost, "title"));
                item.addProperty("amount", share - paid);
                item.addProperty("cost", cost.get("id").getAsInt());
                item.addProperty("aptship", mine.get("id").getAsInt());
                item.addProperty("paid", paid >= share);
                items.add(item);
            }
            return items;
        });
        server.route("GET", "api/v1/aptboxes/{id}/transactions/", call -> {
            JsonObject aptbox = visible(store, call);
            int id = aptbox.get("id").getAsInt();
            List<JsonObject> found = store.where("transactions",
                    t -> "apt".equals(str(t, "ctx_type")) && num(t, "ctx_id", -1) == id);
            List<JsonObject> newestFirst = new ArrayList<>(found);
            java.util.Collections.reverse(newestFirst);
            return Store.page(newestFirst);
        });
        server.route("POST", "api/v1/aptboxes/{id}/reports/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject report = new JsonObject();
            report.addProperty("aptbox", aptbox.get("id").getAsInt());
            report.addProperty("user", call.userId());
            store.insert("aptbox_reports", report);
            report.addProperty("name", "report-" + report.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("name", str(report, "name"));
            return answer;
        });
        server.route("GET", "api/v1/reports/{name}/status/", call -> {
            report(store, call);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", "SUCCESS");
            return answer;
        });
        server.route("GET", "api/v1/reports/{name}/download/", call -> {
            JsonObject report = report(store, call);
            JsonObject aptbox = store.get("aptboxes", num(report, "aptbox", -1));
            JsonObject answer = new JsonObject();
            answer.addProperty("aptbox", str(aptbox, "name"));
            answer.add("costs", Store.array(costs(store, aptbox.get("id").getAsInt(), true)));
            answer.add("aptships", Store.array(aptships(store, aptbox.get("id").getAsInt())));
            return answer;
        });

        // ------------------------------------------------------------------ units
        server.route("GET", "api/v1/aptboxes/{id}/aptships/", call -> {
            JsonObject aptbox = visible(store, call);
            String q = call.query("q");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject ship : aptships(store, aptbox.get("id").getAsInt())) {
                JsonObject rendered = renderShip(store, aptbox, ship);
                if (q == null || contains(rendered, "name", q) || contains(rendered, "unit_name", q)
                        || contains(rendered, "phone_number", q))
                    found.add(rendered);
            }
            JsonObject page = Store.page(found);
            page.add("next_cursor", null);
            return page;
        });
        server.route("POST", "api/v1/aptboxes/{id}/aptships/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject body = call.obj();
            String phone = str(body, "phone_number");
            if (phone == null || phone.isEmpty()) throw new BackendServer.HttpError(400, "A phone number is required.");
            int id = aptbox.get("id").getAsInt();
            for (JsonObject ship : aptships(store, id)) {
                if (phone.equals(str(ship, "phone_number")))
                    throw new BackendServer.HttpError(400, "A unit with this phone number already exists.");
            }
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                user = store.newUser(phone);
                copy(body, user, "first_name", "last_name");
            }
            JsonObject ship = new JsonObject();
            ship.addProperty("aptbox", id);
            ship.addProperty("member_id", user.get("id").getAsInt());
            copy(body, ship, "phone_number", "share_amount", "unit_name", "unit_area", "resident_count");
            ship.addProperty("role", "own".equals(str(body, "role")) ? "nrm" : str(body, "role"));
            ship.addProperty("residence", "own");
            ship.addProperty("unit_number", aptships(store, id).size() + 1);
            store.insert("aptships", ship);
            return new Store.Created(renderShip(store, aptbox, ship));
        });
        server.route("POST", "api/v1/aptboxes/{id}/aptships/{aptshipId}/debt/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject ship = ship(store, aptbox, call);
            long amount = lng(call.obj(), "amount", 0);
            if (amount <= 0) throw new BackendServer.HttpError(400, "The debt must be more than zero.");
            ship.addProperty("debt", lng(ship, "debt", 0) + amount);
            JsonObject answer = new JsonObject();
            answer.addProperty("debt", lng(ship, "debt", 0));
            return answer;
        });
        server.route("PATCH", "api/v1/aptboxes/{id}/aptships/{aptshipId}/profile/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject ship = ship(store, aptbox, call);
            JsonObject body = call.obj();
            copy(body, ship, "phone_number");
            JsonObject user = store.find("users", num(ship, "member_id", -1));
            if (user != null) copy(body, user, "first_name", "last_name");
            return renderShip(store, aptbox, ship);
        });
        server.route("PATCH", "api/v1/aptboxes/{id}/aptships/{aptshipId}/share/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject ship = ship(store, aptbox, call);
            ship.addProperty("share_amount", lng(call.obj(), "share_amount", 0));
            JsonObject answer = new JsonObject();
            answer.addProperty("share_amount", lng(ship, "share_amount", 0));
            return answer;
        });
        server.route("PATCH", "api/v1/aptboxes/{id}/aptships/{aptshipId}/details/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject ship = ship(store, aptbox, call);
            copy(call.obj(), ship, "unit_number", "unit_name", "unit_area", "resident_count");
            return renderShip(store, aptbox, ship);
        });

        // ------------------------------------------------------------------ costs
        server.route("POST", "api/v1/aptboxes/{id}/costs/preview/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject cost = readCost(call.obj());
            cost.addProperty("aptbox", aptbox.get("id").getAsInt());
            cost.addProperty("confirmed", false);
            cost.addProperty("date", System.currentTimeMillis() / 1000);
            JsonArray shares = shares(store, aptbox, cost);
            store.insert("aptbox_costs", cost);
            return renderCost(store, aptbox, cost, shares);
        });
        server.route("POST", "api/v1/aptboxes/{id}/costs/calculate/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject cost = readCost(call.obj());
            return shares(store, aptbox, cost);
        });
        server.route("GET", "api/v1/aptboxes/{id}/costs/{costId}/", call -> {
            JsonObject aptbox = visible(store, call);
            JsonObject cost = cost(store, aptbox, call);
            return renderCost(store, aptbox, cost, shares(store, aptbox, cost));
        });
        server.route("PUT", "api/v1/aptboxes/{id}/costs/{costId}/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject cost = cost(store, aptbox, call);
            JsonObject changed = readCost(call.obj());
            JsonArray shares = shares(store, aptbox, changed);
            for (String key : changed.keySet()) cost.add(key, changed.get(key));
            return renderCost(store, aptbox, cost, shares);
        });
        server.route("POST", "api/v1/aptboxes/{id}/costs/{costId}/confirm/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject cost = cost(store, aptbox, call);
            cost.addProperty("confirmed", true);
            return renderCost(store, aptbox, cost, shares(store, aptbox, cost));
        });
        server.route("DELETE", "api/v1/aptboxes/{id}/costs/{costId}/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject cost = cost(store, aptbox, call);
            store.remove("aptbox_costs", cost.get("id").getAsInt());
            return null;
        });
        server.route("POST", "api/v1/aptboxes/{id}/costs/{costId}/pay/", call -> {
            JsonObject aptbox = visible(store, call);
            JsonObject cost = cost(store, aptbox, call);
            JsonObject body = call.obj();
            JsonObject ship = store.get("aptships", num(body, "aptship", -1));
            if (num(ship, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
            String mode = str(body, "mode");
            if ("record".equals(mode) && !manages(store, aptbox, call.userId()))
                throw new BackendServer.HttpError(403, "Only the manager records payments.");
            long amount = lng(body, "amount", 0);
            JsonObject transaction = pay(store, call, aptbox, amount, mode, num(body, "gateway", 0), "cns");
            JsonObject payment = new JsonObject();
            payment.addProperty("cost", cost.get("id").getAsInt());
            payment.addProperty("aptship", ship.get("id").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("mode", mode);
            payment.addProperty("transaction", transaction.get("id").getAsInt());
            store.insert("aptbox_payments", payment);
            return cashin(amount, transaction);
        });

        // ------------------------------------------------------------------ money in and out
        server.route("POST", "api/v1/aptboxes/{id}/cashins/", call -> {
            JsonObject aptbox = visible(store, call);
            JsonObject body = call.obj();
            String mode = str(body, "mode");
            if ("record".equals(mode) && !manages(store, aptbox, call.userId()))
                throw new BackendServer.HttpError(403, "Only the manager records payments.");
            JsonObject ship = store.get("aptships", num(body, "aptship", -1));
            if (num(ship, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
            long amount = lng(body, "amount", 0);
            JsonObject transaction = pay(store, call, aptbox, amount, mode, num(body, "gateway", 0),
                    str(body, "cashin_type") == null ? "cns" : str(body, "cashin_type"));
            JsonObject payment = new JsonObject();
            payment.addProperty("aptship", ship.get("id").getAsInt());
            payment.addProperty("amount", amount);
            payment.addProperty("mode", mode);
            payment.addProperty("tag", str(body, "tag"));
            payment.addProperty("transaction", transaction.get("id").getAsInt());
            store.insert("aptbox_payments", payment);
            return cashin(amount, transaction);
        });
        server.route("POST", "api/v1/aptboxes/{id}/cashouts/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject body = call.obj();
            JsonObject ship = store.get("aptships", num(body, "aptship", -1));
            if (num(ship, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
            long amount = lng(body, "amount", 0);
            if (amount <= 0) throw new BackendServer.HttpError(400, "The amount must be more than zero.");
            String mode = str(body, "mode");
            if (!"record".equals(mode) && amount > balance(store, aptbox.get("id").getAsInt()))
                throw new BackendServer.HttpError(400, "The fund's balance is not enough.");
            JsonObject sent = new JsonObject();
            sent.addProperty("source", "record".equals(mode) ? "rec" : "hbb");
            sent.addProperty("destination", "wallet".equals(mode) ? "wlt" : "bank".equals(mode) ? "bnk" : "rec");
            sent.addProperty("amount", amount);
            sent.addProperty("ctx_type", "apt");
            sent.addProperty("ctx_id", aptbox.get("id").getAsInt());
            sent.addProperty("receiver", num(ship, "member_id", -1));
            JsonObject transaction = PaymentRoutes.newTransaction(store, sent, call.userId());
            transaction.addProperty("state", "done");
            JsonObject payout = new JsonObject();
            payout.addProperty("aptbox", aptbox.get("id").getAsInt());
            payout.addProperty("aptship", ship.get("id").getAsInt());
            payout.addProperty("amount", amount);
            payout.addProperty("mode", mode);
            payout.addProperty("tag", str(body, "tag"));
            store.insert("aptbox_payouts", payout);
            if ("wallet".equals(mode)) {
                JsonObject receiver = store.find("users", num(ship, "member_id", -1));
                if (receiver != null) receiver.addProperty("wallet_balance", lng(receiver, "wallet_balance", 0) + amount);
            }
            return cashin(amount, transaction);
        });
        server.route("POST", "api/v1/aptboxes/{id}/group-pay/", call -> {
            JsonObject aptbox = visible(store, call);
            JsonObject body = call.obj();
            String mode = str(body, "mode");
            JsonArray items = new JsonArray();
            JsonObject first = null;
            for (JsonElement e : body.getAsJsonArray("aptships")) {
                JsonObject ship = store.get("aptships", e.getAsInt());
                if (num(ship, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
                long amount = owed(store, aptbox, ship);
                if (amount <= 0) continue;
                JsonObject transaction = pay(store, call, aptbox, amount, mode, num(body, "gateway", 0), "cns");
                JsonObject payment = new JsonObject();
                payment.addProperty("aptship", ship.get("id").getAsInt());
                payment.addProperty("amount", amount);
                payment.addProperty("mode", mode);
                payment.addProperty("transaction", transaction.get("id").getAsInt());
                store.insert("aptbox_payments", payment);
                if (first == null) first = transaction;
                items.add(cashin(amount, transaction));
            }
            if (first == null) throw new BackendServer.HttpError(400, "Nothing to pay.");
            JsonObject answer = new JsonObject();
            answer.add("items", items);
            answer.add("transaction", first);
            return answer;
        });

        // ------------------------------------------------------------------ bills
        server.route("POST", "api/v1/bills/inquiry/", call -> {
            JsonObject body = call.obj();
            String parameter = str(body, "parameter");
            if (parameter == null || !parameter.matches("\\d{6,13}")) throw new BackendServer.HttpError(400, "The bill id is not valid.");
            JsonObject bill = new JsonObject();
            bill.addProperty("type", str(body, "type"));
            bill.addProperty("bill_id", parameter);
            bill.addProperty("payment_id", String.valueOf(Math.abs(parameter.hashCode()) % 1000000));
            // A bill's amount is written in its payment id, in thousands, as utility bills are.
            bill.addProperty("amount", 1000L * (1 + Math.abs(parameter.hashCode()) % 500));
            store.insert("bill_inquiries", bill);
            bill.addProperty("tracking_code", "B" + bill.get("id").getAsInt());
            return bill;
        });
        server.route("POST", "api/v1/aptboxes/{id}/bills/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject body = call.obj();
            JsonObject inquiry = null;
            for (JsonObject b : store.all("bill_inquiries")) {
                if (String.valueOf(str(body, "parameter")).equals(str(b, "bill_id"))) inquiry = b;
            }
            if (inquiry == null) throw new BackendServer.HttpError(400, "Look the bill up first.");
            JsonObject bill = new JsonObject();
            bill.addProperty("aptbox", aptbox.get("id").getAsInt());
            copy(inquiry, bill, "type", "bill_id", "payment_id", "amount");
            bill.addProperty("status", 0);
            store.insert("aptbox_bills", bill);
            return bill;
        });
        server.route("POST", "api/v1/aptboxes/{id}/bills/{billId}/pay/", call -> {
            JsonObject aptbox = managed(store, call);
            JsonObject bill = null;
            for (JsonObject b : store.where("aptbox_bills", b -> num(b, "aptbox", -1) == aptbox.get("id").getAsInt()))
                if (call.path("billId").equals(str(b, "bill_id"))) bill = b;
            if (bill == null) throw new BackendServer.HttpError(404, "Not found.");
            // Bills are paid through the bill gateway, whose stand-in takes no money: the bill stays unpaid.
            JsonObject sent = new JsonObject();
            sent.addProperty("source", "gtw");
            sent.addProperty("amount", lng(bill, "amount", 0));
            sent.addProperty("ctx_type", "apt");
            sent.addProperty("ctx_id", aptbox.get("id").getAsInt());
            JsonObject transaction = PaymentRoutes.newTransaction(store, sent, call.userId());
            bill.addProperty("transaction", transaction.get("id").getAsInt());
            return bill;
        });
        server.route("GET", "api/v1/bills/{billId}/pay-url/", call -> {
            for (JsonObject b : store.all("aptbox_bills")) {
                if (call.path("billId").equals(str(b, "bill_id")) && b.has("transaction")) {
                    JsonObject transaction = store.get("transactions", num(b, "transaction", -1));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("pay_url", str(transaction, "pay_url"));
                    return answer;
                }
            }
            throw new BackendServer.HttpError(404, "The bill has no payment yet.");
        });

        // ------------------------------------------------------------------ hamyar questionnaire
        server.route("GET", "api/v1/hamyar/status/", call -> {
            JsonObject answer = new JsonObject();
            boolean done = store.where("hamyar_answers", a -> num(a, "user", -1) == call.userId()).size()
                    >= questions(store).size();
            if (done) answer.add("questioner_id", null);
            else answer.addProperty("questioner_id", questioner(store).get("id").getAsInt());
            answer.addProperty("in_progress", done);
            return answer;
        });
        server.route("GET", "api/v1/hamyar/questioners/{id}/question/", call -> {
            store.get("hamyar_questioners", call.id("id"));
            return nextQuestion(store, call.userId());
        });
        server.route("POST", "api/v1/hamyar/questioners/{id}/answers/", call -> {
            store.get("hamyar_questioners", call.id("id"));
            JsonObject body = call.obj();
            JsonObject question = store.get("hamyar_questions", num(body, "question", -1));
            boolean known = false;
            for (JsonElement c : question.getAsJsonArray("choices"))
                if (c.getAsJsonObject().get("id").getAsInt() == num(body, "choice", -1)) known = true;
            if (!known) throw new BackendServer.HttpError(400, "Not a choice of this question.");
            JsonObject answer = new JsonObject();
            answer.addProperty("user", call.userId());
            answer.addProperty("question", question.get("id").getAsInt());
            answer.addProperty("choice", num(body, "choice", -1));
            store.insert("hamyar_answers", answer);
            return nextQuestion(store, call.userId());
        });

        // ------------------------------------------------------------------ roscaboxes
        server.route("GET", "api/v1/roscaboxes/{id}/", call -> renderRoscabox(store, roscabox(store, call), call.userId()));
        server.route("GET", "api/v1/roscaboxes/{id}/rosships/", call -> {
            JsonObject roscabox = roscabox(store, call);
            JsonObject page = Store.page(store.where("roscabox_options", o -> num(o, "roscabox", -1) == roscabox.get("id").getAsInt()));
            page.add("next_cursor", null);
            return page;
        });
        server.route("POST", "api/v1/roscaboxes/{id}/pay/", call -> {
            JsonObject roscabox = roscabox(store, call);
            JsonObject body = call.obj();
            JsonObject option = null;
            for (JsonObject o : store.where("roscabox_options", o -> num(o, "roscabox", -1) == roscabox.get("id").getAsInt()))
                if (num(o, "epm_id", -1) == num(body, "epm_id", -2)) option = o;
            if (option == null) throw new BackendServer.HttpError(404, "Not found.");
            long amount = lng(option, "amount", 0);
            String mode = str(body, "mode");
            JsonObject sent = new JsonObject();
            sent.addProperty("source", "gateway".equals(mode) ? "gtw" : "wlt");
            sent.addProperty("amount", amount);
            sent.addProperty("ctx_type", "rcl");
            sent.addProperty("ctx_id", roscabox.get("id").getAsInt());
            sent.addProperty("gateway", num(body, "gateway", 0));
            if ("wallet".equals(mode)) takeFromWallet(call, amount);
            JsonObject transaction = PaymentRoutes.newTransaction(store, sent, call.userId());
            if ("wallet".equals(mode)) {
                transaction.addProperty("state", "done");
                roscabox.addProperty("hamyan_balance", lng(roscabox, "hamyan_balance", 0) + amount);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("amount", amount);
            answer.add("transaction", transaction);
            return answer;
        });
    }

    // ---------------------------------------------------------------------- aptbox helpers

    private static JsonObject visible(Store store, BackendServer.Call call) {
        JsonObject aptbox = store.get("aptboxes", call.id("id"));
        if (membership(store, aptbox, call.userId()) == null) throw new BackendServer.HttpError(404, "Not found.");
        return aptbox;
    }

    private static JsonObject managed(Store store, BackendServer.Call call) {
        JsonObject aptbox = visible(store, call);
        if (!manages(store, aptbox, call.userId())) throw new BackendServer.HttpError(403, "Only the manager may do this.");
        return aptbox;
    }

    private static boolean manages(Store store, JsonObject aptbox, int userId) {
        JsonObject mine = membership(store, aptbox, userId);
        return mine != null && ("own".equals(str(mine, "role")) || "mgr".equals(str(mine, "role")));
    }

    private static List<JsonObject> aptships(Store store, int aptboxId) {
        return store.where("aptships", s -> num(s, "aptbox", -1) == aptboxId);
    }

    private static JsonObject membership(Store store, JsonObject aptbox, int userId) {
        for (JsonObject ship : aptships(store, aptbox.get("id").getAsInt()))
            if (num(ship, "member_id", -1) == userId) return ship;
        return null;
    }

    private static JsonObject ship(Store store, JsonObject aptbox, BackendServer.Call call) {
        JsonObject ship = store.get("aptships", call.id("aptshipId"));
        if (num(ship, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return ship;
    }

    private static JsonObject cost(Store store, JsonObject aptbox, BackendServer.Call call) {
        JsonObject cost = store.get("aptbox_costs", call.id("costId"));
        if (num(cost, "aptbox", -1) != aptbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return cost;
    }

    private static List<JsonObject> costs(Store store, int aptboxId, boolean confirmedOnly) {
        return store.where("aptbox_costs", c -> num(c, "aptbox", -1) == aptboxId && (!confirmedOnly || bool(c, "confirmed")));
    }

    private static JsonObject report(Store store, BackendServer.Call call) {
        for (JsonObject r : store.all("aptbox_reports"))
            if (call.path("name").equals(str(r, "name")) && num(r, "user", -1) == call.userId()) return r;
        throw new BackendServer.HttpError(404, "Not found.");
    }

    private static boolean contains(JsonObject o, String key, String q) {
        String value = str(o, key);
        return value != null && value.toLowerCase().contains(q.toLowerCase());
    }

    /** The cost as the app sends it: title, amount, how it is split and added, and its units. */
    private static JsonObject readCost(JsonObject body) {
        String title = str(body, "title");
        long amount = lng(body, "amount", 0);
        if (title == null || title.isEmpty()) throw new BackendServer.HttpError(400, "A title is required.");
        if (amount <= 0) throw new BackendServer.HttpError(400, "The amount must be more than zero.");
        JsonObject cost = new JsonObject();
        copy(body, cost, "title", "amount", "balancing_type", "tag", "calculation_type", "for_all", "description");
        if (body.has("aptship_ids") && body.get("aptship_ids").isJsonArray())
            cost.add("aptship_ids", body.getAsJsonArray("aptship_ids").deepCopy());
        return cost;
    }

    private static List<JsonObject> payers(Store store, JsonObject aptbox, JsonObject cost) {
        List<JsonObject> all = aptships(store, aptbox.get("id").getAsInt());
        if (bool(cost, "for_all") || !cost.has("aptship_ids") || !cost.get("aptship_ids").isJsonArray()) return all;
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : cost.getAsJsonArray("aptship_ids"))
            for (JsonObject ship : all)
                if (ship.get("id").getAsInt() == e.getAsInt()) chosen.add(ship);
        return chosen;
    }

    /**
     * Each payer's share: equal, by area or by residents. A unit without an area (or residents)
     * when the cost is split by it makes the whole cost invalid, and the answer names those units.
     */
    private static JsonArray shares(Store store, JsonObject aptbox, JsonObject cost) {
        List<JsonObject> payers = payers(store, aptbox, cost);
        if (payers.isEmpty()) throw new BackendServer.HttpError(400, "The cost has no units.");
        String type = str(cost, "calculation_type");
        String weightKey = "are".equals(type) ? "unit_area" : "rsc".equals(type) ? "resident_count" : null;
        List<JsonObject> invalid = new ArrayList<>();
        long totalWeight = 0;
        for (JsonObject ship : payers) {
            long weight = weightKey == null ? 1 : lng(ship, weightKey, 0);
            if (weight <= 0) invalid.add(renderShip(store, aptbox, ship));
            totalWeight += weight;
        }
        if (!invalid.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", "invalid aptships");
            error.add("aptships", Store.array(invalid));
            throw new BackendServer.HttpError(400, error);
        }
        Map<Integer, Long> amounts = shareAmounts(store, aptbox, cost);
        JsonArray shares = new JsonArray();
        for (JsonObject ship : payers) {
            JsonObject share = new JsonObject();
            share.add("aptship", renderShip(store, aptbox, ship));
            share.addProperty("amount", amounts.getOrDefault(ship.get("id").getAsInt(), 0L));
            shares.add(share);
        }
        return shares;
    }

    /** Each payer's share by unit id; a unit without the weight the cost is split by pays nothing. */
    private static Map<Integer, Long> shareAmounts(Store store, JsonObject aptbox, JsonObject cost) {
        List<JsonObject> payers = payers(store, aptbox, cost);
        String type = str(cost, "calculation_type");
        String weightKey = "are".equals(type) ? "unit_area" : "rsc".equals(type) ? "resident_count" : null;
        long totalWeight = 0;
        for (JsonObject ship : payers) totalWeight += Math.max(0, weightKey == null ? 1 : lng(ship, weightKey, 0));
        long amount = lng(cost, "amount", 0);
        Map<Integer, Long> amounts = new HashMap<>();
        for (JsonObject ship : payers) {
            long weight = Math.max(0, weightKey == null ? 1 : lng(ship, weightKey, 0));
            amounts.put(ship.get("id").getAsInt(), totalWeight == 0 ? 0 : amount * weight / totalWeight);
        }
        return amounts;
    }

    private static long shareOf(Store store, JsonObject aptbox, JsonObject cost, JsonObject ship) {
        if (!"chg".equals(str(cost, "balancing_type"))) return 0;
        return shareAmounts(store, aptbox, cost).getOrDefault(ship.get("id").getAsInt(), 0L);
    }

    /** Payments that count: from the wallet or recorded by the manager; a gateway payment never went through. */
    private static boolean counts(JsonObject payment) {
        String mode = str(payment, "mode");
        return "wallet".equals(mode) || "record".equals(mode);
    }

    private static long paidOnCost(Store store, JsonObject cost, JsonObject ship) {
        long paid = 0;
        for (JsonObject p : store.where("aptbox_payments", p -> num(p, "cost", -1) == cost.get("id").getAsInt()
                && num(p, "aptship", -1) == ship.get("id").getAsInt()))
            if (counts(p)) paid += lng(p, "amount", 0);
        return paid;
    }

    /** What the unit still owes: its charged shares and debt, less what it has paid. */
    private static long owed(Store store, JsonObject aptbox, JsonObject ship) {
        long charged = lng(ship, "debt", 0);
        for (JsonObject cost : costs(store, aptbox.get("id").getAsInt(), true)) charged += shareOf(store, aptbox, cost, ship);
        long paid = 0;
        for (JsonObject p : store.where("aptbox_payments", p -> num(p, "aptship", -1) == ship.get("id").getAsInt()))
            if (counts(p)) paid += lng(p, "amount", 0);
        return Math.max(0, charged - paid);
    }

    /** The fund's money in the app: wallet payments in, less payouts that left from it. */
    private static long balance(Store store, int aptboxId) {
        long balance = 0;
        for (JsonObject p : store.all("aptbox_payments")) {
            JsonObject ship = store.find("aptships", num(p, "aptship", -1));
            if (ship != null && num(ship, "aptbox", -1) == aptboxId && "wallet".equals(str(p, "mode")))
                balance += lng(p, "amount", 0);
        }
        for (JsonObject p : store.where("aptbox_payouts", p -> num(p, "aptbox", -1) == aptboxId))
            if (!"record".equals(str(p, "mode"))) balance -= lng(p, "amount", 0);
        return balance;
    }

    private static long recorded(Store store, int aptboxId) {
        long total = 0;
        for (JsonObject p : store.all("aptbox_payments")) {
            JsonObject ship = store.find("aptships", num(p, "aptship", -1));
            if (ship != null && num(ship, "aptbox", -1) == aptboxId && "record".equals(str(p, "mode")))
                total += lng(p, "amount", 0);
        }
        for (JsonObject p : store.where("aptbox_payouts", p -> num(p, "aptbox", -1) == aptboxId))
            if ("record".equals(str(p, "mode"))) total -= lng(p, "amount", 0);
        return total;
    }

    private static void takeFromWallet(BackendServer.Call call, long amount) {
        long wallet = lng(call.user, "wallet_balance", 0);
        if (wallet < amount) throw new BackendServer.HttpError(400, "The wallet balance is not enough.");
        call.user.addProperty("wallet_balance", wallet - amount);
    }

    /**
     * A payment into the fund: from the wallet (taken at once), recorded by the manager (money paid
     * outside the app), or through the gateway (a transaction that waits at the bank).
     */
    private static JsonObject pay(Store store, BackendServer.Call call, JsonObject aptbox, long amount, String mode,
                                  int gateway, String cashinType) {
        if (amount <= 0) throw new BackendServer.HttpError(400, "The amount must be more than zero.");
        if (!"wallet".equals(mode) && !"record".equals(mode) && !"gateway".equals(mode))
            throw new BackendServer.HttpError(400, "Unknown payment mode.");
        if ("wallet".equals(mode)) takeFromWallet(call, amount);
        JsonObject sent = new JsonObject();
        sent.addProperty("source", "gateway".equals(mode) ? "gtw" : "wallet".equals(mode) ? "wlt" : "rec");
        sent.addProperty("destination", "hbb");
        sent.addProperty("amount", amount);
        sent.addProperty("ctx_type", "apt");
        sent.addProperty("ctx_id", aptbox.get("id").getAsInt());
        if (gateway > 0) sent.addProperty("gateway", gateway);
        JsonObject transaction = PaymentRoutes.newTransaction(store, sent, call.userId());
        if (!"gateway".equals(mode)) transaction.addProperty("state", "done");
        JsonObject aptboxData = new JsonObject();
        aptboxData.addProperty("aptbox", aptbox.get("id").getAsInt());
        aptboxData.addProperty("aptbox_name", str(aptbox, "name"));
        aptboxData.addProperty("type", cashinType);
        transaction.add("aptbox_data", aptboxData);
        transaction.addProperty("total_commission", 0);
        return transaction;
    }

    private static JsonObject cashin(long amount, JsonObject transaction) {
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", amount);
        answer.add("transaction", transaction);
        return answer;
    }

    static JsonObject renderShip(Store store, JsonObject aptbox, JsonObject ship) {
        JsonObject out = ship.deepCopy();
        JsonObject user = store.find("users", num(ship, "member_id", -1));
        JsonObject renderedUser = new JsonObject();
        if (user != null) {
            renderedUser.addProperty("id", user.get("id").getAsInt());
            copy(user, renderedUser, "first_name", "last_name", "phone_number");
        }
        out.add("user", renderedUser);
        out.addProperty("member", num(ship, "member_id", -1));
        String unit = str(ship, "unit_name") == null ? "" : str(ship, "unit_name");
        String owner = user == null ? "" : AccountRoutes.fullName(user);
        out.addProperty("name", (unit.isEmpty() ? "" : unit + " - ") + owner);
        long owed = owed(store, aptbox, ship);
        out.addProperty("remaining_amount", owed);
        out.addProperty("shares_to_be_paid", owed);
        out.addProperty("is_payable", owed > 0);
        out.addProperty("is_default", "own".equals(str(ship, "role")) || "mgr".equals(str(ship, "role")));
        return out;
    }

    private static JsonObject renderCost(Store store, JsonObject aptbox, JsonObject cost, JsonArray shares) {
        JsonObject out = cost.deepCopy();
        JsonArray ships = new JsonArray();
        for (JsonElement e : shares) ships.add(e.getAsJsonObject().get("aptship"));
        out.add("aptships", ships);
        out.add("shares", shares);
        return out;
    }

    private static int premiumPackage(Store store) {
        for (JsonObject p : store.all("service_packages"))
            if ("premium".equals(str(p, "type"))) return num(p, "pk", 0);
        return 0;
    }

    static JsonObject render(Store store, JsonObject aptbox, int userId) {
        int id = aptbox.get("id").getAsInt();
        JsonObject out = aptbox.deepCopy();
        JsonObject mine = membership(store, aptbox, userId);
        boolean manager = manages(store, aptbox, userId);
        out.add("membership", mine == null ? null : renderShip(store, aptbox, mine));
        List<JsonObject> ships = aptships(store, id);
        JsonArray renderedShips = new JsonArray();
        JsonArray members = new JsonArray();
        for (JsonObject ship : ships) {
            JsonObject rendered = renderShip(store, aptbox, ship);
            renderedShips.add(rendered);
            if ("own".equals(str(ship, "role")) || "mgr".equals(str(ship, "role"))) out.add("default_receiver", rendered);
            if (rendered.get("remaining_amount").getAsLong() > 0) {
                JsonObject member = new JsonObject();
                member.addProperty("id", ship.get("id").getAsInt());
                member.addProperty("amount", rendered.get("remaining_amount").getAsLong());
                member.addProperty("selected", true);
                members.add(member);
            }
        }
        out.add("aptships", renderedShips);
        out.add("members", members);
        out.addProperty("aptship_count", ships.size());
        out.addProperty("member_count", ships.size());
        out.addProperty("transaction_count", store.where("transactions",
                t -> "apt".equals(str(t, "ctx_type")) && num(t, "ctx_id", -1) == id).size());
        JsonArray costs = new JsonArray();
        for (JsonObject cost : costs(store, id, true)) costs.add(renderCost(store, aptbox, cost, shares(store, aptbox, cost)));
        out.add("costs", costs);
        out.addProperty("hamyan_balance", balance(store, id));
        out.addProperty("bank_balance", recorded(store, id));
        out.addProperty("inprogress_balance", 0);
        out.addProperty("service_package", premiumPackage(store));
        out.add("details", new JsonObject());
        JsonObject features = new JsonObject();
        features.addProperty("sms", true);
        features.addProperty("sms_hidden", false);
        features.addProperty("gateway", true);
        features.addProperty("tashim", false);
        out.add("features", features);
        JsonObject permissions = new JsonObject();
        permissions.addProperty("read_only", !manager);
        out.add("permissions", permissions);
        JsonObject memberSettings = new JsonObject();
        memberSettings.addProperty("add_allowed", manager);
        memberSettings.addProperty("add_hidden", !manager);
        out.add("member_settings", memberSettings);
        JsonObject settings = new JsonObject();
        JsonObject chargeType = aptbox.getAsJsonObject("charge_type");
        settings.addProperty("fixed_share", !"act_dmc".equals(chargeType == null ? null : str(chargeType, "type")));
        settings.addProperty("iban_enabled", false);
        out.add("settings", settings);
        return out;
    }

    // ---------------------------------------------------------------------- hamyar helpers

    /** The questionnaire, made once: each question with its choices. */
    private static JsonObject questioner(Store store) {
        List<JsonObject> questioners = store.all("hamyar_questioners");
        if (!questioners.isEmpty()) return questioners.get(0);
        JsonObject questioner = new JsonObject();
        questioner.addProperty("name", "Your savings habits");
        store.insert("hamyar_questioners", questioner);
        String[][] questions = {
                {"How often do you save?", "Every month", "Now and then", "Rarely"},
                {"What do you save for?", "A home", "A car", "Emergencies"}};
        for (String[] q : questions) {
            JsonObject question = new JsonObject();
            question.addProperty("questioner", questioner.get("id").getAsInt());
            question.addProperty("text", q[0]);
            store.insert("hamyar_questions", question);
            JsonArray choices = new JsonArray();
            for (int i = 1; i < q.length; i++) {
                JsonObject choice = new JsonObject();
                choice.addProperty("id", question.get("id").getAsInt() * 10 + i);
                choice.addProperty("text", q[i]);
                choices.add(choice);
            }
            question.add("choices", choices);
        }
        return questioner;
    }

    private static List<JsonObject> questions(Store store) {
        int id = questioner(store).get("id").getAsInt();
        return store.where("hamyar_questions", q -> num(q, "questioner", -1) == id);
    }

    /** The first question the user has not answered, or null (an empty answer) when none is left. */
    private static JsonObject nextQuestion(Store store, int userId) {
        for (JsonObject question : questions(store)) {
            boolean answered = !store.where("hamyar_answers", a -> num(a, "user", -1) == userId
                    && num(a, "question", -1) == question.get("id").getAsInt()).isEmpty();
            if (!answered) return question;
        }
        return null;
    }

    // ---------------------------------------------------------------------- roscabox helpers

    private static JsonObject roscabox(Store store, BackendServer.Call call) {
        JsonObject roscabox = store.get("roscaboxes", call.id("id"));
        boolean member = !store.where("roscabox_members", m -> num(m, "roscabox", -1) == roscabox.get("id").getAsInt()
                && num(m, "member_id", -1) == call.userId()).isEmpty();
        if (!member) throw new BackendServer.HttpError(404, "Not found.");
        return roscabox;
    }

    private static JsonObject renderRoscabox(Store store, JsonObject roscabox, int userId) {
        JsonObject out = roscabox.deepCopy();
        out.add("options", Store.array(store.where("roscabox_options", o -> num(o, "roscabox", -1) == roscabox.get("id").getAsInt())));
        out.addProperty("service_package", premiumPackage(store));
        JsonObject user = store.find("users", userId);
        JsonObject membership = new JsonObject();
        membership.addProperty("id", userId);
        membership.addProperty("name", user == null ? "" : AccountRoutes.fullName(user));
        membership.addProperty("role", "nrm");
        out.add("membership", membership);
        return out;
    }

    /**
     * Test fixture: a rotating box that the user with this phone number (signed up already) is a
     * member of, with options of the given titles and amounts, the first due now. The app has no
     * screen that creates one. Returns the roscabox's id.
     */
    public static int createRoscabox(BackendServer server, String name, String memberPhone, String[] titles, long[] amounts) {
        synchronized (server.store) {
            JsonObject user = server.store.userByPhone(memberPhone);
            if (user == null) throw new IllegalStateException("No user with phone " + memberPhone);
            Object[][] options = new Object[titles.length][];
            for (int i = 0; i < titles.length; i++) options[i] = new Object[]{titles[i], amounts[i]};
            return createRoscabox(server.store, name, user.get("id").getAsInt(), options).get("id").getAsInt();
        }
    }

    /**
     * Test fixture: the wallet of the user with this phone number gets the amount, as a paid
     * top-up gives it (the gateway stand-in pays none).
     */
    public static void topUpWallet(BackendServer server, String phone, long amount) {
        synchronized (server.store) {
            JsonObject user = server.store.userByPhone(phone);
            user.addProperty("wallet_balance", lng(user, "wallet_balance", 0) + amount);
        }
    }

    private static JsonObject createRoscabox(Store store, String name, int memberId, Object[][] options) {
        JsonObject roscabox = new JsonObject();
        roscabox.addProperty("name", name);
        roscabox.addProperty("state", "act");
        // Its members pay the rounds in the app (wallet or gateway); Box's default type is one
        // whose payments are only recorded.
        roscabox.addProperty("type", "ct_pybl");
        roscabox.addProperty("closed", false);
        roscabox.addProperty("tutorial_needed", false);
        roscabox.addProperty("created", Store.now());
        store.insert("roscaboxes", roscabox);
        JsonObject member = new JsonObject();
        member.addProperty("roscabox", roscabox.get("id").getAsInt());
        member.addProperty("member_id", memberId);
        store.insert("roscabox_members", member);
        int order = 1;
        for (Object[] o : options) {
            JsonObject option = new JsonObject();
            option.addProperty("roscabox", roscabox.get("id").getAsInt());
            option.addProperty("title", (String) o[0]);
            option.addProperty("amount", (Long) o[1]);
            option.addProperty("order", order++);
            store.insert("roscabox_options", option);
            option.addProperty("epm_id", option.get("id").getAsInt());
            if (!roscabox.has("current_option")) roscabox.addProperty("current_option", option.get("id").getAsInt());
        }
        return roscabox;
    }
}
