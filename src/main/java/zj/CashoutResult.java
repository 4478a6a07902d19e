package zj;

/**
 * The answer to a payout from a building fund; the screen only needs to know that it succeeded.
 */
public class CashoutResult {
}
