package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class ImageIds {

    private ImageIds() {
    }

    public static final int logo = ir.brireto.cashbox.R.drawable.logo;
}
