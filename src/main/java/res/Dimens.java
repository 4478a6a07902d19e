package res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class Dimens {

    private Dimens() {
    }

    public static final int balloon_text_size = ir.brireto.cashbox.R.dimen.balloon_text_size;
}
