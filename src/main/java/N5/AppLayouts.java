package N5;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppLayouts {

    private AppLayouts() {
    }

    public static final int LAYOUT_DRAFT_INSTALLMENTS = ir.brireto.cashbox.R.layout.layout_draft_installments;
    public static final int LAYOUT_EXIT_PAY = ir.brireto.cashbox.R.layout.layout_exit_pay;
    public static final int LAYOUT_MY_DEPOSITS = ir.brireto.cashbox.R.layout.layout_my_deposits;
}
