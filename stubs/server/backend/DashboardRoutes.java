/*
 * Part of the backend stand-in (see BackendServer): the figures of a loan fund that managers read
 * (admin dashboard, member scores and records, follow-ups of late payers, guarantors and the nudges
 * sent to them), all computed from the fund's stored members, cash-ins, cash-outs and loans.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static backend.Store.bool;
import static backend.Store.lng;
import static backend.Store.num;
import static backend.Store.str;

final class DashboardRoutes {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    /** Days between two nudges about the same member or loan. */
    private static final int NUDGE_COOLDOWN_DAYS = 3;

    private DashboardRoutes() {
    }

    static void register(BackendServer server) {
        Store store = server.store;
        String base = "api/v1/moneypools/{zenmetecId}/admin-dashboard/";

        server.route("GET", base + "stats/", call -> {
            JsonObject fund = managed(store, call);
            int id = fund.get("id").getAsInt();
            List<JsonObject> ships = ZenmetecRoutes.poolships(store, fund);
            JsonObject membership = new JsonObject();
            int active = 0;
            int recent = 0;
            String monthAgo = LocalDate.now().minusDays(30).toString();
            for (JsonObject p : ships) {
                if (!"false".equals(str(p, "is_active"))) active++;
                if (str(p, "join_datetime") != null && str(p, "join_datetime").compareTo(monthAgo) >= 0) recent++;
            }
            List<JsonObject> withdrawals = store.where("withdrawals", w -> num(w, "zenmetec_id", -1) == id && bool(w, "is_open"));
            long withdrawalAmount = 0;
            for (JsonObject w : withdrawals) withdrawalAmount += lng(w, "remaining", 0);
            membership.addProperty("active_members_count", active);
            membership.addProperty("recent_joins_count", recent);
            membership.addProperty("pending_withdrawal_requests_count", withdrawals.size());
            membership.addProperty("pending_withdrawal_requests_amount", withdrawalAmount);
            membership.addProperty("pending_exit_requests_count",
                    store.where("exit_requests", r -> num(r, "zenmetec", -1) == id && str(r, "status") == null).size());
            JsonObject loans = new JsonObject();
            long outstanding = 0;
            long next = 0;
            int activeLoans = 0;
            for (JsonObject loan : store.where("loans", l -> num(l, "zenmetec", -1) == id && !bool(l, "is_fully_repaid"))) {
                activeLoans++;
                outstanding += lng(loan, "remaining_amount", 0);
                JsonObject first = firstUnpaid(store, loan);
                if (first != null) next += lng(first, "amount", 0);
            }
            List<JsonObject> demands = store.where("loan_demands", d -> num(d, "zenmetec", -1) == id && "dmnd".equals(str(d, "demand_state")));
            long demandAmount = 0;
            for (JsonObject d : demands) demandAmount += lng(d, "amount", 0);
            loans.addProperty("outstanding_amount", outstanding);
            loans.addProperty("sum_of_next_loan_repayments", next);
            loans.addProperty("active_loans_count", activeLoans);
            loans.addProperty("pending_loan_demands_count", demands.size());
            loans.addProperty("pending_loan_demands_amount", demandAmount);
            JsonObject financial = new JsonObject();
            long cash = cash(store, id);
            long capital = 0;
            for (JsonObject p : ships) capital += capital(store, p);
            financial.addProperty("box_fund", cash);
            financial.addProperty("hamyan_balance", 0);
            financial.addProperty("bank_balance", 0);
            financial.addProperty("balance", cash);
            financial.addProperty("inprogress_balance", 0);
            financial.addProperty("working_capital", cash + outstanding);
            financial.addProperty("capital", capital);
            financial.addProperty("members_capital", capital);
            JsonObject stats = new JsonObject();
            stats.add("membership", membership);
            stats.add("loans", loans);
            stats.add("capacity", new JsonObject());
            stats.add("collection", new JsonObject());
            stats.add("financial", financial);
            return stats;
        });
        server.route("GET", base + "members/", call -> {
            JsonObject fund = managed(store, call);
            List<JsonObject> rows = scores(store, fund);
            String q = call.query("q");
            String tag = call.query("tag");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject row : rows) {
                if (q != null && !str(row, "member_name").contains(q)) continue;
                if (tag != null && !"all".equals(tag) && !row.getAsJsonArray("tags").toString().contains("\"" + tag + "\"")) continue;
                found.add(row);
            }
            JsonObject page = new JsonObject();
            page.addProperty("tag", tag);
            page.addProperty("sort", call.query("sort"));
            page.addProperty("page", call.queryInt("page", 1));
            page.addProperty("page_size", found.size());
            page.addProperty("has_next", false);
            page.addProperty("count", found.size());
            page.addProperty("members_count", rows.size());
            page.addProperty("start_date", str(fund, "created"));
            page.add("counts", new JsonObject());
            page.add("results", Store.array(found));
            return page;
        });
        server.route("GET", base + "member-score/", call -> {
            JsonObject fund = managed(store, call);
            int shipId = call.queryInt("poolship_id", -1);
            for (JsonObject row : scores(store, fund)) {
                if (num(row, "poolship_id", -1) == shipId) {
                    JsonObject single = new JsonObject();
                    single.add("result", row);
                    single.addProperty("start_date", str(fund, "created"));
                    single.addProperty("members_count", ZenmetecRoutes.poolships(store, fund).size());
                    return single;
                }
            }
            throw new BackendServer.HttpError(404, "No such member.");
        });
        server.route("GET", base + "loan-candidates/", call -> {
            JsonObject fund = managed(store, call);
            boolean requestsOnly = call.queryInt("requests_only", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            int demandsCount = 0;
            for (JsonObject row : scores(store, fund)) {
                if (row.has("demand")) demandsCount++;
                if (!requestsOnly || row.has("demand")) rows.add(row);
            }
            JsonObject list = new JsonObject();
            JsonObject inflation = new JsonObject();
            inflation.addProperty("requested", call.queryInt("inflation", 0) == 1);
            inflation.addProperty("applied", false);
            list.add("inflation", inflation);
            list.add("results", Store.array(rows));
            list.addProperty("start_date", str(fund, "created"));
            list.addProperty("members_count", ZenmetecRoutes.poolships(store, fund).size());
            list.addProperty("demands_count", demandsCount);
            list.addProperty("truncated", false);
            return list;
        });
        server.route("GET", base + "followups/", call -> {
            JsonObject fund = managed(store, call);
            JsonArray results = new JsonArray();
            long total = 0;
            int installments = 0;
            for (JsonObject ship : ZenmetecRoutes.poolships(store, fund)) {
                JsonArray signals = new JsonArray();
                long owed = 0;
                int count = 0;
                int maxDays = 0;
                for (JsonObject loan : loansOf(store, ship)) {
                    List<JsonObject> late = late(store, loan);
                    if (late.isEmpty()) continue;
                    JsonObject signal = new JsonObject();
                    long amount = 0;
                    for (JsonObject i : late) amount += lng(i, "amount", 0);
                    int days = daysLate(late.get(0));
                    signal.addProperty("type", "overdue_installments");
                    signal.addProperty("loan_id", loan.get("id").getAsInt());
                    signal.addProperty("overdue_count", late.size());
                    signal.addProperty("overdue_amount", amount);
                    signal.addProperty("oldest_due_date", str(late.get(0), "due_date"));
                    signal.addProperty("owed_amount", lng(loan, "remaining_amount", 0));
                    signals.add(signal);
                    owed += amount;
                    count += late.size();
                    maxDays = Math.max(maxDays, days);
                }
                if (signals.size() == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("poolship_id", ship.get("id").getAsInt());
                row.addProperty("member_name", str(ship, "name"));
                row.addProperty("phone_number", str(ship, "phone_number"));
                row.add("signals", signals);
                JsonObject totals = new JsonObject();
                totals.addProperty("overdue_amount", owed);
                totals.addProperty("overdue_count", count);
                totals.addProperty("max_days_overdue", maxDays);
                totals.addProperty("money_days", owed * maxDays);
                row.add("totals", totals);
                results.add(row);
                total += owed;
                installments += count;
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("overdue_members_count", results.size());
            summary.addProperty("overdue_installments_count", installments);
            summary.addProperty("overdue_total_amount", total);
            summary.addProperty("recently_stopped_members_count", 0);
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            answer.addProperty("truncated", false);
            answer.add("summary", summary);
            answer.add("thresholds", new JsonObject());
            return answer;
        });
        server.route("GET", base + "guarantors/", call -> {
            JsonObject fund = managed(store, call);
            int id = fund.get("id").getAsInt();
            JsonArray edges = new JsonArray();
            List<Integer> guarantorIds = new ArrayList<>();
            List<Integer> borrowerIds = new ArrayList<>();
            for (JsonObject loan : store.where("loans", l -> num(l, "zenmetec", -1) == id)) {
                JsonElement guarantors = loan.get("guarantors");
                if (guarantors == null || !guarantors.isJsonArray()) continue;
                for (JsonElement g : guarantors.getAsJsonArray()) {
                    List<JsonObject> late = late(store, loan);
                    long lateAmount = 0;
                    for (JsonObject i : late) lateAmount += lng(i, "amount", 0);
                    JsonObject edge = new JsonObject();
                    edge.addProperty("guarantor_poolship_id", g.getAsInt());
                    edge.addProperty("borrower_poolship_id", num(loan, "poolship_id", 0));
                    edge.addProperty("loan_id", loan.get("id").getAsInt());
                    edge.addProperty("total_amount", lng(loan, "amount", 0));
                    edge.addProperty("outstanding_amount", lng(loan, "remaining_amount", 0));
                    edge.addProperty("installments_total", num(loan, "number_of_repayments", 0));
                    edge.addProperty("overdue_installments", late.size());
                    edge.addProperty("overdue_amount", lateAmount);
                    edge.addProperty("is_settled", bool(loan, "is_fully_repaid"));
                    edge.addProperty("is_overdue", !late.isEmpty());
                    edge.addProperty("is_inferred", false);
                    edge.addProperty("is_unguaranteed", false);
                    edges.add(edge);
                    if (!guarantorIds.contains(g.getAsInt())) guarantorIds.add(g.getAsInt());
                    if (!borrowerIds.contains(num(loan, "poolship_id", 0))) borrowerIds.add(num(loan, "poolship_id", 0));
                }
            }
            JsonObject graph = new JsonObject();
            graph.add("guarantors", people(store, guarantorIds));
            graph.add("borrowers", people(store, borrowerIds));
            graph.add("edges", edges);
            graph.add("totals", new JsonObject());
            return graph;
        });
        server.route("GET", base + "month-detail/", call -> {
            JsonObject fund = managed(store, call);
            int id = fund.get("id").getAsInt();
            String month = call.query("month") == null ? LocalDate.now().toString().substring(0, 7) : call.query("month");
            String kind = call.query("kind") == null ? "collections" : call.query("kind");
            JsonArray rows = new JsonArray();
            long amount = 0;
            if ("loans".equals(kind)) {
                for (JsonObject loan : store.where("loans", l -> num(l, "zenmetec", -1) == id && String.valueOf(str(l, "pay_date")).startsWith(month))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", loan.get("id").getAsInt());
                    row.addProperty("date", str(loan, "pay_date"));
                    row.addProperty("member_name", str(loan, "poolship_name"));
                    row.addProperty("poolship_id", num(loan, "poolship_id", 0));
                    row.addProperty("phone_number", str(loan, "poolship_phone_number"));
                    row.addProperty("amount", lng(loan, "amount", 0));
                    row.addProperty("group", "loan");
                    row.addProperty("repayments_count", num(loan, "number_of_repayments", 0));
                    rows.add(row);
                    amount += lng(loan, "amount", 0);
                }
            } else {
                for (JsonObject flow : store.where("flows", f -> num(f, "zenmetec", -1) == id && ZenmetecRoutes.isCashin(f)
                        && String.valueOf(str(f, "created")).startsWith(month))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", flow.get("id").getAsInt());
                    row.addProperty("date", str(flow, "created"));
                    row.addProperty("member_name", str(flow, "poolship_name"));
                    row.addProperty("poolship_id", num(flow, "poolship", 0));
                    row.addProperty("phone_number", str(flow, "poolship_phone_number"));
                    row.addProperty("amount", lng(flow, "amount", 0));
                    row.addProperty("group", "portion");
                    row.addProperty("note", str(flow, "tag"));
                    rows.add(row);
                    amount += lng(flow, "amount", 0);
                }
            }
            JsonObject totals = new JsonObject();
            totals.addProperty("amount", amount);
            totals.addProperty("count", rows.size());
            totals.add("by_group", new JsonObject());
            JsonObject detail = new JsonObject();
            detail.addProperty("month", month);
            detail.addProperty("kind", kind);
            detail.addProperty("label", month);
            detail.add("totals", totals);
            detail.addProperty("truncated", false);
            detail.add("results", rows);
            return detail;
        });
        server.route("GET", base + "monthly-charts/", call -> {
            JsonObject fund = managed(store, call);
            int id = fund.get("id").getAsInt();
            int count = Math.max(1, call.queryInt("months", 6));
            JsonArray months = new JsonArray();
            LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(count - 1);
            for (int m = 0; m < count; m++) {
                LocalDate start = first.plusMonths(m);
                String key = start.toString().substring(0, 7);
                long collected = 0;
                for (JsonObject f : store.where("flows", f -> num(f, "zenmetec", -1) == id && ZenmetecRoutes.isCashin(f)
                        && String.valueOf(str(f, "created")).startsWith(key))) collected += lng(f, "amount", 0);
                int loansCount = 0;
                long loansAmount = 0;
                for (JsonObject l : store.where("loans", l -> num(l, "zenmetec", -1) == id && String.valueOf(str(l, "pay_date")).startsWith(key))) {
                    loansCount++;
                    loansAmount += lng(l, "amount", 0);
                }
                JsonObject collections = new JsonObject();
                collections.addProperty("portion", collected);
                collections.addProperty("hibah", 0);
                collections.addProperty("custom", 0);
                collections.addProperty("repayment", 0);
                collections.addProperty("misc", 0);
                collections.addProperty("total", collected);
                JsonObject loans = new JsonObject();
                loans.addProperty("count", loansCount);
                loans.addProperty("amount", loansAmount);
                JsonObject month = new JsonObject();
                month.addProperty("start_date", start.toString());
                month.addProperty("end_date", start.plusMonths(1).minusDays(1).toString());
                month.addProperty("label", Store.jalali(start.toString()).substring(0, 7));
                month.addProperty("month", key);
                month.add("collections", collections);
                month.add("loans", loans);
                months.add(month);
            }
            JsonObject charts = new JsonObject();
            charts.add("months", months);
            return charts;
        });
        server.route("GET", base + "round-members/", call -> {
            JsonObject fund = managed(store, call);
            String round = call.query("round") == null ? LocalDate.now().toString().substring(0, 7) : call.query("round");
            JsonArray rows = new JsonArray();
            long expected = 0;
            int paid = 0;
            for (JsonObject ship : ZenmetecRoutes.poolships(store, fund)) {
                long due = lng(fund, "share_value", 0) * num(ship, "number_of_shares", 1);
                int shipId = ship.get("id").getAsInt();
                long paidAmount = 0;
                for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == shipId && ZenmetecRoutes.isCashin(f)
                        && String.valueOf(str(f, "created")).startsWith(round))) paidAmount += lng(f, "amount", 0);
                JsonObject row = new JsonObject();
                row.addProperty("poolship_id", shipId);
                row.addProperty("member_name", str(ship, "name"));
                row.addProperty("phone_number", str(ship, "phone_number"));
                row.addProperty("amount", due);
                row.addProperty("paid_amount", paidAmount);
                row.addProperty("due_date", round + "-" + String.format(Locale.ROOT, "%02d", Math.max(1, num(fund, "day_of_duetion", 1))));
                row.addProperty("is_paid", paidAmount >= due);
                rows.add(row);
                expected += due;
                if (paidAmount >= due) paid++;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("round", round);
            answer.addProperty("expected_amount", expected);
            answer.addProperty("paid_count", paid);
            answer.addProperty("members_count", rows.size());
            answer.add("results", rows);
            return answer;
        });
        server.route("GET", base + "top-members/", call -> {
            JsonObject fund = managed(store, call);
            int days = "year".equals(call.query("window")) ? 365 : "quarter".equals(call.query("window")) ? 90 : 30;
            String from = LocalDate.now().minusDays(days).toString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject ship : ZenmetecRoutes.poolships(store, fund)) {
                int shipId = ship.get("id").getAsInt();
                long in = 0;
                long out = 0;
                for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == shipId
                        && String.valueOf(str(f, "created")).compareTo(from) >= 0)) {
                    if (ZenmetecRoutes.isCashin(f)) in += lng(f, "amount", 0);
                    else out += lng(f, "amount", 0);
                }
                JsonObject row = new JsonObject();
                row.addProperty("poolship_id", shipId);
                row.addProperty("member_name", str(ship, "name"));
                row.addProperty("phone_number", str(ship, "phone_number"));
                row.addProperty("current_balance", capital(store, ship));
                row.addProperty("deposited", in);
                row.addProperty("withdrawn", out);
                row.addProperty("net_contribution", in - out);
                row.addProperty("opening_balance", capital(store, ship) - (in - out));
                row.addProperty("mean_burden", 0);
                row.addProperty("portion", in);
                row.addProperty("hibah", 0);
                row.addProperty("custom", 0);
                rows.add(row);
            }
            rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "net_contribution", 0)).reversed());
            JsonObject answer = new JsonObject();
            answer.addProperty("window", call.query("window"));
            answer.addProperty("days", days);
            answer.addProperty("rank", call.query("rank"));
            answer.addProperty("start_date", from);
            answer.addProperty("end_date", LocalDate.now().toString());
            answer.add("results", Store.array(rows));
            return answer;
        });
        server.route("GET", base + "member-share-history/", call -> {
            JsonObject ship = shipOf(store, call);
            JsonObject entry = new JsonObject();
            entry.addProperty("id", ship.get("id").getAsInt());
            entry.addProperty("new_number", num(ship, "number_of_shares", 1));
            entry.addProperty("old_number", 0);
            entry.addProperty("changed_at", Store.jalaliTime(str(ship, "join_datetime")));
            entry.addProperty("effective_date", Store.jalaliTime(str(ship, "join_datetime")));
            entry.addProperty("source", "join");
            entry.addProperty("is_reconstructed", true);
            JsonArray results = new JsonArray();
            results.add(entry);
            JsonObject history = new JsonObject();
            history.add("results", results);
            history.addProperty("poolship_id", ship.get("id").getAsInt());
            history.addProperty("number_of_shares", num(ship, "number_of_shares", 1));
            return history;
        });
        server.route("GET", base + "member-profile/", call -> {
            JsonObject ship = shipOf(store, call);
            return profile(store, ship, false);
        });
        server.route("GET", base + "member-record/", call -> {
            JsonObject ship = shipOf(store, call);
            return profile(store, ship, true);
        });
        server.route("GET", "api/v1/moneypools/{zenmetecId}/financial-dashboard/", call -> {
            JsonObject fund = managed(store, call);
            int id = fund.get("id").getAsInt();
            long capital = 0;
            for (JsonObject p : ZenmetecRoutes.poolships(store, fund)) capital += capital(store, p);
            JsonObject dashboard = new JsonObject();
            dashboard.addProperty("capital", capital);
            dashboard.addProperty("box_fund", cash(store, id));
            dashboard.addProperty("members_capital", capital);
            dashboard.addProperty("cost_coverage_balance", 0);
            dashboard.addProperty("loanable_hibah_balance", 0);
            dashboard.addProperty("reconciliation_diff", 0);
            dashboard.addProperty("status", "ok");
            JsonObject expenses = new JsonObject();
            expenses.addProperty("box_cost_cashouts", 0);
            JsonObject income = new JsonObject();
            income.addProperty("hibah_capital", 0);
            income.addProperty("hibah_expense", 0);
            income.addProperty("loan_interest_accrued", 0);
            income.addProperty("loan_interest_realized", 0);
            dashboard.add("expenses", expenses);
            dashboard.add("income", income);
            return dashboard;
        });

        // ------------------------------------------------------------ guarantors and nudges
        server.route("GET", "api/v1/moneypools/{zenmetecId}/loans/{loanId}/guarantors/", call -> guarantors(store, loanOf(store, call, false)));
        server.route("POST", "api/v1/moneypools/{zenmetecId}/loans/{loanId}/guarantors/", call -> {
            JsonObject loan = loanOf(store, call, true);
            JsonElement ids = call.obj().get("guarantor_ids");
            if (ids == null || !ids.isJsonArray()) throw new BackendServer.HttpError(400, "guarantor_ids must be a list");
            for (JsonElement g : ids.getAsJsonArray()) {
                JsonObject ship = store.find("poolships", g.getAsInt());
                if (ship == null || num(ship, "zenmetec", -1) != num(loan, "zenmetec", -2)) {
                    throw new BackendServer.HttpError(400, "A guarantor is not a member of this fund");
                }
            }
            loan.add("guarantors", ids.deepCopy());
            return guarantors(store, loan);
        });
        server.route("GET", "api/v1/moneypools/{id}/poolships/{poolshipId}/guarantor-nudge/", call -> envelope(nudge(store, call, false)));
        server.route("GET", "api/v1/moneypools/{id}/loans/{loanId}/guarantor-nudge/", call -> envelope(nudge(store, call, true)));
        server.route("POST", "api/v1/moneypools/{id}/poolships/{poolshipId}/guarantor-nudge/", call -> sendNudge(store, call, false));
        server.route("POST", "api/v1/moneypools/{id}/loans/{loanId}/guarantor-nudge/", call -> sendNudge(store, call, true));

        // ------------------------------------------------------------ the user's rating of the app
        server.route("POST", "api/v1/moneypools/check-user-rate/", call -> rating(call));
        server.route("PUT", "api/v1/moneypools/check-user-rate/", call -> rating(call));
    }

    // ---------------------------------------------------------------- figures

    private static long capital(Store store, JsonObject ship) {
        long balance = 0;
        int id = ship.get("id").getAsInt();
        for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == id && "done".equals(str(f, "state")))) {
            balance += ZenmetecRoutes.isCashin(f) ? lng(f, "amount", 0) : -lng(f, "amount", 0);
        }
        return balance;
    }

    private static long cash(Store store, int fundId) {
        long cash = 0;
        for (JsonObject f : store.where("flows", f -> num(f, "zenmetec", -1) == fundId && "done".equals(str(f, "state")))) {
            cash += ZenmetecRoutes.isCashin(f) ? lng(f, "amount", 0) : -lng(f, "amount", 0);
        }
        for (JsonObject l : store.where("loans", l -> num(l, "zenmetec", -1) == fundId)) {
            cash -= lng(l, "amount", 0) - lng(l, "repaid_amount", 0);
        }
        return cash;
    }

    private static List<JsonObject> loansOf(Store store, JsonObject ship) {
        int id = ship.get("id").getAsInt();
        return store.where("loans", l -> num(l, "poolship_id", -1) == id);
    }

    private static List<JsonObject> installments(Store store, JsonObject loan) {
        int id = loan.get("id").getAsInt();
        List<JsonObject> list = store.where("installments", i -> num(i, "loan", -1) == id);
        list.sort(Comparator.comparingInt(i -> num(i, "index", 0)));
        return list;
    }

    private static JsonObject firstUnpaid(Store store, JsonObject loan) {
        for (JsonObject i : installments(store, loan)) if (!bool(i, "is_paid")) return i;
        return null;
    }

    /** The unpaid installments whose due date has passed, oldest first. */
    private static List<JsonObject> late(Store store, JsonObject loan) {
        List<JsonObject> late = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (JsonObject i : installments(store, loan)) {
            if (!bool(i, "is_paid") && str(i, "due_date") != null && str(i, "due_date").compareTo(today) < 0) late.add(i);
        }
        return late;
    }

    private static int daysLate(JsonObject installment) {
        return Store.daysBetween(str(installment, "due_date"), LocalDate.now().toString());
    }

    /** One score row a member: money in, debts, late installments, and a rank among the members. */
    private static List<JsonObject> scores(Store store, JsonObject fund) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ship : ZenmetecRoutes.poolships(store, fund)) {
            long capital = capital(store, ship);
            long outstanding = 0;
            long overdueAmount = 0;
            int overdueCount = 0;
            int maxDays = 0;
            int paid = 0;
            int early = 0;
            int lateCount = 0;
            for (JsonObject loan : loansOf(store, ship)) {
                outstanding += lng(loan, "remaining_amount", 0);
                for (JsonObject i : late(store, loan)) {
                    overdueCount++;
                    overdueAmount += lng(i, "amount", 0);
                    maxDays = Math.max(maxDays, daysLate(i));
                }
                for (JsonObject i : installments(store, loan)) {
                    if (!bool(i, "is_paid")) continue;
                    paid++;
                    int after = num(i, "days_paid_after_due", 0);
                    if (after < 0) early++;
                    if (after > 0) lateCount++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("poolship_id", ship.get("id").getAsInt());
            row.addProperty("member_id", num(ship, "member_id", 0));
            row.addProperty("member_name", str(ship, "name"));
            row.addProperty("joined_date", Store.jalaliDate(str(ship, "join_datetime")));
            row.addProperty("capital", capital);
            row.addProperty("loan_outstanding", outstanding);
            row.addProperty("overdue_amount", overdueAmount);
            row.addProperty("overdue_count", overdueCount);
            row.addProperty("max_days_overdue", maxDays);
            row.addProperty("paid_installments", paid);
            row.addProperty("early_installments", early);
            row.addProperty("late_installments", lateCount);
            row.addProperty("raw_score", capital - 2 * overdueAmount);
            JsonObject breakdown = new JsonObject();
            breakdown.addProperty("supply", capital);
            breakdown.addProperty("borrow", outstanding);
            breakdown.addProperty("early", early);
            breakdown.addProperty("late", lateCount);
            breakdown.addProperty("early_bonus", 0);
            breakdown.addProperty("late_penalty", 2 * overdueAmount);
            row.add("breakdown", breakdown);
            int shipId = ship.get("id").getAsInt();
            for (JsonObject d : store.where("loan_demands", d -> num(d, "poolship_id", -1) == shipId && "dmnd".equals(str(d, "demand_state")))) {
                JsonObject demand = new JsonObject();
                demand.addProperty("id", d.get("id").getAsInt());
                demand.addProperty("amount", lng(d, "amount", 0));
                demand.addProperty("description", str(d, "user_description"));
                demand.addProperty("requested_date", Store.jalaliDate(str(d, "created")));
                demand.addProperty("num_repayments", num(d, "num_repayments", 0));
                demand.addProperty("waiting_days", Store.daysBetween(str(d, "created"), LocalDate.now().toString()));
                row.add("demand", demand);
            }
            JsonArray tags = new JsonArray();
            tags.add("all");
            if (overdueCount > 0) tags.add("overdue");
            if (outstanding > 0) tags.add("borrower");
            row.add("tags", tags);
            rows.add(row);
        }
        rows.sort(Comparator.comparingLong((JsonObject r) -> lng(r, "raw_score", 0)).reversed());
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i);
            row.addProperty("rank", i + 1);
            row.addProperty("percentile", rows.size() == 1 ? 100 : 100 - i * 100 / rows.size());
            row.addProperty("score", row.get("percentile").getAsInt());
        }
        return rows;
    }

    private static JsonObject profile(Store store, JsonObject ship, boolean record) {
        JsonObject profile = new JsonObject();
        profile.addProperty("poolship_id", ship.get("id").getAsInt());
        profile.addProperty("member_name", str(ship, "name"));
        profile.addProperty("phone_number", str(ship, "phone_number"));
        profile.addProperty("joined_date", Store.jalaliDate(str(ship, "join_datetime")));
        long in = 0;
        long out = 0;
        int id = ship.get("id").getAsInt();
        for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == id && "done".equals(str(f, "state")))) {
            if (ZenmetecRoutes.isCashin(f)) in += lng(f, "amount", 0);
            else out += lng(f, "amount", 0);
        }
        profile.addProperty("capital", in - out);
        profile.addProperty("deposited", in);
        profile.addProperty("withdrawn", out);
        JsonObject loans = new JsonObject();
        long outstanding = 0;
        long total = 0;
        int overdue = 0;
        long overdueAmount = 0;
        int paid = 0;
        for (JsonObject loan : loansOf(store, ship)) {
            total += lng(loan, "amount", 0);
            outstanding += lng(loan, "remaining_amount", 0);
            for (JsonObject i : late(store, loan)) {
                overdue++;
                overdueAmount += lng(i, "amount", 0);
            }
            for (JsonObject i : installments(store, loan)) if (bool(i, "is_paid")) paid++;
        }
        loans.addProperty("count", loansOf(store, ship).size());
        loans.addProperty("total_amount", total);
        loans.addProperty("outstanding", outstanding);
        profile.add("loans", loans);
        JsonObject repayment = new JsonObject();
        repayment.addProperty("overdue_count", overdue);
        repayment.addProperty("overdue_amount", overdueAmount);
        repayment.addProperty("paid_installments", paid);
        repayment.addProperty("matured_installments", paid + overdue);
        profile.add("repayment", repayment);
        JsonObject portions = new JsonObject();
        portions.addProperty("paid_count", in > 0 ? 1 : 0);
        portions.addProperty("due_count", 1);
        portions.addProperty("unpaid_amount", Math.max(0, lng(ZenmetecRoutes.renderShip(store, ship), "to_be_paid_portion", 0)));
        profile.add("portions", portions);
        if (record) {
            JsonArray transactions = new JsonArray();
            for (JsonObject f : store.where("flows", f -> num(f, "poolship", -1) == id)) {
                JsonObject t = new JsonObject();
                t.addProperty("date", Store.jalaliDate(str(f, "created")));
                t.addProperty("amount", lng(f, "amount", 0));
                t.addProperty("kind", str(f, "type"));
                t.addProperty("direction", ZenmetecRoutes.isCashin(f) ? "in" : "out");
                transactions.add(t);
            }
            profile.add("transactions", transactions);
            JsonArray loanList = new JsonArray();
            for (JsonObject loan : loansOf(store, ship)) {
                JsonObject shown = loan.deepCopy();
                shown.addProperty("pay_date", Store.jalaliDate(str(loan, "pay_date")));
                shown.addProperty("loan_id", loan.get("id").getAsInt());
                shown.addProperty("installments_total", num(loan, "number_of_repayments", 0));
                shown.addProperty("installments_paid", num(loan, "number_of_repaid_installments", 0));
                shown.addProperty("remaining", lng(loan, "remaining_amount", 0));
                shown.addProperty("is_settled", bool(loan, "is_fully_repaid"));
                List<JsonObject> late = late(store, loan);
                shown.addProperty("overdue_count", late.size());
                shown.addProperty("max_days_overdue", late.isEmpty() ? 0 : daysLate(late.get(0)));
                loanList.add(shown);
            }
            profile.add("loan_list", loanList);
        }
        return profile;
    }

    private static JsonArray people(Store store, List<Integer> shipIds) {
        JsonArray people = new JsonArray();
        for (int id : shipIds) {
            JsonObject ship = store.find("poolships", id);
            if (ship == null) continue;
            JsonObject person = new JsonObject();
            person.addProperty("poolship_id", id);
            person.addProperty("name", str(ship, "name"));
            people.add(person);
        }
        return people;
    }

    private static JsonObject guarantors(Store store, JsonObject loan) {
        JsonArray list = new JsonArray();
        JsonElement ids = loan.get("guarantors");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement g : ids.getAsJsonArray()) {
                JsonObject ship = store.find("poolships", g.getAsInt());
                if (ship == null) continue;
                JsonObject guarantor = new JsonObject();
                guarantor.addProperty("id", g.getAsInt());
                guarantor.addProperty("poolship", g.getAsInt());
                guarantor.addProperty("member_id", num(ship, "member_id", 0));
                guarantor.addProperty("name", str(ship, "name"));
                guarantor.addProperty("phone_number", str(ship, "phone_number"));
                guarantor.addProperty("created", str(loan, "pay_date"));
                list.add(guarantor);
            }
        }
        JsonObject results = new JsonObject();
        results.add("guarantors", list);
        JsonObject answer = new JsonObject();
        answer.add("results", results);
        return answer;
    }

    private static JsonObject nudge(Store store, BackendServer.Call call, boolean forLoan) {
        JsonObject fund = managedFund(store, call.id("id"), call.userId());
        JsonObject nudge = new JsonObject();
        List<JsonObject> late = new ArrayList<>();
        List<Integer> guarantorIds = new ArrayList<>();
        JsonObject ship;
        String key;
        if (forLoan) {
            JsonObject loan = store.get("loans", call.id("loanId"));
            if (num(loan, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
            late = late(store, loan);
            JsonElement ids = loan.get("guarantors");
            if (ids != null && ids.isJsonArray()) for (JsonElement g : ids.getAsJsonArray()) guarantorIds.add(g.getAsInt());
            ship = store.get("poolships", num(loan, "poolship_id", -1));
            key = "loan-" + loan.get("id").getAsInt();
            nudge.addProperty("subject", "loan");
            JsonArray tones = new JsonArray();
            tones.add("soft");
            tones.add("firm");
            nudge.add("tones", tones);
        } else {
            ship = store.get("poolships", call.id("poolshipId"));
            if (num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
            for (JsonObject loan : loansOf(store, ship)) {
                late.addAll(late(store, loan));
                JsonElement ids = loan.get("guarantors");
                if (ids != null && ids.isJsonArray()) {
                    for (JsonElement g : ids.getAsJsonArray()) if (!guarantorIds.contains(g.getAsInt())) guarantorIds.add(g.getAsInt());
                }
            }
            key = "poolship-" + ship.get("id").getAsInt();
            nudge.addProperty("subject", "portion");
            JsonArray tones = new JsonArray();
            tones.add("soft");
            nudge.add("tones", tones);
        }
        long total = 0;
        int oldest = 0;
        for (JsonObject i : late) {
            total += lng(i, "amount", 0);
            oldest = Math.max(oldest, daysLate(i));
        }
        JsonObject lateInfo = new JsonObject();
        lateInfo.addProperty("count", late.size());
        lateInfo.addProperty("total", total);
        lateInfo.addProperty("oldest_days", oldest);
        nudge.add("late", lateInfo);
        JsonArray guarantors = new JsonArray();
        for (int id : guarantorIds) {
            JsonObject g = store.find("poolships", id);
            if (g == null) continue;
            JsonObject item = new JsonObject();
            item.addProperty("poolship_id", id);
            item.addProperty("name", str(g, "name"));
            item.addProperty("type", forLoan ? "loan" : "membership");
            item.addProperty("channel", "sms");
            guarantors.add(item);
        }
        nudge.add("guarantors", guarantors);
        JsonObject member = new JsonObject();
        member.addProperty("name", str(ship, "name"));
        nudge.add("member", member);
        nudge.addProperty("inform_member", true);
        JsonObject last = lastNudge(store, key);
        long nextAllowed = 0;
        if (last != null) {
            long sentAt = lng(last, "sent_at", 0);
            JsonObject history = new JsonObject();
            history.addProperty("days_ago", (int) ((System.currentTimeMillis() - sentAt) / DAY_MILLIS));
            history.addProperty("by", str(last, "by"));
            nudge.add("last", history);
            nextAllowed = sentAt + NUDGE_COOLDOWN_DAYS * DAY_MILLIS;
        }
        nudge.addProperty("next_allowed_at", nextAllowed);
        String reason = late.isEmpty() ? "nothing_late" : guarantors.size() == 0 ? "no_guarantor"
                : nextAllowed > System.currentTimeMillis() ? "too_soon" : "";
        nudge.addProperty("reason", reason);
        nudge.addProperty("can_send", reason.isEmpty());
        nudge.addProperty("key", key);
        return nudge;
    }

    private static JsonObject envelope(JsonObject nudge) {
        JsonObject envelope = new JsonObject();
        nudge.remove("key");
        envelope.add("results", nudge);
        return envelope;
    }

    private static JsonObject sendNudge(Store store, BackendServer.Call call, boolean forLoan) {
        JsonObject nudge = nudge(store, call, forLoan);
        if ("too_soon".equals(str(nudge, "reason"))) {
            throw new BackendServer.HttpError(409, "A nudge was sent recently.", "too_soon");
        }
        if (!bool(nudge, "can_send")) throw new BackendServer.HttpError(400, str(nudge, "reason"));
        JsonElement ids = call.obj().get("guarantor_ids");
        int sent = ids != null && ids.isJsonArray() ? ids.getAsJsonArray().size() : 0;
        if (sent == 0) throw new BackendServer.HttpError(400, "guarantor_ids must name at least one guarantor");
        JsonObject record = new JsonObject();
        record.addProperty("key", str(nudge, "key"));
        record.addProperty("sent_at", System.currentTimeMillis());
        record.addProperty("by", AccountRoutes.fullName(call.user));
        record.addProperty("tone", str(call.obj(), "tone"));
        record.addProperty("guarantors", sent);
        store.insert("nudges", record);
        JsonObject answer = Store.code(2050);
        answer.addProperty("sent", sent);
        return answer;
    }

    private static JsonObject lastNudge(Store store, String key) {
        JsonObject last = null;
        for (JsonObject n : store.where("nudges", n -> key.equals(str(n, "key")))) last = n;
        return last;
    }

    private static JsonObject rating(BackendServer.Call call) {
        JsonObject body = call.obj();
        JsonObject user = call.user;
        if ("PUT".equals(call.method) || body.has("rate")) {
            user.addProperty("has_rated", true);
            if (body.has("rate")) user.add("rate", body.get("rate"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("has_rated", bool(user, "has_rated"));
        answer.addProperty("market", str(body, "market"));
        answer.addProperty("app_version", str(body, "app_version"));
        return answer;
    }

    // ---------------------------------------------------------------- access

    private static JsonObject managedFund(Store store, int fundId, int userId) {
        JsonObject fund = store.get("moneypools", fundId);
        JsonObject ship = ZenmetecRoutes.poolshipOf(store, fund, userId);
        if (ship == null) throw new BackendServer.HttpError(404, "Not found.");
        if (!"own".equals(str(ship, "role")) && !"mgr".equals(str(ship, "role"))) {
            throw new BackendServer.HttpError(403, "Only the fund's managers can do this.");
        }
        return fund;
    }

    private static JsonObject managed(Store store, BackendServer.Call call) {
        return managedFund(store, call.id("zenmetecId"), call.userId());
    }

    private static JsonObject shipOf(Store store, BackendServer.Call call) {
        JsonObject fund = managed(store, call);
        JsonObject ship = store.get("poolships", call.queryInt("poolship_id", -1));
        if (num(ship, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return ship;
    }

    private static JsonObject loanOf(Store store, BackendServer.Call call, boolean asManager) {
        JsonObject fund = asManager ? managed(store, call) : store.get("moneypools", call.id("zenmetecId"));
        if (!asManager && ZenmetecRoutes.poolshipOf(store, fund, call.userId()) == null) throw new BackendServer.HttpError(404, "Not found.");
        JsonObject loan = store.get("loans", call.id("loanId"));
        if (num(loan, "zenmetec", -1) != fund.get("id").getAsInt()) throw new BackendServer.HttpError(404, "Not found.");
        return loan;
    }
}
