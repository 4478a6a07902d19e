package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class SoundIds {

    private SoundIds() {
    }

    public static final int CLICK = ir.brireto.cashbox.R.raw.click;
}
