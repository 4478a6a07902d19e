package app;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Strings {

    private Strings() {
    }

    public static final int signatureRequired = ir.brireto.cashbox.R.string.signatureRequired;
}
