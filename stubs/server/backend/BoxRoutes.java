/*
 * Part of the backend stand-in (see BackendServer): the user's list of boxes, app settings, service
 * packages and their prices, the latest release, counts shown on the welcome screens and the
 * calendar of reminders.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.Store.copy;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

final class BoxRoutes {

    private BoxRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;

        server.route("GET", "api/v1/general/boxes/", call -> {
            List<JsonObject> cashboxes = new ArrayList<>();
            for (JsonObject m : store.where("memberships", m -> num(m, "member_id", -1) == call.userId())) {
                JsonObject cashbox = store.find("cashboxes", num(m, "cashbox", -1));
                if (cashbox != null) cashboxes.add(CashboxRoutes.render(store, cashbox, call.userId()));
            }
            List<JsonObject> funds = new ArrayList<>();
            for (JsonObject p : store.where("poolships", p -> num(p, "member_id", -1) == call.userId())) {
                JsonObject fund = store.find("moneypools", num(p, "zenmetec", -1));
                if (fund != null && !"arch".equals(str(fund, "state"))) funds.add(ZenmetecRoutes.render(store, fund, call.userId()));
            }
            JsonObject answer = new JsonObject();
            answer.add("cashboxes", Store.array(cashboxes));
            answer.add("moneypools", Store.array(funds));
            return answer;
        });
        server.route("POST", "api/v1/general/switch-to-commission/", call -> {
            JsonObject box = box(store, str(call.obj(), "box_type"), num(call.obj(), "box_id", -1));
            box.addProperty("plan", "cms");
            box.addProperty("service_package", 3);  // the commission (hamyan) package
            JsonObject answer = new JsonObject();
            answer.addProperty("cms", "cms");
            answer.addProperty("type", str(call.obj(), "box_type"));
            return answer;
        });

        // ------------------------------------------------------------ settings and packages
        server.open("GET", "api/v1/settings/defaults/", call -> Store.page(store.all("settings")));
        server.open("GET", "api/v1/settings/service-packages/", call -> Store.page(store.all("service_packages")));
        server.route("POST", "api/v1/settings/calculate-price-service-package/", call -> {
            JsonObject body = call.obj();
            JsonObject box = box(store, str(body, "box_type"), num(body, "box_id", -1));
            int months = Math.max(1, num(body, "month_count", 1));
            JsonObject premium = null;
            for (JsonObject p : store.all("service_packages")) {
                if ("premium".equals(str(p, "type"))) premium = p;
            }
            JsonObject price = new JsonObject();
            price.addProperty("box_id", box.get("id").getAsInt());
            price.addProperty("month_count", months);
            price.addProperty("amount", lng(premium, "price", 0) * months);
            return price;
        });
        server.route("GET", "api/v2/payment/gateways/available/", call -> {
            JsonObject answer = new JsonObject();
            answer.add("gateways", Store.array(store.all("gateways")));
            return answer;
        });
        server.open("GET", "api/last-release", call -> store.all("releases").get(0));
        server.open("GET", "kuching/box-count/", call -> {
            JsonObject count = new JsonObject();
            count.addProperty("count", store.all("cashboxes").size() + store.all("moneypools").size());
            return count;
        });
        server.open("GET", "kuching/hamyan-in-media/", call -> Store.array(store.all("media")));

        // ------------------------------------------------------------ calendar
        server.route("POST", "calendar/events/create/", call -> {
            JsonObject event = event(call.obj());
            event.addProperty("owner", call.userId());
            return new Store.Created(store.insert("events", event));
        });
        server.route("PUT", "calendar/events/update/{id}/", call -> {
            JsonObject event = ownEvent(store, call);
            JsonObject sent = event(call.obj());
            copy(sent, event, "text", "price", "date");
            return event;
        });
        server.route("DELETE", "calendar/events/remove/{id}/", call -> {
            store.remove("events", ownEvent(store, call).get("id").getAsInt());
            return Store.code(2050);
        });
        server.route("GET", "calendar/events/{date}/", call -> {
            String date = call.path("date");
            return Store.array(store.where("events", e -> num(e, "owner", -1) == call.userId() && date.equals(str(e, "date"))));
        });
        server.route("GET", "calendar/events/range/{START_DATE}/{END_DATE}/", call -> {
            String from = call.path("START_DATE");
            String to = call.path("END_DATE");
            return Store.array(store.where("events", e -> num(e, "owner", -1) == call.userId()
                    && dateKey(str(e, "date")).compareTo(dateKey(from)) >= 0 && dateKey(str(e, "date")).compareTo(dateKey(to)) <= 0));
        });
    }

    /** A box of either kind by the type code the app sends: "csb" for a cashbox, "mnp" for a fund. */
    static JsonObject box(Store store, String type, int id) {
        if ("csb".equals(type)) return store.get("cashboxes", id);
        if ("mnp".equals(type)) return store.get("moneypools", id);
        throw new BackendServer.HttpError(400, "box_type must be csb or mnp");
    }

    private static JsonObject event(JsonObject sent) {
        JsonObject event = new JsonObject();
        event.addProperty("text", str(sent, "event_text"));
        event.addProperty("price", lng(sent, "event_price", 0));
        event.addProperty("date", str(sent, "event_date"));
        if (event.get("date").isJsonNull()) throw new BackendServer.HttpError(400, "event_date is required");
        return event;
    }

    private static JsonObject ownEvent(Store store, BackendServer.Call call) {
        JsonObject event = store.get("events", call.id("id"));
        if (num(event, "owner", -1) != call.userId()) throw new BackendServer.HttpError(404, "Not found.");
        return event;
    }

    /** Pads "1403-2-5" to "1403-02-05" so that dates compare as text. */
    private static String dateKey(String date) {
        if (date == null) return "";
        String[] p = date.split("[-/]");
        if (p.length != 3) return date;
        return String.format("%04d-%02d-%02d", Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }

    static JsonArray ids(List<JsonObject> items) {
        JsonArray ids = new JsonArray();
        for (JsonObject item : items) ids.add(item.get("id").getAsInt());
        return ids;
    }
}
