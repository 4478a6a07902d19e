/*
 * Holds one message as mapped by Gson from JSON fields, and turns its raw values into usable ones.
 * The timestamp is kept as a raw JSON element so that getTimeStamp can accept seconds,
 * milliseconds or an ISO date string, normalising each to epoch seconds through epochSeconds and
 * parseIso. getTarget passes the action and params, with the funds and active cashboxes held by
 * the ModelManager singleton, to MessageTarget.resolve. doAction switches on the resolved kind to
 * record an analytics event and open a screen, link or dialer. update copies every field from
 * another instance so an existing object can be refreshed in place.
 */
package ir.brireto.cashbox.models;

import app.res.ResourceIds2;

import app.util.AppUtils;
import app.util.IntentNavigator;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;

import analytics.Analytics;

import logging.Logger2;

import android.app.Activity;

import app.network2.ModelManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A message with a category, an action code and a params string that together say what tapping
 * it should do (see {@link #doAction}), a body and a timestamp.
 */
public class Message
{
    public static final String CATEGORY_FUND = "fund";
    public static final String CATEGORY_INSTALLMENT = "installment";
    public static final String CATEGORY_MEMBERSHIP = "membership";
    public static final String CATEGORY_LOAN = "loan";
    public static final String CATEGORY_LOAN_CHAT = "loan_chat";
    public static final String CATEGORY_LOAN_MANAGERS = "loan_managers";
    public static final String CATEGORY_BULLETIN = "bulletin";
    public static final String CATEGORY_TRANSFER = "transfer";
    public static final String CATEGORY_LOTTERY = "lottery";
    public static final String CATEGORY_HAMYAN = "hamyan";

    @SerializedName("id")
    private int id;

    @SerializedName("action")
    private String action;

    @SerializedName("params")
    private String params;

    @SerializedName("body")
    private String body;

    @SerializedName("is_seen")
    private boolean isSeen;

    /**
     * Kept as a JsonElement rather than a number because the JSON value may be a number or a
     * string; read it through getTimeStamp or epochSeconds rather than directly.
     */
    @SerializedName("timestamp")
    private JsonElement timeStamp;

    //Date, time, optional seconds and fraction, optional zone.
    private static final Pattern ISO = Pattern.compile("(\\d{4})-(\\d{2})-(\\d{2})[T ](\\d{2}):(\\d{2})(?::(\\d{2}))?(?:\\.\\d+)?\\s*(Z|[+-]\\d{2}:?\\d{2})?");

    @SerializedName("expiry_date")
    private String expiryDate;

    @SerializedName("category")
    private String category;

    public int getId()
    {
        return id;
    }

    public boolean isSeen()
    {
        return isSeen;
    }

    /**
     * Only sets the local flag; apart from update, nothing in this class clears it again.
     */
    public void setSeen()
    {
        isSeen = true;
    }

    /**
     * Overwrites every field, id and seen flag included; the argument must not be null, and the
     * same timestamp JsonElement reference is reused rather than re-parsed.
     */
    public void update(Message message)
    {
        this.id = message.id;
        this.action = message.action;
        this.params = message.params;
        this.body = message.body;
        this.isSeen = message.isSeen;
        this.timeStamp = message.timeStamp;
        this.expiryDate = message.expiryDate;
        this.category = message.category;
    }

    public String getAction()
    {
        return action;
    }

    public String getParams()
    {
        return params;
    }

    public String getBody()
    {
        return body;
    }

    /**
     * Epoch seconds of this message, read from numeric seconds, numeric milliseconds, or an
     * ISO-8601 string with or without a zone.
     */
    public long getTimeStamp()
    {
        return epochSeconds(timeStamp);
    }

    /**
     * Any value that cannot be parsed yields 0.
     */
    public static long epochSeconds(JsonElement element)
    {
        // Arrays, objects, JSON null and a missing field all give 0, the same result as
        // unparseable input, so a caller cannot tell an absent time from epoch zero.
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) return 0;

        JsonPrimitive primitive = element.getAsJsonPrimitive();

        try
        {
            if (primitive.isNumber())
            {
                //Values this large are millisecond epochs, not seconds.
                double value = primitive.getAsDouble();
                // Example: 1700000000000 is above 1e12 and becomes 1700000000; 1700000000 itself
                // is kept as seconds. The cast drops any fraction.
                return (long) (value > 1e12 ? value / 1000 : value);
            }

            String raw = primitive.getAsString().trim();

            // Numeric strings such as "1700000000.5" get the same seconds-or-milliseconds rule; a
            // sign or exponent does not match here, falls through to parseIso and ends as 0.
            if (raw.matches("\\d+(\\.\\d+)?"))
            {
                double value = Double.parseDouble(raw);
                return (long) (value > 1e12 ? value / 1000 : value);
            }

            return parseIso(raw);
        }
        catch (RuntimeException ignored)
        {
            return 0;
        }
    }

    /** Parses an ISO-8601 date-time; without a zone it is read as Asia/Tehran time. */
    static long parseIso(String raw)
    {
        // Groups 1 to 5 are year, month, day, hour and minute, group 6 the optional seconds and
        // group 7 the optional zone; a fraction of a second is matched but not captured, so it is
        // dropped.
        Matcher matcher = ISO.matcher(raw);

        // lookingAt anchors only at the start, so text after a valid date-time is ignored, while
        // input that does not begin with one gives 0.
        if (!matcher.lookingAt()) return 0;

        // The fields are first read as if they were UTC, and the offset is subtracted afterwards;
        // clear() removes the current time's fields so no leftover milliseconds enter the result.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.clear();
        // The month is reduced by one because Calendar months count from zero.
        calendar.set(
                Integer.parseInt(matcher.group(1)),
                Integer.parseInt(matcher.group(2)) - 1,
                Integer.parseInt(matcher.group(3)),
                Integer.parseInt(matcher.group(4)),
                Integer.parseInt(matcher.group(5)),
                matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6)));

        long fields = calendar.getTimeInMillis() / 1000;
        String offset = matcher.group(7);

        // No zone: the Tehran offset in effect at the UTC-read instant is subtracted, e.g. an
        // offset of +3:30 takes 12600 seconds off.
        if (offset == null) return fields - (TimeZone.getTimeZone("Asia/Tehran").getOffset(calendar.getTimeInMillis()) / 1000);
        if (offset.equals("Z")) return fields;

        // The colon is removed so both zone forms become sign plus four digits: "+03:30" gives 210
        // minutes and subtracts 12600 seconds, "-05:00" gives -300 and adds 18000.
        offset = offset.replace(":", "");
        int sign = offset.charAt(0) == '-' ? -1 : 1;
        int minutes = sign * (Integer.parseInt(offset.substring(1, 3)) * 60 + Integer.parseInt(offset.substring(3, 5)));

        return fields - (minutes * 60);
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public String getCategory()
    {
        return category;
    }

    /**
     * The structured form of the action + params pair, see {@link MessageTarget}.
     * Null when it resolves to nothing.
     */
    public MessageTarget getTarget()
    {
        // The lists are read from ModelManager on every call, so a fund or cashbox not present
        // there gives null, or the payables target for a payment action.
        return MessageTarget.resolve(
            action,
            params,
            ModelManager.getInstance().getMoneypools(),
            ModelManager.getInstance().getActiveCashboxes());
    }

    /**
     * Opens the screen the action points at.
     *
     * Returns false when the action resolves to nothing; a toast is shown then unless the action
     * is one of the exact post or loan-demand actions.
     */
    public boolean doAction(Activity activity)
    {
        MessageTarget target = getTarget();

        // Unresolved: every action except the three exact ones shows the error toast, a null
        // action included, and false is returned either way.
        if (target == null)
        {
            if (!MessageTarget.isExact(action))
            {
                AppUtils.showErrorToast(activity, activity.getString(ResourceIds2.actionNotFoundError));
            }

            return false;
        }

        try
        {
            switch (target.kind)
            {
                case MessageTarget.ZENMETEC:
                    Analytics.getInstance().track("MESSAGE_ZENMETEC_CLICK");
                    IntentNavigator.openZenmetecDetail(activity, target.boxId, false);
                    break;
                case MessageTarget.CASHBOX:
                    Analytics.getInstance().track("MESSAGE_CASHBOX_CLICK");
                    IntentNavigator.openCashboxDetail(activity, target.boxId, false);
                    break;
                case MessageTarget.PAY_ZENMETEC:
                case MessageTarget.PAY_CASHBOX:
                case MessageTarget.PAYABLES:
                    Analytics.getInstance().track("MESSAGE_PAY_CLICK");
                    // Fund payments and the payables list both use the "mnp" filter; only
                    // PAY_CASHBOX uses "csb". For PAYABLES boxId is 0.
                    IntentNavigator.openEasyPaymentFiltered(
                        activity, target.kind == MessageTarget.PAY_CASHBOX ? "csb" : "mnp", target.boxId);
                    break;
                case MessageTarget.URL:
                    Analytics.getInstance().track("MESSAGE_URL_CLICK");
                    IntentNavigator.openUrl(activity, target.value);
                    break;
                case MessageTarget.CALL:
                    Analytics.getInstance().track("MESSAGE_CALL_CLICK");
                    IntentNavigator.dialNumber(activity, target.value);
                    break;
                case MessageTarget.INVITES:
                    Analytics.getInstance().track("MESSAGE_INVITE_REQUEST_CLICK");
                    IntentNavigator.openInviteList(activity);
                    break;
                // Post and loan-demand targets record no analytics event; the box is fetched again
                // by id from ModelManager for the bulletin screen.
                case MessageTarget.FUND_POST:
                    IntentNavigator.openBulletinsAt(
                        activity, ModelManager.getInstance().getZenmetecById(target.boxId), target.itemId);
                    break;
                case MessageTarget.LOTTERY_POST:
                    IntentNavigator.openBulletinsAt(
                        activity, ModelManager.getInstance().getCashboxById(target.boxId), target.itemId);
                    break;
                case MessageTarget.LOAN_DEMAND:
                    IntentNavigator.openLoanDemandDetail(
                        activity, target.boxId, target.itemId, target.eventId);
                    break;
                // None of the kinds resolve returns reach this branch; it returns false without
                // logging.
                default:
                    return false;
            }

            // True means a navigation call was made and nothing threw.
            return true;
        }
        catch (Exception exception)
        {
            Logger2.tag("_message").error(exception.toString());

            return false;
        }
    }
}
