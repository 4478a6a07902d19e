/*
 * Turns links on the pwa.example host, or bare absolute paths, into typed Route values, and then
 * opens the matching screen through IntentNavigator. parseUrl and parsePath both pass the parsed
 * Uri to parseRoute. parseRoute switches on the first path segment and hands off to a parser for
 * that area, and each parser returns null for any shape it does not accept. parseUrl turns that
 * null, or a different host, into an EXTERNAL route, while parsePath returns the null as is.
 * openRoute first looks up any positive primaryId or cashboxId in ModelManager, so for an open to
 * succeed, the ids parsed here must name loaded models.
 */
package app.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import app.network.JsonHelper;
import app.network2.ModelManager;
import ir.brireto.cashbox.models.cashbox.Cashbox;
import ir.brireto.cashbox.models.zenmetec.Zenmetec;

import java.util.List;
import java.util.regex.Pattern;

public abstract class DeepLinkParser {

    /**
     * Each constant names one destination. EXTERNAL marks a link this class does not route, and it
     * falls to the default branch of openRoute, which returns false.
     */
    public enum RouteType {
        HOME, MESSAGES, FUNDS, TRANSACTIONS, WALLET, GUARANTEES, PROFILE, BANK_CARDS, ADD_BOX, NOTIFICATION_SETTINGS,
        EASY_PAY, PAY_FOR_OTHER,
        FUND, FUND_TRANSACTIONS, FUND_LOANS, FUND_MEMBERS, FUND_SETTINGS,
        FUND_PLANS, FUND_INVITE, FUND_BULLETIN,
        LOAN_DEMAND, LOAN, MEMBER_RECORD, LOAN_GRANT,
        WITHDRAW_REQUEST, WITHDRAW_REQUEST_DETAIL, WITHDRAWAL_CARTABLE,
        SETTLEMENT_EXIT, ADMIN_SETTLEMENT_EXIT,
        CASHBOX, CASHBOX_MEMBERS, CASHBOX_PLANS, CASHBOX_BULLETIN, CASHBOX_INVITATIONS,
        EXTERNAL
    }

    /**
     * Only type and url are fixed at construction. The other fields start at 0, null or false and
     * are filled by whichever parser matched, so an id of 0 means the link did not supply it. What
     * primaryId means depends on the type, but openRoute looks up any positive value as a zenmetec
     * for every type except WITHDRAW_REQUEST_DETAIL.
     */
    public static final class Route {
        public final RouteType type;
        public final String url;
        public int primaryId;
        public int secondaryId;
        public int loanId;
        public int eventId;
        public int postId;
        public int extraId;
        public int withdrawId;
        public int cashboxId;
        public String boxParam;
        public String topicParam;
        public String sourceParam;
        public String nudge;
        public boolean overdue;
        public String payFilter;
        public String txId;

        /**
         * Package-private, so routes are only built by the parsers in this package.
         */
        Route(RouteType type, String url) {
            this.type = type;
            this.url = url;
        }

        public boolean isInternal() {
            return type != RouteType.EXTERNAL;
        }
    }

    /**
     * Accepts a direction prefix and a numeric suffix, such as "in-7" or "out-42". Any other value
     * leaves txId null.
     */
    private static final Pattern txIdPattern = Pattern.compile("^(in|out)-\\d+$");
    /**
     * Allows 1 to 64 letters, digits, underscores or hyphens, so "reminder_2" passes while a value
     * with spaces or dots is dropped.
     */
    private static final Pattern nudgePattern = Pattern.compile("^[A-Za-z0-9_-]{1,64}$");

    public static Route parseUrl(String url) {
        Uri uri = Uri.parse(url);
        // The host comparison ignores case. A Uri with no host returns null here, equalsIgnoreCase
        // rejects it, and the link becomes EXTERNAL.
        if (!"pwa.example".equalsIgnoreCase(uri.getHost())) return new Route(RouteType.EXTERNAL, url);
        Route route = parseRoute(uri, url);
        return route == null ? new Route(RouteType.EXTERNAL, url) : route;
    }

