package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppIds {

    private AppIds() {
    }

    public static final int amount_currency_layout = ir.brireto.cashbox.R.id.amount_currency_layout;
}
