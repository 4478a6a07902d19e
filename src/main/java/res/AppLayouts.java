package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppLayouts {

    private AppLayouts() {
    }

    public static final int activity_zenmetec_add_loan = ir.brireto.cashbox.R.layout.activity_zenmetec_add_loan;
    public static final int PayWithGatewayLayout = ir.brireto.cashbox.R.layout.pay_with_gateway_layout;
}
