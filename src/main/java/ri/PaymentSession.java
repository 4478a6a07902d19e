package ri;

import ir.brireto.cashbox.models.Box;

/**
 * The payment of several unpaid items now on the way: the box it is for and the items as JSON, kept
 * while the user is at the gateway.
 */
public class PaymentSession {

    public static Box box;
    public static String unpaidItemsJson;
}
