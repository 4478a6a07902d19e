package app.databinding;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppResources {

    private AppResources() {
    }

    public static final int LayoutIds = ir.brireto.cashbox.R.layout.layout_ids;
    public static final int Layouts = ir.brireto.cashbox.R.id.Layouts;
    public static final int ResourceIds = ir.brireto.cashbox.R.id.ResourceIds;
    public static final int ViewIds = ir.brireto.cashbox.R.id.ViewIds;
}
