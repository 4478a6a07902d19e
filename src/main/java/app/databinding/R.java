package app.databinding;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class R {

    private R() {
    }

    public static final int id = ir.brireto.cashbox.R.id.id;
    public static final int layout = ir.brireto.cashbox.R.layout.layout;
}