    public static Route parsePath(String path) {
        // Accepts only a single-slash absolute path such as "/fund/5". Empty input, relative paths
        // and paths starting with "//" get null rather than EXTERNAL.
        if (TextUtils.isEmpty(path) || !path.startsWith("/") || path.startsWith("//")) return null;
        // Putting the fixed https origin in front gives parseRoute the same Uri shape that
        // parseUrl produces.
        String url = "https://pwa.example" + path;
        return parseRoute(Uri.parse(url), url);
    }

    private static Route parseRoute(Uri uri, String url) {
        List<String> p = uri.getPathSegments();
        String root = p.isEmpty() ? "" : p.get(0);
        switch (root) {
            case "":
            case "home":
                // The bare root and "/home" open HOME, but "/home/x" returns null. The simple
                // roots below ignore any extra segments.
                return p.size() <= 1 ? new Route(RouteType.HOME, url) : null;
            case "messages":
                return new Route(RouteType.MESSAGES, url);
            case "funds":
                return new Route(RouteType.FUNDS, url);
            case "transactions":
                return new Route(RouteType.TRANSACTIONS, url);
            case "wallet":
                return new Route(RouteType.WALLET, url);
            case "guarantees":
                return new Route(RouteType.GUARANTEES, url);
            case "easy-pay":
                return parseEasyPayPath(uri, url, p);
            case "account":
                return parseAccountPath(uri, url, p);
            case "manage-bank-cards":
                return new Route(RouteType.BANK_CARDS, url);
            case "add-box":
                return new Route(RouteType.ADD_BOX, url);
            case "loans":
                return parseLoanPath(uri, url, p);
            case "fund":
                return parseFundPath(uri, url, p);
            case "cashbox":
                return parseCashboxPath(uri, url, p);
            default:
                return null;
        }
    }

    // ``/account/profile`` → profile; ``/account/notifications?box&topic`` → notification
    // settings; anything else is not handled.
    private static Route parseAccountPath(Uri uri, String url, List<String> p) {
        // A missing second segment becomes "", which matches neither action and so returns null.
        String action = p.size() > 1 ? p.get(1) : "";
        if ("profile".equals(action)) return new Route(RouteType.PROFILE, url);
        if ("notifications".equals(action)) {
            Route route = new Route(RouteType.NOTIFICATION_SETTINGS, url);
            route.boxParam = uri.getQueryParameter("box");
            route.topicParam = uri.getQueryParameter("topic");
            return route;
        }
        return null;
    }

    // ``/easy-pay/pay-for-other/<id>?poolship=<id>`` → the pay-for-other screen;
    // ``/easy-pay?select&filter&box&box_type`` → easy payment.
    private static Route parseEasyPayPath(Uri uri, String url, List<String> p) {
        // Example: "/easy-pay/pay-for-other/15?poolship=3" gives primaryId 15 and secondaryId 3. A
        // missing or non-numeric poolship leaves secondaryId at 0.
        if (p.size() >= 3 && "pay-for-other".equals(p.get(1))) {
            int id = parseIdOrZero(p.get(2));
            if (id <= 0) return null;
            Route route = new Route(RouteType.PAY_FOR_OTHER, url);
            route.primaryId = id;
            route.secondaryId = parseIdOrZero(uri.getQueryParameter("poolship"));
            return route;
        }
        if (p.size() > 1) return null; // unknown sub-path of easy-pay
        Route route = new Route(RouteType.EASY_PAY, url);
        String select = uri.getQueryParameter("select");
        String filter = uri.getQueryParameter("filter");
        // select=all takes precedence over filter, so "?filter=dues&select=all" gives "all". A
        // link with neither value defaults to "overdue".
        if ("all".equals(select)) route.payFilter = "all";
        else if ("dues".equals(filter)) route.payFilter = "dues";
        else route.payFilter = "overdue";
        int boxId = parseIdOrZero(uri.getQueryParameter("box"));
        // Without a positive box id, both ids stay 0, so openRoute does no lookup and opens the
        // general easy-payment screen.
        if (boxId <= 0) return route;
        // box_type=mnp → the id is a zenmetec (primaryId); otherwise a cashbox (cashboxId).
        if ("mnp".equals(uri.getQueryParameter("box_type"))) {
            route.primaryId = boxId;
        } else {
            route.cashboxId = boxId;
        }
        return route;
    }

