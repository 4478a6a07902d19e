package appresources;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int detailCard = ir.brireto.cashbox.R.layout.item_zenmetec_transaction;
    public static final int expandableCard = ir.brireto.cashbox.R.layout.list_item_mp_exit_request;
}
