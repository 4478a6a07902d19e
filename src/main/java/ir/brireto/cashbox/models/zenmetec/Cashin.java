/*
 * A distinct MpMoneyFlow subtype that adds no fields or methods of its own.
 */
package ir.brireto.cashbox.models.zenmetec;

public class Cashin extends MpMoneyFlow {
}