    // /cashbox/invitations and /cashbox/<id>[/members|/plans|/bulletins].
    private static Route parseCashboxPath(Uri uri, String url, List<String> p) {
        // "/cashbox" on its own returns null. "invitations" is checked before the id parse because
        // parseIdOrZero would turn it into 0.
        if (p.size() < 2) return null;
        if ("invitations".equals(p.get(1))) {
            return p.size() == 2 ? new Route(RouteType.CASHBOX_INVITATIONS, url) : null;
        }
        int id = parseIdOrZero(p.get(1));
        if (id <= 0) return null;
        RouteType type;
        // Example: "/cashbox/12/plans" gives CASHBOX_PLANS with cashboxId 12, while
        // "/cashbox/12/plans/x" has more than three segments and returns null.
        if (p.size() == 2) type = RouteType.CASHBOX;
        else if (p.size() > 3) return null;
        else if ("members".equals(p.get(2))) type = RouteType.CASHBOX_MEMBERS;
        else if ("plans".equals(p.get(2))) type = RouteType.CASHBOX_PLANS;
        else if ("bulletins".equals(p.get(2))) type = RouteType.CASHBOX_BULLETIN;
        else return null;
        Route route = new Route(type, url);
        route.cashboxId = id;
        // Only bulletin routes read ?post. A missing value leaves postId at 0, and the bulletin
        // opens without a specific post.
        if (type == RouteType.CASHBOX_BULLETIN)
            route.postId = parseIdOrZero(uri.getQueryParameter("post"));
        return route;
    }

    // /loans/management/grant/<id>?borrower=<id>&src=<source>&nudge=<tag>
    private static Route parseLoanPath(Uri uri, String url, List<String> p) {
        // Requires exactly four segments. The id at index 3 becomes primaryId, which openRoute
        // requires to name a loaded zenmetec.
        if (p.size() != 4 || !"management".equals(p.get(1)) || !"grant".equals(p.get(2))) return null;
        // buildIdRoute returns null when the fourth segment is not a positive id.
        Route route = buildIdRoute(RouteType.LOAN_GRANT, url, p, 3);
        if (route == null) return null;
        // ``nudge`` is kept only when it matches the allowed tag pattern.
        route.secondaryId = parseIdOrZero(uri.getQueryParameter("borrower"));
        route.sourceParam = uri.getQueryParameter("src");
        String nudge = uri.getQueryParameter("nudge");
        // A missing nudge and a rejected one both end up as null, so later code cannot tell them
        // apart.
        route.nudge = nudge != null && nudgePattern.matcher(nudge).matches() ? nudge : null;
        return route;
    }

