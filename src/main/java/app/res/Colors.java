package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Colors {

    private Colors() {
    }

    public static final int black = ir.brireto.cashbox.R.color.black;
}
