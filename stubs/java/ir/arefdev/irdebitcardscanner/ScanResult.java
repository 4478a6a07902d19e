/*
 * Stand-in for ir.arefdev.irdebitcardscanner.ScanResult (IR debit card scanner), which no registry
 * serves: what a scan read off a card. The app reads the card number.
 */
package ir.arefdev.irdebitcardscanner;

import java.io.Serializable;

public class ScanResult implements Serializable {

    public final String cardNumber;

    public ScanResult(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