    // Sub-routes inferred from URL structure (path == object hierarchy).
    private static Route parseFundPath(Uri uri, String url, List<String> p) {
        // "/fund" on its own is not a route.
        if (p.size() < 2) return null;
        String sub = p.get(1);
        // Named sub-paths are matched before the default branch, so a literal such as "members" is
        // never read as a fund id.
        switch (sub) {
            case "members": return buildIdRoute(RouteType.FUND_MEMBERS, url, p, 2);
            case "plans": return buildIdRoute(RouteType.FUND_PLANS, url, p, 2);
            case "setting": return buildIdRoute(RouteType.FUND_SETTINGS, url, p, 2);
            case "loan-request": {
                // The loan id is required. fund is optional, and when it is 0 openRoute skips the
                // zenmetec lookup.
                if (p.size() >= 4 && "detail".equals(p.get(2))) {
                    // Example: "/fund/loan-request/detail/40?fund=5&event=2" gives primaryId 5,
                    // loanId 40 and eventId 2.
                    int loanId = parseIdOrZero(p.get(3));
                    int fundId = parseIdOrZero(uri.getQueryParameter("fund"));
                    if (loanId <= 0) return null;
                    Route route = new Route(RouteType.LOAN_DEMAND, url);
                    route.primaryId = fundId; route.loanId = loanId;
                    route.eventId = parseIdOrZero(uri.getQueryParameter("event"));
                    return route;
                }
                return null;
            }
            case "financial-history": {
                // funds-detail -> loan; otherwise -> member record.
                if (p.size() >= 6 && "funds-detail".equals(p.get(2))) {
                    // Example: "/fund/financial-history/funds-detail/9/4/31?pay=overdue" gives
                    // primaryId 9, secondaryId 4, extraId 31 and overdue true. A non-numeric
                    // middle segment only leaves secondaryId at 0.
                    int rid = parseIdOrZero(p.get(3));
                    int loanId = parseIdOrZero(p.get(5));
                    if (rid <= 0 || loanId <= 0) return null;
                    Route route = new Route(RouteType.LOAN, url);
                    route.primaryId = rid; route.secondaryId = parseIdOrZero(p.get(4)); route.extraId = loanId;
                    route.overdue = "overdue".equals(uri.getQueryParameter("pay"));
                    return route;
                }
                // A funds-detail link with fewer than six segments falls through to here.
                // parseIdOrZero("funds-detail") gives 0, so the link returns null.
                if (p.size() >= 4) {
                    int mbId = parseIdOrZero(p.get(2));
                    int rid = parseIdOrZero(p.get(3));
                    if (mbId <= 0 || rid <= 0) return null;
                    Route route = new Route(RouteType.MEMBER_RECORD, url);
                    route.primaryId = mbId; route.secondaryId = rid;
                    return route;
                }
                return null;
            }
            case "member-record": {
                // /fund/member-record/<id>/<id>: both ids are required.
                Route route = buildIdRoute(RouteType.MEMBER_RECORD, url, p, 2);
                if (route == null) return null;
                    // The second id is taken from the fourth segment, and any segments after it
                    // are ignored.
                    if (p.size() >= 4 && parseIdOrZero(p.get(3)) > 0) {
                        route.secondaryId = parseIdOrZero(p.get(3));
                        return route;
                    }
                    return null;
            }
            case "invite": return buildIdRoute(RouteType.FUND_INVITE, url, p, 2);
            case "bulletin": {
                // The fund id comes from ?fund rather than the path, so
                // "/fund/bulletin?fund=5&post=8" gives primaryId 5 and postId 8.
                int fundId = parseIdOrZero(uri.getQueryParameter("fund"));
                if (fundId <= 0) return null;
                Route route = new Route(RouteType.FUND_BULLETIN, url);
                route.primaryId = fundId;
                route.postId = parseIdOrZero(uri.getQueryParameter("post"));
                return route;
            }
            case "withdraw-request": {
                // The bare "/fund/withdraw-request" leaves primaryId at 0, so openRoute skips the
                // zenmetec lookup and opens the wizard with no fund.
                if (p.size() == 2) return new Route(RouteType.WITHDRAW_REQUEST, url);
                if ("detail".equals(p.get(2))) {
                    // "/fund/withdraw-request/detail" with no id segment gets rid 0 and returns
                    // null. The fund comes from the optional ?fund query.
                    int rid = p.size() > 3 ? parseIdOrZero(p.get(3)) : 0;
                    if (rid <= 0) return null;
                    Route route = new Route(RouteType.WITHDRAW_REQUEST_DETAIL, url);
                    route.primaryId = Math.max(0, parseIdOrZero(uri.getQueryParameter("fund")));
                    route.withdrawId = rid;
                    return route;
                }
                // Any other third segment is read as a fund id, as in "/fund/withdraw-request/5".
                return buildIdRoute(RouteType.WITHDRAW_REQUEST, url, p, 2);
            }
            case "withdrawal-requests": return buildIdRoute(RouteType.WITHDRAWAL_CARTABLE, url, p, 2);
            case "settlement-exit": return buildIdRoute(RouteType.SETTLEMENT_EXIT, url, p, 2);
            case "admin-settlement-exit": return buildIdRoute(RouteType.ADMIN_SETTLEMENT_EXIT, url, p, 2);
            default: {
                int fundId = parseIdOrZero(sub);
                // Example: "/fund/5?tab=loans" gives FUND_LOANS with primaryId 5, while
                // "/fund/5/x" returns null. A tab other than transactions or loans gives FUND.
                if (fundId <= 0 || p.size() > 2) return null;
                String tab = uri.getQueryParameter("tab");
                RouteType type = "transactions".equals(tab) ? RouteType.FUND_TRANSACTIONS
                        : "loans".equals(tab) ? RouteType.FUND_LOANS : RouteType.FUND;
                Route route = new Route(type, url);
                route.primaryId = fundId;
                String tx = uri.getQueryParameter("tx");
                // A tx value is kept only on the transactions tab. On the other tabs it is ignored
                // even when it matches.
                if (type == RouteType.FUND_TRANSACTIONS && tx != null && txIdPattern.matcher(tx).matches()) route.txId = tx;
                return route;
            }
        }
    }

