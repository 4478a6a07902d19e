/*
 * Part of the backend stand-in (see BackendServer): the inbox, notification topics and channels,
 * fund invites, bulletins of both kinds of box, and the announcement history of funds.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static backend.Store.bool;
import static backend.Store.copy;
import static backend.Store.num;
import static backend.Store.str;

final class MessagingRoutes {

    private MessagingRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        // ------------------------------------------------------------ inbox
        server.route("GET", "peripheral/message/inbox/", call -> {
            Integer before = call.query("before") == null ? null : call.queryInt("before", 0);
            String category = call.query("category");
            List<JsonObject> messages = store.where("messages", m -> num(m, "owner", -1) == call.userId()
                    && (before == null || m.get("id").getAsInt() < before)
                    && (category == null || category.equals(str(m, "category"))));
            JsonObject page = new JsonObject();
            page.add("results", Store.array(messages));
            page.add("next", null);
            page.addProperty("unseen_count", unseen(store, call.userId()));
            return page;
        });
        server.route("GET", "peripheral/message/unseen-count/", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("unseen_count", unseen(store, call.userId()));
            return count;
        });
        server.route("POST", "peripheral/message/make-message-seen/{id}/", call -> {
            for (JsonObject m : own(store, call.userId())) {
                if (m.get("id").getAsInt() <= call.id("id")) m.addProperty("is_seen", true);
            }
            return change(store, call.userId(), 0);
        });
        server.route("POST", "peripheral/message/delete-message/{id}/", call -> {
            JsonObject m = store.get("messages", call.id("id"));
            if (num(m, "owner", -1) != call.userId()) throw new BackendServer.HttpError(404, "Not found.");
            store.remove("messages", m.get("id").getAsInt());
            return change(store, call.userId(), 1);
        });
        server.route("POST", "peripheral/message/delete-messages/", call -> {
            int deleted = 0;
            JsonElement ids = call.obj().get("ids");
            if (ids != null && ids.isJsonArray()) {
                for (JsonElement id : ids.getAsJsonArray()) {
                    JsonObject m = store.find("messages", id.getAsInt());
                    if (m != null && num(m, "owner", -1) == call.userId()) {
                        store.remove("messages", id.getAsInt());
                        deleted++;
                    }
                }
            }
            return change(store, call.userId(), deleted);
        });
        server.route("POST", "peripheral/message/delete-all/", call -> {
            int upTo = num(call.obj(), "up_to", Integer.MAX_VALUE);
            String category = str(call.obj(), "category");
            int deleted = 0;
            for (JsonObject m : own(store, call.userId())) {
                if (m.get("id").getAsInt() <= upTo && (category == null || category.equals(str(m, "category")))) {
                    store.remove("messages", m.get("id").getAsInt());
                    deleted++;
                }
            }
            return change(store, call.userId(), deleted);
        });
        server.route("GET", "peripheral/message/loan-threads/", call -> {
            JsonObject answer = new JsonObject();
            answer.add("results", new JsonArray());
            return answer;
        });

        // ------------------------------------------------------------ topics and channels
        server.route("GET", "messaging/topics/", call -> topics(store, call.user));
        server.route("PATCH", "messaging/topics/", call -> {
            JsonObject body = call.obj();
            JsonObject prefs = prefs(call.user, "topic_settings");
            String key = str(body, "box") + "/" + str(body, "topic");
            JsonObject entry = prefs.has(key) ? prefs.getAsJsonObject(key) : new JsonObject();
            copy(body, entry, "box", "topic", "mode", "enabled");
            prefs.add(key, entry);
            // The answer is the fund with its topics as they are now.
            for (JsonElement fund : topics(store, call.user).getAsJsonArray("funds")) {
                if (str(body, "box") != null && str(body, "box").equals(str(fund.getAsJsonObject(), "box"))) return fund;
            }
            throw new BackendServer.HttpError(404, "Not found.");
        });
        server.route("POST", "messaging/test-send/", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("channel", "push");
            result.addProperty("detail", "A test message was queued.");
            result.add("attempts", new JsonArray());
            result.add("next_at", null);
            JsonObject message = new JsonObject();
            message.addProperty("owner", call.userId());
            message.addProperty("body", "This is a test notification.");
            message.addProperty("category", "system");
            message.addProperty("is_seen", false);
            message.addProperty("timestamp", System.currentTimeMillis() / 1000);
            store.insert("messages", message);
            // As the app's server does, it asks Firebase to send the user's device the message.
            host.Services.sendFcm(java.util.Map.of("title", "Cashbox", "body", str(message, "body")));
            return result;
        });
        server.route("GET", "messaging/channels/", call -> channels(call.user));
        server.route("PATCH", "messaging/channels/", call -> {
            JsonObject prefs = prefs(call.user, "channel_settings");
            for (String key : call.obj().keySet()) prefs.add(key, call.obj().get(key));
            return channels(call.user);
        });
        server.route("GET", "messaging/invite/", call -> {
            String box = call.query("box");
            if (box == null || !box.startsWith("zenmetec-")) throw new BackendServer.HttpError(400, "box must be zenmetec-<id>");
            JsonObject fund = store.get("moneypools", Integer.parseInt(box.substring(9)));
            if (ZenmetecRoutes.poolshipOf(store, fund, call.userId()) == null) throw new BackendServer.HttpError(404, "Not found.");
            String link = store.baseUrl + "join/" + str(fund, "slug");
            List<JsonObject> ships = ZenmetecRoutes.poolships(store, fund);
            JsonObject invite = new JsonObject();
            invite.addProperty("code", str(fund, "slug"));
            invite.addProperty("text", "Join " + str(fund, "name") + ": " + link);
            JsonObject reach = new JsonObject();
            reach.addProperty("messenger", 0);
            reach.addProperty("off", ships.size());
            reach.addProperty("total", ships.size());
            invite.add("reach", reach);
            JsonObject stats = new JsonObject();
            stats.addProperty("landing_views", 0);
            stats.addProperty("opened", 0);
            stats.addProperty("joined", Math.max(0, ships.size() - 1));
            invite.add("stats", stats);
            JsonObject urls = new JsonObject();
            urls.addProperty("web", link);
            invite.add("urls", urls);
            return invite;
        });

        // ------------------------------------------------------------ bulletins
        for (String kind : new String[]{"cashbox_management", "zenmetec_management"}) {
            String table = kind.startsWith("cashbox") ? "cashboxes" : "moneypools";
            server.route("GET", kind + "/bulletins/stickers/", call -> Store.page(store.all("stickers")));
            server.route("GET", kind + "/bulletins/{id}/", call -> {
                member(store, table, call.id("id"), call.userId());
                return Store.array(bulletins(store, table, call.id("id")));
            });
            server.route("POST", kind + "/bulletins/{id}/create", call -> {
                member(store, table, call.id("id"), call.userId());
                JsonObject bulletin = new JsonObject();
                bulletin.addProperty("box_table", table);
                bulletin.addProperty("box", call.id("id"));
                bulletin.addProperty("author", call.userId());
                bulletin.addProperty("text", str(call.obj(), "text"));
                sticker(store, bulletin, call.obj());
                bulletin.addProperty("created", Store.now());
                return new Store.Created(store.insert("bulletins", bulletin));
            });
            server.route("PUT", kind + "/bulletins/{id}/{bulletinId}/update", call -> {
                JsonObject bulletin = ownBulletin(store, table, call);
                copy(call.obj(), bulletin, "text");
                sticker(store, bulletin, call.obj());
                return bulletin;
            });
            server.route("DELETE", kind + "/bulletins/{id}/{bulletinId}/delete", call -> {
                store.remove("bulletins", ownBulletin(store, table, call).get("id").getAsInt());
                return null;
            });
            server.route("GET", kind + "/bulletins/{id}/reach", call -> {
                member(store, table, call.id("id"), call.userId());
                int members = table.equals("cashboxes")
                        ? CashboxRoutes.members(store, store.get(table, call.id("id"))).size()
                        : ZenmetecRoutes.poolships(store, store.get(table, call.id("id"))).size();
                JsonObject reach = new JsonObject();
                reach.addProperty("members_count", members);
                reach.addProperty("sms_count", 0);
                return reach;
            });
        }

        // ------------------------------------------------------------ announcements of funds
        server.route("GET", "announce/get_announce/{zenmetecId}/", call -> {
            member(store, "moneypools", call.id("zenmetecId"), call.userId());
            JsonObject answer = Store.code(2050);
            answer.add("Announcements", Store.array(store.where("announcements", a -> num(a, "zenmetec", -1) == call.id("zenmetecId"))));
            return answer;
        });
        server.route("GET", "announce/get_announce_details/{zenmetecId}/announce_id/{announceId}/", call -> {
            member(store, "moneypools", call.id("zenmetecId"), call.userId());
            JsonObject announce = store.get("announcements", call.id("announceId"));
            JsonObject answer = Store.code(2050);
            answer.add("announce", announce);
            answer.add("announce_messages", new JsonArray());
            return answer;
        });
        server.route("GET", "announce/tags/{zenmetecId}/", call -> {
            member(store, "moneypools", call.id("zenmetecId"), call.userId());
            return new JsonArray();
        });
        server.route("GET", "messaging/history/zenmetec/{id}/events/", call -> history(store, call));
        server.route("GET", "messaging/history/zenmetec/{id}/events/{eventId}/", call -> history(store, call));
        server.route("GET", "messaging/history/zenmetec/{id}/people/", call -> history(store, call));
        server.route("GET", "messaging/history/zenmetec/{id}/people/{memberId}/", call -> history(store, call));
    }

    private static List<JsonObject> own(Store store, int userId) {
        return store.where("messages", m -> num(m, "owner", -1) == userId);
    }

    private static int unseen(Store store, int userId) {
        return store.where("messages", m -> num(m, "owner", -1) == userId && !bool(m, "is_seen")).size();
    }

    private static JsonObject change(Store store, int userId, int deleted) {
        JsonObject change = new JsonObject();
        change.addProperty("deleted", deleted);
        change.addProperty("unseen_count", unseen(store, userId));
        return change;
    }

    private static JsonObject prefs(JsonObject user, String name) {
        if (!user.has(name)) user.add(name, new JsonObject());
        return user.getAsJsonObject(name);
    }

    private static JsonObject channels(JsonObject user) {
        JsonObject settings = prefs(user, "channel_settings");
        JsonObject answer = new JsonObject();
        JsonArray channels = new JsonArray();
        for (String key : new String[]{"push", "sms", "bale"}) {
            JsonObject channel = new JsonObject();
            channel.addProperty("key", key);
            channel.addProperty("enabled", !settings.has(key) || settings.get(key).getAsBoolean());
            channel.addProperty("active", true);
            channel.addProperty("linked", "push".equals(key));
            channels.add(channel);
        }
        answer.add("channels", channels);
        answer.addProperty("messengers_enabled", true);
        return answer;
    }

    private static JsonObject topics(Store store, JsonObject user) {
        JsonObject prefs = prefs(user, "topic_settings");
        JsonArray funds = new JsonArray();
        int userId = user.get("id").getAsInt();
        for (JsonObject ship : store.where("poolships", p -> num(p, "member_id", -1) == userId)) {
            JsonObject fund = store.find("moneypools", num(ship, "zenmetec", -1));
            if (fund == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("box", "zenmetec-" + fund.get("id").getAsInt());
            item.addProperty("box_id", fund.get("id").getAsInt());
            item.addProperty("box_type", "mnp");
            item.addProperty("name", str(fund, "name"));
            item.add("sections", sections(prefs, item.get("box").getAsString()));
            funds.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("channel", "push");
        answer.add("funds", funds);
        return answer;
    }

    /** The notification topics of a fund as the app reads them: sections, groups, topics (key, title, hint, enabled, locked, modes, mode), with the user's choices applied. */
    private static final String[][] TOPICS = {
            // section domain, section title, group title, key, title, modes ("" each, daily)
            {"payments", "Payments", "Installments", "installment_due", "Installment due", "each daily"},
            {"payments", "Payments", "Installments", "payment_received", "Payment received", ""},
            {"loans", "Loans", "Loans", "loan_granted", "Loan granted", ""},
            {"loans", "Loans", "Loans", "loan_request", "Loan request", "each daily"},
            {"news", "Announcements", "Announcements", "announcement", "Announcement", ""}};

    private static JsonArray sections(JsonObject prefs, String box) {
        JsonArray sections = new JsonArray();
        JsonObject section = null;
        JsonObject group = null;
        for (String[] t : TOPICS) {
            if (section == null || !t[0].equals(str(section, "domain"))) {
                section = new JsonObject();
                section.addProperty("domain", t[0]);
                section.addProperty("title", t[1]);
                section.add("guarantees", new JsonArray());
                section.add("groups", new JsonArray());
                sections.add(section);
                group = null;
            }
            if (group == null || !t[2].equals(str(group, "title"))) {
                group = new JsonObject();
                group.addProperty("title", t[2]);
                group.add("topics", new JsonArray());
                section.getAsJsonArray("groups").add(group);
            }
            JsonObject chosen = prefs.has(box + "/" + t[3]) ? prefs.getAsJsonObject(box + "/" + t[3]) : new JsonObject();
            JsonObject topic = new JsonObject();
            topic.addProperty("key", t[3]);
            topic.addProperty("title", t[4]);
            topic.addProperty("hint", "");
            topic.addProperty("enabled", !chosen.has("enabled") || chosen.get("enabled").getAsBoolean());
            topic.addProperty("locked", false);
            JsonArray modes = new JsonArray();
            if (!t[5].isEmpty()) {
                modes.add("");
                modes.add("daily");
            }
            topic.add("modes", modes);
            topic.addProperty("mode", chosen.has("mode") ? chosen.get("mode").getAsString() : "");
            topic.add("sample", null);
            group.getAsJsonArray("topics").add(topic);
        }
        return sections;
    }

    private static JsonObject member(Store store, String table, int id, int userId) {
        JsonObject box = store.get(table, id);
        boolean isMember = table.equals("cashboxes")
                ? CashboxRoutes.membershipOf(store, box, userId) != null
                : ZenmetecRoutes.poolshipOf(store, box, userId) != null;
        if (!isMember) throw new BackendServer.HttpError(404, "Not found.");
        return box;
    }

    static List<JsonObject> bulletins(Store store, String table, int boxId) {
        return store.where("bulletins", b -> table.equals(str(b, "box_table")) && num(b, "box", -1) == boxId);
    }

    private static JsonObject ownBulletin(Store store, String table, BackendServer.Call call) {
        member(store, table, call.id("id"), call.userId());
        JsonObject bulletin = store.get("bulletins", call.id("bulletinId"));
        if (!table.equals(str(bulletin, "box_table")) || num(bulletin, "box", -1) != call.id("id")) {
            throw new BackendServer.HttpError(404, "Not found.");
        }
        return bulletin;
    }

    private static void sticker(Store store, JsonObject bulletin, JsonObject sent) {
        if (!sent.has("sticker") || sent.get("sticker").isJsonNull()) return;
        JsonObject sticker = store.find("stickers", sent.get("sticker").getAsInt());
        if (sticker == null) throw new BackendServer.HttpError(400, "No such sticker.");
        bulletin.add("sticker", sticker);
    }

    private static JsonObject history(Store store, BackendServer.Call call) {
        member(store, "moneypools", call.id("id"), call.userId());
        JsonObject page = new JsonObject();
        page.add("results", new JsonArray());
        page.add("next", null);
        page.addProperty("count", 0);
        return page;
    }
}
