package t2;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final int icon = ir.brireto.cashbox.R.id.icon;
    public static final int right_icon = ir.brireto.cashbox.R.id.right_icon;
    public static final int right_side = ir.brireto.cashbox.R.id.right_side;
}