    /**
     * Segments after idIndex are ignored, so "/fund/members/5/extra" still gives FUND_MEMBERS with
     * primaryId 5.
     */
    private static Route buildIdRoute(RouteType type, String url, List<String> p, int idIndex) {
        int id = p.size() > idIndex ? parseIdOrZero(p.get(idIndex)) : 0;
        if (id <= 0) return null;
        Route route = new Route(type, url);
        route.primaryId = id;
        return route;
    }

    /**
     * Returns 0 for unusable input: null, empty, any non-digit (a sign included) or more than ten
     * characters. A ten-digit value above Integer.MAX_VALUE, such as "2147483648", makes parseInt
     * throw and also gives 0. Leading zeros are accepted, so "007" gives 7. Because 0 also means
     * absent, callers test for a positive result.
     */
    static int parseIdOrZero(String value) {
        if (value == null || value.isEmpty() || value.length() > 10) return 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) < '0' || value.charAt(i) > '9') return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Returns false when the route cannot be opened. Any positive primaryId must name a loaded
     * zenmetec, and any positive cashboxId a loaded cashbox.
     */
    public static boolean openRoute(Activity activity, Route route, String openSource) {
        // Withdraw-detail routes are dispatched before the zenmetec/cashbox lookups,
        // which would reject the open for an unknown id.
        if (route.type == RouteType.WITHDRAW_REQUEST_DETAIL) {
            // The fund id may be 0 when ?fund was missing, and it is passed on without a lookup.
            IntentNavigator.openWithdrawalRequestDetail(activity, route.primaryId, route.withdrawId, openSource);
            return true;
        }
        // The lookups run before the switch, so a stale id fails the whole open with false instead
        // of reaching a screen. The models fetched here are reused by the cases below.
        Zenmetec embeddedMp = route.primaryId > 0 ? ModelManager.getInstance().getZenmetecById(route.primaryId) : null;
        if (route.primaryId > 0 && embeddedMp == null) return false;
        Cashbox embeddedCb = route.cashboxId > 0 ? ModelManager.getInstance().getCashboxById(route.cashboxId) : null;
        if (route.cashboxId > 0 && embeddedCb == null) return false;
        switch (route.type) {
            // The four main tabs are selected by index: HOME 3, MESSAGES 0, FUNDS 2, TRANSACTIONS
            // 1.
            case HOME:
                IntentNavigator.openMainTab(activity, 3);
                return true;
            case MESSAGES:
                IntentNavigator.openMainTab(activity, 0);
                return true;
            case FUNDS:
                IntentNavigator.openMainTab(activity, 2);
                return true;
            case TRANSACTIONS:
                IntentNavigator.openMainTab(activity, 1);
                return true;
            case WALLET:
                IntentNavigator.openWallet(activity, null);
                return true;
            case GUARANTEES:
                IntentNavigator.openMyGuarantees(activity);
                return true;
            case PROFILE:
                IntentNavigator.openProfile(activity);
                return true;
            case BANK_CARDS:
                IntentNavigator.openBankAccounts(activity);
                return true;
            case ADD_BOX:
                IntentNavigator.openAddBox(activity, false);
                return true;
            case NOTIFICATION_SETTINGS:
                IntentNavigator.openNotificationSettings(
                        activity, route.boxParam, route.topicParam, openSource);
                return true;
            case EASY_PAY:
                // `box` resolved to a Zenmetec or a Cashbox → pay for that box; else the general screen.
                if (embeddedMp != null) IntentNavigator.openEasyPaymentForBox(activity, embeddedMp, route.payFilter);
                else if (embeddedCb != null) IntentNavigator.openEasyPaymentForBox(activity, embeddedCb, route.payFilter);
                else IntentNavigator.openEasyPayment(activity, route.payFilter);
                return true;
            case PAY_FOR_OTHER:
                // The parser rejects a PAY_FOR_OTHER link without a positive id, so embeddedMp has
                // been resolved by the time this runs.
                IntentNavigator.openPayForOther(activity, embeddedMp, route.secondaryId, openSource);
                return true;
            case FUND:
            case FUND_MEMBERS:
                IntentNavigator.openZenmetecDetail(activity, route.primaryId, false);
                return true;
            case FUND_TRANSACTIONS:
                IntentNavigator.openZenmetecDetailWithLedgerTx(activity, route.primaryId, route.txId, openSource);
                return true;
            case FUND_LOANS:
                IntentNavigator.openZenmetecDetailShowLoans(activity, route.primaryId);
                return true;
            case LOAN_DEMAND:
                IntentNavigator.openLoanDemandDetail(activity, route.primaryId, route.loanId, route.eventId);
                return true;
            case LOAN:
                // The last argument is true only when openSource is exactly "push".
                IntentNavigator.openLoanDetailFull(activity, route.primaryId, route.extraId, route.secondaryId,
                        false, openSource, route.overdue, "push".equals(openSource));
                return true;
            case MEMBER_RECORD:
                IntentNavigator.openMemberRecord(activity, route.primaryId, route.secondaryId);
                return true;
            case LOAN_GRANT: {
                // LOAN_GRANT routes always carry a positive primaryId, so reaching this point
                // means the lookup above succeeded and mp is not null.
                Zenmetec mp = embeddedMp;
                if (mp.getMembership() == null || !mp.getMembership().isRoleOwnerOrManager()) {
                    // Non-owner/manager fallback: open the fund detail instead.
                    IntentNavigator.openZenmetecDetail(activity, route.primaryId, false);
                    return true;
                }
                // ``route.secondaryId`` is the optional ``?borrower=<id>`` from the link.
                IntentNavigator.openLoanGrantWithNudge(
                        activity, route.primaryId, route.sourceParam,
                        route.secondaryId, route.nudge);
                return true;
            }
            case FUND_SETTINGS:
                IntentNavigator.openZenmetecSettings(activity, route.primaryId);
                return true;
            case FUND_PLANS:
                IntentNavigator.openPlansFeature(activity, embeddedMp, false);
                return true;
            case FUND_INVITE:
                IntentNavigator.openFundInvite(activity, route.primaryId, openSource);
                return true;
            case FUND_BULLETIN:
                IntentNavigator.openBulletinsAt(activity, embeddedMp, route.postId);
                return true;
            case WITHDRAW_REQUEST:
                // Here embeddedMp is null only when primaryId is 0. That passes 0 for the bare
                // withdraw-request link and the fund id otherwise.
                IntentNavigator.openWithdrawalWizard(activity, embeddedMp != null ? route.primaryId : 0);
                return true;
            case WITHDRAWAL_CARTABLE:
                IntentNavigator.openAdminWithdrawalRequests(activity, route.primaryId);
                return true;
            case SETTLEMENT_EXIT:
            case ADMIN_SETTLEMENT_EXIT:
                // Both settlement types open the same screen, passing the resolved zenmetec's
                // membership serialized to JSON.
                IntentNavigator.openMpExitRequests(activity, route.primaryId,
                        JsonHelper.getInstance().toJson(embeddedMp.getMembership()));
                return true;
            case CASHBOX:
            case CASHBOX_MEMBERS:
                IntentNavigator.openCashboxDetail(activity, route.cashboxId, false);
                return true;
            case CASHBOX_PLANS:
                IntentNavigator.openPlansFeature(activity, embeddedCb, false);
                return true;
            case CASHBOX_BULLETIN:
                IntentNavigator.openBulletinsAt(activity, embeddedCb, route.postId);
                return true;
            case CASHBOX_INVITATIONS:
                IntentNavigator.openInviteList(activity);
                return true;
            // EXTERNAL routes reach this branch.
            default:
                return false;
        }
    }
}
