/*
 * Part of the backend stand-in (see BackendServer): cashboxes (lottery savings boxes), their drafts,
 * memberships, share groups, draws and winners.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

final class CashboxRoutes {

    private CashboxRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("POST", "cashbox_management/cashbox/create/", call -> {
            JsonObject cashbox = create(store, call, "act");
            JsonObject answer = Store.code(1140);
            answer.add("cashbox", render(store, cashbox, call.userId()));
            return answer;
        });
        server.route("POST", "cashbox_management/draft_cashbox/create/", call -> {
            JsonObject cashbox = create(store, call, "dft");
            cashbox.addProperty("number_of_cycles", num(call.obj(), "number_of_cycles", 0));
            // A box moved into the app has run its cycles already: it stands at its last one.
            cashbox.getAsJsonObject("period").addProperty("cycle_index", Math.max(1, num(call.obj(), "number_of_cycles", 1)));
            JsonObject answer = Store.code(1140);
            JsonObject results = new JsonObject();
            results.add("cashbox", render(store, cashbox, call.userId()));
            answer.add("results", results);
            return answer;
        });
        server.route("GET", "cashbox_management/cashbox/{id}/", call -> render(store, visible(store, call), call.userId()));
        server.route("POST", "cashbox_management/cashbox/{id}/update/", call -> {
            JsonObject cashbox = managed(store, call);
            if (!call.parts().isEmpty()) {
                if (call.parts().containsKey("custom_avatar")) {
                    cashbox.addProperty("custom_avatar", "/media/" + call.parts().get("custom_avatar"));
                }
                return render(store, cashbox, call.userId());
            }
            JsonObject body = call.obj();
            copy(body, cashbox, "name", "image_id", "notification_announce", "sms_announce", "manual_cashout",
                    "editable_members", "trust_state", "bank_account", "type");
            if (body.has("custom_avatar") && "None".equals(str(body, "custom_avatar"))) cashbox.add("custom_avatar", null);
            if (body.has("period") && body.get("period").isJsonObject()) {
                copy(body.getAsJsonObject("period"), cashbox.getAsJsonObject("period"),
                        "share_value", "interval", "day_of_draw", "number_of_loans", "is_manager_first_winner");
            }
            if (body.has("number_of_shares")) {
                JsonObject own = membershipOf(store, cashbox, call.userId());
                if (own != null) own.addProperty("number_of_shares", num(body, "number_of_shares", 1));
            }
            JsonObject answer = Store.code(2050);
            answer.add("cashbox", render(store, cashbox, call.userId()));
            return answer;
        });
        server.route("POST", "cashbox_management/cashbox/{id}/activate/", call -> {
            JsonObject cashbox = managed(store, call);
            cashbox.addProperty("state", "act");
            return Store.code(1140);
        });
        server.route("POST", "cashbox_management/draft_cashbox/{id}/activate/", call -> {
            JsonObject cashbox = managed(store, call);
            if (members(store, cashbox).size() < 2) return Store.code(1144);
            cashbox.addProperty("state", "act");
            return Store.code(1140);
        });
        server.route("POST", "cashbox_management/cashbox/{id}/initiate-period/", call -> {
            JsonObject cashbox = managed(store, call);
            JsonObject period = cashbox.getAsJsonObject("period");
            period.addProperty("index", num(period, "index", 1) + 1);
            period.addProperty("cycle_index", 1);
            period.addProperty("is_terminated", false);
            for (JsonObject m : members(store, cashbox)) m.addProperty("is_won", false);
            cashbox.addProperty("state", "act");
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/cashbox/{id}/remove/", call -> {
            JsonObject cashbox = managed(store, call);
            for (JsonObject m : members(store, cashbox)) store.remove("memberships", m.get("id").getAsInt());
            store.remove("cashboxes", cashbox.get("id").getAsInt());
            return Store.code(1150);
        });
        server.route("POST", "cashbox_management/cashbox/{id}/change-cycle-draw-date/", call -> {
            JsonObject cashbox = managed(store, call);
            String date = str(call.obj(), "new_draw_date");
            if (date == null || date.isEmpty()) return Store.code(1163);
            cashbox.addProperty("draw_date_jalali", date);
            return Store.code(1160);
        });

        // ------------------------------------------------------------ members
        server.route("POST", "cashbox_management/{id}/membership/invite/", call -> {
            JsonObject cashbox = managed(store, call);
            JsonObject m = addMember(store, cashbox, call.obj(), true, false);
            JsonObject answer = Store.code(1140);
            answer.add("membership", m);
            return answer;
        });
        server.route("POST", "cashbox_management/draft_cashbox/{id}/retrieve-members/", call -> {
            JsonObject cashbox = managed(store, call);
            JsonElement list = call.obj().get("members");
            if (list == null || !list.isJsonArray()) throw new BackendServer.HttpError(400, "members must be a list");
            for (JsonElement e : list.getAsJsonArray()) addMember(store, cashbox, e.getAsJsonObject(), true, true);
            return Store.code(1140);
        });
        server.route("POST", "cashbox_management/{cashboxId}/membership/accept-request/{memberId}/", call -> {
            JsonObject m = memberOf(store, call, true);
            m.addProperty("is_owner_accept", true);
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{cashboxId}/membership/deny-request/{memberId}/", call -> {
            JsonObject m = memberOf(store, call, true);
            store.remove("memberships", m.get("id").getAsInt());
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{cashboxId}/membership/kick-out-member/{memberId}/", call -> {
            JsonObject m = memberOf(store, call, true);
            if ("own".equals(str(m, "role"))) throw new BackendServer.HttpError(400, "The owner cannot be removed.");
            store.remove("memberships", m.get("id").getAsInt());
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{cashboxId}/membership/update/{memberId}/", call -> {
            JsonObject m = memberOf(store, call, true);
            copy(call.obj(), m, "number_of_shares", "role", "first_name", "last_name");
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{id}/membership/accept-invitation/", call -> {
            JsonObject m = membershipOf(store, store.get("cashboxes", call.id("id")), call.userId());
            if (m == null) throw new BackendServer.HttpError(404, "No invitation.");
            m.addProperty("is_member_accept", true);
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{id}/membership/leave/", call -> {
            JsonObject m = membershipOf(store, store.get("cashboxes", call.id("id")), call.userId());
            if (m == null) throw new BackendServer.HttpError(404, "Not a member.");
            if ("own".equals(str(m, "role"))) throw new BackendServer.HttpError(400, "The owner cannot leave.");
            store.remove("memberships", m.get("id").getAsInt());
            return Store.code(2050);
        });
        server.route("GET", "cashbox_management/cashbox/invited-and-request-list/", call -> {
            List<JsonObject> pending = new ArrayList<>();
            for (JsonObject m : store.where("memberships", m -> num(m, "member_id", -1) == call.userId()
                    && !(bool(m, "is_owner_accept") && bool(m, "is_member_accept")))) {
                JsonObject cashbox = store.find("cashboxes", num(m, "cashbox", -1));
                if (cashbox != null) pending.add(render(store, cashbox, call.userId()));
            }
            return Store.page(pending);
        });
        server.route("GET", "cashbox_management/cashbox/{id}/request-drawables/", call -> {
            JsonObject cashbox = visible(store, call);
            List<JsonObject> drawables = new ArrayList<>();
            for (JsonObject m : search(members(store, cashbox), call.query("q"))) {
                if (bool(m, "is_won")) continue;
                JsonObject drawable = m.deepCopy();
                drawable.addProperty("non_won_shares", num(m, "number_of_shares", 1));
                drawables.add(drawable);
            }
            return Store.page(drawables);
        });
        server.route("GET", "cashbox_management/cashbox/{id}/list-memberships-and-share-groups/", call -> {
            JsonObject cashbox = visible(store, call);
            JsonObject answer = new JsonObject();
            answer.add("memberships", Store.array(search(members(store, cashbox), call.query("q"))));
            answer.add("share_groups", Store.array(store.where("share_groups", g -> num(g, "cashbox", -1) == cashbox.get("id").getAsInt())));
            JsonObject pagination = new JsonObject();
            pagination.addProperty("has_next", false);
            answer.add("pagination", pagination);
            return answer;
        });
        server.route("GET", "cashbox_management/{id}/membership/init-group-pay/", call -> {
            JsonObject cashbox = visible(store, call);
            JsonObject answer = new JsonObject();
            long share = lng(cashbox.getAsJsonObject("period"), "share_value", 0);
            JsonArray list = new JsonArray();
            for (JsonObject m : search(members(store, cashbox), call.query("q"))) {
                JsonObject g = m.deepCopy();
                g.addProperty("amount", share * num(m, "number_of_shares", 1) - num(m, "balance", 0));
                g.addProperty("remaining_amount", share * num(m, "number_of_shares", 1) - num(m, "balance", 0));
                list.add(g);
            }
            answer.add("memberships", list);
            return answer;
        });

        // ------------------------------------------------------------ share groups
        server.route("POST", "cashbox_management/{id}/share_group/create/", call -> {
            JsonObject cashbox = managed(store, call);
            return new Store.Created(shareGroup(store, cashbox, call.obj()));
        });
        server.route("POST", "cashbox_management/{cashboxId}/share_group/update/{shareGroupId}/", call -> {
            JsonObject cashbox = store.get("cashboxes", call.id("cashboxId"));
            requireManager(store, cashbox, call.userId());
            JsonObject group = store.get("share_groups", call.id("shareGroupId"));
            JsonObject sent = call.obj().has("share_group") ? call.obj().getAsJsonObject("share_group") : call.obj();
            copy(sent, group, "name");
            return Store.code(2050);
        });
        server.route("POST", "cashbox_management/{cashboxId}/share_group/kick-out/{shareGroupId}/", call -> {
            JsonObject cashbox = store.get("cashboxes", call.id("cashboxId"));
            requireManager(store, cashbox, call.userId());
            store.remove("share_groups", call.id("shareGroupId"));
            return Store.code(2050);
        });

        // ------------------------------------------------------------ draws and winners
        server.route("POST", "cashbox_management/cashbox/{id}/draw/", call -> {
            JsonObject cashbox = managed(store, call);
            List<JsonObject> candidates = new ArrayList<>();
            // A manual draw ("mnl") sends the winners the manager chose; the others draw among the selected.
            JsonElement selected = call.obj().has("winners") ? call.obj().get("winners") : call.obj().get("selected_drawables");
            for (JsonObject m : members(store, cashbox)) {
                if (bool(m, "is_won")) continue;
                if (selected != null && selected.isJsonArray() && selected.getAsJsonArray().size() > 0) {
                    boolean chosen = false;
                    for (JsonElement e : selected.getAsJsonArray()) {
                        if (e.isJsonObject() && num(e.getAsJsonObject(), "id", -1) == m.get("id").getAsInt()) chosen = true;
                    }
                    if (!chosen) continue;
                }
                candidates.add(m);
            }
            if (candidates.isEmpty()) return Store.code(1201);
            JsonObject winner = candidates.get(new Random().nextInt(candidates.size()));
            winner.addProperty("is_won", true);
            JsonObject period = cashbox.getAsJsonObject("period");
            JsonObject record = new JsonObject();
            record.addProperty("cashbox", cashbox.get("id").getAsInt());
            record.addProperty("membership_id", winner.get("id").getAsInt());
            record.addProperty("member_id", num(winner, "member_id", 0));
            record.addProperty("name", str(winner, "name"));
            record.addProperty("phone_number", str(winner, "phone_number"));
            record.addProperty("cycle_index", num(period, "cycle_index", 1));
            record.addProperty("drawing_date", Store.jalaliDate(Store.today()));
            record.addProperty("loan_amount", lng(period, "share_value", 0) * totalShares(store, cashbox));
            store.insert("winners", record);
            // The winner's loan stays unpaid until the box pays it out; the app shows the draw
            // result from this list.
            JsonObject unpaid = new JsonObject();
            unpaid.addProperty("id", record.get("id").getAsInt());
            unpaid.addProperty("loan_amount", lng(record, "loan_amount", 0));
            // The winners' draw date is a Jalali one, as the cycle's draw_date_jalali.
            unpaid.addProperty("drawing_date", str(record, "drawing_date"));
            unpaid.add("membership", winner.deepCopy());
            unpaid.addProperty("cycle_index", num(period, "cycle_index", 1));
            unpaid.addProperty("cycle", cashbox.get("id").getAsInt() * 1000 + num(period, "cycle_index", 1));
            JsonArray unpaidList = new JsonArray();
            unpaidList.add(unpaid);
            cashbox.add("last_cycle_unpaid_winners", unpaidList);
            period.addProperty("last_winner_name", str(winner, "name"));
            period.addProperty("cycle_index", num(period, "cycle_index", 1) + 1);
            // The period ends with the draw in which the last member wins.
            boolean allWon = true;
            for (JsonObject m : members(store, cashbox)) allWon &= bool(m, "is_won");
            if (allWon) period.addProperty("is_terminated", true);
            // The prize goes to the winner, so the next cycle starts with nothing paid in.
            cashbox.addProperty("bank_balance", 0);
            cashbox.addProperty("hamyan_balance", 0);
            cashbox.addProperty("inprogress_balance", 0);
            for (JsonObject m : members(store, cashbox)) {
                m.addProperty("balance", 0);
                m.addProperty("remaining_share_amount", lng(period, "share_value", 0) * num(m, "number_of_shares", 1));
            }
            JsonObject answer = Store.code(1200);
            answer.add("winner", record);
            return answer;
        });
        server.route("GET", "cashbox_management/cashbox/{id}/winners-list/", call -> {
            JsonObject cashbox = visible(store, call);
            return Store.page(shown(search(winners(store, cashbox), call.query("q"))));
        });
        server.route("GET", "cashbox_management/draft_cashbox/{id}/list-winners/", call -> Store.page(shown(winners(store, visible(store, call)))));
        server.route("POST", "cashbox_management/draft_cashbox/{id}/inform-winners/", call -> {
            JsonObject cashbox = managed(store, call);
            JsonElement list = call.obj().get("winners");
            if (list == null || !list.isJsonArray()) throw new BackendServer.HttpError(400, "winners must be a list");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject m = store.find("memberships", num(sent, "membership_id", -1));
                if (m == null || num(m, "cashbox", -1) != cashbox.get("id").getAsInt()) continue;
                m.addProperty("is_won", true);
                JsonObject record = new JsonObject();
                record.addProperty("cashbox", cashbox.get("id").getAsInt());
                record.addProperty("membership_id", m.get("id").getAsInt());
                record.addProperty("member_id", num(m, "member_id", 0));
                record.addProperty("name", str(m, "name"));
                record.addProperty("phone_number", str(m, "phone_number"));
                record.addProperty("cycle_index", num(sent, "cycle_index", 1));
                record.addProperty("drawing_date", str(sent, "draw_date"));
                record.addProperty("loan_amount", 0);
                store.insert("winners", record);
            }
            return Store.code(1140);
        });
        server.route("GET", "cashbox_management/cashbox/{id}/transaction-list/", call -> {
            JsonObject cashbox = visible(store, call);
            int id = cashbox.get("id").getAsInt();
            return Store.page(search(store.where("transactions", t -> "ccl".equals(str(t, "ctx_type")) && num(t, "cashbox_id", -1) == id), call.query("q")));
        });
        server.route("POST", "payment/{id}/create-manual-cashout/", call -> {
            JsonObject cashbox = managed(store, call);
            JsonObject body = call.obj();
            JsonObject receiver = store.find("memberships", num(body, "receiver_id", -1));
            if (receiver == null || num(receiver, "cashbox", -1) != cashbox.get("id").getAsInt()) {
                throw new BackendServer.HttpError(400, "receiver_id is not a member of this box");
            }
            JsonObject cashout = new JsonObject();
            cashout.addProperty("cashbox", cashbox.get("id").getAsInt());
            cashout.addProperty("receiver", receiver.get("id").getAsInt());
            cashout.addProperty("bank_account", num(body, "bank_account_id", 0));
            cashout.addProperty("amount", lng(body, "amount", 0));
            cashout.addProperty("created", Store.now());
            store.insert("manual_cashouts", cashout);
            receiver.addProperty("have_cashout", true);
            // The amount leaves the box's account.
            cashbox.addProperty("bank_balance", lng(cashbox, "bank_balance", 0) - lng(body, "amount", 0));
            if (bool(body, "new_cycle")) {
                JsonObject period = cashbox.getAsJsonObject("period");
                period.addProperty("cycle_index", num(period, "cycle_index", 1) + 1);
            }
            // 1220: the cashout is made.
            return Store.code(1220);
        });
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject create(Store store, BackendServer.Call call, String state) {
        JsonObject body = call.obj();
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) throw new BackendServer.HttpError(400, "name is required");
        JsonObject cashbox = new JsonObject();
        copy(body, cashbox, "name", "image_id", "trust_state", "plan", "goal", "goal_description", "is_transfer_box",
                "notification_announce", "sms_announce", "type");
        cashbox.addProperty("owner", call.userId());
        cashbox.addProperty("state", state);
        cashbox.addProperty("created", Store.now());
        if (!cashbox.has("trust_state")) cashbox.addProperty("trust_state", "trst");
        if (!cashbox.has("notification_announce")) cashbox.addProperty("notification_announce", "all");
        if (!cashbox.has("sms_announce")) cashbox.addProperty("sms_announce", "jo");
        if (!cashbox.has("plan")) cashbox.addProperty("plan", "free");
        // The service package of the plan, by the keys the app uses (1 premium, 2 free, 3 hamyan).
        cashbox.addProperty("service_package", "premium".equals(str(cashbox, "plan")) ? 1 : "hamyan".equals(str(cashbox, "plan")) ? 3 : 2);
        cashbox.addProperty("hamyan_balance", 0);
        cashbox.addProperty("bank_balance", 0);
        cashbox.addProperty("inprogress_balance", 0);
        // Managers of a box whose money is not in a bank account linked to the app (not worried)
        // record its payouts by hand: manual cashout is on for them.
        String trust = str(cashbox, "trust_state");
        cashbox.addProperty("manual_cashout", !"wdip".equals(trust) && !"wdvf".equals(trust));
        cashbox.addProperty("editable_members", true);
        if (body.has("bank_account") && !body.get("bank_account").isJsonNull()) cashbox.add("bank_account", body.get("bank_account"));
        JsonObject period = new JsonObject();
        if (body.has("period") && body.get("period").isJsonObject()) {
            copy(body.getAsJsonObject("period"), period, "share_value", "interval", "day_of_draw", "number_of_loans", "is_manager_first_winner");
        }
        period.addProperty("index", 1);
        period.addProperty("cycle_index", 1);
        period.addProperty("is_terminated", false);
        cashbox.add("period", period);
        store.insert("cashboxes", cashbox);
        cashbox.addProperty("slug", "c" + cashbox.get("id").getAsInt());
        JsonObject owner = new JsonObject();
        owner.addProperty("phone_number", str(call.user, "phone_number"));
        owner.addProperty("first_name", str(call.user, "first_name"));
        owner.addProperty("last_name", str(call.user, "last_name"));
        JsonObject ownership = new JsonObject();
        ownership.addProperty("number_of_shares", num(body, "number_of_shares", 1));
        ownership.addProperty("role", "own");
        owner.add("membership", ownership);
        addMember(store, cashbox, owner, true, true);
        if (body.has("share_group_data") && body.get("share_group_data").isJsonObject()) {
            shareGroup(store, cashbox, body.getAsJsonObject("share_group_data"));
        }
        return cashbox;
    }

    /** Adds the person as a member; a new phone number gets a user of its own. */
    static JsonObject addMember(Store store, JsonObject cashbox, JsonObject person, boolean ownerAccepts, boolean memberAccepts) {
        String phone = str(person, "phone_number");
        if (phone == null || phone.isEmpty()) throw new BackendServer.HttpError(400, "phone_number is required");
        JsonObject user = store.userByPhone(phone);
        if (user == null) {
            user = store.newUser(phone);
            copy(person, user, "first_name", "last_name");
        }
        int userId = user.get("id").getAsInt();
        if (membershipOf(store, cashbox, userId) != null) throw new BackendServer.HttpError(400, "This person is already a member.");
        JsonObject settings = person.has("membership") && person.get("membership").isJsonObject()
                ? person.getAsJsonObject("membership") : new JsonObject();
        JsonObject m = new JsonObject();
        m.addProperty("cashbox", cashbox.get("id").getAsInt());
        m.addProperty("member_id", userId);
        m.addProperty("phone_number", phone);
        String first = str(person, "first_name") != null ? str(person, "first_name") : str(user, "first_name");
        String last = str(person, "last_name") != null ? str(person, "last_name") : str(user, "last_name");
        m.addProperty("first_name", first);
        m.addProperty("last_name", last);
        String name = ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
        m.addProperty("name", name.isEmpty() ? phone : name);
        m.addProperty("role", str(settings, "role") == null ? "nrm" : str(settings, "role"));
        m.addProperty("number_of_shares", num(settings, "number_of_shares", 1));
        m.addProperty("is_owner_accept", ownerAccepts);
        m.addProperty("is_member_accept", memberAccepts || userId == num(cashbox, "owner", -1));
        m.addProperty("created", Store.now());
        m.addProperty("balance", 0);
        m.addProperty("remaining_share_amount", lng(cashbox.getAsJsonObject("period"), "share_value", 0) * num(m, "number_of_shares", 1));
        m.addProperty("share_residue", 0);
        m.addProperty("is_won", false);
        m.addProperty("have_cashout", false);
        m.addProperty("cashout_state", "none");
        m.addProperty("chance", 0);
        return store.insert("memberships", m);
    }

    private static JsonObject shareGroup(Store store, JsonObject cashbox, JsonObject sent) {
        JsonObject group = new JsonObject();
        group.addProperty("cashbox", cashbox.get("id").getAsInt());
        JsonObject info = sent.has("share_group") && sent.get("share_group").isJsonObject() ? sent.getAsJsonObject("share_group") : sent;
        group.addProperty("name", str(info, "name"));
        group.addProperty("is_won", false);
        store.insert("share_groups", group);
        JsonArray groupMembers = new JsonArray();
        if (sent.has("group_members") && sent.get("group_members").isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray("group_members")) {
                JsonObject person = e.getAsJsonObject().deepCopy();
                JsonObject m = membershipOfPhone(store, cashbox, str(person, "phone_number"));
                if (m == null) m = addMember(store, cashbox, person, true, false);
                m.addProperty("share_group", group.get("id").getAsInt());
                groupMembers.add(m);
            }
        }
        group.add("memberships", groupMembers);
        return group;
    }

    static List<JsonObject> members(Store store, JsonObject cashbox) {
        int id = cashbox.get("id").getAsInt();
        return store.where("memberships", m -> num(m, "cashbox", -1) == id);
    }

    private static List<JsonObject> winners(Store store, JsonObject cashbox) {
        int id = cashbox.get("id").getAsInt();
        return store.where("winners", w -> num(w, "cashbox", -1) == id);
    }

    /** Winners as the app reads them: the membership's id under "membership", without the box's id. */
    private static List<JsonObject> shown(List<JsonObject> winners) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : winners) {
            JsonObject copy = w.deepCopy();
            copy.remove("cashbox");
            copy.addProperty("membership", num(w, "membership_id", 0));
            out.add(copy);
        }
        return out;
    }

    private static int totalShares(Store store, JsonObject cashbox) {
        int total = 0;
        for (JsonObject m : members(store, cashbox)) total += num(m, "number_of_shares", 1);
        return total;
    }

    static JsonObject membershipOf(Store store, JsonObject cashbox, int userId) {
        for (JsonObject m : members(store, cashbox)) {
            if (num(m, "member_id", -1) == userId) return m;
        }
        return null;
    }

    private static JsonObject membershipOfPhone(Store store, JsonObject cashbox, String phone) {
        for (JsonObject m : members(store, cashbox)) {
            if (phone != null && phone.equals(str(m, "phone_number"))) return m;
        }
        return null;
    }

    static List<JsonObject> search(List<JsonObject> items, String q) {
        if (q == null) return items;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
            String name = str(item, "name");
            String phone = str(item, "phone_number");
            if ((name != null && name.contains(q)) || (phone != null && phone.contains(q))) found.add(item);
        }
        return found;
    }

    /** The box, when the caller is one of its members (or invited to it). */
    private static JsonObject visible(Store store, BackendServer.Call call) {
        JsonObject cashbox = store.get("cashboxes", call.id("id"));
        if (membershipOf(store, cashbox, call.userId()) == null) throw new BackendServer.HttpError(404, "Not found.");
        return cashbox;
    }

    private static JsonObject managed(Store store, BackendServer.Call call) {
        JsonObject cashbox = store.get("cashboxes", call.id("id"));
        requireManager(store, cashbox, call.userId());
        return cashbox;
    }

    private static void requireManager(Store store, JsonObject cashbox, int userId) {
        JsonObject m = membershipOf(store, cashbox, userId);
        if (m == null) throw new BackendServer.HttpError(404, "Not found.");
        String role = str(m, "role");
        if (!"own".equals(role) && !"mgr".equals(role)) throw new BackendServer.HttpError(403, "Only the box's managers can do this.");
    }

    private static JsonObject memberOf(Store store, BackendServer.Call call, boolean asManager) {
        JsonObject cashbox = store.get("cashboxes", call.id("cashboxId"));
        if (asManager) requireManager(store, cashbox, call.userId());
        JsonObject m = store.get("memberships", call.id("memberId"));
        if (num(m, "cashbox", -1) != cashbox.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return m;
    }

    /** The box as the given user sees it: with that user's membership and the box's totals. */
    static JsonObject render(Store store, JsonObject cashbox, int viewerId) {
        JsonObject out = cashbox.deepCopy();
        out.remove("owner");
        JsonObject period = out.getAsJsonObject("period");
        period.addProperty("total_shares", totalShares(store, cashbox));
        period.addProperty("valid_memberships_count", members(store, cashbox).size());
        JsonObject m = membershipOf(store, cashbox, viewerId);
        if (m != null) out.add("membership", m.deepCopy());
        out.addProperty("members_count", members(store, cashbox).size());
        JsonElement account = cashbox.get("bank_account");
        out.remove("bank_account");
        if (account != null && account.isJsonPrimitive()) {
            JsonObject data = store.find("bank_accounts", account.getAsInt());
            if (data != null) out.add("bank_account_data", data);
        }
        JsonObject cycle = new JsonObject();
        cycle.addProperty("id", cashbox.get("id").getAsInt() * 1000 + num(period, "cycle_index", 1));
        cycle.addProperty("index", num(period, "cycle_index", 1));
        // The draw date of the current cycle: the one a manager set, else the next day of the
        // period's draw day (a day of the Jalali month, or of the week counted from Saturday).
        String drawDate = str(cashbox, "draw_date_jalali");
        java.time.LocalDate today = java.time.LocalDate.now();
        int daysToDraw = 0;
        if (drawDate == null) {
            int drawDay = num(period, "day_of_draw", 1);
            boolean weekly = "w".equals(str(period, "interval"));
            for (int i = 0; i < 40; i++) {
                java.time.LocalDate day = today.plusDays(i);
                String jalali = Store.jalali(day.toString());
                boolean match = weekly ? (day.getDayOfWeek().getValue() + 1) % 7 + 1 == drawDay
                        : Integer.parseInt(jalali.substring(8, 10)) == drawDay;
                if (match) {
                    drawDate = jalali.replace('/', '-');
                    daysToDraw = i;
                    break;
                }
            }
        }
        cycle.addProperty("draw_date_jalali", drawDate);
        cycle.addProperty("days_to_draw", daysToDraw);
        out.add("cycle", cycle);
        if (!out.has("last_cycle_unpaid_winners")) out.add("last_cycle_unpaid_winners", new JsonArray());
        out.addProperty("period_index", num(period, "index", 1));
        // The box's bulletins go along, as the box's card on the main screen shows them.
        out.add("bulletins", Store.array(MessagingRoutes.bulletins(store, "cashboxes", cashbox.get("id").getAsInt())));
        return out;
    }
}
