/*
 * Part of the backend stand-in (see BackendServer): loan funds ("zenmetec" boxes, "moneypools" in
 * the server's paths), their members ("poolships"), cash-ins and cash-outs, loans with their
 * installments, loan demands, withdrawal and exit requests, settings and statutes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

final class ZenmetecRoutes {

    /** The free plan's loans a month, as the "limit_loan_in_month" setting tells the app. */
    private static final int LOANS_A_MONTH = 5;

    private ZenmetecRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ the fund
        server.route("POST", "zenmetec_management/zenmetec/create/", call -> {
            JsonObject body = call.obj();
            String name = str(body, "name");
            if (name == null || name.trim().isEmpty()) throw new BackendServer.HttpError(400, "name is required");
            JsonObject fund = new JsonObject();
            copy(body, fund, "name", "image_id", "type", "interval", "share_value", "trust_state", "day_of_duetion",
                    "plan", "goal", "goal_description", "is_transfer_box", "bank_account");
            fund.addProperty("made_by_kuching", bool(body, "made_by_kuching"));
            fund.addProperty("owner", call.userId());
            fund.addProperty("state", "act");
            fund.addProperty("created", Store.now());
            if (!fund.has("trust_state")) fund.addProperty("trust_state", "trst");
            if (!fund.has("plan")) fund.addProperty("plan", "free");
            // The service package of the plan, by the keys the app uses (1 premium, 2 free, 3 hamyan).
            fund.addProperty("service_package", "premium".equals(str(fund, "plan")) ? 1 : "hamyan".equals(str(fund, "plan")) ? 3 : 2);
            if (!fund.has("type")) fund.addProperty("type", "mt_rgst");
            fund.addProperty("notification_announce", "all");
            fund.addProperty("sms_announce", "jo");
            fund.addProperty("box_income_type", "none");
            fund.addProperty("box_income_value", 0);
            store.insert("moneypools", fund);
            fund.addProperty("slug", "z" + fund.get("id").getAsInt());
            JsonObject settings = new JsonObject();
            settings.addProperty("zenmetec", fund.get("id").getAsInt());
            // Each group holds its keys from the start, so that a later update finds the group of each key it sends.
            settings.add("default_setting", group(new String[]{"is_default_loan_interest_enabled"}, false));
            settings.getAsJsonObject("default_setting").addProperty("default_loan_interest_value", 0);
            settings.add("transparency_setting", group(new String[]{"show_box_balance", "show_other_members", "show_others_installments",
                    "show_others_transactions", "show_others_loans", "show_others_loan_demands", "show_others_to_be_paid_portion"}, true));
            settings.add("announcement_setting", group(new String[]{"sms_inform_managers_of_cashins", "sms_pay_portion_reminder",
                    "sms_pay_installment_reminder", "sms_others_define_loan", "message_others_loan", "notif_others_loan"}, false));
            settings.getAsJsonObject("announcement_setting").addProperty("sms_opening_time", "08:00");
            settings.getAsJsonObject("announcement_setting").addProperty("sms_closing_time", "22:00");
            settings.add("banker_setting", group(new String[]{"banker_can_view_finance", "banker_can_record_cashin", "banker_can_record_cashout"}, false));
            // The fund's support contacts (empty until a manager sets them) and the owner's phone offered for them.
            JsonObject support = new JsonObject();
            for (String key : new String[]{"support_phone", "support_eitaa", "support_bale"}) support.addProperty(key, "");
            settings.add("support_setting", support);
            JsonObject suggestions = new JsonObject();
            suggestions.addProperty("phone", str(call.user, "phone_number"));
            settings.add("support_suggestions", suggestions);
            if (body.has("box_setting") && body.get("box_setting").isJsonObject()) {
                for (String key : body.getAsJsonObject("box_setting").keySet()) {
                    JsonElement given = body.getAsJsonObject("box_setting").get(key);
                    if (given.isJsonObject() && settings.has(key) && settings.get(key).isJsonObject()) {
                        for (String k : given.getAsJsonObject().keySet()) settings.getAsJsonObject(key).add(k, given.getAsJsonObject().get(k));
                    } else {
                        settings.add(key, given);
                    }
                }
            }
            store.insert("fund_settings", settings);
            addPoolship(store, fund, call.user, "own", 1);
            // 2100: "fund created" (ZenmetecViewModel.handleCreateResponse opens the fund only on it).
            JsonObject answer = Store.code(2100);
            answer.add("results", render(store, fund, call.userId()));
            return answer;
        });
        server.route("GET", "zenmetec_management/zenmetec/{id}/", call -> render(store, visible(store, call, "id"), call.userId()));
        server.route("POST", "zenmetec_management/zenmetec/{id}/update/", call -> {
            JsonObject fund = managed(store, call, "id");
            if (!call.parts().isEmpty()) {
                if (call.parts().containsKey("custom_avatar")) fund.addProperty("custom_avatar", "/media/" + call.parts().get("custom_avatar"));
            } else {
                JsonObject body = call.obj();
                copy(body, fund, "name", "interval", "share_value", "day_of_duetion", "type", "notification_announce",
                        "sms_announce", "bank_account", "trust_state", "image_id", "box_income_type", "box_income_value");
                if ("None".equals(str(body, "custom_avatar"))) fund.add("custom_avatar", null);
            }
            JsonObject answer = Store.code(2050);
            answer.add("results", render(store, fund, call.userId()));
            return answer;
        });
        server.route("POST", "zenmetec_management/zenmetec/{id}/archive/", call -> {
            JsonObject fund = managed(store, call, "id");
            fund.addProperty("state", "arch");
            return Store.code(2050);
        });

        // ------------------------------------------------------------ members (poolships)
        server.route("GET", "api/v1/moneypools/{id}/poolships/", call -> {
            JsonObject fund = visible(store, call, "id");
            List<JsonObject> ships = new ArrayList<>();
            for (JsonObject p : CashboxRoutes.search(poolships(store, fund), call.query("q"))) ships.add(renderShip(store, p));
            return Store.page(ships);
        });
        server.route("POST", "api/v1/moneypools/{id}/poolships/", call -> {
            JsonObject fund = managed(store, call, "id");
            JsonObject body = call.obj();
            // The app (ZenmetecShipRetroModel) sends the person under "member": phone number and names.
            if (body.has("member") && body.get("member").isJsonObject()) {
                JsonObject member = body.getAsJsonObject("member");
                for (String key : new String[]{"phone_number", "first_name", "last_name"}) {
                    if (!body.has(key) && member.has(key)) body.add(key, member.get(key));
                }
            }
            String phone = str(body, "phone_number");
            if (phone == null || phone.isEmpty()) throw new BackendServer.HttpError(400, "phone_number is required");
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                user = store.newUser(phone);
                copy(body, user, "first_name", "last_name");
            }
            if (poolshipOf(store, fund, user.get("id").getAsInt()) != null) throw new BackendServer.HttpError(400, "This person is already a member.");
            JsonObject ship = addPoolship(store, fund, user, str(body, "role") == null ? "nrm" : str(body, "role"),
                    Math.max(1, num(body, "number_of_shares", 1)));
            copy(body, ship, "first_name", "last_name", "paid_portion", "capital");
            // A member joining with past records (AddZenmetecMemberRecordsActivity): their earlier
            // deposits and withdrawals go into the ledger.
            for (String list : new String[]{"cashins", "cashouts"}) {
                if (!body.has(list) || !body.get(list).isJsonArray()) continue;
                for (JsonElement e : body.getAsJsonArray(list)) {
                    JsonObject sent = e.getAsJsonObject().deepCopy();
                    sent.addProperty("poolship", ship.get("id").getAsInt());
                    flow(store, fund, sent, "cashins".equals(list), call.userId());
                }
            }
            return new Store.Created(renderShip(store, ship));
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/", call ->
                renderShip(store, ship(store, call, false)));
        server.route("PUT", "api/v1/moneypools/{id}/poolships/{poolshipId}/", call -> {
            visible(store, call, "id");
            JsonObject ship = store.get("poolships", call.id("poolshipId"));
            requireManager(store, store.get("moneypools", num(ship, "zenmetec", -1)), call.userId());
            copy(call.obj(), ship, "number_of_shares", "paid_portion", "capital", "first_name", "last_name");
            return renderShip(store, ship);
        });
        server.route("POST", "zenmetec_management/{zenmetecId}/poolship/update/{zenmetecShipId}/", call -> {
            JsonObject ship = managedShip(store, call);
            copy(call.obj(), ship, "number_of_shares", "role", "guarantor", "recommender");
            return Store.code(2050);
        });
        server.route("POST", "zenmetec_management/{zenmetecId}/poolship/activate/{zenmetecShipId}/", call -> {
            managedShip(store, call).addProperty("is_active", "true");
            return Store.code(2050);
        });
        server.route("POST", "zenmetec_management/{zenmetecId}/poolship/deactivate/{zenmetecShipId}/", call -> {
            managedShip(store, call).addProperty("is_active", "false");
            return Store.code(2050);
        });
        server.route("GET", "zenmetec_management/{zenmetecId}/poolship/member-identity/{zenmetecShipId}/", call -> {
            JsonObject ship = managedShip(store, call);
            JsonObject identity = ship.has("identity") ? ship.getAsJsonObject("identity").deepCopy() : new JsonObject();
            JsonObject answer = Store.code(2050);
            answer.add("results", identity);
            return answer;
        });
        server.route("POST", "zenmetec_management/{zenmetecId}/poolship/member-identity/{zenmetecShipId}/", call -> {
            JsonObject ship = managedShip(store, call);
            JsonObject identity = ship.has("identity") ? ship.getAsJsonObject("identity") : new JsonObject();
            for (String key : call.obj().keySet()) identity.add(key, call.obj().get(key));
            ship.add("identity", identity);
            JsonObject answer = Store.code(2050);
            answer.add("results", identity.deepCopy());
            return answer;
        });
        server.route("PATCH", "api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/reset_poolship_portions/", call -> {
            // The manager records a payment of the member's share (ZenmetecPaymentDialog): it adds
            // to what the member paid, and the answer names the amount settled.
            JsonObject ship = ship(store, call, true);
            long amount = lng(call.obj(), "amount", 0);
            ship.addProperty("paid_portion", lng(ship, "paid_portion", 0) + amount);
            JsonObject answer = Store.code(2050);
            answer.addProperty("amount", amount);
            return answer;
        });
        server.route("GET", "payment/zenmetec/{id}/init-group-pay/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonArray list = new JsonArray();
            for (JsonObject p : CashboxRoutes.search(poolships(store, fund), call.query("q"))) {
                JsonObject ship = renderShip(store, p);
                ship.addProperty("commission", 0);
                list.add(ship);
            }
            JsonObject results = new JsonObject();
            results.add("poolships", list);
            JsonObject answer = Store.code(2050);
            answer.add("results", results);
            return answer;
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/checkout-status/", call -> {
            JsonObject ship = ship(store, call, false);
            JsonObject status = new JsonObject();
            long balance = shipBalance(store, ship);
            status.addProperty("to_cashin_amount", balance < 0 ? -balance : 0);
            status.addProperty("to_cashout_amount", balance > 0 ? balance : 0);
            return status;
        });
        server.route("POST", "api/v1/moneypools/{zenmetecId}/poolships/{poolshipId}/checkout", call -> {
            JsonObject ship = ship(store, call, true);
            ship.addProperty("is_active", "false");
            if (call.obj().has("bank_account")) ship.add("bank_account", call.obj().get("bank_account"));
            return Store.code(2050);
        });

        // ------------------------------------------------------------ cash-ins and cash-outs
        server.route("POST", "api/v1/payment/moneypools/{id}/zenmetec-cashins/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonElement body = call.raw();
            JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
            if (body.isJsonObject()) items.add(body);
            JsonArray made = new JsonArray();
            for (JsonElement e : items) made.add(flow(store, fund, e.getAsJsonObject(), true, call.userId()));
            JsonObject answer = new JsonObject();
            answer.add("mother_transaction", null);
            answer.add("cashins", made);
            return new Store.Created(answer);
        });
        server.route("POST", "api/v1/payment/moneypools/{id}/zenmetec-cashouts/", call -> {
            JsonObject fund = managed(store, call, "id");
            JsonObject cashout = flow(store, fund, call.obj(), false, call.userId());
            // A cash-out that pays a member's withdrawal request counts toward it (WithdrawalPaymentDialog).
            JsonObject paid = num(call.obj(), "withdrawal_request", -1) < 0 ? null : store.find("withdrawals", num(call.obj(), "withdrawal_request", -1));
            if (paid != null && num(paid, "zenmetec_id", -1) == fund.get("id").getAsInt()) {
                paid.addProperty("paid_amount", lng(paid, "paid_amount", 0) + lng(cashout, "amount", 0));
                paid.addProperty("remaining", Math.max(0, lng(paid, "amount", 0) - lng(paid, "paid_amount", 0)));
                if (lng(paid, "remaining", 0) == 0) {
                    paid.addProperty("state", "wdpd");
                    paid.addProperty("state_datetime", Store.now());
                }
                JsonObject event = new JsonObject();
                event.addProperty("id", paid.getAsJsonArray("events").size() + 1);
                event.addProperty("kind", "pay");
                event.addProperty("actor_name", AccountRoutes.fullName(call.user));
                event.addProperty("created", Store.jalaliTime(Store.now()));
                event.addProperty("amount", lng(cashout, "amount", 0));
                event.addProperty("cashout_id", cashout.get("id").getAsInt());
                paid.getAsJsonArray("events").add(event);
            }
            JsonObject answer = Store.code(2050);
            answer.add("cashout", cashout);
            return new Store.Created(answer);
        });
        server.route("DELETE", "api/v1/payment/moneypools/{zenmetecId}/zenmetec-cashins/{cashinPk}/", call ->
                removeFlow(store, call, "cashinPk"));
        server.route("DELETE", "api/v1/payment/moneypools/{zenmetecId}/zenmetec-cashouts/{cashoutPk}/", call ->
                removeFlow(store, call, "cashoutPk"));
        server.route("PATCH", "api/v1/payment/moneypools/{zenmetecId}/{direction}/{id}/description/", call -> {
            managed(store, call, "zenmetecId");
            JsonObject flow = store.get("flows", call.id("id"));
            if (num(flow, "zenmetec", -1) != call.id("zenmetecId")) throw new BackendServer.HttpError(404, "Not found.");
            copy(call.obj(), flow, "tag");
            return flow;
        });
        server.route("GET", "zenmetec_management/zenmetec/{id}/list-cashins-and-cashouts/", call -> {
            JsonObject fund = visible(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            String type = call.query("type");
            Integer ship = call.query("poolship") == null ? null : call.queryInt("poolship", 0);
            List<JsonObject> flows = store.where("flows", f -> num(f, "zenmetec", -1) == fundId
                    && (type == null || flowHasKind(f, type))
                    && (ship == null || num(f, "poolship", -1) == ship));
            JsonObject results = new JsonObject();
            results.add("result", Store.array(CashboxRoutes.search(flows, call.query("q"))));
            results.addProperty("has_next", false);
            JsonObject answer = Store.code(2050);
            answer.add("results", results);
            return answer;
        });
        server.route("GET", "zenmetec_management/{poolshipId}/poolship/cashins-and-cashouts/", call -> {
            JsonObject ship = store.get("poolships", call.id("poolshipId"));
            visibleFund(store, num(ship, "zenmetec", -1), call.userId());
            int shipId = ship.get("id").getAsInt();
            JsonObject answer = Store.code(2050);
            answer.add("result", Store.array(store.where("flows", f -> num(f, "poolship", -1) == shipId)));
            return answer;
        });

        // ------------------------------------------------------------ loans
        server.route("POST", "api/v1/payment/moneypools/{id}/loans/", call -> {
            JsonObject fund = managed(store, call, "id");
            JsonObject loan = newLoan(store, fund, call.obj(), call.userId());
            JsonObject answer = Store.code(2050);
            answer.add("loan", loan);
            return new Store.Created(answer);
        });
        server.route("GET", "api/v1/moneypools/{id}/loans/", call -> {
            JsonObject fund = visible(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            Integer ship = call.query("poolship_id") == null ? null : call.queryInt("poolship_id", 0);
            String status = call.query("status");
            List<JsonObject> loans = store.where("loans", l -> num(l, "zenmetec", -1) == fundId
                    && (ship == null || num(l, "poolship_id", -1) == ship)
                    && (status == null || status.equals(str(l, "state"))));
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject loan : CashboxRoutes.search(loans, call.query("q"))) {
                // The stored guarantor ids as the app reads them (Loan.Guarantor).
                JsonObject out = loan.deepCopy();
                out.add("guarantors", named(store, loan.get("guarantors")));
                shown.add(out);
            }
            return Store.page(shown);
        });
        server.route("GET", "zenmetec_management/{zenmetecId}/installment/list/{loanId}/", call -> {
            visible(store, call, "zenmetecId");
            JsonObject loan = loanOf(store, call);
            int loanId = loan.get("id").getAsInt();
            JsonObject results = new JsonObject();
            results.add("installments", Store.array(store.where("installments", i -> num(i, "loan", -1) == loanId)));
            JsonObject answer = Store.code(2050);
            answer.add("results", results);
            return answer;
        });
        server.route("POST", "api/v1/payment/moneypools/{zenmetecId}/loans/{loanId}/pay-installment/", call -> {
            visible(store, call, "zenmetecId");
            JsonObject loan = loanOf(store, call);
            int loanId = loan.get("id").getAsInt();
            for (JsonObject installment : store.where("installments", i -> num(i, "loan", -1) == loanId)) {
                if (bool(installment, "is_paid")) continue;
                installment.addProperty("is_paid", true);
                installment.addProperty("paid_date", Store.today());
                if (str(installment, "due_date") != null) {
                    installment.addProperty("days_paid_after_due", Store.daysBetween(str(installment, "due_date"), Store.today()));
                }
                if (call.obj().has("tag")) installment.add("tag", call.obj().get("tag"));
                loan.addProperty("repaid_amount", lng(loan, "repaid_amount", 0) + lng(installment, "amount", 0));
                loan.addProperty("remaining_amount", lng(loan, "amount", 0) - lng(loan, "repaid_amount", 0));
                loan.addProperty("number_of_repaid_installments", num(loan, "number_of_repaid_installments", 0) + 1);
                if (lng(loan, "remaining_amount", 0) <= 0) {
                    loan.addProperty("is_fully_repaid", true);
                    loan.addProperty("state", "repaid");
                }
                JsonObject answer = Store.code(2050);
                answer.add("result", installment);
                return answer;
            }
            throw new BackendServer.HttpError(400, "Every installment of this loan is paid.");
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/loans/{loanId}/installments/{installmentId}/unpaid_siblings/", call -> {
            visible(store, call, "zenmetecId");
            JsonObject loan = loanOf(store, call);
            int loanId = loan.get("id").getAsInt();
            int self = call.id("installmentId");
            JsonArray ids = new JsonArray();
            for (JsonObject i : store.where("installments", i -> num(i, "loan", -1) == loanId && !bool(i, "is_paid"))) {
                if (i.get("id").getAsInt() != self) ids.add(i.get("id").getAsInt());
            }
            return ids;
        });
        server.route("POST", "api/v1/moneypools/validate-draft-installments/", call -> {
            JsonObject body = call.obj();
            long total = lng(body, "total_amount", 0);
            long sum = 0;
            if (body.has("installments") && body.get("installments").isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray("installments")) sum += lng(e.getAsJsonObject(), "amount", 0);
            }
            JsonObject answer = Store.code(sum >= total ? 2050 : 2051);
            answer.addProperty("is_valid", sum >= total);
            return answer;
        });
        server.route("POST", "api/v1/moneypools/{zenmetecId}/draft-installments/", call -> {
            visible(store, call, "zenmetecId");
            return draft(call.obj());
        });
        server.route("POST", "zenmetec_management/{zenmetecId}/loan/{loanId}/grace-installments/", call -> {
            managed(store, call, "zenmetecId");
            JsonObject loan = loanOf(store, call);
            loan.add("grace", call.obj());
            return Store.code(2050);
        });
        server.route("POST", "api/v1/moneypools/{zenmetecId}/loans/{loanId}/transfer_installment_amount/", call -> {
            managed(store, call, "zenmetecId");
            JsonObject body = call.obj();
            JsonObject from = store.get("installments", num(body, "source_installment_id", -1));
            JsonObject to = store.get("installments", num(body, "destination_installment_id", -1));
            long amount = lng(body, "amount", 0);
            if (amount <= 0 || amount > lng(from, "amount", 0)) throw new BackendServer.HttpError(400, "amount is out of range");
            from.addProperty("amount", lng(from, "amount", 0) - amount);
            to.addProperty("amount", lng(to, "amount", 0) + amount);
            return Store.code(2050);
        });

        // ------------------------------------------------------------ loan demands
        server.route("GET", "api/v1/moneypools/{id}/loan-demands/", call -> {
            JsonObject fund = visible(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            String states = call.query("states");
            List<JsonObject> demands = new ArrayList<>();
            for (JsonObject d : CashboxRoutes.search(store.where("loan_demands", d -> num(d, "zenmetec", -1) == fundId
                    && (states == null || states.contains(str(d, "demand_state")))), call.query("q"))) {
                demands.add(renderDemand(store, d, call.userId()));
            }
            return Store.page(demands);
        });
        server.route("POST", "api/v1/moneypools/{id}/loan-demands/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject ship = poolshipOf(store, fund, call.userId());
            JsonObject demand = new JsonObject();
            demand.addProperty("zenmetec", fund.get("id").getAsInt());
            copy(call.obj(), demand, "amount", "num_repayments", "user_description", "demand_priority", "selected_card_number", "tag",
                    "proposed_guarantors");
            demand.addProperty("poolship", ship.get("id").getAsInt());
            demand.addProperty("poolship_id", ship.get("id").getAsInt());
            demand.addProperty("name", str(ship, "name"));
            demand.addProperty("demand_state", "dmnd");
            demand.addProperty("created", Store.now());
            demand.addProperty("liked", 0);
            demand.addProperty("disliked", 0);
            demand.addProperty("is_removable", true);
            demand.addProperty("registrar_ship", ship.get("id").getAsInt());
            demand.addProperty("state_datetime", Store.now());
            demand.add("events", new JsonArray());
            addEvent(store, demand, ship, "crt", null);
            return new Store.Created(renderDemand(store, store.insert("loan_demands", demand), call.userId()));
        });
        server.route("GET", "api/v1/moneypools/{id}/loan-demands/{demandId}/", call ->
                renderDetail(store, visible(store, call, "id"), demandOf(store, call), call.userId()));
        // The requester cancels their demand (no body); a manager rejects another's, with the reason as its note.
        server.route("DELETE", "api/v1/moneypools/{id}/loan-demands/{demandId}/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject demand = demandOf(store, call);
            JsonObject ship = poolshipOf(store, fund, call.userId());
            boolean requester = ship.get("id").getAsInt() == num(demand, "poolship_id", -1);
            if (!requester) requireManager(store, fund, call.userId());
            String note = call.body != null && call.body.isJsonObject() ? str(call.obj(), "note") : null;
            demand.addProperty("demand_state", requester ? "cnld" : "rjcd");
            demand.addProperty("state_datetime", Store.now());
            if (!requester) demand.addProperty("rejecter_ship", ship.get("id").getAsInt());
            addEvent(store, demand, ship, requester ? "cnl" : "rej", note);
            return renderDemand(store, demand, call.userId());
        });
        // A comment to the demand, or with the audience "managers" a note that only managers see.
        server.route("POST", "api/v1/moneypools/{id}/loan-demands/{demandId}/comments/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject demand = demandOf(store, call);
            JsonObject body = call.obj();
            boolean forManagers = "managers".equals(str(body, "audience"));
            if (forManagers) requireManager(store, fund, call.userId());
            JsonArray mentions = new JsonArray();
            if (body.has("mentions") && body.get("mentions").isJsonArray()) {
                for (JsonElement id : body.getAsJsonArray("mentions")) {
                    JsonObject mentioned = store.find("poolships", id.getAsInt());
                    if (mentioned == null || num(mentioned, "zenmetec", -1) != fund.get("id").getAsInt()) {
                        JsonObject refusal = new JsonObject();
                        refusal.addProperty("message", "Someone mentioned is not a member of this fund (mention)");
                        throw new BackendServer.HttpError(400, refusal);
                    }
                    JsonObject mention = new JsonObject();
                    mention.addProperty("poolship_id", mentioned.get("id").getAsInt());
                    mention.addProperty("name", str(mentioned, "name"));
                    mentions.add(mention);
                }
            }
            JsonObject event = addEvent(store, demand, poolshipOf(store, fund, call.userId()), forManagers ? "mnt" : "cmt", str(body, "note"));
            event.add("mentions", mentions);
            return renderEvent(store, demand, event);
        });
        // A manager objects, with a reason.
        server.route("POST", "api/v1/moneypools/{id}/loan-demands/{demandId}/objection/", call -> {
            JsonObject fund = managed(store, call, "id");
            JsonObject demand = demandOf(store, call);
            JsonObject ship = poolshipOf(store, fund, call.userId());
            setStance(demand, ship, "disagree");
            return renderEvent(store, demand, addEvent(store, demand, ship, "dis", str(call.obj(), "note")));
        });
        // A member agrees with (likes) the demand.
        server.route("POST", "zenmetec_management/{id}/loan-demands/{loanId}/like/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject demand = store.get("loan_demands", call.id("loanId"));
            JsonObject liker = poolshipOf(store, fund, call.userId());
            setStance(demand, liker, "agree");
            addEvent(store, demand, liker, "lik", null);
            return Store.code(2050);
        });

        // ------------------------------------------------------------ withdrawal and exit requests
        server.route("GET", "api/v1/moneypools/{zenmetecId}/withdrawal-requests/", call -> {
            JsonObject fund = visible(store, call, "zenmetecId");
            int fundId = fund.get("id").getAsInt();
            return Store.page(store.where("withdrawals", w -> num(w, "zenmetec_id", -1) == fundId && num(w, "member_id", -1) == call.userId()));
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/admin-withdrawal-requests/", call -> {
            JsonObject fund = managed(store, call, "zenmetecId");
            int fundId = fund.get("id").getAsInt();
            String states = call.query("states");
            return Store.page(CashboxRoutes.search(store.where("withdrawals", w -> num(w, "zenmetec_id", -1) == fundId
                    && (states == null || states.contains(str(w, "state")))), call.query("q")));
        });
        server.route("POST", "api/v1/moneypools/{zenmetecId}/withdrawal-requests/", call -> {
            JsonObject fund = visible(store, call, "zenmetecId");
            JsonObject ship = poolshipOf(store, fund, call.userId());
            JsonObject body = call.obj();
            long amount = lng(body, "amount", 0);
            if (amount <= 0) throw new BackendServer.HttpError(400, "amount must be positive");
            JsonObject request = new JsonObject();
            request.addProperty("zenmetec_id", fund.get("id").getAsInt());
            request.addProperty("poolship_id", ship.get("id").getAsInt());
            request.addProperty("member_id", call.userId());
            request.addProperty("member_name", str(ship, "name"));
            request.addProperty("phone_number", str(ship, "phone_number"));
            request.addProperty("amount", amount);
            request.addProperty("paid_amount", 0);
            request.addProperty("remaining", amount);
            request.addProperty("partial_accepted", bool(body, "partial_accepted"));
            request.addProperty("user_description", str(body, "user_description"));
            if (body.has("selected_card_number")) request.add("bank_account_id", body.get("selected_card_number"));
            // The states as the app names them (WithdrawalRequest.STATE_*): wdrq requested, wdpd paid, wdcm completed, wdcn canceled.
            request.addProperty("state", "wdrq");
            request.addProperty("is_open", true);
            request.addProperty("created", Store.now());
            request.addProperty("state_datetime", Store.now());
            request.add("events", new JsonArray());
            return new Store.Created(store.insert("withdrawals", request));
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/withdrawal-requests/{requestId}/", call -> withdrawal(store, call));
        server.route("PATCH", "api/v1/moneypools/{zenmetecId}/withdrawal-requests/{requestId}/", call -> {
            JsonObject request = withdrawal(store, call);
            JsonObject body = call.obj();
            if (body.has("received")) {
                request.addProperty("state", bool(body, "received") ? "wdcm" : "wdcn");
                request.addProperty("is_open", false);
                request.addProperty("state_datetime", Store.now());
            }
            copy(body, request, "note");
            return request;
        });
        server.route("GET", "api/v1/moneypools/{id}/exit-request/", call -> {
            JsonObject fund = visible(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            return Store.page(store.where("exit_requests", r -> num(r, "zenmetec", -1) == fundId && num(r, "member_id", -1) == call.userId()));
        });
        server.route("POST", "api/v1/moneypools/{id}/exit-request/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject ship = poolshipOf(store, fund, call.userId());
            JsonObject request = new JsonObject();
            request.addProperty("zenmetec", fund.get("id").getAsInt());
            request.addProperty("member_id", call.userId());
            request.addProperty("poolship_id", ship.get("id").getAsInt());
            request.addProperty("discription", str(call.obj(), "discription"));
            // No status while pending; answered requests are "acpd" or "rjc" (ExitRequestListAdmin.RequestModelAdmin).
            request.addProperty("created", Store.now());
            request.addProperty("requesting_user", ship.get("id").getAsInt());
            return new Store.Created(store.insert("exit_requests", request));
        });
        server.route("DELETE", "api/v1/moneypools/{id}/exit-request/", call -> {
            JsonObject fund = visible(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            for (JsonObject r : store.where("exit_requests", r -> num(r, "zenmetec", -1) == fundId && num(r, "member_id", -1) == call.userId())) {
                store.remove("exit_requests", r.get("id").getAsInt());
            }
            return null;
        });
        server.route("GET", "api/v1/moneypools/{id}/admin-exit-request/", call -> {
            JsonObject fund = managed(store, call, "id");
            int fundId = fund.get("id").getAsInt();
            // "q" is the manager's search text (MpExitRequestsActivity): the member's name or the request's text.
            String q = call.query("q");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : store.where("exit_requests", e -> num(e, "zenmetec", -1) == fundId)) {
                // As managers read it (ExitRequestListAdmin): the fund and the member with their figures.
                JsonObject out = r.deepCopy();
                JsonObject box = new JsonObject();
                box.addProperty("type", str(fund, "type"));
                box.addProperty("trust_state", str(fund, "trust_state"));
                box.addProperty("hamyan_balance", 0);
                out.add("zenmetec", box);
                JsonObject ship = renderShip(store, store.get("poolships", num(r, "requesting_user", -1)));
                JsonObject user = new JsonObject();
                user.addProperty("id", ship.get("id").getAsInt());
                user.add("capital", ship.get("capital"));
                user.add("debit_amount", ship.get("debt_value"));
                user.add("member", ship.get("member"));
                out.add("requesting_user", user);
                if (q == null || String.valueOf(ship.get("member")).contains(q) || String.valueOf(str(r, "discription")).contains(q)) list.add(out);
            }
            return Store.page(list);
        });
        server.route("POST", "api/v1/moneypools/{id}/admin-exit-request/", call -> answerExit(store, call, "acpd"));
        server.route("PUT", "api/v1/moneypools/{id}/admin-exit-request/", call -> answerExit(store, call, "rjc"));

        // ------------------------------------------------------------ settings, statute, deposits
        server.route("GET", "api/v1/settings/box-settings/zenmetec/{id}/", call -> settings(store, visible(store, call, "id")));
        server.route("POST", "api/v1/settings/box-settings/zenmetec/{id}/", call -> {
            JsonObject settings = settings(store, managed(store, call, "id"));
            for (String key : call.obj().keySet()) {
                JsonElement value = call.obj().get(key);
                boolean placed = false;
                for (String group : new String[]{"default_setting", "transparency_setting", "announcement_setting", "banker_setting", "support_setting"}) {
                    JsonObject g = settings.getAsJsonObject(group);
                    if (g.has(key)) {
                        g.add(key, value);
                        placed = true;
                    }
                }
                if (!placed) settings.add(key, value);
            }
            return settings;
        });
        server.route("GET", "zenmetec_management/statute/{zenmetecId}/get/", call -> statute(store, visible(store, call, "zenmetecId")));
        server.route("GET", "zenmetec_management/statute/{zenmetecId}/get-template/", call -> {
            JsonObject fund = visible(store, call, "zenmetecId");
            JsonObject template = new JsonObject();
            JsonObject seasons = new JsonObject();
            seasons.add("seasons", new JsonArray());
            template.add("statute", seasons);
            template.addProperty("zenmetec", fund.get("id").getAsInt());
            return template;
        });
        server.route("POST", "zenmetec_management/statute/{zenmetecId}/create/", call -> saveStatute(store, call));
        server.route("PUT", "zenmetec_management/statute/{zenmetecId}/update/", call -> saveStatute(store, call));
        server.route("DELETE", "zenmetec_management/statute/{id}/delete/", call -> {
            JsonObject fund = managed(store, call, "id");
            fund.remove("statute");
            return null;
        });
        server.route("GET", "zenmetec_management/statute/{id}/get-html/", call -> {
            JsonObject fund = visible(store, call, "id");
            JsonObject link = new JsonObject();
            link.addProperty("link", store.baseUrl + "statute/" + fund.get("id").getAsInt() + ".html");
            return link;
        });
        server.route("PUT", "zenmetec_management/statute/{id}/update-logo/", call -> {
            JsonObject fund = managed(store, call, "id");
            JsonObject statute = statute(store, fund);
            if (call.parts().containsKey("statute_logo")) statute.addProperty("statute_logo", "/media/" + call.parts().get("statute_logo"));
            fund.add("statute", statute);
            return statute;
        });
        server.route("GET", "api/v1/moneypools/my-deposits/", call -> {
            JsonArray funds = new JsonArray();
            long totalCapital = 0;
            for (JsonObject ship : store.where("poolships", p -> num(p, "member_id", -1) == call.userId())) {
                JsonObject fund = store.find("moneypools", num(ship, "zenmetec", -1));
                if (fund == null) continue;
                long capital = shipBalance(store, ship);
                totalCapital += capital;
                JsonObject item = new JsonObject();
                item.addProperty("zenmetec_id", fund.get("id").getAsInt());
                item.addProperty("zenmetec_name", str(fund, "name"));
                item.addProperty("zenmetec_slug", str(fund, "slug"));
                item.addProperty("poolship_id", ship.get("id").getAsInt());
                item.addProperty("capital", capital);
                item.addProperty("hibah", 0);
                item.addProperty("debt", debt(store, ship));
                funds.add(item);
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("funds_count", funds.size());
            summary.addProperty("open_requests_count", store.where("withdrawals", w -> num(w, "member_id", -1) == call.userId() && bool(w, "is_open")).size());
            summary.addProperty("total_capital", totalCapital);
            summary.addProperty("total_hibah", 0);
            summary.addProperty("supported_loans_count", 0);
            JsonObject answer = new JsonObject();
            answer.add("summary", summary);
            answer.add("funds", funds);
            return answer;
        });
        server.route("GET", "api/v1/moneypools/my-guarantees/", call -> {
            JsonObject summary = new JsonObject();
            summary.addProperty("active_count", 0);
            summary.addProperty("overdue_count", 0);
            summary.addProperty("settled_count", 0);
            summary.addProperty("outstanding_amount", 0);
            summary.addProperty("overdue_amount", 0);
            JsonArray guarantees = new JsonArray();
            for (JsonObject loan : store.all("loans")) {
                JsonElement guarantors = loan.get("guarantors");
                if (guarantors == null || !guarantors.isJsonArray()) continue;
                for (JsonElement g : guarantors.getAsJsonArray()) {
                    JsonObject ship = store.find("poolships", g.getAsInt());
                    if (ship == null || num(ship, "member_id", -1) != call.userId()) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("loan_id", loan.get("id").getAsInt());
                    item.addProperty("zenmetec_id", num(loan, "zenmetec", 0));
                    item.addProperty("borrower_poolship_id", num(loan, "poolship_id", 0));
                    item.addProperty("borrower_name", str(loan, "poolship_name"));
                    item.addProperty("total_amount", lng(loan, "amount", 0));
                    item.addProperty("paid_amount", lng(loan, "repaid_amount", 0));
                    item.addProperty("remaining_amount", lng(loan, "remaining_amount", 0));
                    item.addProperty("status", bool(loan, "is_fully_repaid") ? "settled" : "active");
                    guarantees.add(item);
                }
            }
            summary.addProperty("active_count", guarantees.size());
            JsonObject answer = new JsonObject();
            answer.add("summary", summary);
            answer.add("guarantees", guarantees);
            return answer;
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/facilities/", call -> {
            visible(store, call, "zenmetecId");
            JsonObject facilities = new JsonObject();
            facilities.addProperty("available_reports_count", 0);
            return facilities;
        });
        server.route("POST", "api/v1/moneypools/{zenmetecId}/facilities/report/", call -> {
            managed(store, call, "zenmetecId");
            String email = str(call.obj(), "email");
            if (email == null || !email.contains("@")) throw new BackendServer.HttpError(400, "email is not valid");
            JsonObject data = new JsonObject();
            data.addProperty("available_reports_count", 0);
            JsonObject answer = Store.code(2050);
            answer.add("data", data);
            return answer;
        });
    }

    // ---------------------------------------------------------------- helpers

    static List<JsonObject> poolships(Store store, JsonObject fund) {
        int id = fund.get("id").getAsInt();
        return store.where("poolships", p -> num(p, "zenmetec", -1) == id);
    }

    static JsonObject poolshipOf(Store store, JsonObject fund, int userId) {
        for (JsonObject p : poolships(store, fund)) {
            if (num(p, "member_id", -1) == userId) return p;
        }
        return null;
    }

    private static JsonObject addPoolship(Store store, JsonObject fund, JsonObject user, String role, int shares) {
        JsonObject ship = new JsonObject();
        ship.addProperty("zenmetec", fund.get("id").getAsInt());
        ship.addProperty("member_id", user.get("id").getAsInt());
        ship.addProperty("phone_number", str(user, "phone_number"));
        ship.addProperty("first_name", str(user, "first_name"));
        ship.addProperty("last_name", str(user, "last_name"));
        ship.addProperty("name", AccountRoutes.fullName(user));
        ship.addProperty("role", role);
        ship.addProperty("number_of_shares", shares);
        ship.addProperty("is_active", "true");
        ship.addProperty("join_datetime", Store.now());
        ship.addProperty("paid_portion", 0);
        return store.insert("poolships", ship);
    }

    /** Money in minus money out for the member. */
    private static long shipBalance(Store store, JsonObject ship) {
        long balance = 0;
        int id = ship.get("id").getAsInt();
        for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == id)) {
            balance += isCashin(f) ? lng(f, "amount", 0) : -lng(f, "amount", 0);
        }
        return balance;
    }

    private static long debt(Store store, JsonObject ship) {
        int id = ship.get("id").getAsInt();
        long debt = 0;
        for (JsonObject loan : store.where("loans", l -> num(l, "poolship_id", -1) == id)) debt += lng(loan, "remaining_amount", 0);
        return debt;
    }

    static JsonObject renderShip(Store store, JsonObject ship) {
        JsonObject out = ship.deepCopy();
        out.remove("identity");
        // The person, as the member list reads it (ZenmetecApi.getPoolshipsPage keeps only entries
        // with a "member" object).
        JsonObject member = new JsonObject();
        member.addProperty("id", num(ship, "member_id", -1));
        member.addProperty("phone_number", str(ship, "phone_number"));
        member.addProperty("first_name", str(ship, "first_name"));
        member.addProperty("last_name", str(ship, "last_name"));
        out.add("member", member);
        long capital = shipBalance(store, ship);
        long debt = debt(store, ship);
        out.addProperty("capital", capital);
        out.addProperty("debt_value", debt);
        out.addProperty("asset_value", capital - debt);
        int id = ship.get("id").getAsInt();
        List<JsonObject> loans = store.where("loans", l -> num(l, "poolship_id", -1) == id);
        out.addProperty("num_loans", loans.size());
        int unpaid = 0;
        for (JsonObject l : loans) if (!bool(l, "is_fully_repaid")) unpaid++;
        out.addProperty("num_unpaid_loans", unpaid);
        out.addProperty("has_inprogress_loan", unpaid > 0);
        out.addProperty("active_installments_status", loans.isEmpty() ? "no-loan" : unpaid == 0 ? "fully-repaid" : "unpaid");
        JsonObject fund = store.find("moneypools", num(ship, "zenmetec", -1));
        long due = fund == null ? 0 : lng(fund, "share_value", 0) * num(ship, "number_of_shares", 1);
        long paid = num(ship, "paid_portion", 0);
        out.addProperty("to_be_paid_portion", Math.max(0, due - paid));
        // The same share under the name the pay-for-another screen reads (PayForOther.Payee).
        out.addProperty("unpaid_portion", Math.max(0, due - paid));
        out.addProperty("portion_payment_status", paid >= due ? (paid > due ? "ps_overpaid" : "ps_paid") : "ps_unpaid");
        return out;
    }

    /** The fund as the given user sees it: with that user's membership and the fund's totals. */
    static JsonObject render(Store store, JsonObject fund, int viewerId) {
        JsonObject out = fund.deepCopy();
        out.remove("owner");
        out.remove("statute");
        List<JsonObject> ships = poolships(store, fund);
        out.addProperty("members_count", ships.size());
        int active = 0;
        int shares = 0;
        for (JsonObject p : ships) {
            if (!"false".equals(str(p, "is_active"))) active++;
            shares += num(p, "number_of_shares", 1);
        }
        out.addProperty("active_members_count", active);
        out.addProperty("total_shares", shares);
        out.addProperty("share_value_amount", lng(fund, "share_value", 0));
        // The next due date (Zenmetec.getJalaliDate): the due day of the Jalali month, or of the
        // week counted from Saturday.
        int dueDay = num(fund, "day_of_duetion", 1);
        for (int i = 0; i < 40 && !out.has("jalali_due_date"); i++) {
            java.time.LocalDate day = java.time.LocalDate.now().plusDays(i);
            String jalali = Store.jalali(day.toString());
            if ("wkl".equals(str(fund, "interval")) ? (day.getDayOfWeek().getValue() + 1) % 7 + 1 == dueDay
                    : Integer.parseInt(jalali.substring(8, 10)) == dueDay) {
                out.addProperty("jalali_due_date", jalali.replace('/', '-') + " 00:00:00.000");
            }
        }
        int id = fund.get("id").getAsInt();
        long in = 0;
        long outSum = 0;
        List<JsonObject> flows = store.where("flows", f -> num(f, "zenmetec", -1) == id);
        for (JsonObject f : flows) {
            if (isCashin(f)) in += lng(f, "amount", 0);
            else outSum += lng(f, "amount", 0);
        }
        out.addProperty("cashins_amount", in);
        out.addProperty("cashouts_amount", outSum);
        out.addProperty("current_cash", in - outSum);
        // Money recorded by the managers lies in the fund's bank account: what the app may pay out.
        out.addProperty("bank_balance", in - outSum);
        // What is lent out and not yet repaid does not work in the fund.
        long lent = 0;
        for (JsonObject loan : store.where("loans", l -> num(l, "zenmetec", -1) == id && !bool(l, "is_fully_repaid"))) lent += lng(loan, "remaining_amount", 0);
        out.addProperty("working_capital", in - outSum - lent);
        out.addProperty("capital", in);
        out.addProperty("num_cashins_cashouts", flows.size());
        out.addProperty("loans_count", store.where("loans", l -> num(l, "zenmetec", -1) == id).size());
        // The plan's monthly loan limit (the "limit_loan_in_month" setting) less this month's loans.
        String month = Store.today().substring(0, 7);
        out.addProperty("remaining_monthly_loans", Math.max(0, LOANS_A_MONTH - store.where("loans", l -> num(l, "zenmetec", -1) == id
                && str(l, "pay_date") != null && str(l, "pay_date").startsWith(month)).size()));
        out.addProperty("have_statute", fund.has("statute"));
        JsonObject ship = poolshipOf(store, fund, viewerId);
        if (ship != null) out.add("poolship", renderShip(store, ship));
        JsonElement account = fund.get("bank_account");
        out.remove("bank_account");
        if (account != null && account.isJsonPrimitive()) {
            JsonObject data = store.find("bank_accounts", account.getAsInt());
            if (data != null) out.add("bank_account", data);
        }
        JsonObject capabilities = new JsonObject();
        boolean manager = isManager(ship);
        capabilities.addProperty("manage", manager);
        capabilities.addProperty("view_finance", ship != null);
        capabilities.addProperty("record_cashin", manager);
        capabilities.addProperty("record_cashout", manager);
        out.add("capabilities", capabilities);
        return out;
    }

    private static JsonObject visibleFund(Store store, int fundId, int userId) {
        JsonObject fund = store.get("moneypools", fundId);
        if (poolshipOf(store, fund, userId) == null) throw new BackendServer.HttpError(404, "Not found.");
        return fund;
    }

    private static JsonObject visible(Store store, BackendServer.Call call, String idName) {
        return visibleFund(store, call.id(idName), call.userId());
    }

    private static JsonObject managed(Store store, BackendServer.Call call, String idName) {
        JsonObject fund = store.get("moneypools", call.id(idName));
        requireManager(store, fund, call.userId());
        return fund;
    }

    private static void requireManager(Store store, JsonObject fund, int userId) {
        JsonObject ship = poolshipOf(store, fund, userId);
        if (ship == null) throw new BackendServer.HttpError(404, "Not found.");
        if (!isManager(ship)) throw new BackendServer.HttpError(403, "Only the fund's managers can do this.");
    }

    private static JsonObject ship(Store store, BackendServer.Call call, boolean asManager) {
        JsonObject fund = asManager ? managed(store, call, "zenmetecId") : visible(store, call, "zenmetecId");
        JsonObject ship = store.get("poolships", call.id("poolshipId"));
        if (num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return ship;
    }

    private static JsonObject managedShip(Store store, BackendServer.Call call) {
        JsonObject fund = managed(store, call, "zenmetecId");
        JsonObject ship = store.get("poolships", call.id("zenmetecShipId"));
        if (num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return ship;
    }

    /** The ledger's type filter (LedgerTypeFilter): cashin, cashout, loan, installment, or a kind. */
    private static boolean flowHasKind(JsonObject flow, String filter) {
        switch (filter) {
            case "cashin": return isCashin(flow);
            case "cashout": return !isCashin(flow);
            case "loan": return "ctl".equals(str(flow, "type"));
            case "installment": return "cnr".equals(str(flow, "type"));
            default: return filter.equals(str(flow, "type"));
        }
    }

    /** Money in: the app's cn* kinds (older entries say "cashin"). */
    static boolean isCashin(JsonObject flow) {
        String type = str(flow, "type");
        return "cashin".equals(type) || (type != null && type.startsWith("cn"));
    }

    /** Records one cash-in or cash-out of a member. */
    private static JsonObject flow(Store store, JsonObject fund, JsonObject sent, boolean cashin, int registrarId) {
        int shipId = num(sent, "poolship", -1);
        JsonObject ship = store.find("poolships", shipId);
        if (ship == null || num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) {
            throw new BackendServer.HttpError(400, "poolship is not a member of this fund");
        }
        long amount = lng(sent, "amount", 0);
        if (amount <= 0) throw new BackendServer.HttpError(400, "amount must be positive");
        JsonObject registrar = store.find("users", registrarId);
        JsonObject flow = new JsonObject();
        flow.addProperty("zenmetec", fund.get("id").getAsInt());
        // The kind of flow as the app names it: cn* for money in (cnp share, cnc other, cnhe / cnhc
        // gifts, cnr installment), ct* for money out (ctc withdrawal, ctl loan).
        String kind = str(sent, "type");
        if (kind == null || !kind.startsWith(cashin ? "cn" : "ct")) kind = cashin ? "cnc" : "ctc";
        flow.addProperty("type", kind);
        flow.addProperty("poolship", shipId);
        flow.addProperty("poolship_name", str(ship, "name"));
        flow.addProperty("poolship_phone_number", str(ship, "phone_number"));
        flow.addProperty("registrar", registrarId);
        flow.addProperty("registrar_name", AccountRoutes.fullName(registrar));
        flow.addProperty("amount", amount);
        flow.addProperty("tag", str(sent, "tag"));
        flow.addProperty("reason", num(sent, "reason", 0));
        String now = Store.now();
        flow.addProperty("created", now);
        flow.addProperty("jalali_time", Store.jalaliTime(now));
        flow.addProperty("state", "done");
        flow.addProperty("is_removable", true);
        if (sent.has("transaction") && sent.get("transaction").isJsonObject()) {
            // A payment through the gateway: the flow waits on its transaction, which stays unpaid.
            JsonObject transaction = PaymentRoutes.newTransaction(store, sent.getAsJsonObject("transaction"), registrarId);
            flow.addProperty("state", "inpg");
            flow.addProperty("transaction", transaction.get("id").getAsInt());
            store.insert("flows", flow);
            return flow;
        }
        store.insert("flows", flow);
        if (cashin) ship.addProperty("paid_portion", num(ship, "paid_portion", 0) + amount);
        return flow;
    }

    private static JsonObject removeFlow(Store store, BackendServer.Call call, String idName) {
        JsonObject fund = managed(store, call, "zenmetecId");
        JsonObject flow = store.get("flows", call.id(idName));
        if (num(flow, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        store.remove("flows", flow.get("id").getAsInt());
        if (isCashin(flow) && "done".equals(str(flow, "state"))) {
            JsonObject ship = store.find("poolships", num(flow, "poolship", -1));
            if (ship != null) ship.addProperty("paid_portion", num(ship, "paid_portion", 0) - lng(flow, "amount", 0));
        }
        return Store.code(2050);
    }

    private static JsonObject newLoan(Store store, JsonObject fund, JsonObject body, int registrarId) {
        JsonObject cashout = body.has("cashout") && body.get("cashout").isJsonObject() ? body.getAsJsonObject("cashout") : body;
        int shipId = num(cashout, "poolship", num(body, "poolship", -1));
        JsonObject ship = store.find("poolships", shipId);
        if (ship == null || num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) {
            throw new BackendServer.HttpError(400, "The receiver is not a member of this fund");
        }
        long amount = lng(cashout, "amount", lng(body, "amount", 0));
        if (amount <= 0) throw new BackendServer.HttpError(400, "amount must be positive");
        int count = Math.max(1, num(body, "number_of_repayments", 1));
        JsonObject loan = new JsonObject();
        loan.addProperty("zenmetec", fund.get("id").getAsInt());
        loan.addProperty("poolship", shipId);
        loan.addProperty("poolship_id", shipId);
        loan.addProperty("poolship_name", str(ship, "name"));
        loan.addProperty("name", str(ship, "name"));
        loan.addProperty("poolship_phone_number", str(ship, "phone_number"));
        loan.addProperty("amount", amount);
        loan.addProperty("repaid_amount", 0);
        loan.addProperty("remaining_amount", amount);
        loan.addProperty("number_of_repayments", count);
        loan.addProperty("number_of_repaid_installments", 0);
        loan.addProperty("pay_date", str(body, "pay_date") == null ? Store.today() : str(body, "pay_date"));
        loan.addProperty("interest_rate", body.has("interest_rate") ? body.get("interest_rate").getAsFloat() : 0f);
        loan.addProperty("interest_pay_mode", str(body, "interest_pay_mode"));
        loan.addProperty("tag", str(cashout, "tag"));
        loan.addProperty("state", "active");
        loan.addProperty("is_fully_repaid", false);
        if (body.has("guarantor_ids")) loan.add("guarantors", body.get("guarantor_ids"));
        store.insert("loans", loan);
        JsonElement custom = body.get("installment_data");
        if (custom == null) custom = body.get("installments");
        List<JsonObject> planned = new ArrayList<>();
        if (custom != null && custom.isJsonArray() && custom.getAsJsonArray().size() > 0) {
            for (JsonElement e : custom.getAsJsonArray()) planned.add(e.getAsJsonObject().deepCopy());
        } else {
            for (JsonElement e : draft(body).getAsJsonArray("installments")) planned.add(e.getAsJsonObject());
        }
        int index = 1;
        for (JsonObject installment : planned) {
            installment.addProperty("loan", loan.get("id").getAsInt());
            installment.addProperty("index", num(installment, "index", index));
            installment.addProperty("is_paid", false);
            installment.addProperty("tag", "");
            if (str(installment, "due_date") != null) installment.addProperty("jalali_due_date", Store.jalali(str(installment, "due_date")));
            store.insert("installments", installment);
            index++;
        }
        int demand = num(body, "loan_demand", -1);
        JsonObject linked = store.find("loan_demands", demand);
        if (linked != null) {
            linked.addProperty("demand_state", "acpd");
            linked.addProperty("loan", loan.get("id").getAsInt());
            linked.addProperty("state_datetime", Store.now());
            JsonObject acceptor = poolshipOf(store, fund, registrarId);
            if (acceptor != null) linked.addProperty("acceptor_ship", acceptor.get("id").getAsInt());
            addEvent(store, linked, acceptor, "acc", null).addProperty("loan_id", loan.get("id").getAsInt());
        }
        return loan;
    }

    /** Splits an amount into equal monthly installments from the first due date on. */
    private static JsonObject draft(JsonObject body) {
        long amount = lng(body, "amount", lng(body, "total_amount", 0));
        if (body.has("cashout") && body.get("cashout").isJsonObject()) amount = lng(body.getAsJsonObject("cashout"), "amount", amount);
        float rate = body.has("interest_rate") && !body.get("interest_rate").isJsonNull() ? body.get("interest_rate").getAsFloat() : 0f;
        long total = amount + Math.round(amount * rate / 100.0) + lng(body, "fixed_interest_amount", 0);
        int count = Math.max(1, num(body, "number_of_repayments", 1));
        Calendar due = Calendar.getInstance();
        String first = str(body, "due_date");
        if (first != null && first.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            String[] p = first.split("-");
            due.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        } else {
            due.add(Calendar.MONTH, 1);
        }
        JsonArray installments = new JsonArray();
        long each = total / count;
        for (int i = 1; i <= count; i++) {
            JsonObject installment = new JsonObject();
            installment.addProperty("index", i);
            installment.addProperty("amount", i == count ? total - each * (count - 1) : each);
            installment.addProperty("due_date", String.format(Locale.ROOT, "%04d-%02d-%02d",
                    due.get(Calendar.YEAR), due.get(Calendar.MONTH) + 1, due.get(Calendar.DAY_OF_MONTH)));
            installments.add(installment);
            due.add(Calendar.MONTH, 1);
        }
        JsonObject answer = new JsonObject();
        answer.add("installments", installments);
        answer.addProperty("from_template", false);
        return answer;
    }

    private static JsonObject loanOf(Store store, BackendServer.Call call) {
        JsonObject loan = store.get("loans", call.id("loanId"));
        if (num(loan, "zenmetec", -1) != call.id("zenmetecId")) throw new BackendServer.HttpError(404, "Not found.");
        return loan;
    }

    /**
     * A loan demand as the app reads it (LoanDemand): the member (poolship), the registrar, the
     * acceptor or rejecter and those who liked it are member objects; the stored ids stay.
     */
    static JsonObject renderDemand(Store store, JsonObject demand, int viewerId) {
        JsonObject out = demand.deepCopy();
        out.remove("liked_ids");
        out.remove("stances");
        out.remove("registrar_ship");
        JsonObject ship = store.find("poolships", num(demand, "poolship_id", -1));
        if (ship != null) out.add("poolship", renderShip(store, ship));
        JsonObject registrar = store.find("poolships", num(demand, "registrar_ship", num(demand, "poolship_id", -1)));
        if (registrar != null) out.add("registrar", renderShip(store, registrar));
        for (String role : new String[]{"acceptor", "rejecter"}) {
            JsonObject actor = store.find("poolships", num(demand, role + "_ship", -1));
            out.remove(role + "_ship");
            if (actor != null) out.add(role, renderShip(store, actor));
        }
        JsonArray liked = new JsonArray();
        boolean youLiked = false;
        if (demand.has("liked_ids")) {
            for (JsonElement e : demand.getAsJsonArray("liked_ids")) {
                JsonObject liker = store.find("poolships", e.getAsInt());
                if (liker == null) continue;
                liked.add(renderShip(store, liker));
                if (num(liker, "member_id", -1) == viewerId) youLiked = true;
            }
        }
        out.add("liked", liked);
        out.add("proposed_guarantors_detail", named(store, demand.get("proposed_guarantors")));
        out.add("disliked", new JsonArray());
        out.addProperty("you_liked", youLiked);
        return out;
    }

    /** Members by their poolship ids, each with its id and name. */
    private static JsonArray named(Store store, JsonElement shipIds) {
        JsonArray named = new JsonArray();
        if (shipIds == null || !shipIds.isJsonArray()) return named;
        for (JsonElement id : shipIds.getAsJsonArray()) {
            JsonObject ship = store.find("poolships", id.getAsInt());
            if (ship == null) continue;
            JsonObject member = new JsonObject();
            member.addProperty("poolship_id", id.getAsInt());
            member.addProperty("name", str(ship, "name"));
            named.add(member);
        }
        return named;
    }

    private static JsonObject demandOf(Store store, BackendServer.Call call) {
        JsonObject demand = store.get("loan_demands", call.id("demandId"));
        if (num(demand, "zenmetec", -1) != call.id("id")) throw new BackendServer.HttpError(404, "Not found.");
        return demand;
    }

    private static boolean isManager(JsonObject ship) {
        return ship != null && ("own".equals(str(ship, "role")) || "mgr".equals(str(ship, "role")));
    }

    /**
     * A loan demand's detail as the app reads it (LoanDemandDetail): the demand with its member and
     * fund, whether it is open, the caller's part in it (viewer), the managers' stances, the likes,
     * its history (the managers-only events for managers alone) and the members one may mention.
     * Its dates are Jalali ones; the list (LoanDemand) reads Gregorian ones.
     */
    private static JsonObject renderDetail(Store store, JsonObject fund, JsonObject demand, int viewerId) {
        JsonObject out = renderDemand(store, demand, viewerId);
        out.addProperty("created", Store.jalaliTime(str(demand, "created")));
        if (str(demand, "state_datetime") != null) out.addProperty("state_datetime", Store.jalaliTime(str(demand, "state_datetime")));
        int shipId = num(demand, "poolship_id", -1);
        JsonObject member = store.find("poolships", shipId);
        if (member != null) {
            out.addProperty("member_id", num(member, "member_id", -1));
            out.addProperty("member_name", str(member, "name"));
        }
        out.addProperty("zenmetec_id", fund.get("id").getAsInt());
        out.addProperty("zenmetec_name", str(fund, "name"));
        String state = str(demand, "demand_state");
        boolean open = "dmnd".equals(state) || "inas".equals(state);
        out.addProperty("is_open", open);
        JsonObject loan = store.find("loans", num(demand, "loan", -1));
        if (loan != null) {
            out.addProperty("loan_id", loan.get("id").getAsInt());
            out.addProperty("loan_amount", lng(loan, "amount", 0));
        }
        if (demand.has("selected_card_number")) out.add("bank_account_id", demand.get("selected_card_number"));
        JsonObject registrar = store.find("poolships", num(demand, "registrar_ship", shipId));
        if (registrar != null) {
            out.addProperty("registrar_poolship_id", registrar.get("id").getAsInt());
            out.addProperty("registrar_name", str(registrar, "name"));
            out.addProperty("registered_by_manager", registrar.get("id").getAsInt() != shipId && isManager(registrar));
        }

        JsonObject you = poolshipOf(store, fund, viewerId);
        int youId = you == null ? -1 : you.get("id").getAsInt();
        boolean manager = isManager(you);
        boolean requester = youId == shipId;
        String stance = stanceOf(demand, youId);
        JsonObject viewer = new JsonObject();
        viewer.addProperty("poolship_id", youId);
        viewer.addProperty("stance", stance);
        viewer.addProperty("is_manager", manager);
        viewer.addProperty("is_requester", requester);
        viewer.addProperty("can_agree", manager && open && !"agree".equals(stance));
        viewer.addProperty("can_object", manager && open && !"disagree".equals(stance));
        viewer.addProperty("can_comment", manager || requester);
        viewer.addProperty("can_note", manager);
        out.add("viewer", viewer);

        JsonArray likedIds = demand.has("liked_ids") ? demand.getAsJsonArray("liked_ids") : new JsonArray();
        JsonObject likes = new JsonObject();
        JsonArray likers = new JsonArray();
        for (JsonElement id : likedIds) {
            JsonObject liker = store.find("poolships", id.getAsInt());
            if (liker != null) likers.add(person(liker));
        }
        likes.addProperty("count", likers.size());
        likes.addProperty("you_liked", likedIds.contains(new JsonPrimitive(youId)));
        likes.add("likers", likers);
        out.add("likes", likes);

        JsonArray managers = new JsonArray();
        JsonArray candidates = new JsonArray();
        for (JsonObject ship : poolships(store, fund)) {
            int id = ship.get("id").getAsInt();
            if (isManager(ship)) {
                JsonObject m = person(ship);
                m.addProperty("stance", stanceOf(demand, id));
                m.addProperty("liked", likedIds.contains(new JsonPrimitive(id)));
                managers.add(m);
            }
            if (id != youId) {
                JsonObject candidate = new JsonObject();
                candidate.addProperty("poolship_id", id);
                candidate.addProperty("name", str(ship, "name"));
                candidate.addProperty("role", str(ship, "role"));
                candidate.addProperty("is_requester", id == shipId);
                candidates.add(candidate);
            }
        }
        out.add("managers", managers);
        out.add("mention_candidates", candidates);

        JsonArray events = new JsonArray();
        if (demand.has("events")) {
            for (JsonElement e : demand.getAsJsonArray("events")) {
                String kind = str(e.getAsJsonObject(), "kind");
                if (!manager && ("mnt".equals(kind) || "lik".equals(kind) || "dis".equals(kind))) continue;
                events.add(renderEvent(store, demand, e.getAsJsonObject()));
            }
        }
        out.add("events", events);
        return out;
    }

    /** A member as the detail lists managers and likers: member and poolship ids, role and name. */
    private static JsonObject person(JsonObject ship) {
        JsonObject person = new JsonObject();
        person.addProperty("member_id", num(ship, "member_id", -1));
        person.addProperty("poolship_id", ship.get("id").getAsInt());
        person.addProperty("role", str(ship, "role"));
        person.addProperty("name", str(ship, "name"));
        return person;
    }

    private static String stanceOf(JsonObject demand, int shipId) {
        return demand.has("stances") ? str(demand.getAsJsonObject("stances"), String.valueOf(shipId)) : null;
    }

    /** Records a member's stance ("agree" or "disagree"); agreeing counts as a like, objecting takes it back. */
    private static void setStance(JsonObject demand, JsonObject ship, String stance) {
        int id = ship.get("id").getAsInt();
        if (!demand.has("stances")) demand.add("stances", new JsonObject());
        demand.getAsJsonObject("stances").addProperty(String.valueOf(id), stance);
        if (!demand.has("liked_ids")) demand.add("liked_ids", new JsonArray());
        JsonArray liked = demand.getAsJsonArray("liked_ids");
        liked.remove(new JsonPrimitive(id));
        if ("agree".equals(stance)) liked.add(id);
    }

    /** Adds an event (LoanDemandDetail.Event's kinds: crt, cmt, mnt, lik, dis, cnl, rej, acc) to the demand's history. */
    private static JsonObject addEvent(Store store, JsonObject demand, JsonObject actor, String kind, String note) {
        JsonObject event = new JsonObject();
        event.addProperty("id", store.newId());
        event.addProperty("kind", kind);
        if (actor != null) event.addProperty("actor_poolship_id", actor.get("id").getAsInt());
        if (note != null) event.addProperty("note", note);
        event.addProperty("created", Store.now());
        if (!demand.has("events")) demand.add("events", new JsonArray());
        demand.getAsJsonArray("events").add(event);
        return event;
    }

    /** An event as the app reads it: its actor's name and role, whether the actor asked for the loan, a Jalali date. */
    private static JsonObject renderEvent(Store store, JsonObject demand, JsonObject event) {
        JsonObject out = event.deepCopy();
        JsonObject actor = store.find("poolships", num(event, "actor_poolship_id", -1));
        if (actor != null) {
            out.addProperty("actor_name", str(actor, "name"));
            out.addProperty("actor_role", str(actor, "role"));
            out.addProperty("actor_is_requester", actor.get("id").getAsInt() == num(demand, "poolship_id", -1));
        }
        out.addProperty("created", Store.jalaliTime(str(event, "created")));
        return out;
    }

    private static JsonObject withdrawal(Store store, BackendServer.Call call) {
        JsonObject fund = visible(store, call, "zenmetecId");
        JsonObject request = store.get("withdrawals", call.id("requestId"));
        if (num(request, "zenmetec_id", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return request;
    }

    private static JsonObject answerExit(Store store, BackendServer.Call call, String status) {
        JsonObject fund = managed(store, call, "id");
        JsonObject request = store.get("exit_requests", num(call.obj(), "exit_request_id", -1));
        if (num(request, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        request.addProperty("status", status);
        JsonObject actor = new JsonObject();
        actor.addProperty("name", AccountRoutes.fullName(call.user));
        request.add("acpd".equals(status) ? "acceptor" : "rejecter", actor);
        return Store.code(2050);
    }

    private static JsonObject group(String[] keys, boolean value) {
        JsonObject group = new JsonObject();
        for (String key : keys) group.addProperty(key, value);
        return group;
    }

    private static JsonObject settings(Store store, JsonObject fund) {
        int id = fund.get("id").getAsInt();
        List<JsonObject> found = store.where("fund_settings", s -> num(s, "zenmetec", -1) == id);
        if (found.isEmpty()) throw new BackendServer.HttpError(404, "Not found.");
        return found.get(0);
    }

    private static JsonObject statute(Store store, JsonObject fund) {
        if (fund.has("statute")) return fund.getAsJsonObject("statute").deepCopy();
        JsonObject empty = new JsonObject();
        JsonObject seasons = new JsonObject();
        seasons.add("seasons", new JsonArray());
        empty.add("statute", seasons);
        empty.addProperty("zenmetec", fund.get("id").getAsInt());
        return empty;
    }

    private static JsonObject saveStatute(Store store, BackendServer.Call call) {
        JsonObject fund = managed(store, call, "zenmetecId");
        JsonObject statute = call.obj().deepCopy();
        statute.addProperty("zenmetec", fund.get("id").getAsInt());
        fund.add("statute", statute);
        return statute;
    }
}
