package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import analytics.Analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The payment that is on its way through the gateway: the screen that starts it describes it
 * (flow type, entry, gateway, amount, box), start() keeps it while the gateway is open and the
 * result screen reads it back with getSnapshot().
 */
public final class PaymentFlow {

    private static FlowSnapshot current;

    private PaymentFlow() {
    }

    /** The flow type of the payment screen, for example "wallet_topup" or "subscription". */
    public static String gatewayForActivity(Context context) {
        String name = context.getClass().getSimpleName();
        if (name.startsWith("Wallet")) {
            return "wallet_topup";
        }
        if (name.contains("Subscription") || name.contains("Package")) {
            return "subscription";
        }
        return snakeCase(name.replace("Activity", ""));
    }

    public static String fromContext(Context context) {
        return gatewayForActivity(context);
    }

    /** The screen the payment starts from, for example "cashbox_pay" for CashboxPayActivity. */
    public static String entryPoint(Activity activity) {
        return snakeCase(activity.getClass().getSimpleName().replace("Activity", ""));
    }

    /** The kind of a failed start of a payment, from the HTTP status and the server's error field. */
    public static String classifyFailure(int code, String error) {
        if (code <= 0) {
            return "network";
        }
        if (code >= 500) {
            return "server";
        }
        if (code == 401 || code == 403) {
            return "auth";
        }
        return TextUtils.isEmpty(error) ? "client" : error;
    }

    public static synchronized void start(Entry entry) {
        current = entry.snapshot();
    }

    /** The flow that start() kept, or an empty one when none was started. */
    public static synchronized FlowSnapshot getSnapshot() {
        return current != null ? current : new FlowSnapshot(null, null, null, null, null, null);
    }

    public static synchronized void clear() {
        current = null;
    }

    private static String snakeCase(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
    }

    /** What the result screen reads of a started payment. */
    public static class FlowSnapshot {
        public final String flowType;
        public final String entry;
        public final String gateway;
        public final Long amount;
        public final Integer box;
        public final Integer funds;

        FlowSnapshot(String flowType, String entry, String gateway, Long amount, Integer box, Integer funds) {
            this.flowType = flowType;
            this.entry = entry;
            this.gateway = gateway;
            this.amount = amount;
            this.box = box;
            this.funds = funds;
        }
    }

    /** A payment about to be sent to the gateway. */
    public static class Entry {
        protected String flowType;
        protected String entry;
        protected String gateway;
        protected Long amount;
        protected Integer box;
        protected Integer funds;
        protected final Map<String, Object> extras = new LinkedHashMap<>();

        public Entry(String entry) {
            this.entry = entry;
        }

        public String getFlowType() {
            return flowType;
        }

        public String getEntry() {
            return entry;
        }

        FlowSnapshot snapshot() {
            return new FlowSnapshot(flowType, entry, gateway, amount, box, funds);
        }

        public Analytics.EventProperties toProperties() {
            Analytics.EventProperties properties = Analytics.newProperties()
                    .put("flow_type", flowType)
                    .put("entry", entry)
                    .put("gateway", gateway)
                    .put("amount", amount)
                    .put("box_id", box)
                    .put("fund_count", funds);
            for (Map.Entry<String, Object> extra : extras.entrySet()) {
                properties.put(extra.getKey(), extra.getValue());
            }
            return properties;
        }
    }

    /** Describes a payment of the given flow type. */
    public static class FlowBuilder extends Entry {

        public FlowBuilder(String flowType) {
            super(null);
            this.flowType = flowType;
        }

        public FlowBuilder setEntry(String entry) {
            this.entry = entry;
            return this;
        }

        public FlowBuilder setGateway(String gateway) {
            this.gateway = gateway;
            return this;
        }

        public FlowBuilder gateway(String gateway) {
            return setGateway(gateway);
        }

        public FlowBuilder gatewayCode(String gateway) {
            return setGateway(gateway);
        }

        public FlowBuilder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public FlowBuilder amount(long amount) {
            return setAmount(amount);
        }

        public FlowBuilder setBox(Integer box) {
            this.box = box;
            return this;
        }

        public FlowBuilder boxId(Integer box) {
            return setBox(box);
        }

        public FlowBuilder fundCount(Integer funds) {
            this.funds = funds;
            return this;
        }

        public FlowBuilder putProperty(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public FlowBuilder extra(String key, Object value) {
            return putProperty(key, value);
        }
    }

    public static class Builder extends FlowBuilder {

        public Builder(String flowType) {
            super(flowType);
        }
    }
}
